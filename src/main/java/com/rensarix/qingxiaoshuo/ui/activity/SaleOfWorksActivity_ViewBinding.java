/*
 * Binds SaleOfWorksActivity's refresh layout, post list and support animation view to views found
 * by id under a source view, and sets them back to null in unbind. A missing id or a view of
 * another type makes binding fail in the constructor, so these three ids must stay in the
 * activity's layout.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class SaleOfWorksActivity_ViewBinding implements Unbinder {
  private SaleOfWorksActivity target;

  public SaleOfWorksActivity_ViewBinding(SaleOfWorksActivity target) {
    // Uses the window's decor view as the source so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SaleOfWorksActivity_ViewBinding(SaleOfWorksActivity target, View source) {
    this.target = target;

    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SaleOfWorksActivity target = this.target;
    // Unbinding twice throws, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.supportAnim = null;
  }
}
