/*
 * Connects each view field of the comment list's row holder to its view in an inflated row, and
 * later releases them. The constructor looks up every id under the source view with ButterKnife's
 * required-view helpers, casting where a type is given, and stores each result in the holder.
 * unbind then sets the same fields to null. The holder reference is kept only so unbind can reach
 * it, and it is cleared on the first unbind.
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

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being filled; it is non-null from construction until the first unbind, and unbind
	 * uses null here to detect a repeat call.
	 */
	private CommentAdapter.ViewHolder target;

	/**
	 * Each lookup is required: a missing id, or a view of the wrong type, throws during
	 * construction with the quoted field description in the message. So the row layout must
	 * contain every id listed here.
	 */
	public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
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
		target.stamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stamp'", TextView.class);
		target.replyContent1 = Utils.findRequiredViewAsType(source, R.id.replyContent1, "field 'replyContent1'", TagTextView.class);
		target.replyContent2 = Utils.findRequiredViewAsType(source, R.id.replyContent2, "field 'replyContent2'", TagTextView.class);
		target.replyContent3 = Utils.findRequiredViewAsType(source, R.id.replyContent3, "field 'replyContent3'", TagTextView.class);
		target.replyContent4 = Utils.findRequiredViewAsType(source, R.id.replyContent4, "field 'replyContent4'", TagTextView.class);
		target.alsoReplyNumber = Utils.findRequiredViewAsType(source, R.id.alsoReplyNumber, "field 'alsoReplyNumber'", TextView.class);
		target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", LinearLayout.class);
		// These two are typed only as View, so no cast is checked for them; only their presence is
		// required.
		target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
		target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
		target.commentInLayout = Utils.findRequiredViewAsType(source, R.id.commentInLayout, "field 'commentInLayout'", LinearLayout.class);
		target.moreCommentLayout = Utils.findRequiredViewAsType(source, R.id.moreCommentLayout, "field 'moreCommentLayout'", LinearLayout.class);
		target.commentHint = Utils.findRequiredViewAsType(source, R.id.commentHint, "field 'commentHint'", TextView.class);
		target.commentHintLayout = Utils.findRequiredViewAsType(source, R.id.commentHintLayout, "field 'commentHintLayout'", LinearLayout.class);
		target.refining = Utils.findRequiredViewAsType(source, R.id.refining, "field 'refining'", TextView.class);
		target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
	}

	@Override
	public void unbind() {
		CommentAdapter.ViewHolder target = this.target;
		// A second unbind throws instead of silently doing nothing, because the reference was
		// cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped before the fields are nulled, so the holder is no longer
		// reachable from this binding afterwards.
		this.target = null;

		// Every field assigned in the constructor is released here.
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
		target.topView = null;
		target.commentInLayout = null;
		target.moreCommentLayout = null;
		target.commentHint = null;
		target.commentHintLayout = null;
		target.refining = null;
		target.systemId = null;
	}
}
