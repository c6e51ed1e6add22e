/*
 * Fills the recharge activity's five view fields with views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, and the other
 * searches any given root. Each lookup puts the field name in its error when the id is missing or
 * the view has the wrong type.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class RechargeSaltActivity_ViewBinding implements Unbinder {
  private RechargeSaltActivity target;

  public RechargeSaltActivity_ViewBinding(RechargeSaltActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeSaltActivity_ViewBinding(RechargeSaltActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", RadioButton.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", RadioButton.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeSaltActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of nulling the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.radioGroup = null;
    target.wechat = null;
    target.alipay = null;
    target.open = null;
  }
}
