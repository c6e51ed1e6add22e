/*
 * Collects a rejection reason for one certification and submits it to the audit endpoint as a
 * failed review. The reason can be typed, or filled from QuickReasonsDialog, which writes back
 * through setContent. post checks the text, shows a loader, and sends unpass_reason,
 * certification_id and is_pass=0. On success an ExamineModel carrying the list position goes out
 * on EventBus and the dialog closes. Errors are parsed as JSON: code 10001 opens a
 * CreateImpressionSuccessDialog, while other codes and unparseable bodies show a failure toast.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.ExamineModel;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectDialog extends BaseDialogFragment {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.quickReasons)
    TextView quickReasons;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.close)
    ImageView close;
    private FragmentActivity context;
    /**
     * id is sent as certification_id, and pos is passed through unchanged in the ExamineModel
     * posted on success.
     */
    private int id, pos;
    private OKhttpRequest request;
    /**
     * Reused across submissions and cleared before each fill.
     */
    private Map<String, String> params;

    public static void getInstance(FragmentActivity activity, int pos, int id) {
        new RejectDialog(activity, pos, id).show(activity.getSupportFragmentManager(), "");
    }

    public RejectDialog() {
        // Through this path context stays null and id and pos stay 0.
        closesWhenRestored = true;
    }

    private RejectDialog(FragmentActivity context, int pos, int id) {
        this.context = context;
        this.pos = pos;
        this.id = id;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.reject_dialog_layout, null);
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        post.setSelected(true);
        quickReasons.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Util.showKeyboard(500, input);
    }

    @OnClick({R.id.close, R.id.post, R.id.quickReasons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quickReasons:
                // Passes this dialog so the chosen reason can be written back through setContent.
                QuickReasonsDialog.getInstance(getActivity(), this);
                break;
            case R.id.post:
                post();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    public void setContent(String str) {
        // An empty or null reason leaves the current text as it is.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        input.setText(str);
        // Moves the cursor to the end of the inserted text.
        input.setSelection(input.length());
    }

    private void post() {
        // Trimmed, so input made only of whitespace counts as empty and is rejected with a toast.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(R.string.please_input_reject_reason);
            return;
        }
        showLoadingDialog();
        // Clearing ensures only this request's three keys are sent.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("unpass_reason", content);
        params.put("certification_id", String.valueOf(id));
        // Sends is_pass as 0 for this rejection.
        params.put("is_pass", String.valueOf(0));
        // The action string is also the key checked in handleActionSuccess.
        request.get(BaseResponse.class, "community/post/auditCertification", "community/post/auditCertification", params);
    }


    @Override
    public void handleActionSuccess(String action, Object response) {
        // The loader is hidden before the action check, so every success callback clears it.
        dismissDialog();
        if (action.equals("community/post/auditCertification")) {
            // Posted before dismiss, carrying 0 and the row position given at creation.
            EventBus.getDefault().post(new ExamineModel(0, pos));
            dismiss();
        }
    }

    @Override
    public void handleActionError(String action, Object response) {
        dismissDialog();
        try {
            // response.toString() has to be a JSON object; anything else lands in the catch and
            // shows the generic failure toast.
            JSONObject mObject = new JSONObject(response.toString());
            if (mObject.has("code")) {
                if (mObject.getInt("code") == 10001) {
                    // Uses the context passed in at creation rather than getActivity().
                    CreateImpressionSuccessDialog.getInstance(context);
                    dismiss();
                } else {
                    dismiss();
                    ResultUtil.failToast(getActivity(), response);
                }
            } else {
                // A JSON object with no code still gets the failure toast, but unlike the branch
                // above it leaves the dialog open.
                ResultUtil.failToast(getActivity(), response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResultUtil.failToast(getActivity(), response);
        }
    }
}
