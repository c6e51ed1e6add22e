/*
 * Fills the activity's refresh layout and recycler view fields by view id when the activity is
 * bound, and clears them again on unbind.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class ParticipateInActivity_ViewBinding implements Unbinder {
  private ParticipateInActivity target;

  @UiThread
  public ParticipateInActivity_ViewBinding(ParticipateInActivity target) {
    // With no view given, lookups search the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipateInActivity_ViewBinding(ParticipateInActivity target, View source) {
    this.target = target;

    target.twinklingRefreshLayout =
        Utils.findRequiredViewAsType(
            source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'",
            TwinklingRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            URecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipateInActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
  }
}
