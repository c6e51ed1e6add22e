/*
 * Binds HomepageFragment's annotated views from the fragment's layout and wires the search view's
 * click to onViewClicked through a debouncing listener; unbind clears those references and that
 * click listener again.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.NoSlideViewPager;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  private View searchView;

  /**
   * Each required lookup throws an exception naming the field when the id is missing or the view
   * has the wrong type.
   */
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSlideViewPager.class);
    target.illustrationBg = Utils.findRequiredView(source, R.id.illustrationBg, "field 'illustrationBg'");
    View view;
    // The search view is kept in searchView so unbind can still detach its listener after the
    // fragment's field is nulled.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.illustrationBg = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
