package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dragclosehelper.library.DragCloseHelper;

/**
 * Drag-down-to-close for a full-screen image: a downward one-finger drag moves and shrinks the
 * dragged view and fades the parent's background; released past a fifth of the parent's height it
 * closes, otherwise it springs back.
 */
public class DragCloseHelper2 {
    private static final float CLOSE_FRACTION = 0.2f;
    private final int touchSlop;
    private View parentView, childView;
    private DragCloseHelper.DragCloseListener listener;
    private boolean shareElementMode, dragging;
    private float downX, downY;

    public DragCloseHelper2(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * In share-element mode the listener closes the screen (dragClose(true)) and the shared element
     * transition takes the image back; otherwise the image first slides out (dragClose(false)).
     */
    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseHelper.DragCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true while it handles the gesture, so the caller does not pass the event on.
     */
    public boolean handleEvent(MotionEvent event) {
        if (childView == null || listener != null && listener.intercept()) return false;
        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    if (listener != null) listener.dragStart();
                }
                if (dragging) {
                    float percent = Math.min(1f, Math.max(0f, dy / parentView.getHeight()));
                    childView.setTranslationX(dx);
                    childView.setTranslationY(dy);
                    childView.setScaleX(1 - percent / 2);
                    childView.setScaleY(1 - percent / 2);
                    if (parentView.getBackground() != null) parentView.getBackground().setAlpha((int) (255 * (1 - percent)));
                    if (listener != null) listener.dragging(percent);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (dy > parentView.getHeight() * CLOSE_FRACTION) {
                    if (shareElementMode) {
                        if (listener != null) listener.dragClose(true);
                    } else {
                        childView.animate().translationY(parentView.getHeight()).setDuration(200)
                                .withEndAction(() -> {
                                    if (listener != null) listener.dragClose(false);
                                }).start();
                    }
                } else {
                    childView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200)
                            .withEndAction(() -> {
                                if (parentView.getBackground() != null) parentView.getBackground().setAlpha(255);
                                if (listener != null) listener.dragCancel();
                            }).start();
                }
                return true;
        }
        return dragging;
    }
}
