// Stand-in for WheelPicker (com.zyyoona7.picker.ex): a wheel of the days of a month (DatePickerView narrows the range).
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

public class DayWheelView extends IntegerWheelView {
    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 31);
    }
}
