/*
 * Connects a PostUpdateHolder to the views of one inflated list row. The constructor looks up each
 * required view by id under the given root and stores it in the matching holder field, and unbind
 * drops those references again. unbind works once per binding, because the second call finds the
 * target already cleared.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;

public class MessagePostUpdateAdapter$PostUpdateHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MessagePostUpdateAdapter.PostUpdateHolder target;

  /**
   * Looks up fifteen views, and each one must exist under source with the stated type. The quoted
   * field text names the field in the error raised when a view is absent or of another class.
   */
  public MessagePostUpdateAdapter$PostUpdateHolder_ViewBinding(
      MessagePostUpdateAdapter.PostUpdateHolder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.postLayout, "field 'postLayout'", LinearLayout.class);
    target.post_examine = Utils.findRequiredViewAsType(source, R.id.post_examine, "field 'post_examine'", LinearLayout.class);
    target.post_pass = Utils.findRequiredViewAsType(source, R.id.post_pass, "field 'post_pass'", TextView.class);
    target.post_no_pass = Utils.findRequiredViewAsType(source, R.id.post_no_pass, "field 'post_no_pass'", TextView.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", TextView.class);
    target.contentLogo = Utils.findRequiredViewAsType(source, R.id.contentLogo, "field 'contentLogo'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.auditState, "field 'auditState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessagePostUpdateAdapter.PostUpdateHolder target = this.target;
    // this.target is cleared before the fields, so a second unbind throws here rather than
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the row's views be released while the holder object is still
    // referenced.
    target.userAvatar = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.postContent = null;
    target.content = null;
    target.cover = null;
    target.recyclerView = null;
    target.postLayout = null;
    target.post_examine = null;
    target.post_pass = null;
    target.post_no_pass = null;
    target.again = null;
    target.contentLogo = null;
    target.auditState = null;
  }
}
