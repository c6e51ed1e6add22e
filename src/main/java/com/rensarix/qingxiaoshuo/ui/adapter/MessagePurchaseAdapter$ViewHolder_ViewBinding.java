/*
 * Connects a MessagePurchaseAdapter.ViewHolder to its row's time, description and button text
 * views, and clears them again on unbind.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessagePurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessagePurchaseAdapter.ViewHolder target;

  /**
   * Each view must exist under source as a TextView, or the lookup fails with an error naming the
   * field.
   */
  public MessagePurchaseAdapter$ViewHolder_ViewBinding(MessagePurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.toView, "field 'toView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagePurchaseAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.desc = null;
    target.toView = null;
  }
}
