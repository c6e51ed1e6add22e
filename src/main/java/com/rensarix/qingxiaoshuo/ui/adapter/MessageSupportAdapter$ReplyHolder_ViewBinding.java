/*
 * Wires each view field of a MessageSupportAdapter.ReplyHolder to the matching child of its item
 * view, and clears those fields again on unbind. The constructor looks up nine views by id through
 * ButterKnife's Utils.findRequiredViewAsType, which throws when a view is missing or has a
 * different type. The layout's ids and the holder's field types must therefore stay in step. Each
 * binding can be unbound once.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class MessageSupportAdapter$ReplyHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MessageSupportAdapter.ReplyHolder target;

  public MessageSupportAdapter$ReplyHolder_ViewBinding(MessageSupportAdapter.ReplyHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds the view and casts it; the quoted field name goes into the exception
    // message when the id is absent.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", HtmlTextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.parentContent = Utils.findRequiredViewAsType(source, R.id.parentContent, "field 'parentContent'", HtmlTextView.class);
    target.bookOrPost = Utils.findRequiredViewAsType(source, R.id.bookOrPost, "field 'bookOrPost'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageSupportAdapter.ReplyHolder target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.reply = null;
    target.replyContent = null;
    target.cover = null;
    target.parentContent = null;
    target.bookOrPost = null;
  }
}
