/*
 * Binds the activity's refresh layout and recycler view by id from the given root, with the
 * one-argument constructor using the window's decor view. unbind nulls both fields and throws if
 * called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class ReaderImpressionActivity_ViewBinding implements Unbinder {
  private ReaderImpressionActivity target;

  public ReaderImpressionActivity_ViewBinding(ReaderImpressionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderImpressionActivity_ViewBinding(ReaderImpressionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
  }

  @Override
  public void unbind() {
    ReaderImpressionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
  }
}
