/*
 * Connects OrderDetailsActivity's view fields to the views of its inflated layout and later lets
 * go of them. The constructor looks up each id and stores the typed view on the activity. unbind
 * clears those references so the activity no longer holds its views after teardown. Binding has to
 * happen after the layout is set, because every lookup is required.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // With only the activity given, the window's decor view is the root that is searched, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type. A layout change that drops one of these ids therefore breaks the screen at bind time.
    target.moneyLogo = Utils.findRequiredViewAsType(source, R.id.moneyLogo, "field 'moneyLogo'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.paymentAmount, "field 'paymentAmount'", TextView.class);
    target.paymentTime = Utils.findRequiredViewAsType(source, R.id.paymentTime, "field 'paymentTime'", TextView.class);
    target.copyrightInformation = Utils.findRequiredViewAsType(source, R.id.copyrightInformation, "field 'copyrightInformation'", TextView.class);
    target.paymentChannel = Utils.findRequiredViewAsType(source, R.id.paymentChannel, "field 'paymentChannel'", TextView.class);
    target.purchaseType = Utils.findRequiredViewAsType(source, R.id.purchaseType, "field 'purchaseType'", TextView.class);
    target.purchaseOrderNumber = Utils.findRequiredViewAsType(source, R.id.purchaseOrderNumber, "field 'purchaseOrderNumber'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.orderLayout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // This guard makes unbind one-shot: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyLogo = null;
    target.money = null;
    target.paymentAmount = null;
    target.paymentTime = null;
    target.copyrightInformation = null;
    target.paymentChannel = null;
    target.purchaseType = null;
    target.purchaseOrderNumber = null;
    target.orderLayout = null;
  }
}
