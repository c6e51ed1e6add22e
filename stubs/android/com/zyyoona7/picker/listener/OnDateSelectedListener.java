// Stand-in for WheelPicker (com.zyyoona7.picker.listener): told the date picked on a DatePickerView
// (month 1 to 12).
package com.zyyoona7.picker.listener;

import com.zyyoona7.picker.DatePickerView;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(DatePickerView datePickerView, int year, int month, int day, Date date);
}
