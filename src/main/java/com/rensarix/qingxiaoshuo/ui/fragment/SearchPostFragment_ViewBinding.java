/*
 * Connects SearchPostFragment's annotated view fields, including the support animation view, to an
 * inflated layout, and nulls them on unbind. All six fields are filled in the constructor, and
 * unbind is allowed only once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class SearchPostFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind nulls it to record that the bindings are gone.
   */
  private SearchPostFragment target;

  public SearchPostFragment_ViewBinding(SearchPostFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is absent or has a
    // different type.
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    // The fragment's animator listener and success callback depend on this view being bound.
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    SearchPostFragment target = this.target;
    // Calling unbind a second time throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the unbound views.
    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.supportAnim = null;
  }
}
