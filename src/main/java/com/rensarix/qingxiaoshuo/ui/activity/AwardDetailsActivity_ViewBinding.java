/*
 * Binds the six text views of an AwardDetailsActivity to its fields and clears them on unbind. The
 * one-argument constructor looks the views up in the window's decor view, so the content view must
 * already be set.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class AwardDetailsActivity_ViewBinding implements Unbinder {
  private AwardDetailsActivity target;

  public AwardDetailsActivity_ViewBinding(AwardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AwardDetailsActivity_ViewBinding(AwardDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the id is absent or the view is not
    // a TextView.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyType = Utils.findRequiredViewAsType(source, R.id.moneyType, "field 'moneyType'", TextView.class);
    target.rewardSource = Utils.findRequiredViewAsType(source, R.id.rewardSource, "field 'rewardSource'", TextView.class);
    target.rewardType = Utils.findRequiredViewAsType(source, R.id.rewardType, "field 'rewardType'", TextView.class);
    target.rewardNumber = Utils.findRequiredViewAsType(source, R.id.rewardNumber, "field 'rewardNumber'", TextView.class);
    target.rewardTime = Utils.findRequiredViewAsType(source, R.id.rewardTime, "field 'rewardTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardDetailsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.moneyType = null;
    target.rewardSource = null;
    target.rewardType = null;
    target.rewardNumber = null;
    target.rewardTime = null;
  }
}
