package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager that never swipes and switches pages without the scroll animation.
 */
public class NoHorizontalScrollerViewPager extends NoSlideViewPager {

    public NoHorizontalScrollerViewPager(Context context) {
        this(context, null);
    }

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
