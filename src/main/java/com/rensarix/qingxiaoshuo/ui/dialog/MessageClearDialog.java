/*
 * Centered confirmation dialog that marks every message as read. Yes sends a GET to
 * message/readAll with no parameters. The outcome arrives in handleActionSuccess or
 * handleActionError, overridden here from BaseDialogFragment. On success the dialog shows a toast,
 * posts RefreshMessageEnum.REFRESH on EventBus and closes; on error it shows the failure toast and
 * stays open.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.RefreshMessageEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class MessageClearDialog extends BaseDialogFragment {

    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;

    /**
     * Shows a new instance on the activity's support fragment manager with an empty tag.
     */
    public static void getInstance(FragmentActivity activity){
        new MessageClearDialog().show(activity.getSupportFragmentManager(),"");
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        setGravity(Gravity.CENTER);
        return inflater.inflate(R.layout.message_clear_dialog_layout,null);
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no:
                dismiss();
                break;
            case R.id.yes:
                // The dialog stays open while the request runs; dismissal waits for success.
                clearMessage();
                break;
        }
    }

    private void clearMessage(){
        new OKhttpRequest(this).get("message/readAll","message/readAll",null);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // dismissDialog is called for both outcomes before the action is checked.
        dismissDialog();
        // Only the readAll action triggers the toast, the refresh event and the dismiss.
        if (action.equals("message/readAll")){
            ToastUtil.showShort(R.string.clear_message_success);
            EventBus.getDefault().post(RefreshMessageEnum.REFRESH);
            dismiss();
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
        dismissDialog();
        ResultUtil.failToast(getActivity(),data);
    }

    @Override
    public void initView() {

    }
}
