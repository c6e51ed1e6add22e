/*
 * Binds CreateWorkInfoDialog's five view fields, input, title, post, close and word_num, to its
 * inflated layout. Clicks on post and close go to onViewClicked through debouncing listeners, and
 * unbind clears the fields and listeners once.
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

public class CreateWorkInfoDialog_ViewBinding implements Unbinder {
    private CreateWorkInfoDialog target;

    private View view7f0903ba;
    private View view7f090125;

    @UiThread
    public CreateWorkInfoDialog_ViewBinding(CreateWorkInfoDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'onViewClicked'");
        target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
        // The clickable views are kept so unbind can remove their listeners.
        view7f0903ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // word_num has no click handler, so it is only looked up and cast.
        target.word_num = Utils.findRequiredViewAsType(source, R.id.word_num, "field 'word_num'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CreateWorkInfoDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
        target.title = null;
        target.post = null;
        target.close = null;
        target.word_num = null;

        // Removing the listeners stops clicks from reaching a dialog whose fields are now null.
        view7f0903ba.setOnClickListener(null);
        view7f0903ba = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
    }
}
