/*
 * Binds the upload and next-step views of UploadAvatarActivity by id, and sends clicks on both to
 * the one onViewClicked method, which switches on the view id. unbind nulls the fields and removes
 * both listeners. A second call throws.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class UploadAvatarActivity_ViewBinding implements Unbinder {
    private UploadAvatarActivity target;

    /**
     * These references are kept so unbind can remove the listeners after the activity's fields
     * have been cleared.
     */
    private View uploadView;
    private View nextStepView;

    public UploadAvatarActivity_ViewBinding(UploadAvatarActivity target) {
        // Searches the whole window's decor view. The layout must already be set, or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public UploadAvatarActivity_ViewBinding(final UploadAvatarActivity target, View source) {
        this.target = target;

        View upload = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
        target.upload = Utils.castView(upload, R.id.upload, "field 'upload'", ImageView.class);
        uploadView = upload;
        // Each debouncing listener merges rapid repeat taps into one call.
        upload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View nextStep = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
        target.nextStep = Utils.castView(nextStep, R.id.nextStep, "field 'nextStep'", TextView.class);
        nextStepView = nextStep;
        nextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UploadAvatarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a repeated unbind fail at the guard.
        this.target = null;

        target.upload = null;
        target.nextStep = null;

        uploadView.setOnClickListener(null);
        uploadView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
    }
}
