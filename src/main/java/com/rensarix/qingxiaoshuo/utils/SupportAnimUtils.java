package com.rensarix.qingxiaoshuo.utils;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.MyApplication;

/**
 * The like / stamp animations: the tapped button's window position is kept first
 * (get...ViewLocal, or AppUtils.saveSupportLocal), then the animation view is centred over that
 * spot and played. The int argument is how many dp the animation's parent starts below the window
 * top. The callers' own listeners hide the view when it ends.
 */
public class SupportAnimUtils {

    public static void getSupportViewLocal(TextView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        AppUtils.saveSupportLocal(location, view.getMeasuredWidth());
    }

    public static void getSupportViewLocalPostDetails(TextView view) {
        getSupportViewLocal(view);
    }

    public static void getStampViewLocal(TextView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        PreferenceHelper.putInt(Constants.stampX, location[0]);
        PreferenceHelper.putInt(Constants.stampY, location[1]);
        PreferenceHelper.putInt(Constants.viewWidth, view.getMeasuredWidth());
    }

    public static void showPostSupportAnim(LottieAnimationView view, int topDp) {
        play(view, Constants.supportX, Constants.supportY, topDp);
    }

    public static void showNovelSupportAnim(LottieAnimationView view, int topDp) {
        play(view, Constants.supportX, Constants.supportY, topDp);
    }

    public static void showPostDetailsSupportAnim1(LottieAnimationView view, int topDp) {
        play(view, Constants.supportX, Constants.supportY, topDp);
    }

    public static void showPreviewSupportAnim(LottieAnimationView view, int topDp) {
        play(view, Constants.supportX, Constants.supportY, topDp);
    }

    public static void showNovelStampAnim(LottieAnimationView view, int topDp) {
        play(view, Constants.stampX, Constants.stampY, topDp);
    }

    private static void play(LottieAnimationView view, String xKey, String yKey, int topDp) {
        float x = PreferenceHelper.getInt(xKey, 0) + PreferenceHelper.getInt(Constants.viewWidth, 0) / 2f;
        float y = PreferenceHelper.getInt(yKey, 0) - Util.dp2px(MyApplication.getInstance(), topDp);
        view.setX(x - view.getWidth() / 2f);
        view.setY(y - view.getHeight() / 2f);
        view.setVisibility(View.VISIBLE);
        view.playAnimation();
    }
}
