/*
 * Draws one round dot per emoji page. initIndicator rebuilds the row, giving each dot its own
 * GradientDrawable, and select recolours a dot: dark for the current page, light for the rest.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The page dots under the emoji pager: one dot a page, the current one dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void initIndicator(int count) {
        removeAllViews();
        // Uses 6 dp in pixels, with half of that as margin on each side: at density 3 a dot is 18
        // px with 9 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            View dot = new View(getContext());
            dot.setBackground(new GradientDrawable());
            addView(dot, params);
            select(i, i == 0);
        }
    }

    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Positions outside the dots, such as -1 or the count, are skipped by select.
        select(startPosition, false);
        select(nextPosition, true);
    }

    private void select(int position, boolean selected) {
        if (position < 0 || position >= getChildCount()) return;
        // Relies on initIndicator having given each dot a GradientDrawable background.
        GradientDrawable dot = (GradientDrawable) getChildAt(position).getBackground();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? 0xFF666666 : 0xFFCCCCCC);
    }
}
