/*
 * Wires the fifteen views of a post row into MessagePostAtAdapter.PostUpdateHolder, and clears
 * them again. The constructor finds each view by id in the row view, including a nested
 * RecyclerView and two LinearLayout containers, and throws if any is missing or has another type.
 * Any layout used with this holder must therefore contain every one of these ids. unbind may run
 * once; it nulls all fields so the holder drops its references to the row's views.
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

public class MessagePostAtAdapter$PostUpdateHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views. unbind nulls it and later uses it as the "already cleared" marker.
   */
  private MessagePostAtAdapter.PostUpdateHolder target;

  public MessagePostAtAdapter$PostUpdateHolder_ViewBinding(
      MessagePostAtAdapter.PostUpdateHolder target, View source) {
    this.target = target;

    // The quoted name only feeds the error message thrown for a missing or wrongly typed view.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.postLayout = Utils.findRequiredViewAsType(source, R.id.postLayout, "field 'postLayout'", LinearLayout.class);
    // post_examine and the views after it are required as well, even though MessagePostAtAdapter
    // only hides some of them. Removing any of them from the layout makes this constructor throw.
    target.post_examine = Utils.findRequiredViewAsType(source, R.id.post_examine, "field 'post_examine'", LinearLayout.class);
    target.post_pass = Utils.findRequiredViewAsType(source, R.id.post_pass, "field 'post_pass'", TextView.class);
    target.post_no_pass = Utils.findRequiredViewAsType(source, R.id.post_no_pass, "field 'post_no_pass'", TextView.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.again, "field 'again'", TextView.class);
    target.contentLogo = Utils.findRequiredViewAsType(source, R.id.contentLogo, "field 'contentLogo'", TextView.class);
    target.auditState = Utils.findRequiredViewAsType(source, R.id.auditState, "field 'auditState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessagePostAtAdapter.PostUpdateHolder target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
