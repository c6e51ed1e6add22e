/*
 * The constructor sets tabLayout, search and viewPager on the target from source and routes search
 * clicks to onViewClicked. unbind reverses both and may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.NoHorizontalScrollerViewPager;

/**
 * Binds the views of HomepageOneFragment to its fields and sends their clicks to onViewClicked.
 */
public class HomepageOneFragment_ViewBinding implements Unbinder {
  private HomepageOneFragment target;

  /**
   * Kept apart from target.search so unbind can still remove the listener after the target fields
   * are nulled.
   */
  private View searchView;

  public HomepageOneFragment_ViewBinding(final HomepageOneFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // The description names both the field and the method, so a missing search view fails with a
    // message naming each.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    // The anonymous listener holds the target, so unbind clears it to stop the view keeping the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.noScrollVp, "field 'viewPager'", NoHorizontalScrollerViewPager.class);
  }

  @Override
  public void unbind() {
    HomepageOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.search = null;
    target.viewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
