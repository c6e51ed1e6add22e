/*
 * Shows a picker dialog in one of two modes chosen by type: 1 shows a year-month-day picker; any
 * other value shows hour and minute wheels. initView seeds the selection from the given epoch time
 * or the clock, then sets up the visible mode. Confirming reports the result through CallBackTime:
 * in date mode a "year-month-day" string and the picked epoch time, otherwise an "HH:mm" string
 * and the milliseconds since midnight. Closing dismisses without a callback.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.ex.DayWheelView;
import com.zyyoona7.picker.ex.MonthWheelView;
import com.zyyoona7.picker.ex.YearWheelView;
import com.zyyoona7.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateTimeDialog extends BaseDialogFragment {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.sure)
    ImageView sure;
    @BindView(R.id.datePickerView)
    DatePickerView datePickerView;
    @BindView(R.id.lineat_hour)
    LinearLayout lineat_hour;
    @BindView(R.id.wheelView)
    WheelView hourWheel;
    @BindView(R.id.wheelView2)
    WheelView minuteWheel;
    /**
     * A current field left at zero counts as unset and is filled by initView. The date picker's
     * listener overwrites the date fields and time as the user scrolls.
     */
    int type, currentYear, currentMonth, currentDay, currentHour, currentMinute;
    long time;
    CallBackTime onClickListener;

    /**
     * Shows the dialog under an empty tag.
     */
    public static void show(FragmentActivity activity, int type, long time, CallBackTime onClickListener) {
        SelectDateTimeDialog dateTimeDialog = new SelectDateTimeDialog(type, time, onClickListener);
        dateTimeDialog.show(activity.getSupportFragmentManager(), "");
    }

    public SelectDateTimeDialog() {
        closesWhenRestored = true;
    }

    /**
     * A time of 0 means no starting date, so the picker starts from today.
     */
    public SelectDateTimeDialog(int type, long time, CallBackTime onClickListener) {
        this.type = type;
        this.time = time;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowManager.LayoutParams refLp = getDialog().getWindow().getAttributes();
        refLp.windowAnimations = R.style.dialogStyle;
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.select_date_time_dialog_layout, null);
    }

    @Override
    public void initView() {


        // Only the date part comes from time; hour and minute are always read from the current
        // clock below.
        Calendar calendar = Calendar.getInstance();
        if (time != 0) {
            calendar.setTime(new Date(time));
        }
        if (currentYear == 0) {
            currentYear = calendar.get(Calendar.YEAR);
        }
        if (currentMonth == 0) {
            // Calendar.MONTH counts January as 0; the month wheel counts it as 1.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
        }
        if (currentDay == 0) {
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        }

        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Because zero means unset, an hour or minute of 0 is read again from the clock.
        if (currentHour == 0) {
            currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        }
        if (currentMinute == 0) {
            currentMinute = calendar.get(Calendar.MINUTE);
        }
        // Only one of the two pickers is visible and set up, so only its fields are meaningful
        // when the user confirms.
        if (type == 1) {
            datePickerView.setVisibility(View.VISIBLE);
            lineat_hour.setVisibility(View.GONE);

            timeSelection();
        } else {
            datePickerView.setVisibility(View.GONE);
            lineat_hour.setVisibility(View.VISIBLE);
            addHourAndMinute();
        }
    }

    @OnClick({R.id.sure, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                if (onClickListener != null) {
                    if (type == 1) {
                        // Month and day are not zero-padded, so month 3 and day 7 end in "-3-7".
                        // time is the last date picked, or the starting time if the wheels were
                        // never moved.
                        onClickListener.date(currentYear + "-" + currentMonth + "-" + currentDay, time);
                    } else {
                        String hour = (String) hourWheel.getSelectedItemData();
                        String minute = (String) minuteWheel.getSelectedItemData();
                        // Hour and minute are converted to milliseconds since midnight. For
                        // example, "09" and "30" give (9*3600 + 30*60) * 1000 = 34200000. The
                        // largest value, for 23:59, is 86340000 and fits in an int.
                        int timeSize = (Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60) * 1000;
                        onClickListener.date(hour + ":" + minute, timeSize);
                    }
                }
                break;
            case R.id.close:

                break;
        }
        // Both buttons end here, so the dialog closes whether or not a callback was made.
        dismiss();
    }


    /**
     * Receives the formatted text and a millisecond value whose meaning depends on the mode, as
     * described at the confirm handler.
     */
    public interface CallBackTime {
        void date(String date, long time);
    }


    private void timeSelection() {

        // Keeps the fields current on every scroll, so confirming reports the latest date without
        // reading the wheels.
        datePickerView.setOnDateSelectedListener((view, year, month, dayOfMonth, date) -> {
            currentYear = year;
            currentMonth = month;
            currentDay = dayOfMonth;
            time = date.getTime();
        });

        YearWheelView yearWv = datePickerView.getYearWv();
        MonthWheelView monthWv = datePickerView.getMonthWv();
        DayWheelView dayWv = datePickerView.getDayWv();

        //设置年月日的的选择格式
        yearWv.setIntegerNeedFormat("%d年");
        monthWv.setIntegerNeedFormat("%d月");
        dayWv.setIntegerNeedFormat("%02d日");

        //设置可选范围
        datePickerView.setMinDate(new Date());

        //是否显示标签
        datePickerView.setShowLabel(false);

        //显示看见的item条数
        datePickerView.setVisibleItems(7);
        // Applied after formats and range so the picker starts on the seeded date.
        datePickerView.setSelectedYear(currentYear);
        datePickerView.setSelectedMonth(currentMonth);
        datePickerView.setSelectedDay(currentDay);

        //滚动时是否有音效
        datePickerView.setSoundEffect(true);

        datePickerView.setTypeface(Typeface.DEFAULT_BOLD);

        datePickerView.setTextBoundaryMargin(14f, true);
        datePickerView.setLineSpacing(15f, true);

        datePickerView.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.home_title_color));
        datePickerView.setNormalItemTextColor(ContextCompat.getColor(getActivity(), R.color.fans_information_color));

        datePickerView.setTextSize(16f, true);


    }

    private void addHourAndMinute() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Labels are zero-padded to two digits, for example "07". Position i holds value i, so
            // selecting position currentHour selects that hour, and the confirm handler can parse
            // the label back into a number.
            hours.add((i < 10 ? "0" + i : i + "") + "");
        }

        hourWheel.setData(hours);
        hourWheel.setVisibleItems(7);
        hourWheel.setSelectedItemPosition(currentHour);
        hourWheel.setTypeface(Typeface.DEFAULT_BOLD);

        hourWheel.setLineSpacing(15f, true);
        hourWheel.setTextBoundaryMargin(14f, true);
        hourWheel.setTextSize(16f, true);

        hourWheel.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.home_title_color));
        hourWheel.setNormalItemTextColor(ContextCompat.getColor(getActivity(), R.color.fans_information_color));

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Same padding for minutes 0 to 59, so position currentMinute selects that minute.
            minutes.add((i < 10 ? "0" + i : i + "") + "");
        }
        minuteWheel.setData(minutes);
        minuteWheel.setVisibleItems(7);
        minuteWheel.setSelectedItemPosition(currentMinute);
        minuteWheel.setTypeface(Typeface.DEFAULT_BOLD);

        minuteWheel.setLineSpacing(15f, true);
        minuteWheel.setTextBoundaryMargin(14f, true);
        minuteWheel.setTextSize(16f, true);

        minuteWheel.setSelectedItemTextColor(ContextCompat.getColor(getActivity(), R.color.home_title_color));
        minuteWheel.setNormalItemTextColor(ContextCompat.getColor(getActivity(), R.color.fans_information_color));
    }

}
