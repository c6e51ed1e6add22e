/*
 * Connects a CollectSecondImageAdapter.ViewHolder to its cell views. The constructor finds the
 * cover image, the selection mark and the cover container by id and stores them in the holder.
 * unbind then clears them and forgets the holder.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class CollectSecondImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectSecondImageAdapter.ViewHolder target;

  public CollectSecondImageAdapter$ViewHolder_ViewBinding(CollectSecondImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws through ButterKnife if the view is absent or not of the stated type.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectSecondImageAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.select = null;
    target.coverLayout = null;
  }
}
