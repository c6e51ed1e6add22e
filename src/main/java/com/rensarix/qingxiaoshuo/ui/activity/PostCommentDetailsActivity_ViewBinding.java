/*
 * Binds the views of a post comment details screen to fields of PostCommentDetailsActivity and
 * routes clicks on seven of them to its onViewClicked method. The constructor looks up each view
 * by resource id in a root view, casts it to the field's type and, for clickable ones, remembers
 * the view and attaches a debouncing listener. unbind reverses this by clearing the activity's
 * view fields and detaching every listener, and may run only once per instance.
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

public class PostCommentDetailsActivity_ViewBinding implements Unbinder {
    private PostCommentDetailsActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can later remove
     * that listener; they are not exposed to the activity.
     */
    private View view7f09013c;
    private View view7f09031a;
    private View view7f09050d;
    private View view7f0904f1;
    private View view7f0900ca;
    private View view7f0900c8;
    /**
     * Holds the title bar's left icon, which only has a click binding and no matching field on the
     * activity.
     */
    private View titleLeftIcoView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or the required-view lookups fail.
     */
    public PostCommentDetailsActivity_ViewBinding(PostCommentDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is "required": if an id is absent from source or the view has the wrong
     * type, the library throws instead of leaving the field null.
     */
    public PostCommentDetailsActivity_ViewBinding(final PostCommentDetailsActivity target, View source) {
        this.target = target;

        // Reused for each view that both fills a field and gets a listener, so the same instance
        // is cast into the field and kept for unbind.
        View view;
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
        target.floor = Utils.findRequiredViewAsType(source, R.id.floor, "field 'floor'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TagTextView.class);
        target.godReview = Utils.findRequiredViewAsType(source, R.id.godReview, "field 'godReview'", ImageView.class);
        // Looked up untyped first and then cast, so the raw view can also be stored and given a
        // listener; the description string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
        view7f09031a = view;
        // The debouncing listener drops a click that arrives before the previous debounced click
        // has been processed, so a fast double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same method, so onViewClicked must tell the source
                // apart by the passed view, typically by its id.
                target.onViewClicked(v);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", HtmlTextView.class);
        target.commentTime = Utils.findRequiredViewAsType(source, R.id.commentTime, "field 'commentTime'", TextView.class);
        target.replyNum = Utils.findRequiredViewAsType(source, R.id.replyNum, "field 'replyNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
        target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
        view7f09050d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refining = Utils.findRequiredViewAsType(source, R.id.refining, "field 'refining'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stamp, "field 'stamp' and method 'onViewClicked'");
        target.stamp = Utils.castView(view, R.id.stamp, "field 'stamp'", TextView.class);
        view7f0904f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.replyContent1 = Utils.findRequiredViewAsType(source, R.id.replyContent1, "field 'replyContent1'", TextView.class);
        target.replyContent2 = Utils.findRequiredViewAsType(source, R.id.replyContent2, "field 'replyContent2'", TextView.class);
        target.replyContent3 = Utils.findRequiredViewAsType(source, R.id.replyContent3, "field 'replyContent3'", TextView.class);
        target.replyContent4 = Utils.findRequiredViewAsType(source, R.id.replyContent4, "field 'replyContent4'", TextView.class);
        target.alsoReplyNumber = Utils.findRequiredViewAsType(source, R.id.alsoReplyNumber, "field 'alsoReplyNumber'", TextView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'replyLayout'", LinearLayout.class);
        // Kept as a plain View because no cast is requested; any widget type with this id is
        // accepted.
        target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.commentLayout, "field 'commentLayout' and method 'onViewClicked'");
        target.commentLayout = Utils.castView(view, R.id.commentLayout, "field 'commentLayout'", LinearLayout.class);
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", URecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bottomSend, "field 'bottomSend' and method 'onViewClicked'");
        target.bottomSend = Utils.castView(view, R.id.bottomSend, "field 'bottomSend'", ImageView.class);
        view7f0900ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
        target.stampAnim = Utils.findRequiredViewAsType(source, R.id.stampAnim, "field 'stampAnim'", LottieAnimationView.class);
        target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
        // Only a click binding: the activity gets no field for this view, just the callback.
        view = Utils.findRequiredView(source, R.id.bottomContent, "method 'onViewClicked'");
        view7f0900c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as above for the title bar's left icon, again with no activity field.
        view = Utils.findRequiredView(source, R.id.title_leftIco, "method 'onViewClicked'");
        titleLeftIcoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared before the views are released; a
        // second call finds null and throws.
        PostCommentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target makes this binding unusable afterwards and is what the null check
        // above relies on.
        this.target = null;

        // Nulling the view fields stops the activity from keeping its view hierarchy reachable
        // after unbinding.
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
        target.commentLayout = null;
        target.twinklingRefreshLayout = null;
        target.recyclerView = null;
        target.bottomSend = null;
        target.supportAnim = null;
        target.stampAnim = null;
        target.systemId = null;

        // The listeners capture the activity through the final target parameter, so each must be
        // detached; otherwise a live view would still reach the activity and forward clicks to it.
        view7f09031a.setOnClickListener(null);
        view7f09031a = null;
        view7f09050d.setOnClickListener(null);
        view7f09050d = null;
        view7f0904f1.setOnClickListener(null);
        view7f0904f1 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f0900ca.setOnClickListener(null);
        view7f0900ca = null;
        view7f0900c8.setOnClickListener(null);
        view7f0900c8 = null;
        titleLeftIcoView.setOnClickListener(null);
        titleLeftIcoView = null;
    }
}
