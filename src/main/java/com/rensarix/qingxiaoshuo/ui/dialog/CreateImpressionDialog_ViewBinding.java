/*
 * Connects CreateImpressionDialog's annotated fields to views in its inflated layout and routes
 * clicks on post and close to onViewClicked. The constructor looks up each required view, casts it
 * to the field's type and installs a DebouncingOnClickListener on it. unbind reverses all of this
 * and can succeed only once per instance.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CreateImpressionDialog_ViewBinding implements Unbinder {
    private CreateImpressionDialog target;

    private View view7f0903ba;
    private View view7f090125;

    @UiThread
    public CreateImpressionDialog_ViewBinding(CreateImpressionDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout lacks the id or the view is not an EditText.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
        target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
        // The view is kept so unbind can detach its listener after the target's fields are
        // cleared.
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        // Both clickable views share onViewClicked, which tells them apart by view id.
        view7f090125 = view;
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
        CreateImpressionDialog target = this.target;
        // target is nulled by the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
        target.post = null;
        target.close = null;

        // Detaching the listeners stops the views from calling back into a dialog that no longer
        // holds them.
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
    }
}
