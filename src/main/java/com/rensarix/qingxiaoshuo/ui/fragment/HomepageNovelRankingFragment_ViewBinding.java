/*
 * The constructor finds the required RecyclerView by id in source and sets it on the target;
 * unbind clears that field and the stored target.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

/**
 * Binds the views of HomepageNovelRankingFragment to its fields.
 */
public class HomepageNovelRankingFragment_ViewBinding implements Unbinder {
  private HomepageNovelRankingFragment target;

  public HomepageNovelRankingFragment_ViewBinding(HomepageNovelRankingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomepageNovelRankingFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
