/*
 * Binds TalksActivity's SlidingTabLayout and ViewPager by view id, taken from the decor view when
 * no source is given; unbind nulls both fields.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class TalksActivity_ViewBinding implements Unbinder {
    private TalksActivity target;

    public TalksActivity_ViewBinding(TalksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TalksActivity_ViewBinding(TalksActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TalksActivity target = this.target;
        // A second unbind throws, since the first call clears target before nulling the activity's
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
