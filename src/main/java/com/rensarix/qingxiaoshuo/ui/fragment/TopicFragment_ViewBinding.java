/*
 * Fills the topic fragment's four view fields from its root view and clears them again on unbind.
 * No click listeners are set here, so unbinding only nulls those fields. Each lookup is required,
 * so a missing id or a view of another class fails with an exception naming the field.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.SRecyclerView;

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;

    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SRecyclerView.class);
        target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
        target.updateNum = Utils.findRequiredViewAsType(source, R.id.updateNum, "field 'updateNum'", TextView.class);
        target.outLayout = Utils.findRequiredViewAsType(source, R.id.outLayout, "field 'outLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TopicFragment target = this.target;
        // Unbinding works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.supportAnim = null;
        target.updateNum = null;
        target.outLayout = null;
    }
}
