/*
 * Binds a CollectionDialog's views from a root view using ButterKnife helpers. The cancel, sure
 * and createCollection text views are looked up, cast, stored on the target and given click
 * listeners that all forward to the target's one onViewClicked method. The recycler view and the
 * empty-state layout are bound without listeners. The clickable views are also kept in fields so
 * that unbind can detach their listeners later. unbind clears everything and works once; a second
 * call throws.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class CollectionDialog_ViewBinding implements Unbinder {
  private CollectionDialog target;

  /**
   * Kept only so unbind can remove the cancel view's listener.
   */
  private View view7f0900e1;

  private View view7f090512;

  private View view7f090162;

  /**
   * Each lookup fails with an exception quoting the given description if the id is missing from
   * source or the view has the wrong type.
   */
  public CollectionDialog_ViewBinding(CollectionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f0900e1 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    view = Utils.findRequiredView(source, R.id.createCollection, "field 'createCollection' and method 'onViewClicked'");
    target.createCollection = Utils.castView(view, R.id.createCollection, "field 'createCollection'", TextView.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectionDialog target = this.target;
    // Nulling target first makes unbind single-use: a repeat call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.sure = null;
    target.recyclerView = null;
    target.createCollection = null;
    target.noDataLayout = null;

    // Removing the listeners drops the views' references to the dialog, which each anonymous
    // listener captures.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
  }
}
