/*
 * Connects the date-time dialog to its layout. The constructor finds the close and sure icons,
 * stores them in the dialog's fields, and gives each a debouncing listener that calls
 * onViewClicked. It then looks up the date picker, the hour row and the two wheels. Each lookup is
 * required, so a missing id or wrong view type fails when binding rather than later. unbind nulls
 * every field on the dialog, detaches both click listeners and clears its own target, so a second
 * call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.wheel.WheelView;

public class SelectDateTimeDialog_ViewBinding implements Unbinder {

    private SelectDateTimeDialog target;

    /**
     * view7f090125 keeps the close view and view7f090512 the sure view, only so unbind can remove
     * their listeners.
     */
    private View view7f090125;
    private View view7f090512;

    public SelectDateTimeDialog_ViewBinding(SelectDateTimeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view7f090125 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on sure does not
        // deliver the callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", ImageView.class);
        view7f090512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.datePickerView = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'datePickerView'", DatePickerView.class);
        target.lineat_hour = Utils.findRequiredViewAsType(source, R.id.lineat_hour, "field 'lineat_hour'", LinearLayout.class);
        // wheelView binds to hourWheel and wheelView2 to minuteWheel; this pairing decides which
        // wheel the confirm handler reads as hours.
        target.hourWheel = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'hourWheel'", WheelView.class);
        target.minuteWheel = Utils.findRequiredViewAsType(source, R.id.wheelView2, "field 'minuteWheel'", WheelView.class);
    }

    @Override
    public void unbind() {
        SelectDateTimeDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.sure = null;
        target.datePickerView = null;
        target.lineat_hour = null;
        target.hourWheel = null;
        target.minuteWheel = null;

        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
    }
}
