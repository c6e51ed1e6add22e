/*
 * Wires PostFragment to its layout: each annotated field is looked up by id in the source view and
 * cast to its type, and the toSend view gets a click listener that calls onViewClicked. unbind
 * reverses this by clearing every field and the listener, and it may be called only once per
 * binding.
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

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * view7f090596 holds the toSend view so unbind can remove its click listener.
   */
  private View view7f090596;

  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the layout lacks
    // the id or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout1 = Utils.findRequiredViewAsType(source, R.id.noDataLayout1, "field 'noDataLayout1'", LinearLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.nullText, "field 'nullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSend, "field 'toSend' and method 'onViewClicked'");
    target.toSend = Utils.castView(view, R.id.toSend, "field 'toSend'", TextView.class);
    view7f090596 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout1 = null;
    target.nullText = null;
    target.toSend = null;
    target.supportAnim = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;

    // The listener is detached so the toSend view no longer refers to the fragment.
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
