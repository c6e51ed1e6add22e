/*
 * Binds EmptyFragment's single noDataLayout field from the given view and nulls it again on
 * unbind, which throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class EmptyFragment_ViewBinding implements Unbinder {
    private EmptyFragment target;

    public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
        this.target = target;

        // The lookup requires noDataLayout to exist in source as a LinearLayout, or binding fails
        // with an exception naming the field.
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EmptyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
    }
}
