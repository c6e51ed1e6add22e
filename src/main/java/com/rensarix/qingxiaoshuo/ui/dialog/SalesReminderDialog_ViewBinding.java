/*
 * Connects SalesReminderDialog's seven view fields to the inflated layout, and sends clicks on
 * determine to onViewClicked through a debouncing listener. unbind reverses this once and throws
 * if it is called again.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class SalesReminderDialog_ViewBinding implements Unbinder {
  private SalesReminderDialog target;

  /**
   * Keeps the determine view so unbind can detach its listener later.
   */
  private View view7f090199;

  public SalesReminderDialog_ViewBinding(final SalesReminderDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reward_set = Utils.findRequiredViewAsType(source, R.id.reward_set, "field 'reward_set'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.only_reward = Utils.findRequiredViewAsType(source, R.id.only_reward, "field 'only_reward'", RadioButton.class);
    target.reward_and_download = Utils.findRequiredViewAsType(source, R.id.reward_and_download, "field 'reward_and_download'", RadioButton.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", Button.class);
    view7f090199 = view;
    // This is determine's only click path, so onViewClicked gets nothing but determine clicks from
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesReminderDialog target = this.target;
    // target is nulled on the first call, so a repeat call throws here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.reward_set = null;
    target.text = null;
    target.only_reward = null;
    target.reward_and_download = null;
    target.agreement = null;
    target.determine = null;

    // Removes the listener that holds the dialog, then drops the view reference.
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
