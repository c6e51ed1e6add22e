/*
 * Fills FansActivity's six view fields from the layout, including the refresh layout and the
 * URecyclerView, and sets them back to null on unbind; it attaches no click listeners.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * Uses the window's decor view as the lookup root, so setContent must already have run.
   */
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. A layout lacking any
    // of these six ids therefore fails here rather than later on a null field.
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // unbind is single-use: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.number = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
  }
}
