/*
 * Binds the cancel and sure views of an ExitLoginDialog into its fields and forwards taps on
 * either one to onViewOnClicked. Both views are also held in view7f090080 and view7f0900d3, so
 * unbind can strip their click listeners after it clears the target's fields. A second unbind
 * throws.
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

public class ExitLoginDialog_ViewBinding implements Unbinder {
    private ExitLoginDialog target;

    private View view7f090080;
    private View view7f0900d3;

    @UiThread
    public ExitLoginDialog_ViewBinding(final ExitLoginDialog target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception that findRequiredView throws when the
        // layout lacks the id.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewOnClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view7f090080 = view;
        // The listener is debounced, so a tap that follows too closely on an earlier one is
        // dropped; a double tap on sure therefore does not send two logout requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewOnClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Held in a local so the target's fields can still be nulled after this.target is cleared.
        ExitLoginDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.sure = null;

        view7f090080.setOnClickListener(null);
        view7f090080 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
    }
}
