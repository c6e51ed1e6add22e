/*
 * Looks up by id the refresh layout, list and no-data views of the follow-recommendation activity
 * and stores them in its fields; unbind sets those fields back to null. The single-argument
 * constructor binds against the activity window's decor view, while the two-argument one accepts
 * any root that holds the same ids. A lookup that finds no view, or a view of another type, raises
 * an error carrying the field's name.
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

public class RecommendFollowActivity_ViewBinding implements Unbinder {
  private RecommendFollowActivity target;

  public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target, View source) {
    this.target = target;

    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendFollowActivity target = this.target;
    // A null target means unbind already ran once, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
  }
}
