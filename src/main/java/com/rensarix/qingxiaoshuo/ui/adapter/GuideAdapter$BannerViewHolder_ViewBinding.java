/*
 * Fills GuideAdapter.BannerViewHolder's photo, background and scroll view fields from the item
 * view by id and type, and unbind nulls them again. A missing id or a wrong view type makes the
 * lookup throw.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.rensarix.qingxiaoshuo.R;

public class GuideAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private GuideAdapter.BannerViewHolder target;

  public GuideAdapter$BannerViewHolder_ViewBinding(GuideAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
    target.outBg = Utils.findRequiredViewAsType(source, R.id.outBg, "field 'outBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    GuideAdapter.BannerViewHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.outBg = null;
    target.scrollView = null;
  }
}
