// Stand-in for WheelPicker (com.zyyoona7.picker.ex): a wheel of the years 1900 to 2100 (DatePickerView narrows the range).
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

public class YearWheelView extends IntegerWheelView {
    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs, 1900, 2100);
    }
}
