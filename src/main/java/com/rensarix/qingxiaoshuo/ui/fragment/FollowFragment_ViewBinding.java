/*
 * Looks up the follow fragment's refresh layout, list, empty-state views and animation view in the
 * given root view and stores them in the fragment's fields. It also routes clicks on the
 * empty-state button to the fragment's onViewClicked through a debouncing listener. unbind
 * reverses this by nulling those fields and detaching the click listener, and it may run only once
 * per binding.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Kept apart from the target's own field so unbind can still detach the click listener after the
   * fragment's field has been nulled.
   */
  private View noDataBtnView;

  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    // The view is looked up once untyped and then cast, because the same instance serves both as
    // the typed field and as the object that receives the listener.
    view = Utils.findRequiredView(source, R.id.noDataBtn, "field 'noDataBtn' and method 'onViewClicked'");
    target.noDataBtn = Utils.castView(view, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
    noDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // A second call finds the target already nulled and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;
    target.supportAnim = null;

    noDataBtnView.setOnClickListener(null);
    noDataBtnView = null;
  }
}
