/*
 * Attaches the six views of DiscoverFragment's layout to the fragment's fields and releases them
 * through Unbinder. Each lookup by id casts the view to the field's type. unbind nulls the same
 * fields after clearing its own reference, so it can run only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.SRecyclerView;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type ends binding with an
        // exception naming the field.
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SRecyclerView.class);
        target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
        target.updateNum = Utils.findRequiredViewAsType(source, R.id.updateNum, "field 'updateNum'", TextView.class);
        target.outLayout = Utils.findRequiredViewAsType(source, R.id.outLayout, "field 'outLayout'", RelativeLayout.class);
        target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DiscoverFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.twinklingRefreshLayout = null;
        target.recyclerView = null;
        target.supportAnim = null;
        target.updateNum = null;
        target.outLayout = null;
        target.skeletonView = null;
    }
}
