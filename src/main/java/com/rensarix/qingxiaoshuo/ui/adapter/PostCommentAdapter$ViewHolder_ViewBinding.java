/*
 * Connects each view field of PostCommentAdapter.ViewHolder to the matching view inside one
 * comment row, and later releases them. The constructor finds every field by resource id within
 * the given source view and checks its type. unbind nulls those same fields and the stored target.
 * Each instance serves one holder, and unbind may run only once.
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
import com.rensarix.qingxiaoshuo.view.TagTextView;

public class PostCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PostCommentAdapter.ViewHolder target;

  /**
   * Butterknife's Utils.findRequiredViewAsType throws if an id is absent from source or the view
   * is not of the requested class, and names the quoted field in its message. A layout edit that
   * drops or retypes any of these ids therefore fails here, when the row is bound, rather than
   * later as a null dereference.
   */
  public PostCommentAdapter$ViewHolder_ViewBinding(PostCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TagTextView.class);
    target.godReview = Utils.findRequiredViewAsType(source, R.id.godReview, "field 'godReview'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.refining = Utils.findRequiredViewAsType(source, R.id.refining, "field 'refining'", TextView.class);
    target.stamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stamp'", TextView.class);
    target.replyContent1 = Utils.findRequiredViewAsType(source, R.id.replyContent1, "field 'replyContent1'", TagTextView.class);
    target.replyContent2 = Utils.findRequiredViewAsType(source, R.id.replyContent2, "field 'replyContent2'", TagTextView.class);
    target.replyContent3 = Utils.findRequiredViewAsType(source, R.id.replyContent3, "field 'replyContent3'", TagTextView.class);
    target.replyContent4 = Utils.findRequiredViewAsType(source, R.id.replyContent4, "field 'replyContent4'", TagTextView.class);
    target.alsoReplyNumber = Utils.findRequiredViewAsType(source, R.id.alsoReplyNumber, "field 'alsoReplyNumber'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", LinearLayout.class);
    // emptyView is declared as a plain View, so only its presence is checked, not its class.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    target.commentInLayout = Utils.findRequiredViewAsType(source, R.id.commentInLayout, "field 'commentInLayout'", LinearLayout.class);
    target.moreCommentLayout = Utils.findRequiredViewAsType(source, R.id.moreCommentLayout, "field 'moreCommentLayout'", LinearLayout.class);
    target.commentHint = Utils.findRequiredViewAsType(source, R.id.commentHint, "field 'commentHint'", TextView.class);
    target.commentHintLayout = Utils.findRequiredViewAsType(source, R.id.commentHintLayout, "field 'commentHintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second call throws
    // IllegalStateException instead of quietly doing nothing.
    PostCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the holder's references to the row's views. Any field added to
    // the constructor needs a matching line here.
    target.userAvatar = null;
    target.floor = null;
    target.userName = null;
    target.godReview = null;
    target.more = null;
    target.content = null;
    target.commentTime = null;
    target.replyNum = null;
    target.support = null;
    target.refining = null;
    target.stamp = null;
    target.replyContent1 = null;
    target.replyContent2 = null;
    target.replyContent3 = null;
    target.replyContent4 = null;
    target.alsoReplyNumber = null;
    target.replyLayout = null;
    target.emptyView = null;
    target.systemId = null;
    target.commentInLayout = null;
    target.moreCommentLayout = null;
    target.commentHint = null;
    target.commentHintLayout = null;
  }
}
