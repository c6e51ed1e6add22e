/*
 * Connects the label dialog to its layout. The constructor looks up the flow layout and the
 * create-label view, stores them in the dialog's fields, and routes taps on createLabel and btnOk
 * to onViewClicked through debouncing listeners. unbind reverses this exactly once.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectCommunityLabelDialog_ViewBinding implements Unbinder {
    private SelectCommunityLabelDialog target;

    /**
     * Kept so unbind can detach the click listeners; view7f090169 holds createLabel and
     * view7f0900d3 holds btnOk.
     */
    private View view7f090169;
    private View view7f0900d3;

    public SelectCommunityLabelDialog_ViewBinding(SelectCommunityLabelDialog target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the layout lacks the id or the view has the wrong type, so
        // a missing view fails at bind time.
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.createLabel, "field 'createLabel' and method 'onViewClicked'");
        target.createLabel = Utils.castView(view, R.id.createLabel, "field 'createLabel'", TextView.class);
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnOk is bound only for its click handler and has no field on the dialog.
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
        view7f0900d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectCommunityLabelDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagFlowLayout = null;
        target.createLabel = null;

        view7f090169.setOnClickListener(null);
        view7f090169 = null;
        view7f0900d3.setOnClickListener(null);
        view7f0900d3 = null;
    }
}
