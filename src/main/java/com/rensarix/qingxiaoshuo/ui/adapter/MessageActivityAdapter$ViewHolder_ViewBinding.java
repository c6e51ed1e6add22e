/*
 * Wires the views of one activity-message row into MessageActivityAdapter.ViewHolder and releases
 * them again, following the Butter Knife Unbinder contract. The constructor looks up each ID
 * inside the row's root view and stores the result on the holder, and unbind hands the holder back
 * with every view field nulled.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageActivityAdapter.ViewHolder target;

  /**
   * Each findRequired lookup fails at bind time if the layout lacks that ID, so a renamed or
   * removed view shows up here rather than as a later null.
   */
  public MessageActivityAdapter$ViewHolder_ViewBinding(MessageActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.supplementarySignature = Utils.findRequiredViewAsType(source, R.id.supplementarySignature, "field 'supplementarySignature'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.frequencyLayout = Utils.findRequiredViewAsType(source, R.id.frequencyLayout, "field 'frequencyLayout'", LinearLayout.class);
    target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
    target.monthNum = Utils.findRequiredViewAsType(source, R.id.monthNum, "field 'monthNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.desc = null;
    target.supplementarySignature = null;
    target.line = null;
    target.frequencyLayout = null;
    target.dayNum = null;
    target.monthNum = null;
  }
}
