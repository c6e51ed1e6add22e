/*
 * Finds the cover image, its container, the select marker, the price label and the count label in
 * an illustration row. It casts each one into BuyIllustrationAdapter.ImageHolder. unbind nulls all
 * five fields and throws on a second call.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class BuyIllustrationAdapter$ImageHolder_ViewBinding implements Unbinder {
  private BuyIllustrationAdapter.ImageHolder target;

  @UiThread
  public BuyIllustrationAdapter$ImageHolder_ViewBinding(BuyIllustrationAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from the row or has a
    // different view type. Any such failure stops the binding here.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyIllustrationAdapter.ImageHolder target = this.target;
    // A null target means unbind has already run, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.coverLayout = null;
    target.select = null;
    target.price = null;
    target.imgNum = null;
  }
}
