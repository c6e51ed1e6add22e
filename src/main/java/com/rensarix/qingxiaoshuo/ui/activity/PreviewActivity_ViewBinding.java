/*
 * Wires a PreviewActivity to the views of its layout and later releases them. The constructor
 * looks up each view by id under a root view, casts it to the type of the matching activity field
 * and stores it there. Eighteen of those views also get a click listener that forwards to the
 * activity's single onViewClicked method, and each of them is kept in a private field of this
 * object. unbind reverses both steps: it nulls the activity's view fields, removes every click
 * listener and drops the kept views. The lookups must run after the layout is inflated into the
 * source view, and unbind may run only once per instance.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it once and unbind nulls it, and unbind
   * treats a null value as a second call.
   */
  private PreviewActivity target;

  /**
   * Each clickView field holds a view that received a click listener, so unbind can detach that
   * exact listener later; these references are private and are not handed to the activity.
   */
  private View clickViewOriginal;

  private View clickViewPreviewWallpaper;

  private View clickViewUserAvatar;

  private View clickViewFollow;

  private View clickViewOpenContent;

  private View clickViewComment;

  private View clickViewSupport;

  private View clickViewShare;

  private View clickViewCollect;

  private View clickViewLike;

  private View clickViewDownload;

  private View clickViewReward;

  private View clickViewSinglePurchase;

  private View clickViewBulkPurchase;

  private View clickViewGiftLayout;

  private View clickViewBigView;

  private View clickViewBackIcon;

  private View clickViewGuideImg;

  /**
   * Binds an activity with the window's decor view as the root, so every id is searched in the
   * whole window; the content view must therefore already be set when this runs.
   */
  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the lookups in the order written. The first missing id or wrong type stops the
   * constructor with an exception and leaves the fields after it unset. Each failure message names
   * the field, and the handler for clickable views, so the broken layout entry can be found.
   */
  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view. It is read first as a plain View and then cast for
    // the typed field, and the same reference is both given the listener and saved for unbind.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // need a field but no click handling.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.viewOriginal, "field 'viewOriginal' and method 'onViewClicked'");
    target.viewOriginal = Utils.castView(view, R.id.viewOriginal, "field 'viewOriginal'", TextView.class);
    clickViewOriginal = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the one handler on the activity serves all
        // eighteen clickable views and can tell them apart only from this argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previewWallpaper, "field 'previewWallpaper' and method 'onViewClicked'");
    target.previewWallpaper = Utils.castView(view, R.id.previewWallpaper, "field 'previewWallpaper'", TextView.class);
    clickViewPreviewWallpaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    clickViewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    clickViewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeAndAddress = Utils.findRequiredViewAsType(source, R.id.timeAndAddress, "field 'timeAndAddress'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phoneModel, "field 'phoneModel'", TextView.class);
    // content is bound as the app's ExpandTextView; if a view of another class has this id in the
    // layout, the cast fails and the constructor throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.openContent, "field 'openContent' and method 'onViewClicked'");
    target.openContent = Utils.castView(view, R.id.openContent, "field 'openContent'", TextView.class);
    clickViewOpenContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    clickViewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.support, "field 'support' and method 'onViewClicked'");
    target.support = Utils.castView(view, R.id.support, "field 'support'", TextView.class);
    clickViewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    clickViewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.imgNum, "field 'imgNum'", TextView.class);
    // supportAnim must be a Lottie animation view. Like imgNum and sign around it, it is only
    // displayed and gets no listener here.
    target.supportAnim = Utils.findRequiredViewAsType(source, R.id.supportAnim, "field 'supportAnim'", LottieAnimationView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    clickViewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onViewClicked'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    clickViewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", ImageView.class);
    clickViewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", ImageView.class);
    target.giftNum = Utils.findRequiredViewAsType(source, R.id.giftNum, "field 'giftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reward, "field 'reward' and method 'onViewClicked'");
    target.reward = Utils.castView(view, R.id.reward, "field 'reward'", ImageView.class);
    clickViewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.singlePurchase, "field 'singlePurchase' and method 'onViewClicked'");
    target.singlePurchase = Utils.castView(view, R.id.singlePurchase, "field 'singlePurchase'", ImageView.class);
    clickViewSinglePurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bulkPurchase, "field 'bulkPurchase' and method 'onViewClicked'");
    target.bulkPurchase = Utils.castView(view, R.id.bulkPurchase, "field 'bulkPurchase'", ImageView.class);
    clickViewBulkPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.rewardNum, "field 'rewardNum'", TextView.class);
    target.singlePurchaseNum = Utils.findRequiredViewAsType(source, R.id.singlePurchaseNum, "field 'singlePurchaseNum'", TextView.class);
    target.bulkPurchaseNum = Utils.findRequiredViewAsType(source, R.id.bulkPurchaseNum, "field 'bulkPurchaseNum'", TextView.class);
    target.rewardAndPurchaseLayout = Utils.findRequiredViewAsType(source, R.id.rewardAndPurchaseLayout, "field 'rewardAndPurchaseLayout'", LinearLayout.class);
    target.upperLayout = Utils.findRequiredViewAsType(source, R.id.upperLayout, "field 'upperLayout'", LinearLayout.class);
    // wallpaperImage is bound with findRequiredView alone, so the field gets the view as a plain
    // View with no type check, and any view class at that id is accepted.
    target.wallpaperImage = Utils.findRequiredView(source, R.id.wallpaperImage, "field 'wallpaperImage'");
    view = Utils.findRequiredView(source, R.id.giftLayout, "field 'giftLayout' and method 'onViewClicked'");
    target.giftLayout = Utils.castView(view, R.id.giftLayout, "field 'giftLayout'", RelativeLayout.class);
    clickViewGiftLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bigView is also taken without a cast. The same View goes into the activity field and into
    // clickViewBigView, so any view class can carry this id and still report clicks.
    view = Utils.findRequiredView(source, R.id.bigView, "field 'bigView' and method 'onViewClicked'");
    target.bigView = view;
    clickViewBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The plain lookups from systemId through shadowLayout are only assigned. Their order matters
    // only because a failure stops the binding before the later fields are set.
    target.systemId = Utils.findRequiredViewAsType(source, R.id.systemId, "field 'systemId'", ImageView.class);
    target.rewardHint = Utils.findRequiredViewAsType(source, R.id.rewardHint, "field 'rewardHint'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
    target.outsideLayout = Utils.findRequiredViewAsType(source, R.id.outsideLayout, "field 'outsideLayout'", RelativeLayout.class);
    target.singlePurchaseLayout = Utils.findRequiredViewAsType(source, R.id.singlePurchaseLayout, "field 'singlePurchaseLayout'", RelativeLayout.class);
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'rewardLayout'", RelativeLayout.class);
    target.bulkPurchaseLayout = Utils.findRequiredViewAsType(source, R.id.bulkPurchaseLayout, "field 'bulkPurchaseLayout'", RelativeLayout.class);
    target.bulkAndRewardLayout = Utils.findRequiredViewAsType(source, R.id.bulkAndRewardLayout, "field 'bulkAndRewardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backIcon, "field 'backIcon' and method 'onViewClicked'");
    target.backIcon = Utils.castView(view, R.id.backIcon, "field 'backIcon'", ImageView.class);
    clickViewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.outBg = Utils.findRequiredViewAsType(source, R.id.outBg, "field 'outBg'", ImageView.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", RelativeLayout.class);
    // guideImg is the last view bound. Once this lookup succeeds, every field in this binding is
    // set and every listener is attached.
    view = Utils.findRequiredView(source, R.id.guideImg, "field 'guideImg' and method 'onViewClicked'");
    target.guideImg = Utils.castView(view, R.id.guideImg, "field 'guideImg'", ImageView.class);
    clickViewGuideImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call this once, on the UI thread, when the activity's views go away. Afterwards the bound
   * fields are null, so any code that still reads them must check for null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so that this.target can be cleared at once, before the views
    // are cleared. A second call then fails the check below.
    PreviewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. This list mirrors the
    // assignments in the constructor, so a field added there needs a matching line here.
    target.banner = null;
    target.viewOriginal = null;
    target.previewWallpaper = null;
    target.userAvatar = null;
    target.userName = null;
    target.follow = null;
    target.timeAndAddress = null;
    target.phoneModel = null;
    target.content = null;
    target.openContent = null;
    target.comment = null;
    target.support = null;
    target.share = null;
    target.imgNum = null;
    target.supportAnim = null;
    target.sign = null;
    target.collect = null;
    target.like = null;
    target.download = null;
    target.gift = null;
    target.giftNum = null;
    target.reward = null;
    target.singlePurchase = null;
    target.bulkPurchase = null;
    target.rewardNum = null;
    target.singlePurchaseNum = null;
    target.bulkPurchaseNum = null;
    target.rewardAndPurchaseLayout = null;
    target.upperLayout = null;
    target.wallpaperImage = null;
    target.giftLayout = null;
    target.bigView = null;
    target.systemId = null;
    target.rewardHint = null;
    target.signature = null;
    target.outsideLayout = null;
    target.singlePurchaseLayout = null;
    target.rewardLayout = null;
    target.bulkPurchaseLayout = null;
    target.bulkAndRewardLayout = null;
    target.backIcon = null;
    target.outBg = null;
    target.shadowLayout = null;
    target.guideImg = null;

    // Each listener is removed because the anonymous listeners hold the activity through the
    // captured target. A view that outlives this binding would otherwise keep the activity
    // reachable. No clickView field is null here, because the constructor assigns all of them
    // before it returns.
    clickViewOriginal.setOnClickListener(null);
    clickViewOriginal = null;
    clickViewPreviewWallpaper.setOnClickListener(null);
    clickViewPreviewWallpaper = null;
    clickViewUserAvatar.setOnClickListener(null);
    clickViewUserAvatar = null;
    clickViewFollow.setOnClickListener(null);
    clickViewFollow = null;
    clickViewOpenContent.setOnClickListener(null);
    clickViewOpenContent = null;
    clickViewComment.setOnClickListener(null);
    clickViewComment = null;
    clickViewSupport.setOnClickListener(null);
    clickViewSupport = null;
    clickViewShare.setOnClickListener(null);
    clickViewShare = null;
    clickViewCollect.setOnClickListener(null);
    clickViewCollect = null;
    clickViewLike.setOnClickListener(null);
    clickViewLike = null;
    clickViewDownload.setOnClickListener(null);
    clickViewDownload = null;
    clickViewReward.setOnClickListener(null);
    clickViewReward = null;
    clickViewSinglePurchase.setOnClickListener(null);
    clickViewSinglePurchase = null;
    clickViewBulkPurchase.setOnClickListener(null);
    clickViewBulkPurchase = null;
    clickViewGiftLayout.setOnClickListener(null);
    clickViewGiftLayout = null;
    clickViewBigView.setOnClickListener(null);
    clickViewBigView = null;
    clickViewBackIcon.setOnClickListener(null);
    clickViewBackIcon = null;
    clickViewGuideImg.setOnClickListener(null);
    clickViewGuideImg = null;
  }
}
