/*
 * Shows one book's detail page. It reads book_id from the launching intent, sends the info and
 * chapter-list requests, and fills the header, latest chapters, tags, impressions, guard list,
 * recommendations and notice banner once the "novel/info" reply reaches handleActionSuccess. Every
 * server reply comes back through handleActionSuccess or handleActionError, keyed by the action
 * string passed to request.get, and every request builder clears and refills the one shared params
 * map. detailsModel stays null until the info reply arrives, and the click handler, the shelf
 * timer and the shelf and support toggles check it or rely on it. EventBus events refresh the
 * follow button, the action counts and both comment tabs. A one-second Handler tick counts
 * foreground time and may offer to add the book to the shelf after fifteen ticks.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshBookDetailsNumEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.adapter.BookDetailsTagAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.NoticeAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.bookdetails.BookDetailsGuardAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.bookdetails.BookDetailsIllustrationAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.bookdetails.BookDetailsProductsAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.AutoHintBookShelfDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateImpressionDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.MonthlyTicketDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.CommentFragment;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterBean;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.url.NetUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.VibrateHelp;
import com.rensarix.qingxiaoshuo.view.ExpandTextView1;
import com.rensarix.qingxiaoshuo.view.popupWindow.ChapterPopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍详情页
 */
public class BookDetailsActivity extends BaseActivity {

    /**
     * Latest comment total passed in through setCommentTotalNumber; it is zero until a count is
     * set.
     */
    private int commentTotalNumber = 0;

