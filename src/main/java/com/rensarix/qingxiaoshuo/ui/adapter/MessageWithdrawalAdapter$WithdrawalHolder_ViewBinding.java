/*
 * Binds the five widget fields of a withdrawal row holder to views found by id in the row, and
 * later releases them. The constructor fills the fields once. unbind may run only once, because it
 * nulls the stored target before clearing the fields and throws on any further call.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageWithdrawalAdapter$WithdrawalHolder_ViewBinding implements Unbinder {
  private MessageWithdrawalAdapter.WithdrawalHolder target;

  public MessageWithdrawalAdapter$WithdrawalHolder_ViewBinding(
      MessageWithdrawalAdapter.WithdrawalHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another type, so the
    // layout must hold all five ids.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.moneyType = Utils.findRequiredViewAsType(source, R.id.moneyType, "field 'moneyType'", TextView.class);
    target.moneyLogo = Utils.findRequiredViewAsType(source, R.id.moneyLogo, "field 'moneyLogo'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageWithdrawalAdapter.WithdrawalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.moneyType = null;
    target.moneyLogo = null;
    target.money = null;
    target.desc = null;
  }
}
