/*
 * Binds the collection list screen's tab strip and pager fields to views in its layout, and routes
 * taps on the title bar's right icon to the activity's onViewClicked. The constructor does all
 * lookups at once and fails if a required view is absent. unbind reverses the work and may run
 * only once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View view7f0902f1;

  public CollectionListActivity_ViewBinding(CollectionListActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_rightIco, "method 'onViewClicked'");
    view7f0902f1 = view;
    // The debouncing listener drops taps that arrive too close after one it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionListActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
