/*
 * Binds the six text views of RechargeDetailsActivity by id from a root view, with the
 * one-argument form using the window's decor view. Every lookup is required, so a missing id or a
 * view that is not a TextView fails at bind time. unbind clears the fields once and throws on a
 * second call.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class RechargeDetailsActivity_ViewBinding implements Unbinder {
  private RechargeDetailsActivity target;

  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.saltQuota = Utils.findRequiredViewAsType(source, R.id.saltQuota, "field 'saltQuota'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.paymentMethod, "field 'paymentMethod'", TextView.class);
    target.rechargeType = Utils.findRequiredViewAsType(source, R.id.rechargeType, "field 'rechargeType'", TextView.class);
    target.rechargeTime = Utils.findRequiredViewAsType(source, R.id.rechargeTime, "field 'rechargeTime'", TextView.class);
    target.rechargeOddNumbers = Utils.findRequiredViewAsType(source, R.id.rechargeOddNumbers, "field 'rechargeOddNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    // The target reference doubles as the bound flag, so it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.saltQuota = null;
    target.paymentMethod = null;
    target.rechargeType = null;
    target.rechargeTime = null;
    target.rechargeOddNumbers = null;
  }
}
