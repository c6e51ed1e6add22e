/*
 * Connects each view field of NovelCommentAuditsHolder to its view in the item layout, and clears
 * those fields again on unbind. The constructor must run first, looking up every field by its
 * resource id under the given source view. unbind may be called only once after that.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

public class NovelCommentItemProvider$NovelCommentAuditsHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private NovelCommentItemProvider.NovelCommentAuditsHolder target;

  /**
   * source is the root item view. Each lookup fails at once with an error naming the field if the
   * id is absent or the view is of another type, so a layout missing any of these 17 ids cannot be
   * bound.
   */
  public NovelCommentItemProvider$NovelCommentAuditsHolder_ViewBinding(NovelCommentItemProvider.NovelCommentAuditsHolder target,
      View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    // postContent must be an HtmlTextView in the layout, because the provider calls
    // setHtmlFromString on it.
    target.postContent = Utils.findRequiredViewAsType(source, R.id.postContent, "field 'postContent'", HtmlTextView.class);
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
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
  }

  @Override
  public void unbind() {
    NovelCommentItemProvider.NovelCommentAuditsHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips for any later call.
    this.target = null;

    // Nulling each view lets the holder stop referencing the view tree.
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
    target.bookName = null;
    target.authorName = null;
  }
}
