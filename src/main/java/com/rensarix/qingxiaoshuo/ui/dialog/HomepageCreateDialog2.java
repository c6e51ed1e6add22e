/*
 * Shows a dimmed creation dialog as soon as it is constructed, fans out four create buttons with
 * staggered animations and sends taps to the writing, illustration or post screens. The
 * constructor calls init, which builds mDialog through BaseDialog.initDialog, shows it, binds the
 * views and gives all of them the one listener field. Tapping close, close2 or the background
 * plays the fan-out in reverse through closeDialog before dismissing, while picking a target
 * dismisses at once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AnimUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.view.GrayTextView;

//首页创作icon
public class HomepageCreateDialog2 extends BaseDialog {

    private RelativeLayout bigLayout;
    private ImageView close, close2;
    private TextView createDubbing, createPost;
    private GrayTextView createIllustration, createWriting;
    /**
     * Cleared for the listed channels, so the delayed fan-out step leaves the dubbing button
     * invisible even though it still animates it.
     */
    private boolean showDubbing = true;
    private Activity context;

    public HomepageCreateDialog2(Activity context) {
        this.context = context;
        init();
    }

    private void init() {

        initDialog(context, null, R.layout.create_dialog_gray_layout2, 1, true);
        // Dim-behind is added to the existing flags and window animations are turned off with 0,
        // so the only motion is the button animations below; both are set before show is called.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mDialog.getWindow().setWindowAnimations(0);
        mDialog.getWindow().setAttributes(params);
        mDialog.show();


        close = mDialog.findViewById(R.id.close);
        close2 = mDialog.findViewById(R.id.close2);
        createWriting = mDialog.findViewById(R.id.createWriting);
        createIllustration = mDialog.findViewById(R.id.createIllustration);
        createPost = mDialog.findViewById(R.id.createPost);
        createDubbing = (TextView) mDialog.findViewById(R.id.createDubbing);

        bigLayout = (RelativeLayout) mDialog.findViewById(R.id.bigLayout);

        // The listener field is initialised before the constructor body runs, so it is already
        // non-null when init attaches it here.
        close.setOnClickListener(listener);
        close2.setOnClickListener(listener);
        createWriting.setOnClickListener(listener);
        createIllustration.setOnClickListener(listener);
        createPost.setOnClickListener(listener);
        createDubbing.setOnClickListener(listener);
        bigLayout.setOnClickListener(listener);

        // An empty or missing channel keeps dubbing visible; only the four exact channel strings
        // hide it, and INVISIBLE keeps its layout space.
        final String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("vivo") || channel.equals("huawei") || channel.equals("xiaomi") || channel.equals("yingyongbao")) {
                createDubbing.setVisibility(View.INVISIBLE);
                showDubbing = false;
            }
        }

        createIllustration.setGray(false);
        createWriting.setGray(false);

        // 按钮动画
        AnimUtils.rotateAnim(close, close2, 0, 90);
        createIllustration.setVisibility(View.VISIBLE);
        // Buttons appear 0, 30, 60 and 90 ms apart in the order illustration, writing, post,
        // dubbing; closeDialog reuses each offset pair for the same button.
        AnimUtils.btnOneAnim(createIllustration, -125, -130);

        new Handler().postDelayed(() -> {
            createWriting.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createWriting, -45, -170);
        }, 30);
        new Handler().postDelayed(() -> {
            createPost.setVisibility(View.VISIBLE);
            AnimUtils.btnOneAnim(createPost, 35, -170);
        }, 60);
        new Handler().postDelayed(() -> {
            if (showDubbing) {
                createDubbing.setVisibility(View.VISIBLE);
            }
            // This animation runs even when showDubbing is false, on a view that stays invisible.
            AnimUtils.btnOneAnim(createDubbing, 115, -130);
        }, 90);

    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                case R.id.close2:
                case R.id.bigLayout:
                    closeDialog();
                    break;
                // Only the post button checks login; when not logged in the tap returns and the
                // dialog stays open. A tap on createDubbing matches no case and does nothing.
                case R.id.createPost:
                    if (!AppUtils.isLogin(context)) {
                        return;
                    }
                    ActivityUtils.toCreatePostActivity(context);
                    dismiss();
                    break;
                case R.id.createIllustration:
                    // Opens the same post screen as createPost, but with the extra argument 1 and
                    // without the login check.
                    ActivityUtils.toCreatePostActivity(context, 1);
                    dismiss();
                    break;
                case R.id.createWriting:
                    ActivityUtils.toWriteNoveListlActivity(context);
                    dismiss();
                    break;
            }

        }
    };

    /**
     * Reverses the fan-out in the opposite order, 80 ms apart: dubbing at 0, post at 80, writing
     * at 160 and illustration at 240. Both close icons rotate back at 590 ms, and the dialog is
     * dismissed at 240 + 550 = 790 ms, 200 ms after that rotation starts.
     */
    private void closeDialog() {
        AnimUtils.closeBtnOneAnim(createDubbing, 115, -130);
        new Handler().postDelayed(() -> AnimUtils.closeBtnOneAnim(createPost, 35, -170), 80);
        new Handler().postDelayed(() -> AnimUtils.closeBtnOneAnim(createWriting, -45, -170), 160);
        new Handler().postDelayed(() -> AnimUtils.closeBtnOneAnim(createIllustration, -125, -130), 240);
        new Handler().postDelayed(() -> AnimUtils.rotateAnim(close, 90, 0), 590);
        new Handler().postDelayed(() -> AnimUtils.rotateAnim(close2, close, 90, 0), 590);
        new Handler().postDelayed(() -> dismiss(), 240 + 550);

    }

}
