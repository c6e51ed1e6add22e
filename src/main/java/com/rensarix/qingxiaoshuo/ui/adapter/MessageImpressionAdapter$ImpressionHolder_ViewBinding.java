/*
 * Wires the views of an impression list row into the fields of
 * MessageImpressionAdapter.ImpressionHolder, and clears them again. The constructor finds each of
 * the eleven views by its id in the row view and stores it, throwing if one is missing or has the
 * wrong type. unbind may then run once; it nulls every field so the holder no longer references
 * the row's views.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageImpressionAdapter$ImpressionHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks the bindings as cleared.
   */
  private MessageImpressionAdapter.ImpressionHolder target;

  public MessageImpressionAdapter$ImpressionHolder_ViewBinding(
      MessageImpressionAdapter.ImpressionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", TextView.class);
    target.contentLogo = Utils.findRequiredViewAsType(source, R.id.contentLogo, "field 'contentLogo'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.auditState, "field 'auditState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageImpressionAdapter.ImpressionHolder target = this.target;
    // A second unbind call finds a null target here and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.desc = null;
    target.content = null;
    target.content2 = null;
    target.cover = null;
    target.yes = null;
    target.no = null;
    target.again = null;
    target.contentLogo = null;
    target.auditState = null;
  }
}
