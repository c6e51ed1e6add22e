/*
 * Shows a non-cancelable privacy agreement prompt on construction, highlighting the agreement,
 * policy and permissions titles in its text. Agreeing stores agreePrivacyProtocol as true and,
 * when the host is a SplashActivity, calls agreeToAd and initializes push before closing. What
 * disagreeing does depends on type. With 0 it hands off to the SplashActivity's third dialog. With
 * 1 the button is relabeled and the activity finishes along with those below it in its task.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.SplashActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.PushHelper;
import com.rensarix.qingxiaoshuo.utils.Util;

/* 确认协议 */
public class PrivacyProtocolDialogTwo extends BaseDialog {
    private Activity context;
    private TextView disagree;
    private TextView xy;
    private TextView agree;
    /**
     * With 0, disagree opens the follow-up dialog; with 1, it relabels the button and finishes the
     * task's activities. Any other value makes disagree do nothing.
     */
    private int type = 0;

    public PrivacyProtocolDialogTwo(Activity context, int type) {
        this.context = context;
        this.type = type;
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() throws Exception {
        initDialog(context, null, R.layout.privacy_protocol_two_layout, 0, true);
        disagree = mDialog.findViewById(R.id.disagree);
        agree = mDialog.findViewById(R.id.agree);

        xy = mDialog.findViewById(R.id.xy);
        if (type == 1) {
            disagree.setText("不同意并退出");
        }
        Util.getSpannableTextColor(context, xy, xy.getText().toString(), "《用户协议》", "《隐私政策》", "《全部权限及说明》", "用户协议", "隐私政策", "《全部权限及说明》", R.color.xy_color);
        initListener();


        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void initListener() throws Exception {
        agree.setOnClickListener(view -> {
            PreferenceHelper.putBoolean("agreePrivacyProtocol", true);
            if (context instanceof SplashActivity) {
                ((SplashActivity) context).agreeToAd();
                PushHelper.init(context);
            }
            dismiss();
        });
        disagree.setOnClickListener(view -> {
            // With type 0 and a host that is not a SplashActivity, the dialog stays open and the
            // tap has no effect.
            if (type == 0) {
                if (context instanceof SplashActivity) {
                    ((SplashActivity) context).showPrivacyDialogThree();
                    dismiss();
                }
            } else if (type == 1) {
                // Finishes this activity and the ones below it in its task, without dismissing the
                // dialog first.
                context.finishAffinity();
            }
        });
    }

    @Override
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
