package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView that centres its left or right drawable together with the text.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float body = getPaint().measureText(getText().toString()) + side.getBounds().width() + getCompoundDrawablePadding();
            float dx = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2);
            // Text and drawable start at one edge, then the pair is moved to the middle.
            setGravity(Gravity.CENTER_VERTICAL | (side == drawables[0] ? Gravity.START : Gravity.END));
            canvas.translate(side == drawables[0] ? dx : -dx, 0);
        }
        super.onDraw(canvas);
    }
}
