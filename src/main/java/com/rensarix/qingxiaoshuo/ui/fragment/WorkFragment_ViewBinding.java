/*
 * Wires WorkFragment to its layout: the constructor looks up each required view, casts it into the
 * fragment's matching field, and routes clicks on the more and send views through a debouncing
 * listener to onViewClicked. unbind reverses this once, clearing the fields and detaching both
 * listeners.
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
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to reject a second call.
   */
  private WorkFragment target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners.
   */
  private View view7f09031a;

  private View view7f090596;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.personalTopLayout = Utils.findRequiredViewAsType(source, R.id.personalTopLayout, "field 'personalTopLayout'", LinearLayout.class);
    target.listDesc = Utils.findRequiredViewAsType(source, R.id.listDesc, "field 'listDesc'", TextView.class);
    // The more view is both a field and a click source, so it is looked up untyped, then cast,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSend, "method 'onViewClicked'");
    view7f090596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.personalTopLayout = null;
    target.listDesc = null;
    target.more = null;
    target.supportAnim = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