    @BindView(R.id.appBarTopic)
    AppBarLayout appBarTopic;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.realBg)
    ImageView realBg;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.desc)
    ExpandTextView1 desc;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.authorName)
    TextView authorName;
    @BindView(R.id.authorHead)
    RoundedImageView authorHead;
    @BindView(R.id.addBookshelfLayout)
    RelativeLayout addBookshelfLayout;
    @BindView(R.id.bookshelfAnim)
    LottieAnimationView bookshelfAnim;
    @BindView(R.id.addBookshelf)
    TextView addBookshelf;
    @BindView(R.id.whiteView)
    View whiteView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.chapterLayout)
    RelativeLayout chapterLayout;
    @BindView(R.id.chapterNewOne)
    ImageView chapterNewOne;
    @BindView(R.id.chapterName1)
    TextView chapterName1;
    @BindView(R.id.chapterTime1)
    TextView chapterTime1;
    @BindView(R.id.chapterLayout1)
    LinearLayout chapterLayout1;
    @BindView(R.id.chapterNewTwo)
    ImageView chapterNewTwo;
    @BindView(R.id.chapterName2)
    TextView chapterName2;
    @BindView(R.id.chapterTime2)
    TextView chapterTime2;
    @BindView(R.id.chapterLayout2)
    LinearLayout chapterLayout2;
    @BindView(R.id.chapterNewThree)
    ImageView chapterNewThree;
    @BindView(R.id.chapterName3)
    TextView chapterName3;
    @BindView(R.id.chapterTime3)
    TextView chapterTime3;
    @BindView(R.id.chapterLayout3)
    LinearLayout chapterLayout3;
    @BindView(R.id.chapterOneLine)
    View chapterOneLine;
    @BindView(R.id.monthTicketImage)
    ImageView monthTicketImage;
    @BindView(R.id.monthTicketNumber)
    TextView monthTicketNumber;
    @BindView(R.id.monthTicketText)
    TextView monthTicketText;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.shareNumber)
    TextView shareNumber;
    @BindView(R.id.shareText)
    TextView shareText;
    @BindView(R.id.rewardImage)
    ImageView rewardImage;
    @BindView(R.id.rewardNumber)
    TextView rewardNumber;
    @BindView(R.id.rewardText)
    TextView rewardText;
    @BindView(R.id.recommendImage)
    ImageView recommendImage;
    @BindView(R.id.recommendNumber)
    TextView recommendNumber;
    @BindView(R.id.recommendText)
    TextView recommendText;
    @BindView(R.id.flyingKnifeImage)
    ImageView flyingKnifeImage;
    @BindView(R.id.flyingKnifeNumber)
    TextView flyingKnifeNumber;
    @BindView(R.id.flyingKnifeText)
    TextView flyingKnifeText;
    @BindView(R.id.impressionFlowLayout)
    TagFlowLayout impressionFlowLayout;
    @BindView(R.id.guardTitle)
    TextView guardTitle;
    @BindView(R.id.rewardTitle)
    TextView rewardTitle;
    @BindView(R.id.wordsNumberAndViewNumber)
    TextView wordsNumberAndViewNumber;
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.more2)
    ImageView more2;
    @BindView(R.id.author1)
    TextView author1;
    @BindView(R.id.author2)
    TextView author2;
    @BindView(R.id.author3)
    TextView author3;
    @BindView(R.id.author4)
    TextView author4;
    @BindView(R.id.author5)
    TextView author5;
    @BindView(R.id.cover1)
    ImageView cover1;
    @BindView(R.id.cover2)
    ImageView cover2;
    @BindView(R.id.cover3)
    ImageView cover3;
    @BindView(R.id.cover4)
    ImageView cover4;
    @BindView(R.id.cover5)
    ImageView cover5;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.title5)
    TextView title5;
    @BindView(R.id.more4)
    ImageView more4;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.skeletonView)
    RelativeLayout skeletonView;
    @BindView(R.id.skeletonView1)
    RelativeLayout skeletonView1;
    @BindView(R.id.chapterTitle)
    LinearLayout chapterTitleLayout;
    @BindView(R.id.more1)
    ImageView more1;
    @BindView(R.id.authorLayout)
    CardView authorLayout;
    @BindView(R.id.guardLayout)
    LinearLayout guardLayout;
    @BindView(R.id.productsTitleLayout)
    LinearLayout productsTitleLayout;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.recommendLayout)
    LinearLayout recommendLayout;
    @BindView(R.id.outLayout)
    RelativeLayout outLayout;
    @BindView(R.id.tagRecyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.guardRecyclerView)
    RecyclerView guardRecyclerView;
    @BindView(R.id.userAvatarSmall)
    RoundedImageView userAvatarSmall;
    @BindView(R.id.commentNumber)
    TextView commentNumber;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.novelSupport)
    TextView novelSupport;
    @BindView(R.id.createImpression)
    TextView createImpression;
    @BindView(R.id.follow)
    TextView follow;

    /**
     * initListener registers its listener on this popup, so initCommentFragment must have created
     * it before initListener runs.
     */
    private ChapterPopup mContentPopup;                          //目录弹框
    private TitleBuilder titleBuilder;
    private int bookId;
    private BookDetailsModel detailsModel;
    private OKhttpRequest request;
    /**
     * One parameter map shared by getBookDetails, getChapterList, refreshRewardNum and addSupport;
     * each clears it before putting its own keys, so keys from one request do not carry into the
     * next.
     */
    private Map<String, String> params;
    private int coverHegiht;
    private int coverWidth;
    private SkeletonScreen skeleton;                    //骨架屏
    private List<TextView> textViewList;                //根据切换的TabTitle position设置字体的加粗状态
    /**
     * Computed in pixels when the instance is built, using the application context; at a density
     * of 3 it is 465. The app bar listener compares the scroll offset against it.
     */
    private int distance = Util.dp2px(MyApplication.getInstance(), 155);   //ViewToolBar移动的距离
    private TagAdapter impressionAdapter;
    private TagAdapter tagAdapter;
    private BookDetailsGuardAdapter guardAdapter;
    /**
     * Guard entries shown on the page; created once in initData, and setListAdapter appends to it
     * without clearing it.
     */
    private List<BookDetailsModel.GardRankingBean.ListBean> guardList;
    private BookDetailsIllustrationAdapter illustrationAdapter;
    private BookDetailsProductsAdapter productsAdapter;
    private FollowUtils followUtils;
    /**
     * Number of one-second ticks counted by handleMessage. Reaching 15 triggers the shelf hint,
     * and 16 marks the count as finished so onResume does not restart it.
     */
    private int time = 0;

    /**
     * Advances the shelf-hint count by one on each message whose what is 1; each branch decides
     * whether another tick is posted.
     */
    @Override
    protected void handleMessage(Message msg) throws Exception {
        super.handleMessage(msg);
        if (msg.what == 1) {
            time = time + 1;
            MLog.d("countDown", "time=" + time);
            // Runs only on the fifteenth tick, and only if the book is not on the shelf and no
            // true flag is stored under today's date plus bookId. No new message is posted here,
            // so the count ends.
            if (time == 15 && detailsModel != null && detailsModel.getIs_favor() == 0 && !PreferenceHelper.getBoolean("auto_hint_add_book_shelf" + TimeUtil.getDatetoDay() + bookId, false)) {
                new AutoHintBookShelfDialog(() -> addShelf()).show(getSupportFragmentManager(), "autoBookShelf");
            } else if (time < 15 && detailsModel != null && detailsModel.getIs_favor() == 1) {
                // The book is already on the shelf: jumping past 15 keeps onResume from restarting
                // the count, and all pending messages are dropped.
                time = 16;
                mHandler.removeCallbacksAndMessages(null);
            } else if (time < 15 && detailsModel != null && detailsModel.getIs_favor() == 0) {
                // Not on the shelf yet, so the next tick is posted one second later. While
                // detailsModel is still null no branch runs, and ticking resumes only when
                // onResume posts again.
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Stores a new comment total and shows it on the comment button, on the count label and in
     * both comment tabs as their floor number.
     */
    public void setCommentTotalNumber(int commentTotalNumber) {
        this.commentTotalNumber = commentTotalNumber;
        // Zero shows the plain comment label instead of a number; any other value is formatted by
        // Util.addFloatK.
        comment.setText(commentTotalNumber == 0 ? getString(R.string.comment) : Util.addFloatK(commentTotalNumber));
        commentNumber.setText(String.format(getString(R.string.comment_number), commentTotalNumber));
        // Both fragments are null until initCommentFragment runs, hence the checks.
        if (hotFragment != null) {
            hotFragment.setFloorNum(commentTotalNumber);
        }
        if (newFragment != null) {
            newFragment.setFloorNum(commentTotalNumber);
        }
    }

    /**
     * Sets the layout and an immersive, transparent title bar with a back icon and a share icon on
     * the right. The title text starts invisible, and the app bar listener reveals it once the
     * page has scrolled.
     */
    @Override
    public void initLayout() {
        setContent(R.layout.activity_book_details);
        titleBuilder = new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitleBarColor(R.color.transparent).setRightIco(R.mipmap.book_details_top_share_icon);
        titleBuilder.text.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the page. It registers for EventBus, reads bookId, sends the first requests, builds
     * the comment tabs and shows the skeleton until the info reply or its error arrives.
     */
    @Override
    public void initData() {
        //注册事件
        EventBus.getDefault().register(this);
        AppUtils.clearLastCommentContent();
        // A missing extra gives bookId 0, and that value is still sent in every request.
        bookId = getIntent().getIntExtra("book_id", 0);
        request = new OKhttpRequest(this);
        params = new ArrayMap<>();
        guardList = new ArrayList<>();
        // Uses only deviceWidth and the bound views, so it can size the covers before any data
        // arrives.
        setCoverSize();
        // Both requests go out one after the other through the shared params map;
        // handleActionSuccess tells their replies apart by action string.
        getBookDetails();
        getChapterList();
        // Must run before getTabTitle, because the tab title views exist only after
        // tabLayout.setViewPager inside initCommentFragment.
        initCommentFragment();
        getTabTitle();
        setTabTitle(0);
        // The skeleton covers skeletonView1 until showOrHide runs on the info reply or on its
        // error.
        skeleton = Skeleton.bind(skeletonView1)
                .shimmer(false)
                .load(R.layout.book_details_skeleton_item_layout)
                .show();
    }

    /**
     * Sizes four recommendation slots so that four covers share the screen width minus 62dp, each
     * 1.3 times as tall as it is wide. Example: deviceWidth 1080 at density 3 gives (1080 − 186) /
     * 4 = 223 px wide and (int) 289.9 = 289 px tall. Only slots 1 to 4 are resized, which matches
     * the at most four books that setListAdapter fills.
     */
    private void setCoverSize() {
        coverWidth = (deviceWidth - Util.dp2px(this, 62)) / 4;
        coverHegiht = (int) (coverWidth * 1.3);
        ViewGroup.LayoutParams bookLayoutParams = layout1.getLayoutParams();
        bookLayoutParams.width = coverWidth;
        layout1.setLayoutParams(bookLayoutParams);

        ViewGroup.LayoutParams bookLayoutParams2 = layout2.getLayoutParams();
        bookLayoutParams2.width = coverWidth;
        layout2.setLayoutParams(bookLayoutParams2);

        ViewGroup.LayoutParams bookLayoutParams3 = layout3.getLayoutParams();
        bookLayoutParams3.width = coverWidth;
        layout3.setLayoutParams(bookLayoutParams3);

        ViewGroup.LayoutParams bookLayoutParams4 = layout4.getLayoutParams();
        bookLayoutParams4.width = coverWidth;
        layout4.setLayoutParams(bookLayoutParams4);

        ViewGroup.LayoutParams imageLayoutParams = cover1.getLayoutParams();
        imageLayoutParams.width = coverWidth;
        imageLayoutParams.height = coverHegiht;
        cover1.setLayoutParams(imageLayoutParams);

        ViewGroup.LayoutParams imageLayoutParams2 = cover2.getLayoutParams();
        imageLayoutParams2.width = coverWidth;
        imageLayoutParams2.height = coverHegiht;
        cover2.setLayoutParams(imageLayoutParams2);

        ViewGroup.LayoutParams imageLayoutParams3 = cover3.getLayoutParams();
        imageLayoutParams3.width = coverWidth;
        imageLayoutParams3.height = coverHegiht;
        cover3.setLayoutParams(imageLayoutParams3);

        ViewGroup.LayoutParams imageLayoutParams4 = cover4.getLayoutParams();
        imageLayoutParams4.width = coverWidth;
        imageLayoutParams4.height = coverHegiht;
        cover4.setLayoutParams(imageLayoutParams4);
    }

    /**
     * Wires the animation, tab, scroll and chapter-popup listeners. It needs mContentPopup to
     * exist, so initCommentFragment must already have run.
     */
    @Override
    public void initListener() {
        bookshelfAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the animation when it ends, so it is visible only while it plays after a
                // support succeeds.
                bookshelfAnim.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bold tab title in step with the selected page.
                setTabTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the title text once the bar has scrolled more than 200 px and hides it below 200;
        // an offset of exactly 200 leaves it as it is. The white backdrop appears only past
        // distance while the title is visible, and it hides again below distance (465 px at
        // density 3).
        appBarTopic.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (titleBuilder.text.getVisibility() == View.INVISIBLE && Math.abs(verticalOffset) > 200) {
                titleBuilder.text.setVisibility(View.VISIBLE);
            } else if (titleBuilder.text.getVisibility() == View.VISIBLE && Math.abs(verticalOffset) < 200) {
                titleBuilder.text.setVisibility(View.INVISIBLE);
            }

            if (whiteView.getVisibility() == View.INVISIBLE && titleBuilder.text.getVisibility() == View.VISIBLE && Math.abs(verticalOffset) > distance) {
                whiteView.setVisibility(View.VISIBLE);
            } else if (whiteView.getVisibility() == View.VISIBLE && Math.abs(verticalOffset) < distance) {
                whiteView.setVisibility(View.INVISIBLE);
            }
        });

        mContentPopup.setOnContentClicked(new ChapterPopup.OnChapterSelectedListener() {
            @Override
            public void OnChapterClicked(int chapterId) {
                // Opens the reader at the tapped chapter, then closes the popup.
                ActivityUtils.toReadActivity(BookDetailsActivity.this, bookId, chapterId);
                mContentPopup.dismiss();
            }

            @Override
            public void loadMoreChapter() {
                // Requests the chapter list again; getChapterList always asks for page 1 with
                // page_size 10000.
                getChapterList();
            }
        });

        // Opens on the second tab, which holds newFragment; the page change listener then bolds
        // that tab's title.
        viewPager.setCurrentItem(1);
    }

    /**
     * Restarts the one-second tick each time the page returns to the foreground, unless the count
     * has reached 15 or was pushed to 16.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (time < 15) {
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Drops every pending message, so the count only advances while the page is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取书籍详情数据
     */
    private void getBookDetails() {
        // The loading dialog is closed by dismissDialog in both the success handler and the error
        // handler.
        showLoadingDialog();
        if (params.size() != 0) {
            params.clear();
        }
        //配置请求的参数列表,放入键值对
        params.put("book_id", String.format(getString(R.string.number), bookId));
        // The reply is parsed as BookDetailsModel and returned under the action "novel/info",
        // which drives setData.
        request.get(BookDetailsModel.class, "novel/info", "novel/info", params);
    }

    //获取章节列表数据
    public void getChapterList() {
        if (params.size() != 0) {
            params.clear();
        }
        //配置请求的参数列表,放入键值对
        params.put("book_id", bookId + "");
        params.put("page", "1");
        // A single request with a page size of 10000 fetches the list in one go; the reply reaches
        // the chapter popup as page 1.
        params.put("page_size", "10000");
        request.get(ChapterBean.class, "novel/chapterlist", "novel/chapterlist", params);
    }

    //获取点赞、打赏、推荐 数量
    private void refreshRewardNum() {
        if (params.size() != 0) {
            params.clear();
        }
        params.put("book_id", String.format(getString(R.string.number), bookId));
        // The reply comes back under "novel/activeCount" and updates the five action counters
        // through setFiveBtnNumber.
        request.get(BookDetailsModel.UserActDataBean.class, "novel/activeCount", "novel/activeCount", params);
    }

    /**
     * Hot and newest comment tabs, kept as fields so that setCommentTotalNumber and
     * refreshDetailsNumber can reach them; both are null until initCommentFragment runs.
     */
    private CommentFragment hotFragment;
    private CommentFragment newFragment;

    //初始化评论模块的Fragment
    private void initCommentFragment() {
        // The chapter popup is created here, before the listeners and the chapter-list reply that
        // use it.
        mContentPopup = new ChapterPopup(this, bookId);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.refining));
        list.add(getString(R.string.newest));
        List<Fragment> list1 = new ArrayList<>();
        // The first argument selects each tab's list: 1 for the first title in the list and 0 for
        // the second. Titles and fragments must stay in the same order.
        hotFragment = CommentFragment.getExample(1, bookId, true);
        newFragment = CommentFragment.getExample(0, bookId, true);
        list1.add(hotFragment);
        list1.add(newFragment);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, list1));
        // With only two pages, a limit of 2 keeps both fragments alive while the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Collects the title views at positions 0 and 1, which matches the two tabs built in
     * initCommentFragment.
     */
    private void getTabTitle() {
        textViewList = new ArrayList<>();
        textViewList.add(tabLayout.getTitleView(0));
        textViewList.add(tabLayout.getTitleView(1));
    }

    //设置TabTitle的字体加粗状态
    private void setTabTitle(int position) {
        // Returns if getTabTitle has not run yet.
        if (textViewList == null) {
            return;
        }
        for (int i = 0; i < textViewList.size(); i++) {
            // Fake bold is set only on the chosen index; every other title is set back to normal.
            textViewList.get(i).getPaint().setFakeBoldText(i == position);
        }
    }

    /**
     * Fills the page from the info reply. detailsModel is set first, because the later steps and
     * the click and event handlers read it.
     */
    private void setData(BookDetailsModel bean) {
        this.detailsModel = bean;
        titleBuilder.setTitle(detailsModel.getBook_name());
        // The description is given its width, the screen width minus 32dp, before its text is set.
        desc.initWidth(deviceWidth - Util.dp2px(this, 32));
        desc.setCloseText(bean.getIntro());
        title.setText(detailsModel.getBook_name());
        author.setText(detailsModel.getAuthor_name());
        authorName.setText(detailsModel.getAuthor_name());
        GlideUtils.loadImg(cover, bean.getBook_image());
        GlideUtils.loadImg(realBg, bean.getBook_image(), 30, 8);
        GlideUtils.loadImg(authorHead, bean.getAuthor_avatar());
        GlideUtils.loadImg(userAvatarSmall, bean.getAuthor_avatar());
        // An author_id of 0 hides the author card.
        authorLayout.setVisibility(detailsModel.getAuthor_id() == 0 ? View.GONE : View.VISIBLE);
        desc.setVisibility(TextUtils.isEmpty(bean.getIntro()) ? View.GONE : View.VISIBLE);
        // getBookIsFinish chooses between the two status labels; setListAdapter also uses the same
        // choice as the first tag.
        String state = detailsModel.getBookIsFinish() ? "完结" : "连载…";
        wordsNumberAndViewNumber.setText(String.format(getString(R.string.book_details_words_number_view_number), Util.addFloatWan(detailsModel.getWord_count()), state, Util.addFloatWan(detailsModel.getRead_count())));
        totalNumber.setText(String.format(getString(R.string.cumulative_update_number), Util.addFloatWan(detailsModel.getWord_count())));
        // Follow states 1 and 3 show the followed text. The button is selected only when the
        // author is not followed, so the selected state marks the follow action.
        follow.setText(this.detailsModel.getIs_follow() == 1 || this.detailsModel.getIs_follow() == 3 ? R.string.follow_with : R.string.follow);
        follow.setSelected(!(this.detailsModel.getIs_follow() == 1 || this.detailsModel.getIs_follow() == 3));
        setListAdapter(bean);
        setSupportState();
        // Counters come from user_act_data in the same reply; if that is null they are left as
        // they are.
        setFiveBtnNumber(this.detailsModel.getUser_act_data());

        List<BookDetailsModel.LastTenChapterBean> lastTenChapter = bean.getLast_ten_chapter();
        // With no recent chapters, both the chapter block and its title row are hidden.
        if (lastTenChapter == null || lastTenChapter.size() == 0) {
            chapterLayout.setVisibility(View.GONE);
            chapterTitleLayout.setVisibility(View.GONE);
        } else {
            chapterLayout.setVisibility(View.VISIBLE);
            chapterTitleLayout.setVisibility(View.VISIBLE);
            // Shows at most three chapters: a size of 1 shows the first, 2 shows two with a
            // divider, and any larger size shows the first three.
            switch (lastTenChapter.size()) {
                case 1:
                    chapterLayout1.setVisibility(View.VISIBLE);
                    chapterLayout2.setVisibility(View.GONE);
                    chapterLayout3.setVisibility(View.GONE);
                    chapterOneLine.setVisibility(View.GONE);
                    chapterNewOne.setVisibility(lastTenChapter.get(0).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName1.setText(lastTenChapter.get(0).getChapter_name());
                    // create_time is in seconds. The long literal keeps the multiplication in
                    // long, since in int it would overflow for any value above 2,147,483.
                    chapterTime1.setText(TimeUtil.getTimeToString(lastTenChapter.get(0).getCreate_time() * 1000L));
                    // The lambda reads the local list, so each row opens the chapter it shows.
                    chapterLayout1.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(0).getChapter_id()));
                    break;
                case 2:
                    chapterLayout1.setVisibility(View.VISIBLE);
                    chapterLayout2.setVisibility(View.VISIBLE);
                    chapterLayout3.setVisibility(View.GONE);
                    chapterOneLine.setVisibility(View.VISIBLE);
                    chapterNewOne.setVisibility(lastTenChapter.get(0).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName1.setText(lastTenChapter.get(0).getChapter_name());
                    chapterTime1.setText(TimeUtil.getTimeToString(lastTenChapter.get(0).getCreate_time() * 1000L));
                    chapterLayout1.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(0).getChapter_id()));
                    chapterNewTwo.setVisibility(lastTenChapter.get(1).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName2.setText(lastTenChapter.get(1).getChapter_name());
                    chapterTime2.setText(TimeUtil.getTimeToString(lastTenChapter.get(1).getCreate_time() * 1000L));
                    chapterLayout2.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(1).getChapter_id()));
                    break;
                default:
                    chapterLayout1.setVisibility(View.VISIBLE);
                    chapterLayout2.setVisibility(View.VISIBLE);
                    chapterLayout3.setVisibility(View.VISIBLE);
                    chapterOneLine.setVisibility(View.VISIBLE);
                    chapterNewOne.setVisibility(lastTenChapter.get(0).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName1.setText(lastTenChapter.get(0).getChapter_name());
                    chapterTime1.setText(TimeUtil.getTimeToString(lastTenChapter.get(0).getCreate_time() * 1000L));
                    chapterLayout1.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(0).getChapter_id()));
                    chapterNewTwo.setVisibility(lastTenChapter.get(1).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName2.setText(lastTenChapter.get(1).getChapter_name());
                    chapterTime2.setText(TimeUtil.getTimeToString(lastTenChapter.get(1).getCreate_time() * 1000L));
                    chapterLayout2.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(1).getChapter_id()));
                    chapterNewThree.setVisibility(lastTenChapter.get(2).getIs_new() == 1 ? View.VISIBLE : View.GONE);
                    chapterName3.setText(lastTenChapter.get(2).getChapter_name());
                    chapterTime3.setText(TimeUtil.getTimeToString(lastTenChapter.get(2).getCreate_time() * 1000L));
                    chapterLayout3.setOnClickListener(view -> //跳转阅读页
                            ActivityUtils.toReadActivity(this, bookId, lastTenChapter.get(2).getChapter_id()));
                    break;
            }
        }
        // The banner is configured only when there is at least one notice; otherwise its
        // visibility is left unchanged here.
        if (bean.getNotice() != null && bean.getNotice().size() != 0) {
            //设置Banner数据
            banner.setVisibility(View.VISIBLE);
            banner.setAdapter(new NoticeAdapter(MyApplication.getInstance(), bean.getNotice()))
                    .setBannerGalleryEffect(0, 0)
                    .setIndicator(new RectangleIndicator(this))
                    .setIndicatorNormalColor(getResources().getColor(R.color.notice_banner_indicator_normal_color))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.home_title_color))
                    .setIndicatorRadius(Util.dp2px(this, 2))
                    .setIndicatorHeight(Util.dp2px(this, 4))
                    .setIndicatorNormalWidth(Util.dp2px(this, 4))
                    .setIndicatorSelectedWidth(Util.dp2px(this, 16));
            // A notice opens its link through Util.getJumpUrl, and only when the link is not
            // empty.
            banner.setOnBannerListener((data, position) -> {
                BookDetailsModel.NoticeBean data1 = (BookDetailsModel.NoticeBean) data;
                if (!TextUtils.isEmpty(data1.getLink())) {
                    Util.getJumpUrl(BookDetailsActivity.this, null, null, data1.getLink());
                }
            });
        }
    }

    /**
     * Shows the support state and count (a count of 0 shows the plain label), then moves the
     * animation over the support button.
     */
    private void setSupportState() {
        novelSupport.setSelected(detailsModel.getIs_support() == 1);
        novelSupport.setText(detailsModel.getSupport_count() == 0 ? getString(R.string.support) : Util.addFloatK(detailsModel.getSupport_count()));
        // The 500 ms delay lets the views be measured before their sizes and window position are
        // read.
        new Handler().postDelayed(() -> {
            int bookshelfAnimWidth = bookshelfAnim.getMeasuredWidth();
            int bookshelfAnimHeight = bookshelfAnim.getMeasuredHeight();
            int addBookshelfViewHeight = novelSupport.getMeasuredHeight();
            int[] location = new int[2];
            novelSupport.getLocationInWindow(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bookshelfAnim.getLayoutParams();
            // Centres the animation on a point half the button's height right of and below the
            // button's corner, plus 5dp downward. Example: corner at (100, 800), a 300×300
            // animation, a button 60 tall and density 3 give margins left 100 − 150 + 30 = −20 and
            // top 800 − 150 + 30 + 15 = 695.
            layoutParams.setMargins(location[0] - bookshelfAnimWidth / 2 + addBookshelfViewHeight / 2, location[1] - bookshelfAnimHeight / 2 + addBookshelfViewHeight / 2 + Util.dp2px(this, 5), 0, 0);
            bookshelfAnim.setLayoutParams(layoutParams);
        }, 500);
    }

    /**
     * Writes the five counters through Util.addFloatW; null data leaves the previous numbers in
     * place.
     */
    private void setFiveBtnNumber(BookDetailsModel.UserActDataBean data) {
        if (data != null) {
            monthTicketNumber.setText(Util.addFloatW(data.getMonth_ticket()));
            recommendNumber.setText(Util.addFloatW(data.getRecommend()));
            rewardNumber.setText(Util.addFloatW(data.getReward()));
            shareNumber.setText(Util.addFloatW(data.getShare()));
            flyingKnifeNumber.setText(Util.addFloatW(data.getFeidao()));
        }
    }

    /**
     * Builds the tags, impressions, guard list and up to four recommendations from the reply.
     * getTags, getImpression_data, getGard_ranking with its list, and getRecommend_list must each
     * be non-null, because size is called on each.
     */
    private void setListAdapter(BookDetailsModel bean) {
        List<String> list = new ArrayList<>();
        // The status label is always the first chip, followed by the server's tags.
        list.add(bean.getBookIsFinish() ? "完结" : "连载…");
        if (bean.getTags().size() != 0) {
            list.addAll(bean.getTags());
        }
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagRecyclerView.setAdapter(new BookDetailsTagAdapter(list));

        if (bean.getImpression_data().size() != 0) {
            impressionFlowLayout.setVisibility(View.VISIBLE);
            // A blank entry with id 0 is appended to the model's own list to serve as the trailing
            // create tile; getView and the tag click handler both recognise it by id 0.
            bean.getImpression_data().add(new BookDetailsModel.ImpressionDataBean());
            impressionAdapter = new TagAdapter<BookDetailsModel.ImpressionDataBean>(bean.getImpression_data()) {
                @Override
                public View getView(FlowLayout parent, int position, BookDetailsModel.ImpressionDataBean item) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.book_details_impression_item_layout, null);
                    tv.setHeight(Util.dp2px(BookDetailsActivity.this, 30));
                    // An id of 0 gets the yellow background and the create text; real impressions
                    // show their content on white.
                    tv.setBackgroundResource(item.getId() == 0 ? R.drawable.book_details_impression_yellow_icon : R.drawable.book_details_impression_white_icon);
                    tv.setText(item.getId() == 0 ? getString(R.string.to_create) : item.getContent());
                    return tv;
                }
            };
            impressionFlowLayout.setAdapter(impressionAdapter);
            // Only the id 0 tile reacts to taps: it checks login and then opens the create dialog.
            // Returning true marks every tap as handled.
            impressionFlowLayout.setOnTagClickListener((v, position, parent) -> {
                if (bean.getImpression_data().get(position).getId() == 0) {
                    if (!AppUtils.isLogin(this)) {
                        return true;
                    }
                    createImpressionDialog();
                }
                return true;
            });
        } else {
            // With no impressions, the more1 arrow is hidden and the separate createImpression
            // button is shown.
            more1.setVisibility(View.GONE);
            createImpression.setVisibility(View.VISIBLE);
        }

        if (bean.getGard_ranking().getList().size() != 0) {
            guardLayout.setVisibility(View.VISIBLE);
            guardRecyclerView.setVisibility(View.VISIBLE);
            // A horizontal layout with scrolling turned off, so only the items that fit are
            // visible.
            guardRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    // 直接禁止滑动
                    return false;
                }
            });
            // At most six guards are copied, then a sentinel with user_id 0 is added. For example,
            // a list of nine becomes six entries plus the sentinel, seven in all.
            if (bean.getGard_ranking().getList().size() > 6) {
                List<BookDetailsModel.GardRankingBean.ListBean> list1 = bean.getGard_ranking().getList().subList(0, 6);
                guardList.addAll(list1);
            } else {
                guardList.addAll(bean.getGard_ranking().getList());
            }
            BookDetailsModel.GardRankingBean.ListBean listBean = new BookDetailsModel.GardRankingBean.ListBean();
            listBean.setUser_id(0);
            guardList.add(listBean);
            guardAdapter = new BookDetailsGuardAdapter(R.layout.book_details_guard_item_layout, guardList);
            guardRecyclerView.setAdapter(guardAdapter);
            // Tapping any guard item, the sentinel included, opens gard_ranking_url in a web view.
            guardAdapter.setOnItemClickListener((adapter, view, position) -> {
                ActivityUtils.toWebViewActivity(BookDetailsActivity.this, bean.getGard_ranking_url(), false, true);
            });
        } else {
            guardLayout.setVisibility(View.GONE);
            guardRecyclerView.setVisibility(View.GONE);
        }

        if (bean.getRecommend_list().size() != 0) {
            productsTitleLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            // Fills one slot per book: sizes 1 to 3 fill that many slots, and any larger list
            // fills four and ignores the rest. Slots that are not filled keep the visibility they
            // already had.
            switch (bean.getRecommend_list().size()) {
                case 1:
                    layout1.setVisibility(View.VISIBLE);
                    title1.setText(bean.getRecommend_list().get(0).getBook_name());
                    author1.setText(bean.getRecommend_list().get(0).getAuthor_name());
                    GlideUtils.loadImg(cover1, bean.getRecommend_list().get(0).getBook_image());
                    layout1.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(0).getBook_id()));
                    break;
                case 2:
                    layout1.setVisibility(View.VISIBLE);
                    title1.setText(bean.getRecommend_list().get(0).getBook_name());
                    author1.setText(bean.getRecommend_list().get(0).getAuthor_name());
                    GlideUtils.loadImg(cover1, bean.getRecommend_list().get(0).getBook_image());
                    layout1.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(0).getBook_id()));

                    layout2.setVisibility(View.VISIBLE);
                    title2.setText(bean.getRecommend_list().get(1).getBook_name());
                    author2.setText(bean.getRecommend_list().get(1).getAuthor_name());
                    GlideUtils.loadImg(cover2, bean.getRecommend_list().get(1).getBook_image());
                    layout2.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(1).getBook_id()));
                    break;
                case 3:
                    layout1.setVisibility(View.VISIBLE);
                    title1.setText(bean.getRecommend_list().get(0).getBook_name());
                    author1.setText(bean.getRecommend_list().get(0).getAuthor_name());
                    GlideUtils.loadImg(cover1, bean.getRecommend_list().get(0).getBook_image());
                    layout1.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(0).getBook_id()));

                    layout2.setVisibility(View.VISIBLE);
                    title2.setText(bean.getRecommend_list().get(1).getBook_name());
                    author2.setText(bean.getRecommend_list().get(1).getAuthor_name());
                    GlideUtils.loadImg(cover2, bean.getRecommend_list().get(1).getBook_image());
                    layout2.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(1).getBook_id()));

                    layout3.setVisibility(View.VISIBLE);
                    title3.setText(bean.getRecommend_list().get(2).getBook_name());
                    author3.setText(bean.getRecommend_list().get(2).getAuthor_name());
                    GlideUtils.loadImg(cover3, bean.getRecommend_list().get(2).getBook_image());
                    layout3.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(2).getBook_id()));
                    break;
                default:
                    layout1.setVisibility(View.VISIBLE);
                    title1.setText(bean.getRecommend_list().get(0).getBook_name());
                    author1.setText(bean.getRecommend_list().get(0).getAuthor_name());
                    GlideUtils.loadImg(cover1, bean.getRecommend_list().get(0).getBook_image());
                    layout1.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(0).getBook_id()));

                    layout2.setVisibility(View.VISIBLE);
                    title2.setText(bean.getRecommend_list().get(1).getBook_name());
                    author2.setText(bean.getRecommend_list().get(1).getAuthor_name());
                    GlideUtils.loadImg(cover2, bean.getRecommend_list().get(1).getBook_image());
                    layout2.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(1).getBook_id()));

                    layout3.setVisibility(View.VISIBLE);
                    title3.setText(bean.getRecommend_list().get(2).getBook_name());
                    author3.setText(bean.getRecommend_list().get(2).getAuthor_name());
                    GlideUtils.loadImg(cover3, bean.getRecommend_list().get(2).getBook_image());
                    layout3.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(2).getBook_id()));

                    layout4.setVisibility(View.VISIBLE);
                    title4.setText(bean.getRecommend_list().get(3).getBook_name());
                    author4.setText(bean.getRecommend_list().get(3).getAuthor_name());
                    GlideUtils.loadImg(cover4, bean.getRecommend_list().get(3).getBook_image());
                    layout4.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(BookDetailsActivity.this, bean.getRecommend_list().get(3).getBook_id()));
                    break;
            }
        } else {
            // An empty list hides both the title row and the recommendation row.
            productsTitleLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
    }

    //骨架屏显示或隐藏
    private void showOrHide() {
        // Called on both the info reply and its error, so the skeleton is removed in either case.
        skeleton.hide();
        skeletonView.setVisibility(View.GONE);
    }

    /**
     * Shows whether the book is on the shelf, and returns early before the info reply. When the
     * book is not on the shelf, it moves the animation over the shelf button after 500 ms, using
     * the formula from setSupportState without the 5dp offset.
     */
    private void setBookShelfState() {
        if (detailsModel == null) {
            return;
        }
        addBookshelf.setText(detailsModel.getIs_favor() == 1 ? R.string.already_bookshelf : R.string.bookshelf);
        addBookshelf.setSelected(detailsModel.getIs_favor() == 1);
        if (detailsModel.getIs_favor() == 0) {
            new Handler().postDelayed(() -> {
                int bookshelfAnimWidth = bookshelfAnim.getMeasuredWidth();
                int bookshelfAnimHeight = bookshelfAnim.getMeasuredHeight();
                int addBookshelfViewHeight = addBookshelf.getMeasuredHeight();
                int[] location = new int[2];
                addBookshelf.getLocationInWindow(location);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bookshelfAnim.getLayoutParams();
                layoutParams.setMargins(location[0] - bookshelfAnimWidth / 2 + addBookshelfViewHeight / 2, location[1] - bookshelfAnimHeight / 2 + addBookshelfViewHeight / 2, 0, 0);
                bookshelfAnim.setLayoutParams(layoutParams);
            }, 500);
        }
    }

    /**
     * 增加关注
     */
    private void addFollow() {
        // Requires login and loaded details, then hands the request to FollowUtils with the tag
        // "book_details", which refreshFollowState later matches.
        if (!AppUtils.isLogin(BookDetailsActivity.this)) {
            return;
        }
        if (detailsModel == null) {
            return;
        }
        // refreshFollowState closes this dialog, since it dismisses on every RefreshCommentModel
        // event it receives.
        showLoadingDialog();
        // FollowUtils is created on first use and reused after that.
        if (followUtils == null) {
            followUtils = new FollowUtils(this, "book_details");
        }
        followUtils.addFollow(detailsModel.getAuthor_id(), detailsModel.getIs_follow());
    }

    //关注状态变化后刷新关注按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFollowState(RefreshCommentModel event) {
        // Dismissing first closes the follow loading dialog even when the event is ignored below.
        dismissDialog();
        if (event == null) {
            return;
        }
        if (event.getAction().equals("follow")) {
            // A follow state of -1 is ignored and leaves the button unchanged.
            if (event.getFollowState() == -1) {
                return;
            }
            // Only events tagged "book_details" update this page's follow button, which is redrawn
            // with the same rule as in setData.
            if (event.getTag().equals("book_details")) {
                detailsModel.setIs_follow(event.getFollowState());
                follow.setText(detailsModel.getIs_follow() == 1 || detailsModel.getIs_follow() == 3 ? R.string.follow_with : R.string.follow);
                follow.setSelected(!(detailsModel.getIs_follow() == 1 || detailsModel.getIs_follow() == 3));
            }
        }
    }

    //刷新点赞、打赏、推荐数量和评论列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDetailsNumber(RefreshBookDetailsNumEnum event) {
        // Any RefreshBookDetailsNumEnum event re-requests the counters and reloads both comment
        // tabs.
        refreshRewardNum();
        if (hotFragment != null) {
            hotFragment.refreshComment();
        }
        if (newFragment != null) {
            newFragment.refreshComment();
        }
    }

    /**
     * Handles the page's buttons. Every tap is ignored until the info reply has set detailsModel.
     */
    @OnClick({R.id.addBookshelfLayout, R.id.title_rightIco, R.id.readNow, R.id.follow, R.id.comment, R.id.more2,
            R.id.shareImage, R.id.rewardImage, R.id.recommendImage, R.id.flyingKnifeImage, R.id.more1, R.id.monthTicketImage, R.id.more4, R.id.createImpression, R.id.authorHead})
    public void onViewClicked(View view) {
        if (detailsModel == null) {
            return;
        }
        switch (view.getId()) {
            // This layout toggles support through addSupport, after a login check and a 30
            // vibration.
            case R.id.addBookshelfLayout:
                //检测是否已登录
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                VibrateHelp.vSimple(MyApplication.getInstance(), 30);
                addSupport();
                break;
            // The share image and the title bar's right icon both share the book's share_url,
            // cover, intro and name.
            case R.id.shareImage:
            case R.id.title_rightIco:
                //分享
                ShareBean shareBean = new ShareBean();
                shareBean.setBook_id(bookId);
                shareBean.setUrl(detailsModel.getShare_url());
                shareBean.setImg(detailsModel.getBook_image());
                shareBean.setDesc(detailsModel.getIntro());
                shareBean.setShare_title(detailsModel.getBook_name());
                new ShareDialog(this, shareBean);
                break;
            case R.id.readNow:
                // Opens the reader without a chapter id, unlike the chapter rows and the popup.
                ActivityUtils.toReadActivity(this, bookId);
                break;
            case R.id.follow:
                //添加关注
                addFollow();
                break;
            case R.id.authorHead:
                ActivityUtils.toPersonalActivity(this, detailsModel.getAuthor_id());
                break;
            case R.id.comment:
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                //评论
                CommentBoxDialog.getInstance(this, bookId);
                break;
            case R.id.more2:
                mContentPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                // Anchors the popup to outLayout and shifts it up by the popup's own height.
                mContentPopup.showAsDropDown(outLayout, 0, -mContentPopup.getHeight());
                break;
            case R.id.monthTicketImage:
                //月票
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // Monthly ticket: dialogType 0 with no position argument.
                MonthlyTicketDialog monthlyTicketDialog = new MonthlyTicketDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", bookId);
                bundle.putInt("dialogType", 0);
                monthlyTicketDialog.setArguments(bundle);
                monthlyTicketDialog.show(getSupportFragmentManager(), "MonthlyTicket");
                break;
            case R.id.recommendImage:
                //推荐票
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // Same dialog and dialogType as the monthly ticket, with position 1 added.
                MonthlyTicketDialog recommendTicketDialog = new MonthlyTicketDialog();
                Bundle recommendTicketBundle = new Bundle();
                recommendTicketBundle.putInt("bookId", bookId);
                recommendTicketBundle.putInt("dialogType", 0);
                recommendTicketBundle.putInt("position", 1);
                recommendTicketDialog.setArguments(recommendTicketBundle);
                recommendTicketDialog.show(getSupportFragmentManager(), "MonthlyTicket");
                break;
            case R.id.rewardImage:
                //打赏
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // Reward: dialogType 1 with no position argument, shown under the tag
                // "RewardGift".
                MonthlyTicketDialog giftDialog = new MonthlyTicketDialog();
                Bundle giftBundle = new Bundle();
                giftBundle.putInt("bookId", bookId);
                giftBundle.putInt("dialogType", 1);
                giftDialog.setArguments(giftBundle);
                giftDialog.show(getSupportFragmentManager(), "RewardGift");
                break;
            case R.id.flyingKnifeImage:
                //飞刀
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                // Same dialog and tag as the reward, with dialogType 1 and position 1.
                MonthlyTicketDialog flyingKnifeDialog = new MonthlyTicketDialog();
                Bundle flyingKnifeBundle = new Bundle();
                flyingKnifeBundle.putInt("bookId", bookId);
                flyingKnifeBundle.putInt("dialogType", 1);
                flyingKnifeBundle.putInt("position", 1);
                flyingKnifeDialog.setArguments(flyingKnifeBundle);
                flyingKnifeDialog.show(getSupportFragmentManager(), "RewardGift");
                break;
            case R.id.more1:
                //全部印象
                ActivityUtils.toReaderImpressionActivity(this, bookId);
                break;
            case R.id.createImpression:
                //创建自己的印象
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                createImpressionDialog();
                break;
            case R.id.more4:
                //同类作品
                ActivityUtils.toRecommendActivity(this, getString(R.string.similar_products), 21, bookId);
                break;
        }
    }

    /**
     * Adds the book to the shelf or removes it, depending on is_favor; in this class it is called
     * only from the auto-hint dialog. Without a network it shows a toast and sends nothing.
     */
    private void addShelf() {
        if (!NetUtils.checkNetworkUnobstructed()) {
            ToastUtil.showShort(R.string.please_check_your_network);
            return;
        }
        if (detailsModel == null) {
            return;
        }
        if (detailsModel.getIs_favor() == 0) {
            // The first argument is the action key and the second is the URL. For example, bookId
            // 42 requests "user/addFavor?book_id=42", while handleActionSuccess matches the
            // unformatted template.
            request.get("user/addFavor?book_id=%d", String.format("user/addFavor?book_id=%d", bookId), null);
        } else {
            request.get("user/delFavor?book_id=%d", String.format("user/delFavor?book_id=%d", bookId), null);
        }
    }

    /**
     * 点赞
     */
    private void addSupport() {
        // Sends the opposite of the current state: an is_support of 0 sends 1, and 1 sends 0. The
        // local state changes only in the "novel/support" success branch.
        if (params.size() != 0) {
            params.clear();
        }
        params.put("book_id", String.format(getString(R.string.number), bookId));
        params.put("is_support", String.format(getString(R.string.number), detailsModel.getIs_support() == 0 ? 1 : 0));
        request.get("novel/support", "novel/support", params);
    }

    //创建自己的印象标签
    private void createImpressionDialog() {
        // Shared by the impression create tile and the createImpression button, both of which
        // check login before calling it.
        CreateImpressionDialog.getInstance(BookDetailsActivity.this, bookId);
    }

    /**
     * Routes each reply by its action string; the loading dialog is dismissed for every action.
     */
    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        dismissDialog();
        if (action.equals("novel/info")) {
            BookDetailsModel bean = (BookDetailsModel) data;
            // The popup receives the book info before setData fills the page.
            mContentPopup.setBookInfo(bean);
            setData(bean);
            //骨架屏隐藏
            showOrHide();
        } else if (action.equals("novel/activeCount")) {
            setFiveBtnNumber((BookDetailsModel.UserActDataBean) data);
        } else if (action.equals("user/addFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.add_bookshelf_success);
            // The local shelf state changes only after the server confirms, and handleMessage
            // stops the count on its next tick once is_favor is 1.
            detailsModel.setIs_favor(1);
            setBookShelfState();
        } else if (action.equals("user/delFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.remove_bookshelf_success);
            detailsModel.setIs_favor(0);
            setBookShelfState();
        } else if (action.equals("novel/chapterlist")) {
            ChapterBean bean = (ChapterBean) data;
            // The reply's chapter list reaches the popup as page 1.
            mContentPopup.setChapterList(1, bean.getChapter_list());
        } else if (action.equals("novel/support")) {
            // Flips the local state, then adjusts the count: turning support on plays the
            // animation and adds one (9 becomes 10), and turning it off subtracts one.
            detailsModel.setIs_support(detailsModel.getIs_support() == 0 ? 1 : 0);
            if (detailsModel.getIs_support() == 1) {
                bookshelfAnim.setVisibility(View.VISIBLE);
                bookshelfAnim.playAnimation();
                detailsModel.setSupport_count(detailsModel.getSupport_count() + 1);
            } else {
                detailsModel.setSupport_count(detailsModel.getSupport_count() - 1);
            }
            novelSupport.setSelected(detailsModel.getIs_support() == 1);
            novelSupport.setText(detailsModel.getSupport_count() == 0 ? getString(R.string.support) : Util.addFloatK(detailsModel.getSupport_count()));
        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        // Only a failed info request removes the skeleton; other failures just close the loading
        // dialog.
        super.handleActionError(action, data);
        dismissDialog();
        if (action.equals("novel/info")) {
            //骨架屏隐藏
            showOrHide();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching the register call in initData.
        super.onDestroy();
        //解绑事件
        EventBus.getDefault().unregister(BookDetailsActivity.this);
    }
}
