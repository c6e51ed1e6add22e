/*
 * Connects a comment row's views to the fields of CommentDetailsAdapter.ViewHolder and later
 * releases them. The constructor finds each view in the inflated row by its id, checks its type,
 * and stores it directly into the holder. unbind clears those same fields and drops the holder
 * reference. The constructor must run before the holder's fields are read, and unbind may run only
 * once per binding.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.TagTextView;

public class CommentDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private CommentDetailsAdapter.ViewHolder target;

  public CommentDetailsAdapter$ViewHolder_ViewBinding(CommentDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // throws if the view is missing or has another type, and quotes the field name in the message,
    // so a layout lacking any of these ids fails here rather than on first use.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TagTextView.class);
    target.godReview = Utils.findRequiredViewAsType(source, R.id.godReview, "field 'godReview'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target.stamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stamp'", TextView.class);
    target.replyContent1 = Utils.findRequiredViewAsType(source, R.id.replyContent1, "field 'replyContent1'", TextView.class);
    target.replyContent2 = Utils.findRequiredViewAsType(source, R.id.replyContent2, "field 'replyContent2'", TextView.class);
    target.replyContent3 = Utils.findRequiredViewAsType(source, R.id.replyContent3, "field 'replyContent3'", TextView.class);
    target.replyContent4 = Utils.findRequiredViewAsType(source, R.id.replyContent4, "field 'replyContent4'", TextView.class);
    target.alsoReplyNumber = Utils.findRequiredViewAsType(source, R.id.alsoReplyNumber, "field 'alsoReplyNumber'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", LinearLayout.class);
    // emptyView is looked up without a type, since the holder field is a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentDetailsAdapter.ViewHolder target = this.target;
    // Copying to a local and nulling this.target before clearing fields makes a repeated unbind
    // throw instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.floor = null;
    target.userName = null;
    target.godReview = null;
    target.more = null;
    target.content = null;
    target.commentTime = null;
    target.replyNum = null;
    target.support = null;
    target.stamp = null;
    target.replyContent1 = null;
    target.replyContent2 = null;
    target.replyContent3 = null;
    target.replyContent4 = null;
    target.alsoReplyNumber = null;
    target.replyLayout = null;
    target.emptyView = null;
    target.systemId = null;
  }
}
