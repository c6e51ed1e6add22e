/*
 * Looks up SpecialCollectionFragment's six views by id when constructed, and nulls them on unbind.
 * mask1 and mask2 use findRequiredView without a type check because their fields are plain View.
 * The others are cast to their field types, and a missing view fails with the field name in the
 * message. A second unbind throws IllegalStateException because the target is already null.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class SpecialCollectionFragment_ViewBinding implements Unbinder {
  private SpecialCollectionFragment target;

  public SpecialCollectionFragment_ViewBinding(SpecialCollectionFragment target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.mask1 = Utils.findRequiredView(source, R.id.mask1, "field 'mask1'");
    target.mask2 = Utils.findRequiredView(source, R.id.mask2, "field 'mask2'");
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bgLayout, "field 'bgLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpecialCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes this binding single-use.
    this.target = null;

    target.bg = null;
    target.mask1 = null;
    target.mask2 = null;
    target.bgLayout = null;
    target.recyclerView = null;
    target.twinklingRefreshLayout = null;
  }
}
