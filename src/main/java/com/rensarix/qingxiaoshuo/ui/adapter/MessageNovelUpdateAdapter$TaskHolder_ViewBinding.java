/*
 * Wires the eight views of a novel update row into MessageNovelUpdateAdapter.TaskHolder, and
 * clears them again. The constructor finds each view by id in the row view, throwing if one is
 * missing or has another type. unbind is allowed once; it nulls every field so the holder stops
 * referencing the row's views.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessageNovelUpdateAdapter$TaskHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind sees null and throws.
   */
  private MessageNovelUpdateAdapter.TaskHolder target;

  public MessageNovelUpdateAdapter$TaskHolder_ViewBinding(
      MessageNovelUpdateAdapter.TaskHolder target, View source) {
    this.target = target;

    // The quoted field name is used only to word the error thrown when the view is missing or of
    // the wrong type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageNovelUpdateAdapter.TaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.cover = null;
    target.bookName = null;
    target.authorName = null;
    target.replyContent = null;
  }
}
