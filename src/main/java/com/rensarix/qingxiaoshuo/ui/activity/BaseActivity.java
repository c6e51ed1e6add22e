package com.rensarix.qingxiaoshuo.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.callback.ViewInit;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;

/**
 * Base for activities. onCreate runs initLayout, binds the views, then initData and initListener,
 * and registers the activity with ActivityCollector. It also holds the screen size, the loading
 * dialog and a main-thread Handler that feeds handleMessage.
 */
public abstract class BaseActivity extends AppCompatActivity implements HttpActionHandle, View.OnClickListener, ViewInit {
    public static int deviceWidth;
    public static int deviceHeight;
    private Dialog loadingDialog;

    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                BaseActivity.this.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        deviceWidth = dm.widthPixels;
        deviceHeight = dm.heightPixels;
        ActivityCollector.addActivity(this);
        initLayout();
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    /**
     * Image scale of the screen (1, 2, 3...): pictures come as 2x and 3x variants.
     */
    public static int getSize() {
        return Math.round(MyApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * Screen height over width, e.g. 2.0 for 1080 x 2160.
     */
    public static float getAspectRatio() {
        return (float) deviceHeight / deviceWidth;
    }

    public void setContent(int layoutRes) {
        setContentView(layoutRes);
    }

    protected void handleMessage(Message msg) throws Exception {
    }

    /**
     * No swipe-back library is in the build; PreviewActivity turns it off.
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * A request has ended: the loading dialog closes; subclasses handle the result.
     */
    @Override
    public void handleActionSuccess(String action, Object data) {
        dismissDialog();
    }

    @Override
    public void handleActionError(String action, Object data) {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Any previous loading dialog is closed first; the animation loops until dismissDialog.
     */
    public void showLoadingDialog() {
        dismissDialog();
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.dialog_loading_layout, null);
        LottieAnimationView loading = view.findViewById(R.id.loading);
        loading.setRepeatCount(LottieDrawable.INFINITE);
        loading.playAnimation();
        loadingDialog = new Dialog(this, R.style.Theme_audioDialog);
        loadingDialog.show();
        loadingDialog.setContentView(view);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        mHandler.removeCallbacksAndMessages(null);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
