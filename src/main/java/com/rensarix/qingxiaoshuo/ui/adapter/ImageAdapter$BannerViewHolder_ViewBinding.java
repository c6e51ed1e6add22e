/*
 * Links a banner holder's image and card fields to views in its row and clears them again. Each
 * lookup throws when the id is missing or the view is of another type. unbind nulls both fields
 * and throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class ImageAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.BannerViewHolder target;

  @UiThread
  public ImageAdapter$BannerViewHolder_ViewBinding(ImageAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.cardView = null;
  }
}
