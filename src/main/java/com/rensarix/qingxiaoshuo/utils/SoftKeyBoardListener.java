/*
 * Listens to every layout pass of the activity's decor view and compares the visible window height
 * with the last height it recorded. A drop of more than 200 px reports the keyboard shown and a
 * rise of more than 200 px reports it hidden, each with the change in px. Smaller changes are
 * ignored and the recorded height stays as it was.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {
    private static final int MIN_KEYBOARD = 200;
    private int visibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only records the height and calls nothing. Example: 1800 then 1000
            // gives keyBoardShow(800) and 1000 becomes the new baseline.
            if (visibleHeight == 0) {
                visibleHeight = height;
            } else if (visibleHeight - height > MIN_KEYBOARD) {
                listener.keyBoardShow(visibleHeight - height);
                visibleHeight = height;
            } else if (height - visibleHeight > MIN_KEYBOARD) {
                listener.keyBoardHide(height - visibleHeight);
                visibleHeight = height;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
