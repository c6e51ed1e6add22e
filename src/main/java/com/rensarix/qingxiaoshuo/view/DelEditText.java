/*
 * Shows the icon from setDelLogo in the right compound-drawable slot only while the field is
 * focused and holds text; the watcher it registers on itself and the focus callback both recompute
 * this. A tap in the right-hand strip of that slot clears the text, which in turn hides the icon
 * through afterTextChanged.
 */
package com.rensarix.qingxiaoshuo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText that shows a clear icon at its right end while it is focused and holds text; a tap
 * on the icon empties it.
 */
public class DelEditText extends AppCompatEditText implements TextWatcher {

    private Drawable delLogo;

    public DelEditText(Context context) {
        this(context, null);
    }

    public DelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setDelLogo(int resId) {
        delLogo = ContextCompat.getDrawable(getContext(), resId);
        if (delLogo != null) {
            // setCompoundDrawables uses the drawable's own bounds, so the intrinsic size is set
            // here; without it the icon would have zero size.
            delLogo.setBounds(0, 0, delLogo.getIntrinsicWidth(), delLogo.getIntrinsicHeight());
        }
        updateDelLogo();
    }

    private void updateDelLogo() {
        Drawable[] d = getCompoundDrawables();
        boolean show = delLogo != null && hasFocus() && length() > 0;
        // The left, top and bottom drawables are kept; only the right slot is replaced or emptied.
        setCompoundDrawables(d[0], d[1], show ? delLogo : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelLogo();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDelLogo();
    }
}
