/*
 * Connects WorksTradingActivity's tabLayout and viewPager fields to the views with those ids and
 * nulls them again on unbind. A missing id or a wrong view type throws during construction, and
 * unbind may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class WorksTradingActivity_ViewBinding implements Unbinder {
  private WorksTradingActivity target;

  public WorksTradingActivity_ViewBinding(WorksTradingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorksTradingActivity_ViewBinding(WorksTradingActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorksTradingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released together with the activity.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
