/*
 * Binds the five views of MessageTaskAdapter.TaskHolder (reward logo, amount, description, time
 * and claim label) from an item view and releases them in unbind. A missing id or a wrong view
 * type throws at bind time, so the layout must keep these ids and types.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageTaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind.
   */
  private MessageTaskAdapter.TaskHolder target;

  public MessageTaskAdapter$TaskHolder_ViewBinding(MessageTaskAdapter.TaskHolder target,
      View source) {
    this.target = target;

    target.moneyLogo = Utils.findRequiredViewAsType(source, R.id.moneyLogo, "field 'moneyLogo'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.getReward = Utils.findRequiredViewAsType(source, R.id.getReward, "field 'getReward'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTaskAdapter.TaskHolder target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyLogo = null;
    target.money = null;
    target.desc = null;
    target.time = null;
    target.getReward = null;
  }
}
