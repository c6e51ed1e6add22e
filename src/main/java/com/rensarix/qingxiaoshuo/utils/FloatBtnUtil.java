package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps a bottom tool bar floating on the soft keyboard: when the keyboard takes part of the
 * screen, the bar is lifted by its height and the input gets that much room at its end.
 */
public class FloatBtnUtil {
    private final Activity activity;
    private int keyboardHeight = -1;

    public FloatBtnUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * root is the screen's layout, bottom the tool bar; submit stays where the layout puts it.
     */
    public void setFloatView(LinearLayout root, LinearLayout bottom, TextView submit, EditText input) {
        int basePadding = input.getPaddingBottom();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
            int screenHeight = activity.getWindow().getDecorView().getHeight();
            int height = screenHeight - visible.bottom;
            // Less than a fifth of the screen is the navigation bar, not a keyboard.
            if (height < screenHeight / 5) height = 0;
            if (height == keyboardHeight) return;
            keyboardHeight = height;
            bottom.setTranslationY(-height);
            input.setPadding(input.getPaddingLeft(), input.getPaddingTop(), input.getPaddingRight(), basePadding + height);
        });
    }
}
