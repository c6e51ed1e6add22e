// Stand-in for WheelPicker (com.zyyoona7.picker.ex): a wheel of the months 1 to 12 (DatePickerView narrows the range).
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

public class MonthWheelView extends IntegerWheelView {
    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 12);
    }
}
