/*
 * Shows a centred dialog with three toggles (painter, writer, coser) that mirror the 0/1 flags of
 * the occupation bean passed in, and posts the whole bean as JSON to "user/edit" when the user
 * confirms. Each toggle changes that same bean object, so the caller's instance is changed even if
 * the dialog is later closed. On success the bean is stored on the shared UserInfo singleton and
 * committed, a REFRESH event goes out on the default EventBus, and the dialog closes. On error a
 * failure toast is shown and the dialog stays open. careerChoice needs the map and request that
 * initView creates.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CareerChoiceDialog extends BaseDialogFragment {

    @BindView(R.id.painter)
    TextView painter;
    @BindView(R.id.writer)
    TextView writer;
    @BindView(R.id.coser)
    TextView coser;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.close)
    ImageView close;
    private FragmentActivity context;
    private OKhttpRequest request;
    private Map<String, String> params;
    private UserInfo.OccupationBean occupationBean;

    /**
     * Builds the dialog through the private constructor and shows it on the activity's support
     * fragment manager with an empty tag.
     */
    public static void getInstance(FragmentActivity context, UserInfo.OccupationBean occupationBean) {
        CareerChoiceDialog dialog = new CareerChoiceDialog(context, occupationBean);
        dialog.show(context.getSupportFragmentManager(), "");
    }


    /**
     * Android uses this constructor when it recreates the fragment, so context and occupationBean
     * stay null on that path.
     */
    public CareerChoiceDialog() {
        closesWhenRestored = true;
    }

    /**
     * Private, so the bean can be supplied only through getInstance; the bean is held in a field
     * and not in fragment arguments.
     */
    private CareerChoiceDialog(FragmentActivity context, UserInfo.OccupationBean occupationBean) {
        this.context = context;
        this.occupationBean = occupationBean;
    }


    @Override
    public View setContentLayout(LayoutInflater inflater) {
        super.setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.career_choice_dialog_layout, null);
    }

    @Override
    public void initView() {
        // The map and request are created here rather than in a constructor, so careerChoice works
        // only after initView has run.
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        // The confirm button is always shown as selected, whatever the toggles are; a flag of 1
        // selects its toggle and any other value leaves it unselected.
        sure.setSelected(true);
        if (occupationBean != null) {
            painter.setSelected(occupationBean.getPainter() == 1);
            writer.setSelected(occupationBean.getWriter() == 1);
            coser.setSelected(occupationBean.getCoser() == 1);
        }
    }

    @OnClick({R.id.painter, R.id.writer, R.id.coser, R.id.sure, R.id.close})
    public void onViewClicked(View v) {
        // With no bean, every click is ignored.
        if (occupationBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.painter:
                // A flag of 1 becomes 0 and any other value becomes 1 (for example 0 → 1, 2 → 1),
                // then the view's selected state is synced to the new value.
                occupationBean.setPainter(occupationBean.getPainter() == 1 ? 0 : 1);
                painter.setSelected(occupationBean.getPainter() == 1 ? true : false);
                break;
            case R.id.writer:
                occupationBean.setWriter(occupationBean.getWriter() == 1 ? 0 : 1);
                writer.setSelected(occupationBean.getWriter() == 1 ? true : false);
                break;
            case R.id.coser:
                occupationBean.setCoser(occupationBean.getCoser() == 1 ? 0 : 1);
                coser.setSelected(occupationBean.getCoser() == 1 ? true : false);
                break;
            case R.id.sure:
                // Confirming only sends the request; the dialog closes later, in
                // handleActionSuccess.
                careerChoice();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    private void careerChoice() {
        // Paired with dismissDialog in both result handlers. The reused map is cleared so that
        // only the single "occupation" key, the full bean serialised by Gson, is sent; "user/edit"
        // is both the path and the action tag that handleActionSuccess checks.
        showLoadingDialog();
        Gson gson = new Gson();
        if (params.size() != 0) {
            params.clear();
        }
        params.put("occupation", gson.toJson(occupationBean));
        request.postOriginal(BaseResponse.class, "user/edit", "user/edit", params);
    }

    @Override
    public void handleActionSuccess(String action, Object object) {
        dismissDialog();
        if (action.equals("user/edit")) {
            BaseResponse baseResponse = (BaseResponse) object;
            // A toast appears only when the server returns a non-empty message.
            if (!TextUtils.isEmpty(baseResponse.getMessage())) {
                ToastUtil.showShort(baseResponse.getMessage());
            }
            // The same bean the toggles edited is saved and committed before REFRESH is posted, so
            // subscribers that read UserInfo see the new flags.
            UserInfo.getInstance().setOccupation(occupationBean);
            UserInfo.getInstance().commit();
            EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
            dismiss();
        }
    }

    @Override
    public void handleActionError(String action, Object object) {
        // Hides the loading indicator and hands the error object to ResultUtil for a toast; the
        // dialog stays open so the user can confirm again.
        dismissDialog();
        ResultUtil.failToast(getActivity(), object);
    }
}
