/*
 * Binds CreateImpressionFailDialog's know and doTask views and sends clicks on both to its
 * onViewClicked through debouncing listeners. The constructor looks up, casts and wires each view,
 * and unbind clears the fields and listeners once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CreateImpressionFailDialog_ViewBinding implements Unbinder {
    private CreateImpressionFailDialog target;

    private View view7f090285;
    private View view7f0901a4;

    @UiThread
    public CreateImpressionFailDialog_ViewBinding(CreateImpressionFailDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id or the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
        target.know = Utils.castView(view, R.id.know, "field 'know'", TextView.class);
        // Kept so unbind can remove the listener later.
        view7f090285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // doTask is wired the same way and shares the one click handler, which switches on the
        // view id.
        view = Utils.findRequiredView(source, R.id.doTask, "field 'doTask' and method 'onViewClicked'");
        target.doTask = Utils.castView(view, R.id.doTask, "field 'doTask'", TextView.class);
        view7f0901a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateImpressionFailDialog target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.know = null;
        target.doTask = null;

        // Removing the listeners cuts the views' references back to the dialog.
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
        view7f0901a4.setOnClickListener(null);
        view7f0901a4 = null;
    }
}
