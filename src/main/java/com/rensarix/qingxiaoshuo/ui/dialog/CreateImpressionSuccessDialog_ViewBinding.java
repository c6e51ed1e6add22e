/*
 * Binds CreateImpressionSuccessDialog's know view and sends its clicks to onViewClicked through a
 * debouncing listener. unbind clears the field and the listener, and only the first call succeeds.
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

public class CreateImpressionSuccessDialog_ViewBinding implements Unbinder {
    private CreateImpressionSuccessDialog target;

    private View view7f090285;

    @UiThread
    public CreateImpressionSuccessDialog_ViewBinding(CreateImpressionSuccessDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no know view or it is not a TextView.
        view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'onViewClicked'");
        target.know = Utils.castView(view, R.id.know, "field 'know'", TextView.class);
        // Stored so unbind can still reach the view after target.know is nulled.
        view7f090285 = view;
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
        CreateImpressionSuccessDialog target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.know = null;

        // Detaching the listener drops the view's reference to the dialog.
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
    }
}
