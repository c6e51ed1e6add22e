package com.rensarix.qingxiaoshuo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.MyApplication;

/**
 * The create dialogs' animations: buttons fly out from the close button to an offset (in dp) and
 * back, the close icon turns.
 */
public class AnimUtils {
    private static final int DURATION = 300;

    /**
     * Moves the button from its place to (x, y) dp while it fades in.
     */
    public static void btnOneAnim(TextView view, int x, int y) {
        move(view, 0, 0, x, y, 0f, 1f).setInterpolator(new OvershootInterpolator());
    }

    /**
     * Moves the button from (x, y) dp back to its place while it fades out; it is then hidden.
     */
    public static void closeBtnOneAnim(TextView view, int x, int y) {
        AnimatorSet set = move(view, x, y, 0, 0, 1f, 0f);
        set.setInterpolator(new AnticipateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }

    private static AnimatorSet move(View view, int fromX, int fromY, int toX, int toY, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", dp(fromX), dp(toX)),
                ObjectAnimator.ofFloat(view, "translationY", dp(fromY), dp(toY)),
                ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
        set.setDuration(DURATION);
        set.start();
        return set;
    }

    private static float dp(int dp) {
        return Util.dp2px(MyApplication.getInstance(), dp);
    }

    public static void rotateAnim(ImageView view, float from, float to) {
        rotateAnim(view, null, from, to);
    }

    /**
     * Turns the view from one angle to another; when next is given, next takes its place at the end.
     */
    public static void rotateAnim(ImageView view, ImageView next, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to).setDuration(200);
        if (next != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                    next.setRotation(to);
                    next.setVisibility(View.VISIBLE);
                }
            });
        }
        animator.start();
    }
}
