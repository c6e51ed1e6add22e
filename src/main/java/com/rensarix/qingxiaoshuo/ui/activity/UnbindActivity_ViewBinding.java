/*
 * Connects the annotated view fields of UnbindActivity to views found by id, and sends clicks on
 * the unbundling view to onViewClicked. unbind undoes both steps and can run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class UnbindActivity_ViewBinding implements Unbinder {
    private UnbindActivity target;

    /**
     * Kept so that unbind can still remove the click listener after the field on the activity has
     * been nulled.
     */
    private View unbundlingView;

    public UnbindActivity_ViewBinding(UnbindActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public UnbindActivity_ViewBinding(final UnbindActivity target, View source) {
        this.target = target;

        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        View unbundling = Utils.findRequiredView(source, R.id.unbundling, "field 'unbundling' and method 'onViewClicked'");
        target.unbundling = Utils.castView(unbundling, R.id.unbundling, "field 'unbundling'", TextView.class);
        unbundlingView = unbundling;
        // The debouncing listener merges rapid repeat taps into a single onViewClicked call.
        unbundling.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UnbindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind call fails at the guard above.
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.unbundling = null;

        unbundlingView.setOnClickListener(null);
        unbundlingView = null;
    }
}
