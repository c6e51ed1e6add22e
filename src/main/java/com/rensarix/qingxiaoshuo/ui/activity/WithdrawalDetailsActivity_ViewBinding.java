/*
 * Connects WithdrawalDetailsActivity's eight annotated TextView fields to the views in its layout
 * and releases them again. The one-argument constructor searches the window's decor view, the
 * two-argument form searches any root it is given, and unbind clears the fields exactly once.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class WithdrawalDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawalDetailsActivity target;

  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target) {
    // The views are found only if the content layout was set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalDetailsActivity_ViewBinding(WithdrawalDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout without
    // one of these ids fails here rather than at first use.
    target.accountName = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountName'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.withdrawalAmount = Utils.findRequiredViewAsType(source, R.id.withdrawalAmount, "field 'withdrawalAmount'", TextView.class);
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.applicationTime, "field 'applicationTime'", TextView.class);
    target.paymentDate = Utils.findRequiredViewAsType(source, R.id.paymentDate, "field 'paymentDate'", TextView.class);
    target.withdrawalChannel = Utils.findRequiredViewAsType(source, R.id.withdrawalChannel, "field 'withdrawalChannel'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.withdrawalOddNumbers = Utils.findRequiredViewAsType(source, R.id.withdrawalOddNumbers, "field 'withdrawalOddNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawalDetailsActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so the view tree can be
    // released.
    target.accountName = null;
    target.money = null;
    target.withdrawalAmount = null;
    target.applicationTime = null;
    target.paymentDate = null;
    target.withdrawalChannel = null;
    target.channelName = null;
    target.withdrawalOddNumbers = null;
  }
}
