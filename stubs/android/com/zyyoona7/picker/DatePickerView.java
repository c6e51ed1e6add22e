// Stand-in for WheelPicker's DatePickerView (com.zyyoona7.picker): year, month and day wheels side by side, each
// followed by its label. Days follow the month's length, setMinDate keeps earlier dates out of the wheels, and
// each pick on a wheel tells the OnDateSelectedListener the date (month 1 to 12).
package com.zyyoona7.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.IntegerWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.picker.listener.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Date;

public class DatePickerView extends LinearLayout {
    private final YearWheelView yearWv;
    private final MonthWheelView monthWv;
    private final DayWheelView dayWv;
    private final IntegerWheelView[] wheels;
    private final TextView[] labels = new TextView[3];
    private Calendar min;
    private OnDateSelectedListener listener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        yearWv = new YearWheelView(context);
        monthWv = new MonthWheelView(context);
        dayWv = new DayWheelView(context);
        wheels = new IntegerWheelView[]{yearWv, monthWv, dayWv};
        String[] names = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            labels[i] = new TextView(context);
            labels[i].setText(names[i]);
            addView(labels[i]);
            wheels[i].setOnItemSelectedListener((wheel, value, position) -> picked());
        }
        Calendar now = Calendar.getInstance();
        select(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public YearWheelView getYearWv() {
        return yearWv;
    }

    public MonthWheelView getMonthWv() {
        return monthWv;
    }

    public DayWheelView getDayWv() {
        return dayWv;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setMinDate(Date date) {
        min = Calendar.getInstance();
        min.setTime(date);
        select(yearWv.getSelectedValue(), monthWv.getSelectedValue(), dayWv.getSelectedValue());
    }

    public void setSelectedYear(int year) {
        select(year, monthWv.getSelectedValue(), dayWv.getSelectedValue());
    }

    /** month: 1 to 12. */
    public void setSelectedMonth(int month) {
        select(yearWv.getSelectedValue(), month, dayWv.getSelectedValue());
    }

    public void setSelectedDay(int day) {
        select(yearWv.getSelectedValue(), monthWv.getSelectedValue(), day);
    }

    /** Sets the wheels' ranges for the date and selects it, moved into the allowed range. */
    private void select(int year, int month, int day) {
        int minYear = min == null ? 1900 : min.get(Calendar.YEAR);
        yearWv.setRange(minYear, Math.max(2100, minYear), year);
        year = yearWv.getSelectedValue();
        boolean minYearShown = min != null && year == minYear;
        monthWv.setRange(minYearShown ? min.get(Calendar.MONTH) + 1 : 1, 12, month);
        month = monthWv.getSelectedValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        boolean minMonthShown = minYearShown && month == min.get(Calendar.MONTH) + 1;
        dayWv.setRange(minMonthShown ? min.get(Calendar.DAY_OF_MONTH) : 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), day);
    }

    private void picked() {
        select(yearWv.getSelectedValue(), monthWv.getSelectedValue(), dayWv.getSelectedValue());
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(yearWv.getSelectedValue(), monthWv.getSelectedValue() - 1, dayWv.getSelectedValue());
            listener.onDateSelected(this, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.getTime());
        }
    }

    public void setShowLabel(boolean show) {
        for (TextView label : labels) {
            label.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setVisibleItems(int count) {
        for (IntegerWheelView w : wheels) {
            w.setVisibleItems(count);
        }
    }

    public void setSoundEffect(boolean soundEffect) {
        for (IntegerWheelView w : wheels) {
            w.setSoundEffect(soundEffect);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (IntegerWheelView w : wheels) {
            w.setTypeface(typeface);
        }
        for (TextView label : labels) {
            label.setTypeface(typeface);
        }
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        for (IntegerWheelView w : wheels) {
            w.setTextBoundaryMargin(margin, isDp);
        }
    }

    public void setLineSpacing(float spacing, boolean isDp) {
        for (IntegerWheelView w : wheels) {
            w.setLineSpacing(spacing, isDp);
        }
    }

    public void setSelectedItemTextColor(int color) {
        for (IntegerWheelView w : wheels) {
            w.setSelectedItemTextColor(color);
        }
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    public void setNormalItemTextColor(int color) {
        for (IntegerWheelView w : wheels) {
            w.setNormalItemTextColor(color);
        }
    }

    public void setTextSize(float size, boolean isSp) {
        for (IntegerWheelView w : wheels) {
            w.setTextSize(size, isSp);
        }
        for (TextView label : labels) {
            label.setTextSize(isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
