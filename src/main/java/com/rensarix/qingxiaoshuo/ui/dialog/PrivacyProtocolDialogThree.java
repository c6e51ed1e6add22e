/*
 * Shows a non-cancelable agreement confirmation dialog as soon as it is constructed, with the user
 * agreement and privacy policy titles in its text colored through Util. Its one button, when the
 * host is a SplashActivity, asks that activity to show privacy dialog 1 and then closes.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.SplashActivity;
import com.rensarix.qingxiaoshuo.utils.Util;

/* 确认协议 */
public class PrivacyProtocolDialogThree extends BaseDialog {
    private Activity context;
    private TextView xy;
    private TextView agree;

    public PrivacyProtocolDialogThree(Activity context) {
        this.context = context;
        try {
            // Any failure while building or showing the dialog is printed and swallowed, so the
            // caller may get an object whose dialog never appeared.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() throws Exception {
        initDialog(context, null, R.layout.privacy_protocol_three_layout, 0, true);
        agree = mDialog.findViewById(R.id.agree);

        xy = mDialog.findViewById(R.id.xy);

        Util.getSpannableTextColor(context, xy, xy.getText().toString(), "《用户协议》", "《隐私政策》", "用户协议", "隐私政策", R.color.xy_color);
        initListener();


        // Back presses and outside taps are both disabled, which leaves the agree button as the
        // only way to close it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void initListener() throws Exception {
        agree.setOnClickListener(view -> {
            if (context instanceof SplashActivity) {
                ((SplashActivity) context).showPrivacyDialog(1);
            }
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        // The isShowing check turns a second dismiss call into a no-op.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
