/*
 * Draws a two-state toggle itself. The state lives in checked: performClick flips it and notifies
 * the listener, and onDraw paints a rounded track in maskColor or grey with a white thumb at the
 * right or left end. The size defaults to 44 by 24 dp when the parent leaves it open.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it and tells the
 * listener; setChecked does not. The mask colour fills the track when on.
 */
public class SwitchView extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChange(boolean isChecked, View v);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int maskColor = 0xFFFF8A3D;
    private OnCheckedChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that a tap reaches performClick, which does the toggling.
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state changes before the listener runs, so the listener receives the new value.
        // super.performClick then fires any plain OnClickListener.
        setChecked(!checked);
        if (listener != null) listener.onCheckedChange(checked, this);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * dp), widthMeasureSpec), resolveSize((int) (24 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the track's ends semicircles. For example, at 24dp and
        // density 3 the height is 72px, so r is 36, inset is 6, and the thumb radius is 30,
        // centred 36px from either end.
        float h = getHeight(), w = getWidth(), r = h / 2, inset = h / 12;
        track.set(0, 0, w, h);
        paint.setColor(checked ? maskColor : 0xFFD8D8D8);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(checked ? w - r : r, r, r - inset, paint);
    }
}
