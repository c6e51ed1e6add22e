/*
 * Wires the agree view of a DownloadHintDialog to its onViewClicked method and later undoes that
 * wiring. The view is kept in view7f090048 so that unbind can detach its click listener. unbind
 * works once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class DownloadHintDialog_ViewBinding implements Unbinder {
    private DownloadHintDialog target;

    private View view7f090048;

    @UiThread
    public DownloadHintDialog_ViewBinding(final DownloadHintDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names the method if the layout has
        // no agree view, so a missing id fails when binding rather than on click.
        view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
        view7f090048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f090048.setOnClickListener(null);
        view7f090048 = null;
    }
}
