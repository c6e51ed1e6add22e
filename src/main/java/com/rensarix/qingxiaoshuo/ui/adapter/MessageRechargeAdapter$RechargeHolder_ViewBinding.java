/*
 * Connects a MessageRechargeAdapter.RechargeHolder to its row's time, money icon, amount and
 * description views, and nulls those fields on unbind.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageRechargeAdapter$RechargeHolder_ViewBinding implements Unbinder {
  private MessageRechargeAdapter.RechargeHolder target;

  /**
   * Each lookup requires the view under source with the stated class, and otherwise the quoted
   * text names the field in the error.
   */
  public MessageRechargeAdapter$RechargeHolder_ViewBinding(MessageRechargeAdapter.RechargeHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.moneyLogo = Utils.findRequiredViewAsType(source, R.id.moneyLogo, "field 'moneyLogo'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageRechargeAdapter.RechargeHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.moneyLogo = null;
    target.money = null;
    target.desc = null;
  }
}
