/*
 * Connects CollectionFragment to its layout. The constructor finds each bound view in source by
 * id, casts it and stores it in the matching fragment field, and gives toSend and more click
 * listeners that forward to onViewClicked. unbind undoes all of this, nulling the fields and
 * removing both listeners. It may run only once.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CollectionFragment target;

  /**
   * Kept so unbind can remove the click listener from toSend.
   */
  private View view7f090596;

  /**
   * Kept so unbind can remove the click listener from more.
   */
  private View view7f09031a;

  public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks a view with that id or the view has another type. The
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.noDataLayout1 = Utils.findRequiredViewAsType(source, R.id.noDataLayout1, "field 'noDataLayout1'", LinearLayout.class);
    target.nullText = Utils.findRequiredViewAsType(source, R.id.nullText, "field 'nullText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toSend, "field 'toSend' and method 'onViewClicked'");
    target.toSend = Utils.castView(view, R.id.toSend, "field 'toSend'", TextView.class);
    view7f090596 = view;
    // Butterknife's DebouncingOnClickListener filters rapid repeat clicks before handing the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalTopLayout = Utils.findRequiredViewAsType(source, R.id.personalTopLayout, "field 'personalTopLayout'", LinearLayout.class);
    target.listDesc = Utils.findRequiredViewAsType(source, R.id.listDesc, "field 'listDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view7f09031a = view;
    // Same forwarding for more, so both views share the one click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.noDataImg, "field 'noDataImg'", ImageView.class);
    target.noDataDesc = Utils.findRequiredViewAsType(source, R.id.noDataDesc, "field 'noDataDesc'", TextView.class);
    target.noDataBtn = Utils.findRequiredViewAsType(source, R.id.noDataBtn, "field 'noDataBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionFragment target = this.target;
    // A second call throws IllegalStateException instead of working on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataLayout1 = null;
    target.nullText = null;
    target.toSend = null;
    target.personalTopLayout = null;
    target.listDesc = null;
    target.more = null;
    target.noDataLayout = null;
    target.noDataImg = null;
    target.noDataDesc = null;
    target.noDataBtn = null;

    // Detaching the listeners drops the views' references to the fragment through the forwarding
    // callbacks.
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
