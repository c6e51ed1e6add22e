// Stand-in for WheelPicker (com.zyyoona7.picker.ex): common part of the year, month and day wheels, a WheelView
// of a range of whole numbers.
package com.zyyoona7.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public class IntegerWheelView extends WheelView<Integer> {
    public IntegerWheelView(Context context, AttributeSet attrs, int from, int to) {
        super(context, attrs);
        setRange(from, to, from);
    }

    /** Shows the values from..to and selects value, or the nearest end of the range. */
    public void setRange(int from, int to, int value) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        setData(list);
        setSelectedItemPosition(Math.max(from, Math.min(to, value)) - from);
    }

    /** The selected number, or 0 when there is none. */
    public int getSelectedValue() {
        Integer v = getSelectedItemData();
        return v == null ? 0 : v;
    }
}
