/*
 * Connects SearchBookFragment's annotated view fields to the views in an inflated layout, and
 * clears those fields again on unbind. The constructor fills every field at once, and unbind may
 * run only once per instance.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class SearchBookFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which also marks the binding as already cleared.
   */
  private SearchBookFragment target;

  public SearchBookFragment_ViewBinding(SearchBookFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise it fails with an
    // exception that names the field.
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchBookFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views once they are unbound.
    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
  }
}
