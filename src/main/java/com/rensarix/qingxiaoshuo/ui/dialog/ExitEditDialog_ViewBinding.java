/*
 * Binds the yes, no and title views of an ExitEditDialog into its fields and routes taps on yes
 * and no to onViewClicked, which tells them apart by view id. The two clickable views are also
 * held in view7f0900be and view7f0900a3, so unbind can remove their listeners after it clears the
 * target's fields. unbind throws if it is called a second time.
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

public class ExitEditDialog_ViewBinding implements Unbinder {
    private ExitEditDialog target;

    private View view7f0900be;
    private View view7f0900a3;

    @UiThread
    public ExitEditDialog_ViewBinding(final ExitEditDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing, and castView throws if the view is not a
        // TextView, so layout mismatches show up when binding.
        view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
        target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
        view7f0900be = view;
        // DebouncingOnClickListener ignores taps that follow too closely on an earlier one, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
        target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title has no click handler, so it is looked up with its type directly and is not kept in
        // a field of its own here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the target's fields be cleared after this.target is nulled.
        ExitEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yes = null;
        target.no = null;
        target.title = null;

        view7f0900be.setOnClickListener(null);
        view7f0900be = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
    }
}
