// Stand-in for WheelPicker's WheelView (com.zyyoona7.wheel): a vertical list of items with the selected one in
// the middle; dragging scrolls it and the item nearest the middle on release becomes the selection.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    private List<T> data = new ArrayList<>();
    private int visibleItems = 5, selected;
    private float textSize, lineSpacing, textBoundaryMargin, scroll, lastY;
    private int selectedColor = Color.BLACK, normalColor = Color.GRAY;
    private String integerFormat;
    private boolean soundEffect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener<T> listener;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = unit(TypedValue.COMPLEX_UNIT_SP, 15);
        lineSpacing = unit(TypedValue.COMPLEX_UNIT_DIP, 12);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float unit(int unit, float value) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public T getSelectedItemData() {
        return selected < data.size() ? data.get(selected) : null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setTextSize(float size, boolean isSp) {
        textSize = isSp ? unit(TypedValue.COMPLEX_UNIT_SP, size) : size;
        requestLayout();
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        lineSpacing = isDp ? unit(TypedValue.COMPLEX_UNIT_DIP, spacing) : spacing;
        requestLayout();
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        textBoundaryMargin = isDp ? unit(TypedValue.COMPLEX_UNIT_DIP, margin) : margin;
        requestLayout();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    /** A format such as "%d年" for Integer items. */
    public void setIntegerNeedFormat(String format) {
        integerFormat = format;
        requestLayout();
    }

    public void setSoundEffect(boolean soundEffect) {
        this.soundEffect = soundEffect;
    }

    protected String text(T item) {
        return integerFormat != null && item instanceof Integer ? String.format(integerFormat, item) : String.valueOf(item);
    }

    private float itemHeight() {
        return textSize + lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float width = 0;
        for (T item : data) {
            width = Math.max(width, paint.measureText(text(item)));
        }
        setMeasuredDimension(
                resolveSize((int) (width + 2 * textBoundaryMargin) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int middle = nearest();
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight() - scroll;
            if (Math.abs(y - centerY) > getHeight() / 2f + itemHeight()) {
                continue;
            }
            paint.setColor(i == middle ? selectedColor : normalColor);
            canvas.drawText(text(data.get(i)), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    private int nearest() {
        return Math.max(0, Math.min(data.size() - 1, selected + Math.round(scroll / itemHeight())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float max = (data.size() - 1 - selected) * itemHeight(), min = -selected * itemHeight();
                scroll = Math.max(min, Math.min(max, scroll + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                return true;
            // On release the stub jumps straight to the item nearest the middle, with no fling;
            // the library's WheelView keeps scrolling with the speed of the drag and reports the
            // item where it stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int position = nearest();
                scroll = 0;
                invalidate();
                if (position != selected && !data.isEmpty()) {
                    selected = position;
                    if (soundEffect) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    if (listener != null) {
                        listener.onItemSelected(this, data.get(position), position);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
