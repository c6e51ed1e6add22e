/*
 * Sets the cover and name fields of a fans-list holder from its row view and clears them on
 * unbind. If either id is missing from the layout or has the wrong class, the constructor fails.
 * Unbinding twice throws because target is already null.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class HomepageSubcribeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomepageSubcribeAdapter.MyViewHolder target;

  public HomepageSubcribeAdapter$MyViewHolder_ViewBinding(HomepageSubcribeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    HomepageSubcribeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.name = null;
  }
}
