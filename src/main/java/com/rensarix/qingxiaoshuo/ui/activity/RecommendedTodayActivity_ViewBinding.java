/*
 * Binds the four view fields of RecommendedTodayActivity (a date list, a title, a data list and a
 * refresh layout) to views found by id under a source view, and sets them back to null in unbind.
 * Each lookup fails at construction if its id is absent or its view has another type, so a layout
 * change that drops one of these ids breaks binding.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class RecommendedTodayActivity_ViewBinding implements Unbinder {
  private RecommendedTodayActivity target;

  public RecommendedTodayActivity_ViewBinding(RecommendedTodayActivity target) {
    // The window's decor view is the root of everything the activity shows, so ids anywhere in its
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendedTodayActivity_ViewBinding(RecommendedTodayActivity target, View source) {
    this.target = target;

    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.dateRecyclerView, "field 'dateRecyclerView'", RecyclerView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.dataRecyclerView, "field 'dataRecyclerView'", URecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedTodayActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRecyclerView = null;
    target.recommendTitle = null;
    target.dataRecyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
