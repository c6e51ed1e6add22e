/*
 * Centered confirmation dialog for logging out. Cancel only dismisses it. Confirm sends a logout
 * request that carries the stored token, calls AppUtils.clearToken, posts LoginStateEnum.OUT_LOGIN
 * on the default EventBus for any subscribers, and then dismisses.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ExitLoginDialog extends BaseDialogFragment {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;


    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.exit_login_dialog_layout,null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.windowAnimations=R.style.dialogStyle;
    }

    @Override
    public void initView() {
        setGravity(Gravity.CENTER);
        // Marks sure as selected so that state-list drawables or colours in the layout can show it
        // as the highlighted choice.
        sure.setSelected(true);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewOnClicked(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // exitLogin reads the stored token into its request parameters before
                // AppUtils.clearToken runs.
                exitLogin();
                AppUtils.clearToken();
                EventBus.getDefault().post(LoginStateEnum.OUT_LOGIN);
                dismiss();
                break;
        }
    }

    /**
     * Builds a one-entry parameter map with the token, using an empty string when none is stored,
     * and issues a GET through OKhttpRequest with server/logout as both of the first two
     * arguments.
     */
    private void exitLogin(){
        try {
            Map<String, String> params = new ArrayMap<>();
            params.put("token", PreferenceHelper.getString("token",""));
            new OKhttpRequest(this).get( "server/logout", "server/logout", params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
