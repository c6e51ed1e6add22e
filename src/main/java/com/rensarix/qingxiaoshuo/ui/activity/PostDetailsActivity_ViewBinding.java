/*
 * Looks up each view of the post details screen inside a root view, stores it in the matching
 * field of a PostDetailsActivity, and routes the clicks of thirteen of those views to the
 * activity's single onViewClicked method. The constructor does every lookup and wires every
 * listener in one pass, so each listed id must exist in the layout with a compatible type or
 * construction fails. The binding keeps the activity and the clickable views in its own fields.
 * Calling unbind releases them and clears the listeners, and it may be called only once per
 * binding.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.rensarix.qingxiaoshuo.R;

/**
 * An instance holds live references to the activity and its views until unbind runs, so an
 * instance kept past the activity's use keeps the activity reachable.
 */
public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that the
   * bindings were already cleared.
   */
  private PostDetailsActivity target;

  /**
   * Each view7f... field keeps one view that was given a click listener, so unbind can detach that
   * listener later. The thirteen fields match the thirteen setOnClickListener calls in the
   * constructor, and none is null between construction and unbind.
   */
  private View view7f09058a;

  private View view7f0901ed;

  private View view7f09057e;

  private View view7f0901fa;

  private View view7f0904ba;

  private View view7f09050d;

  private View view7f090138;

  private View view7f0900b6;

  private View view7f090137;

  private View view7f090135;

  private View view7f090591;

  private View view7f09057f;

  private View view7f09031a;

  /**
   * Binds against the window's decor view, so ids are searched in the whole window. The activity
   * must already have its content view set, otherwise the required lookups below find nothing and
   * throw.
   */
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredView throws IllegalStateException when the id is
   * absent from source, and the castView and findRequiredViewAsType variants also throw when the
   * view has another class. The quoted strings only name the field or method in those error
   * messages. Fields assigned before a failing lookup stay set on target.
   */
  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for views that need both a field and a listener, so the same object
    // is cast into the activity field and kept in a view7f... field.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarTopic = Utils.findRequiredViewAsType(source, R.id.appBarTopic, "field 'appBarTopic'", AppBarLayout.class);
    // The layout id here is coordinator while the field is coordinatorLayout; the message string
    // names the field, not the id.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Clickable views are fetched untyped first and then cast for the field, so the listener is
    // attached to exactly the instance the activity holds.
    view = Utils.findRequiredView(source, R.id.title_leftIco, "field 'title_leftIco' and method 'onViewClicked'");
    target.title_leftIco = Utils.castView(view, R.id.title_leftIco, "field 'title_leftIco'", ImageView.class);
    view7f09058a = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any of these views until a re-enable posted to the main thread
    // runs, so a fast double tap, or two taps on different views, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not this.target.
        // Clearing the field in unbind therefore does not cut this reference; only removing the
        // listener does.
        target.onViewClicked(p0);
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.titleUserAvatar = Utils.findRequiredViewAsType(source, R.id.titleUserAvatar, "field 'titleUserAvatar'", ImageView.class);
    // follow and titleFollow both call the same method as the back icon, so onViewClicked must
    // tell the views apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleFollow, "field 'titleFollow' and method 'onViewClicked'");
    target.titleFollow = Utils.castView(view, R.id.titleFollow, "field 'titleFollow'", TextView.class);
    view7f09057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the next clickable view, plain typed lookups with no listener.
    target.titleUserName = Utils.findRequiredViewAsType(source, R.id.titleUserName, "field 'titleUserName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.rightTopImage = Utils.findRequiredViewAsType(source, R.id.rightTopImage, "field 'rightTopImage'", ImageView.class);
    target.rightBottomImage = Utils.findRequiredViewAsType(source, R.id.rightBottomImage, "field 'rightBottomImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'", LinearLayout.class);
    target.rightImageLayout = Utils.findRequiredViewAsType(source, R.id.rightImageLayout, "field 'rightImageLayout'", LinearLayout.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.commentNumber, "field 'commentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", TextView.class);
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book, "field 'book' and method 'onViewClicked'");
    target.book = Utils.castView(view, R.id.book, "field 'book'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type check requires the inflated view to be a LottieAnimationView or a subclass; a plain
    // ImageView with this id would throw.
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.stampAnim = Utils.findRequiredViewAsType(source, R.id.stampAnim, "field 'stampAnim'", LottieAnimationView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.titleSystemId = Utils.findRequiredViewAsType(source, R.id.titleSystemId, "field 'titleSystemId'", ImageView.class);
    target.painterId = Utils.findRequiredViewAsType(source, R.id.painterId, "field 'painterId'", ImageView.class);
    target.writerId = Utils.findRequiredViewAsType(source, R.id.writerId, "field 'writerId'", ImageView.class);
    target.cvId = Utils.findRequiredViewAsType(source, R.id.cvId, "field 'cvId'", ImageView.class);
    target.coserId = Utils.findRequiredViewAsType(source, R.id.coserId, "field 'coserId'", ImageView.class);
    target.myIdentityLayout = Utils.findRequiredViewAsType(source, R.id.myIdentityLayout, "field 'myIdentityLayout'", LinearLayout.class);
    target.titlePainterId = Utils.findRequiredViewAsType(source, R.id.titlePainterId, "field 'titlePainterId'", ImageView.class);
    target.titleWriterId = Utils.findRequiredViewAsType(source, R.id.titleWriterId, "field 'titleWriterId'", ImageView.class);
    target.titleCvId = Utils.findRequiredViewAsType(source, R.id.titleCvId, "field 'titleCvId'", ImageView.class);
    target.titleCoserId = Utils.findRequiredViewAsType(source, R.id.titleCoserId, "field 'titleCoserId'", ImageView.class);
    target.titleIdentityLayout = Utils.findRequiredViewAsType(source, R.id.titleIdentityLayout, "field 'titleIdentityLayout'", LinearLayout.class);
    target.chapterLayout = Utils.findRequiredViewAsType(source, R.id.chapterLayout, "field 'chapterLayout'", LinearLayout.class);
    // Another id and field that differ: the cover id feeds bookCover.
    target.bookCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'bookCover'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.bookDesc = Utils.findRequiredViewAsType(source, R.id.bookDesc, "field 'bookDesc'", TextView.class);
    target.postDelLayout = Utils.findRequiredViewAsType(source, R.id.postDelLayout, "field 'postDelLayout'", LinearLayout.class);
    target.basicLayout = Utils.findRequiredViewAsType(source, R.id.basicLayout, "field 'basicLayout'", LinearLayout.class);
    target.collectionTopLayout = Utils.findRequiredViewAsType(source, R.id.collectionTopLayout, "field 'collectionTopLayout'", LinearLayout.class);
    // collectionTopName and the bottom collection name both go to onViewClicked; their distinct
    // ids are what let the handler separate them.
    view = Utils.findRequiredView(source, R.id.collectionTopName, "field 'collectionTopName' and method 'onViewClicked'");
    target.collectionTopName = Utils.castView(view, R.id.collectionTopName, "field 'collectionTopName'", TextView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectionFollow = Utils.findRequiredViewAsType(source, R.id.collectionFollow, "field 'collectionFollow'", TextView.class);
    target.collectionBottomLayout = Utils.findRequiredViewAsType(source, R.id.collectionBottomLayout, "field 'collectionBottomLayout'", LinearLayout.class);
    target.nextPost = Utils.findRequiredViewAsType(source, R.id.nextPost, "field 'nextPost'", TextView.class);
    target.prePost = Utils.findRequiredViewAsType(source, R.id.prePost, "field 'prePost'", TextView.class);
    // The id is collectionName but the field is collectionBottomName. Because the message string
    // names the field, an error mentions collectionBottomName even though the layout must define
    // collectionName.
    view = Utils.findRequiredView(source, R.id.collectionName, "field 'collectionBottomName' and method 'onViewClicked'");
    target.collectionBottomName = Utils.castView(view, R.id.collectionName, "field 'collectionBottomName'", TextView.class);
    view7f090135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toCommentLayout, "field 'toCommentLayout' and method 'onViewClicked'");
    target.toCommentLayout = Utils.castView(view, R.id.toCommentLayout, "field 'toCommentLayout'", LinearLayout.class);
    view7f090591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_top_info = Utils.findRequiredViewAsType(source, R.id.linear_top_info, "field 'linear_top_info'", LinearLayout.class);
    target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", RelativeLayout.class);
    // titleFollowUser and more get listeners but no activity field, so the activity reaches them
    // only through the view passed to onViewClicked. Their view7f... fields are the only
    // references kept to them here.
    view = Utils.findRequiredView(source, R.id.titleFollowUser, "method 'onViewClicked'");
    view7f09057f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view7f09031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set in three steps. First it marks the binding cleared,
   * then it nulls every view field on the activity, then it detaches and drops each
   * listener-holding view.
   */
  @Override
  public void unbind() {
    PostDetailsActivity target = this.target;
    // A second call throws instead of silently returning, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The flag is cleared before the field work, so even if a later step throws, a repeat call
    // still fails at the check above rather than running again.
    this.target = null;

    // After this block any activity code that reads these fields gets null, so such code must not
    // run after unbind.
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarTopic = null;
    target.coordinatorLayout = null;
    target.title_leftIco = null;
    target.userAvatar = null;
    target.titleUserAvatar = null;
    target.follow = null;
    target.titleFollow = null;
    target.titleUserName = null;
    target.userName = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.content = null;
    target.title = null;
    target.image1 = null;
    target.image2 = null;
    target.rightTopImage = null;
    target.rightBottomImage = null;
    target.recyclerView = null;
    target.coverLayout = null;
    target.rightImageLayout = null;
    target.commentNumber = null;
    target.forward = null;
    target.share = null;
    target.support = null;
    target.comment = null;
    target.book = null;
    target.supportAnim = null;
    target.stampAnim = null;
    target.tag1 = null;
    target.tag2 = null;
    target.topic = null;
    target.titleSystemId = null;
    target.painterId = null;
    target.writerId = null;
    target.cvId = null;
    target.coserId = null;
    target.myIdentityLayout = null;
    target.titlePainterId = null;
    target.titleWriterId = null;
    target.titleCvId = null;
    target.titleCoserId = null;
    target.titleIdentityLayout = null;
    target.chapterLayout = null;
    target.bookCover = null;
    target.bookName = null;
    target.authorName = null;
    target.bookDesc = null;
    target.postDelLayout = null;
    target.basicLayout = null;
    target.collectionTopLayout = null;
    target.collectionTopName = null;
    target.collectionFollow = null;
    target.collectionBottomLayout = null;
    target.nextPost = null;
    target.prePost = null;
    target.collectionBottomName = null;
    target.tagRecyclerView = null;
    target.systemId = null;
    target.toCommentLayout = null;
    target.linear_top_info = null;
    target.skeletonView = null;

    // Listener removal is needed because each listener holds the activity. Without it, a view that
    // outlives the binding would keep calling onViewClicked on an activity that has already been
    // unbound.
    view7f09058a.setOnClickListener(null);
    view7f09058a = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f09057e.setOnClickListener(null);
    view7f09057e = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090135.setOnClickListener(null);
    view7f090135 = null;
    view7f090591.setOnClickListener(null);
    view7f090591 = null;
    view7f09057f.setOnClickListener(null);
    view7f09057f = null;
    // This last pair clears the view bound to the more id, which has no activity field; it is the
    // final view reference the binding holds.
    view7f09031a.setOnClickListener(null);
    view7f09031a = null;
  }
}
