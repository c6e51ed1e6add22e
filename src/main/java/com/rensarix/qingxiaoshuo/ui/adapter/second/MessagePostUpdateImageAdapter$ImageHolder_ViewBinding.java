/*
 * Fills the cover ImageView field of MessagePostUpdateImageAdapter.ImageHolder by id and clears it
 * in unbind, which throws if called a second time.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessagePostUpdateImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private MessagePostUpdateImageAdapter.ImageHolder target;

  public MessagePostUpdateImageAdapter$ImageHolder_ViewBinding(
      MessagePostUpdateImageAdapter.ImageHolder target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessagePostUpdateImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
  }
}
