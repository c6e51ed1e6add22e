/*
 * Connects the gender dialog to its layout. For each of the man, woman and cancel views, the
 * constructor looks it up, stores it in the matching dialog field, keeps it in a private field and
 * attaches a debouncing listener that calls onViewClicked. All three views are required, so a
 * layout missing one fails when binding. unbind clears the dialog's fields, removes the three
 * listeners and drops its own target, so it can run only once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SelectGenderDialog_ViewBinding implements Unbinder {
    private SelectGenderDialog target;

    /**
     * view7f0902ef keeps man, view7f090635 keeps woman and view7f0900e1 keeps cancel, so unbind
     * can detach their listeners.
     */
    private View view7f0902ef;
    private View view7f090635;
    private View view7f0900e1;

    public SelectGenderDialog_ViewBinding(SelectGenderDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.man, "field 'man' and method 'onViewClicked'");
        target.man = Utils.castView(view, R.id.man, "field 'man'", TextView.class);
        view7f0902ef = view;
        // The debouncing listener ignores taps that arrive too soon after the previous one, which
        // limits repeated editGender calls from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.woman, "field 'woman' and method 'onViewClicked'");
        target.woman = Utils.castView(view, R.id.woman, "field 'woman'", TextView.class);
        view7f090635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectGenderDialog target = this.target;
        // Reading target into a local and nulling the field first makes repeated unbind calls
        // throw instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.man = null;
        target.woman = null;
        target.cancel = null;

        // Listeners are removed after the dialog's fields are cleared; the kept view references
        // make this possible once those fields are null.
        view7f0902ef.setOnClickListener(null);
        view7f0902ef = null;
        view7f090635.setOnClickListener(null);
        view7f090635 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
    }
}
