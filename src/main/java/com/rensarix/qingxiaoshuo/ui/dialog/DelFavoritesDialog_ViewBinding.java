/*
 * Binds DelFavoritesDialog's cancel and remove views and sends their clicks to onViewClicked
 * through debouncing listeners. unbind clears the fields and listeners, and only the first call
 * succeeds.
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

public class DelFavoritesDialog_ViewBinding implements Unbinder {
    private DelFavoritesDialog target;

    private View view7f0900e1;
    private View view7f090423;

    @UiThread
    public DelFavoritesDialog_ViewBinding(DelFavoritesDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks cancel or it is not a TextView.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        // Kept so unbind can still detach the listener after the field is nulled.
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // remove shares the same handler, which tells the two views apart by id.
        view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onViewClicked'");
        target.remove = Utils.castView(view, R.id.remove, "field 'remove'", TextView.class);
        view7f090423 = view;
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
        DelFavoritesDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.remove = null;

        // Detaching the listeners drops the views' references to the dialog.
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
    }
}
