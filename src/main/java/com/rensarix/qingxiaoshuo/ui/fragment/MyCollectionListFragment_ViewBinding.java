/*
 * Binds the views and click handler of MyCollectionListFragment from its inflated layout and
 * releases them again. The constructor copies each required view into the fragment's fields, and
 * unbind undoes all of it. The no-data button is also kept here so its debounced click listener,
 * which forwards to onViewClicked, can be removed later. unbind must be called at most once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.rensarix.qingxiaoshuo.R;

public class MyCollectionListFragment_ViewBinding implements Unbinder {
  private MyCollectionListFragment target;

  /**
   * Keeps the no-data button after binding so unbind can detach its listener without looking the
   * view up again.
   */
  private View view7f090267;

  public MyCollectionListFragment_ViewBinding(final MyCollectionListFragment target, View source) {
    this.target = target;

    View view;
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    // Looked up as a plain View first because the same view is needed both as the cast field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.noDataBtn, "field 'noDataBtn' and method 'onViewClicked'");
    target.noDataBtn = Utils.castView(view, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
    view7f090267 = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;

    // Removing the listener stops the button from holding the anonymous listener, and through it
    // the fragment, after unbind.
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
  }
}
