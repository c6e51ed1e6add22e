/*
 * Connects a CommentDetailsActivity to the views in its layout and unhooks them again. The
 * constructor looks up each view by resource id, checks its type, stores it in a field of the
 * activity, and gives the clickable ones a listener that forwards every tap to the activity's
 * single onViewClicked method. The clickable views are also kept in this object's own fields so
 * that unbind can remove their listeners later. unbind must be called at most once, after which
 * the activity's view fields are all null.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;
import com.rensarix.qingxiaoshuo.view.TagTextView;
import com.rensarix.qingxiaoshuo.view.URecyclerView;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private CommentDetailsActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * detach that listener.
   */
  private View view959;

  private View view1404;

  private View view1423;

  private View view1415;

  private View view22;

  private View view346;

  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding stops at the first lookup that fails with an IllegalStateException, leaving the fields
   * bound before it assigned and the rest null.
   */
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source hierarchy or the view is
    // not of the given class; the quoted text only goes into that error message.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TagTextView.class);
    target.godReview = Utils.findRequiredViewAsType(source, R.id.godReview, "field 'godReview'", ImageView.class);
    // Clickable views are found as plain Views first so that the same reference can be cast into
    // the activity field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view959 = view;
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method with the tapped view, so onViewClicked has to tell
        // the views apart, for example by their ids.
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
    target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view1404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stamp, "field 'stamp' and method 'onViewClicked'");
    target.stamp = Utils.castView(view, R.id.stamp, "field 'stamp'", TextView.class);
    view1423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replyContent1 = Utils.findRequiredViewAsType(source, R.id.replyContent1, "field 'replyContent1'", TextView.class);
    target.replyContent2 = Utils.findRequiredViewAsType(source, R.id.replyContent2, "field 'replyContent2'", TextView.class);
    target.replyContent3 = Utils.findRequiredViewAsType(source, R.id.replyContent3, "field 'replyContent3'", TextView.class);
    target.replyContent4 = Utils.findRequiredViewAsType(source, R.id.replyContent4, "field 'replyContent4'", TextView.class);
    target.alsoReplyNumber = Utils.findRequiredViewAsType(source, R.id.alsoReplyNumber, "field 'alsoReplyNumber'", TextView.class);
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", LinearLayout.class);
    // emptyView is bound as a plain View with no cast, so any widget type under that id is
    // accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
    view1415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottomSend, "field 'bottomSend' and method 'onViewClicked'");
    target.bottomSend = Utils.castView(view, R.id.bottomSend, "field 'bottomSend'", ImageView.class);
    view22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.stampAnim = Utils.findRequiredViewAsType(source, R.id.stampAnim, "field 'stampAnim'", LottieAnimationView.class);
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    // bottomContent has no field in the activity; the reference stored in view346 is the only one
    // kept, and it exists solely to remove the listener in unbind.
    view = Utils.findRequiredView(source, R.id.bottomContent, "method 'onViewClicked'");
    view346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before nulling the field so the clearing below can still
    // reach it.
    CommentDetailsActivity target = this.target;
    // A second call finds the field already null and throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views that belong to a destroyed
    // layout.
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
    target.commentLayout = null;
    target.twinklingRefreshLayout = null;
    target.recyclerView = null;
    target.bottomSend = null;
    target.supportAnim = null;
    target.stampAnim = null;
    target.systemId = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // in turn holds the activity.
    view959.setOnClickListener(null);
    view959 = null;
    view1404.setOnClickListener(null);
    view1404 = null;
    view1423.setOnClickListener(null);
    view1423 = null;
    view1415.setOnClickListener(null);
    view1415 = null;
    view22.setOnClickListener(null);
    view22 = null;
    view346.setOnClickListener(null);
    view346 = null;
  }
}
