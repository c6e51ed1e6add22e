/*
 * Looks up each view of BookDetailsActivity's layout by resource id, casts it to the declared
 * class and stores it in the matching activity field. It then wires fifteen clickable views so
 * that every tap calls the activity's single onViewClicked method. The constructor and unbind
 * share the target reference and the fifteen stored view fields, which exist so unbind can reach
 * every view that was given a listener. Binding must run after the layout is inflated, because
 * every lookup is required. A missing id or a view of the wrong class aborts the whole binding
 * with an IllegalStateException that quotes the field description.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.view.ExpandTextView1;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder so whoever holds this object can release every bound view and listener
 * through one unbind call, without knowing the individual fields.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected and rejected.
   */
  private BookDetailsActivity target;

  /**
   * Each view field below holds one view that was given a click listener, so unbind can detach it
   * later. For readNow and title_rightIco this is the only reference kept, because the activity
   * has no field for them.
   */
  private View view7f0901e9;

  private View view7f090437;

  private View view7f0904bb;

  private View view7f090138;

  private View view7f090408;

  private View view7f090092;

  private View view7f0901ed;

  private View view7f09031b;

  private View view7f09031c;

  private View view7f09031d;

  private View view7f090168;

  private View view7f090065;

  private View view7f0903f7;

  private View view7f09058d;

  private View view7f090310;

  /**
   * Searches the activity's whole window through its decor view, so it finds views only once the
   * content view has been inflated; calling it earlier makes the first required lookup throw.
   */
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, and every lookup searches below source. If source lacks one of
   * these ids the constructor throws part way through: fields assigned before that point stay set
   * on the activity and no unbinder is returned.
   */
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found once as a plain View,
    // cast for the activity field, stored for unbind and then given its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted string appears
    // only in the exception message when the id is absent or the view has another class.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.realBg = Utils.findRequiredViewAsType(source, R.id.realBg, "field 'realBg'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.monthTicketNumber = Utils.findRequiredViewAsType(source, R.id.monthTicketNumber, "field 'monthTicketNumber'", TextView.class);
    target.recommendNumber = Utils.findRequiredViewAsType(source, R.id.recommendNumber, "field 'recommendNumber'", TextView.class);
    target.rewardNumber = Utils.findRequiredViewAsType(source, R.id.rewardNumber, "field 'rewardNumber'", TextView.class);
    target.shareNumber = Utils.findRequiredViewAsType(source, R.id.shareNumber, "field 'shareNumber'", TextView.class);
    target.flyingKnifeNumber = Utils.findRequiredViewAsType(source, R.id.flyingKnifeNumber, "field 'flyingKnifeNumber'", TextView.class);
    // Every clickable view follows this pattern. The description names both the field and the
    // handler, so a failure points at either use, and the uncast view is what gets stored and
    // listened to.
    view = Utils.findRequiredView(source, R.id.monthTicketImage, "field 'monthTicketImage' and method 'onViewClicked'");
    target.monthTicketImage = Utils.castView(view, R.id.monthTicketImage, "field 'monthTicketImage'", ImageView.class);
    view7f090310 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has re-enabled clicking, so a fast double tap reaches onViewClicked once. That enabled flag
    // is shared by all such listeners, so near-simultaneous taps on two different bound views also
    // collapse to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners forward to this same handler, so it must tell the views apart by
        // the id of p0. The anonymous listener captures target, which is why unbind has to detach
        // it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendImage, "field 'recommendImage' and method 'onViewClicked'");
    target.recommendImage = Utils.castView(view, R.id.recommendImage, "field 'recommendImage'", ImageView.class);
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rewardImage, "field 'rewardImage' and method 'onViewClicked'");
    target.rewardImage = Utils.castView(view, R.id.rewardImage, "field 'rewardImage'", ImageView.class);
    view7f090437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flyingKnifeImage, "field 'flyingKnifeImage' and method 'onViewClicked'");
    target.flyingKnifeImage = Utils.castView(view, R.id.flyingKnifeImage, "field 'flyingKnifeImage'", ImageView.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five counter labels are bound as plain fields with no listener; only the five images
    // above them react to taps here.
    target.monthTicketText = Utils.findRequiredViewAsType(source, R.id.monthTicketText, "field 'monthTicketText'", TextView.class);
    target.recommendText = Utils.findRequiredViewAsType(source, R.id.recommendText, "field 'recommendText'", TextView.class);
    target.rewardText = Utils.findRequiredViewAsType(source, R.id.rewardText, "field 'rewardText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.shareText, "field 'shareText'", TextView.class);
    target.flyingKnifeText = Utils.findRequiredViewAsType(source, R.id.flyingKnifeText, "field 'flyingKnifeText'", TextView.class);
    // desc must be declared in the layout as ExpandTextView1 or a subclass of it, otherwise the
    // cast check throws at bind time.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", ExpandTextView1.class);
    view = Utils.findRequiredView(source, R.id.more1, "field 'more1' and method 'onViewClicked'");
    target.more1 = Utils.castView(view, R.id.more1, "field 'more1'", ImageView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", ImageView.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three chapter rows are bound one by one as name, time and container triples, so each row
    // has its own three fields on the activity and all nine ids must exist in the layout.
    target.chapterName1 = Utils.findRequiredViewAsType(source, R.id.chapterName1, "field 'chapterName1'", TextView.class);
    target.chapterTime1 = Utils.findRequiredViewAsType(source, R.id.chapterTime1, "field 'chapterTime1'", TextView.class);
    target.chapterLayout1 = Utils.findRequiredViewAsType(source, R.id.chapterLayout1, "field 'chapterLayout1'", LinearLayout.class);
    target.chapterName2 = Utils.findRequiredViewAsType(source, R.id.chapterName2, "field 'chapterName2'", TextView.class);
    target.chapterTime2 = Utils.findRequiredViewAsType(source, R.id.chapterTime2, "field 'chapterTime2'", TextView.class);
    target.chapterLayout2 = Utils.findRequiredViewAsType(source, R.id.chapterLayout2, "field 'chapterLayout2'", LinearLayout.class);
    target.chapterName3 = Utils.findRequiredViewAsType(source, R.id.chapterName3, "field 'chapterName3'", TextView.class);
    target.chapterTime3 = Utils.findRequiredViewAsType(source, R.id.chapterTime3, "field 'chapterTime3'", TextView.class);
    target.chapterLayout3 = Utils.findRequiredViewAsType(source, R.id.chapterLayout3, "field 'chapterLayout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.authorHead, "field 'authorHead' and method 'onViewClicked'");
    target.authorHead = Utils.castView(view, R.id.authorHead, "field 'authorHead'", RoundedImageView.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userAvatarSmall is a separate view from authorHead and has no listener, so only taps on
    // authorHead reach the handler.
    target.userAvatarSmall = Utils.findRequiredViewAsType(source, R.id.userAvatarSmall, "field 'userAvatarSmall'", RoundedImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.authorName, "field 'authorName'", TextView.class);
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onViewClicked'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // guardRecyclerView is only looked up here; its adapter and layout manager are not set by this
    // class.
    target.guardRecyclerView = Utils.findRequiredViewAsType(source, R.id.guardRecyclerView, "field 'guardRecyclerView'", RecyclerView.class);
    target.guardLayout = Utils.findRequiredViewAsType(source, R.id.guardLayout, "field 'guardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more4, "field 'more4' and method 'onViewClicked'");
    target.more4 = Utils.castView(view, R.id.more4, "field 'more4'", ImageView.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.commentNumber, "field 'commentNumber'", TextView.class);
    // tabLayout and viewPager are bound independently; nothing in this class links them to each
    // other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.impressionFlowLayout = Utils.findRequiredViewAsType(source, R.id.impressionFlowLayout, "field 'impressionFlowLayout'", TagFlowLayout.class);
    target.novelSupport = Utils.findRequiredViewAsType(source, R.id.novelSupport, "field 'novelSupport'", TextView.class);
    target.addBookshelf = Utils.findRequiredViewAsType(source, R.id.addBookshelf, "field 'addBookshelf'", TextView.class);
    target.guardTitle = Utils.findRequiredViewAsType(source, R.id.guardTitle, "field 'guardTitle'", TextView.class);
    target.rewardTitle = Utils.findRequiredViewAsType(source, R.id.rewardTitle, "field 'rewardTitle'", TextView.class);
    target.productsTitleLayout = Utils.findRequiredViewAsType(source, R.id.productsTitleLayout, "field 'productsTitleLayout'", LinearLayout.class);
    // Library widgets such as the banner, the tag flow layout and the card view are cast to their
    // exact library classes. Swapping one for another class in the layout therefore fails here at
    // bind time rather than at first use.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.authorLayout = Utils.findRequiredViewAsType(source, R.id.authorLayout, "field 'authorLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.createImpression, "field 'createImpression' and method 'onViewClicked'");
    target.createImpression = Utils.castView(view, R.id.createImpression, "field 'createImpression'", TextView.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chapterOneLine, emptyView and whiteView use findRequiredView without a type, so their fields
    // hold plain View and any view class is accepted.
    target.chapterOneLine = Utils.findRequiredView(source, R.id.chapterOneLine, "field 'chapterOneLine'");
    // Only addBookshelfLayout gets a listener; addBookshelf and bookshelfAnim are bound as plain
    // fields, so a tap on this action arrives with the layout's id as p0.
    view = Utils.findRequiredView(source, R.id.addBookshelfLayout, "field 'addBookshelfLayout' and method 'onViewClicked'");
    target.addBookshelfLayout = Utils.castView(view, R.id.addBookshelfLayout, "field 'addBookshelfLayout'", RelativeLayout.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bookshelfAnim = Utils.findRequiredViewAsType(source, R.id.bookshelfAnim, "field 'bookshelfAnim'", LottieAnimationView.class);
    target.chapterLayout = Utils.findRequiredViewAsType(source, R.id.chapterLayout, "field 'chapterLayout'", RelativeLayout.class);
    // The resource id is chapterTitle but the field is chapterTitleLayout; renaming either side
    // means updating this line and the matching line in unbind.
    target.chapterTitleLayout = Utils.findRequiredViewAsType(source, R.id.chapterTitle, "field 'chapterTitleLayout'", LinearLayout.class);
    target.appBarTopic = Utils.findRequiredViewAsType(source, R.id.appBarTopic, "field 'appBarTopic'", AppBarLayout.class);
    target.chapterNewOne = Utils.findRequiredViewAsType(source, R.id.chapterNewOne, "field 'chapterNewOne'", ImageView.class);
    target.chapterNewTwo = Utils.findRequiredViewAsType(source, R.id.chapterNewTwo, "field 'chapterNewTwo'", ImageView.class);
    target.chapterNewThree = Utils.findRequiredViewAsType(source, R.id.chapterNewThree, "field 'chapterNewThree'", ImageView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.outLayout, "field 'outLayout'", RelativeLayout.class);
    target.wordsNumberAndViewNumber = Utils.findRequiredViewAsType(source, R.id.wordsNumberAndViewNumber, "field 'wordsNumberAndViewNumber'", TextView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tagRecyclerView, "field 'tagRecyclerView'", RecyclerView.class);
    target.whiteView = Utils.findRequiredView(source, R.id.whiteView, "field 'whiteView'");
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onViewClicked'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", TextView.class);
    view7f090138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommendLayout, "field 'recommendLayout'", LinearLayout.class);
    // Five slots repeat as layoutN, coverN, titleN and authorN for N from 1 to 5. Each slot needs
    // all four ids in the layout, since every lookup is required.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", LinearLayout.class);
    target.cover1 = Utils.findRequiredViewAsType(source, R.id.cover1, "field 'cover1'", ImageView.class);
    target.cover2 = Utils.findRequiredViewAsType(source, R.id.cover2, "field 'cover2'", ImageView.class);
    target.cover3 = Utils.findRequiredViewAsType(source, R.id.cover3, "field 'cover3'", ImageView.class);
    target.cover4 = Utils.findRequiredViewAsType(source, R.id.cover4, "field 'cover4'", ImageView.class);
    target.cover5 = Utils.findRequiredViewAsType(source, R.id.cover5, "field 'cover5'", ImageView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", TextView.class);
    target.author1 = Utils.findRequiredViewAsType(source, R.id.author1, "field 'author1'", TextView.class);
    target.author2 = Utils.findRequiredViewAsType(source, R.id.author2, "field 'author2'", TextView.class);
    target.author3 = Utils.findRequiredViewAsType(source, R.id.author3, "field 'author3'", TextView.class);
    target.author4 = Utils.findRequiredViewAsType(source, R.id.author4, "field 'author4'", TextView.class);
    target.author5 = Utils.findRequiredViewAsType(source, R.id.author5, "field 'author5'", TextView.class);
    target.skeletonView = Utils.findRequiredViewAsType(source, R.id.skeletonView, "field 'skeletonView'", RelativeLayout.class);
    target.skeletonView1 = Utils.findRequiredViewAsType(source, R.id.skeletonView1, "field 'skeletonView1'", RelativeLayout.class);
    // readNow and title_rightIco get a listener but no activity field, so the description mentions
    // only the method, and the stored view field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.readNow, "method 'onViewClicked'");
    view7f0903f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_rightIco, "method 'onViewClicked'");
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's hold on the view tree. Any activity code that
    // reads these fields after unbind sees null.
    target.bg = null;
    target.realBg = null;
    target.cover = null;
    target.title = null;
    target.author = null;
    target.monthTicketNumber = null;
    target.recommendNumber = null;
    target.rewardNumber = null;
    target.shareNumber = null;
    target.flyingKnifeNumber = null;
    target.monthTicketImage = null;
    target.recommendImage = null;
    target.rewardImage = null;
    target.shareImage = null;
    target.flyingKnifeImage = null;
    target.monthTicketText = null;
    target.recommendText = null;
    target.rewardText = null;
    target.shareText = null;
    target.flyingKnifeText = null;
    target.desc = null;
    target.more1 = null;
    target.more2 = null;
    target.chapterName1 = null;
    target.chapterTime1 = null;
    target.chapterLayout1 = null;
    target.chapterName2 = null;
    target.chapterTime2 = null;
    target.chapterLayout2 = null;
    target.chapterName3 = null;
    target.chapterTime3 = null;
    target.chapterLayout3 = null;
    target.authorHead = null;
    target.userAvatarSmall = null;
    target.authorName = null;
    target.totalNumber = null;
    target.follow = null;
    target.guardRecyclerView = null;
    target.guardLayout = null;
    target.more4 = null;
    target.commentNumber = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.impressionFlowLayout = null;
    target.novelSupport = null;
    target.addBookshelf = null;
    target.guardTitle = null;
    target.rewardTitle = null;
    target.productsTitleLayout = null;
    target.banner = null;
    target.authorLayout = null;
    target.createImpression = null;
    target.chapterOneLine = null;
    target.addBookshelfLayout = null;
    target.bookshelfAnim = null;
    target.chapterLayout = null;
    target.chapterTitleLayout = null;
    target.appBarTopic = null;
    target.chapterNewOne = null;
    target.chapterNewTwo = null;
    target.chapterNewThree = null;
    target.emptyView = null;
    target.outLayout = null;
    target.wordsNumberAndViewNumber = null;
    target.tagRecyclerView = null;
    target.whiteView = null;
    target.comment = null;
    target.recommendLayout = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.cover1 = null;
    target.cover2 = null;
    target.cover3 = null;
    target.cover4 = null;
    target.cover5 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.title4 = null;
    target.title5 = null;
    target.author1 = null;
    target.author2 = null;
    target.author3 = null;
    target.author4 = null;
    target.author5 = null;
    target.skeletonView = null;
    target.skeletonView1 = null;

    // Detaching each listener cuts the path from view back to activity held by the captured
    // target. The fifteen stored views are never null here, because a binder exists only if the
    // constructor assigned all of them without throwing.
    view7f090310.setOnClickListener(null);
    view7f090310 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f090437.setOnClickListener(null);
    view7f090437 = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090138.setOnClickListener(null);
    view7f090138 = null;
    view7f0903f7.setOnClickListener(null);
    view7f0903f7 = null;
    // Removing this pair would leave title_rightIco holding a listener, and through it the
    // activity, after unbind.
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
  }
}
