/*
 * Runs the novel reader screen. It fetches the book's details, chapter list and chapter content
 * over HTTP and passes the content to the page loader that belongs to the page view. initData
 * resolves the starting chapter and builds the loader and popups, then requests the details. The
 * novel/info response triggers getReadData, and every later response is routed by its action
 * string in handleActionSuccess or handleActionError. The flags loadContentOpen and is_pre_load,
 * plus the stored content callback, decide whether a content response opens a chapter or only
 * refreshes it. One main-thread handler runs the reading-time ticker, the delayed purchase prompt,
 * auto download and the window dimming fades.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.AddBookShelfDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.AutoHintBookShelfDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.BuyChapterDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.MonthlyTicketDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SectionCommentDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterBean;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.CommentMark;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.BookPageFactory;
import com.rensarix.qingxiaoshuo.utils.reader.ConstantPageInfo;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityException;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityMeasure;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;
import com.rensarix.qingxiaoshuo.view.page.IPagerLoader;
import com.rensarix.qingxiaoshuo.view.page.PageLoader;
import com.rensarix.qingxiaoshuo.view.page.PageMode;
import com.rensarix.qingxiaoshuo.view.page.PageView;
import com.rensarix.qingxiaoshuo.view.page.SystemBarUtils;
import com.rensarix.qingxiaoshuo.view.popupWindow.ChapterPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.FontPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.LabelPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.MoreReaderPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.SettingPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the page loader's IPagerLoader, receiving chapter changes and content requests, and as
 * the background-image listener registered with ListenerManager.
 */
public class ReadActivity extends BaseActivity implements View.OnClickListener, IPagerLoader, ReadBgDownloadActivity.SelectBgListener {

    /**
     * Intent extra holding the book id; when missing it reads as 0.
     */
    public static final String EXTRA_BOOK_ID = "EXTRA_BOOK_ID";
    /**
     * Intent extra holding the chapter to open; 0 makes initData fall back to the read history,
     * and then to the first chapter of the list.
     */
    public static final String EXTRA_CHAPTER_ID = "EXTRA_CHAPTER_ID";
    /**
     * Intent extra; when true and the details show the book is not on the shelf, checkBookShelf
     * sends the add request without asking.
     */
    public static final String ADD_BOOK_SHELF = "ADD_BOOK_SHELF";

    @BindView(R.id.download_icon)
    ImageView download_icon;
    @BindView(R.id.download_text)
    TextView download_text;
    @BindView(R.id.reward_icon)
    ImageView reward_icon;
    @BindView(R.id.reward_text)
    TextView reward_text;
    @BindView(R.id.vote_icon)
    ImageView vote_icon;
    @BindView(R.id.vote_text)
    TextView vote_text;
    @BindView(R.id.mark_icon)
    ImageView mark_icon;
    @BindView(R.id.mark_text)
    TextView mark_text;
    @BindView(R.id.detail_icon)
    ImageView detail_icon;
    @BindView(R.id.detail_text)
    TextView detail_text;
    @BindView(R.id.chapter_icon)
    ImageView chapter_icon;
    @BindView(R.id.chapter_text)
    TextView chapter_text;
    @BindView(R.id.read_model_icon)
    ImageView read_model_icon;
    @BindView(R.id.read_model_text)
    TextView read_model_text;
    @BindView(R.id.setting_icon)
    ImageView setting_icon;
    @BindView(R.id.setting_text)
    TextView setting_text;
    @BindView(R.id.more_btn_icon)
    ImageView more_btn_icon;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.linear_top)
    LinearLayout linear_top;
    @BindView(R.id.linear_more_btn)
    LinearLayout linear_more_btn;
    @BindView(R.id.linear_guide)
    LinearLayout linear_guide;
    @BindView(R.id.addBookShelf)
    TextView addBookShelf;
    /**
     * Obtained from the page view in initData; the handler and the broadcast receiver still check
     * it for null before use.
     */
    private PageLoader mPageLoader;
    private SettingPopup mSettingPopup;
    private ChapterPopup mContentPopup;
    private FontPopup mFontPopup;
    private LabelPopup mLabelPopup;
    /**
     * Book id from the intent; it goes into every request and every cache lookup.
     */
    private int mBookId;
    /**
     * 0 means no chapter is known yet; it is set in initData or from the first item of the chapter
     * list.
     */
    private int mChapterId;
    private OKhttpRequest oKhttpRequest;
    private BookDetailsModel detailsModel;
    /**
     * Stays null until a novel/chapterlist response arrives; getData uses the null to decide
     * whether to fetch the list.
     */
    private List<ChapterItem> chapter_list;
    /**
     * Last chapter parsed from either a success response or a need-buy error response.
     */
    private ChapterContent chapterContent;
    /**
     * Callback from the latest getContent call; it is told about every later content success or
     * failure, whichever request produced it.
     */
    private CallBack chapterContentBack;
    /**
     * One background colour per theme index, read as mBgColors[lightType]; the last entry is the
     * night colour and index 0 goes with the background-image theme.
     */
    private int[] mBgColors;//背景主题
    private int theme; //当前主题
    /**
     * Filled in initEvents; setTheme re-themes each of these icons.
     */
    private ImageView[] icons;
    private TextView[] texts;
    //分页数据
    private int page = 1;
    private int page_size = 50;
    /**
     * Mirrors is_favor from the details. It decides between the add and delete requests, whether
     * back press asks first, and whether the timed hint appears.
     */
    private boolean hasBookShelf = false;
    //工具栏开启关闭
    private boolean isBottomBarShow = true;
    private boolean isFirstRead = true;
    //背景的透明度
    private volatile float mBackgroundAlpha = 1.0f;
    // True while the light is meant to be off; each fade thread stops once this no longer matches it.
    private volatile boolean mLightOff = false;
    /**
     * Makes each fade's check-and-step atomic, so a thread that wakes after the direction has
     * changed cannot take one more step past the bound.
     */
    private final Object mAlphaLock = new Object();
    private BookPageFactory mBookPageFactory;
    public boolean isNight = false;//白天黑夜状态
    @BindView(R.id.bottom_bar_layout)
    RelativeLayout mBottomBar;
    @BindView(R.id.pvDiContent)
    PageView papgeView;
    /**
     * Copied from the ADD_BOOK_SHELF extra and read once the details arrive.
     */
    private boolean needDddBookShelf;
    private Animation hideAnimation;
    private Animation showAnimation;
    // False until getContent starts a prefetch: the first content request opens the chapter.
    private boolean is_pre_load = false;
    private MoreReaderPopup moreReaderPopup;

    /**
     * Built on the activity's main looper. what 0 runs the loader's auto download; any other what
     * takes msg.obj as a Float and applies it as the window alpha. The same handler also runs
     * timeRunnable and the delayed purchase dialog, so onPause clears all of them at once.
     */
    private Handler mHandler = new Handler((msg) -> {
        if (msg.what == 0) {
            if (mPageLoader != null) {
                mPageLoader.autoDownload();
            }
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = (float) msg.obj;
            getWindow().setAttributes(params);
        }
        return true;
    });
    /**
     * Seconds read in the current minute, kept under read_time_second so the count carries across
     * sessions; it wraps to 0 at 60.
     */
    private int readTime;

    @Override
    public void initLayout() {
        // Below API 27 the navigation bar is hidden through window attributes together with the
        // fullscreen flag; from 27 on, the layout extends under a light status bar.
        if (Build.VERSION.SDK_INT < 27) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            getWindow().setAttributes(params);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContent(R.layout.activity_read2);
    }

    @Override
    public void initData() {
        // Lets ReadBgDownloadActivity deliver a chosen background through
        // onBackgroundImageSelected.
        ListenerManager.getInstance().setSelectBgListener(this);
        EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
        oKhttpRequest = new OKhttpRequest(this);
        mBookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
        mChapterId = getIntent().getIntExtra(EXTRA_CHAPTER_ID, 0);
        needDddBookShelf = getIntent().getBooleanExtra(ADD_BOOK_SHELF, false);
        readTime = PreferenceHelper.getInt("read_time_second", 0);
        // With no chapter given, the locally stored history supplies the last chapter read; with
        // no history the id stays 0 and the chapter list response chooses one later.
        if (mChapterId == 0) {
            ReadHistory readHistory = LitePalDBManger.newInstance(this).getReadHistory(mBookId);
            if (readHistory != null) {
                mChapterId = readHistory.getChapter_id();
            }
        }
        // The loader is created with the chapter id resolved above, so the history lookup has to
        // come first.
        mPageLoader = papgeView.getPageLoader(mBookId, mChapterId);
        mPageLoader.setActivity(this);
        mPageLoader.setListener(this);
        // The popups must exist before initEvents, because setTheme and setPopupWindowListener
        // dereference all of them.
        initSettingPopup();
        initEvents();
        registerReceiver();
        // Goes last because the details response is what starts loading content.
        getBooKDetail();
    }

    public void getReadData() {
        getData(mChapterId);
    }

    /**
     * The parameter, not the field, picks the path. With 0 only the chapter list is fetched and
     * its response picks a chapter. With content already in the local store, the loader is
     * initialised at once and a purchase check runs. Otherwise the content is requested. The list
     * is fetched once while chapter_list is still null.
     */
    public void getData(int mChapterId) {
        if (mChapterId == 0) {
            getChapterList();
        } else {
            ChapterContent chapterContent = LitePalDBManger.newInstance(this).getBookContent(mBookId, mChapterId);
            if (chapterContent == null) {
                getBooKContent(mChapterId, false);
            } else {
                mPageLoader.dataInitSuccess(detailsModel);
                showBuyDialog(chapterContent);
            }
            if (chapter_list == null) {
                getChapterList();
            }
        }
    }

    public void getBooKDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", mBookId + "");
        // Action key and path are the same string, which handleActionSuccess matches on.
        oKhttpRequest.get(BookDetailsModel.class, "novel/info", "novel/info", map);
    }

    public void getChapterList() {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", mBookId + "");
        map.put("page", page + "");
        // Asks for up to 10000 chapters in one page, so one response carries the whole list.
        map.put("page_size", "10000");
        oKhttpRequest.get(ChapterBean.class, "novel/chapterlist", "novel/chapterlist", map);
    }

    /**
     * Does nothing for chapter 0.
     */
    public void getBooKContent(int mChapterId, boolean isAutoSubscribe) {
        if (mChapterId == 0) {
            return;
        }
        boolean autoSub = PreferenceHelper.getBoolean("auto_subscribe", false);
        Map<String, String> map = new HashMap<>();
        map.put("book_id", mBookId + "");
        map.put("chapter_id", mChapterId + "");
        // auto_sub is "1" when either the global auto-subscribe preference or this call asks for
        // it, for example after a purchase.
        map.put("auto_sub", autoSub || isAutoSubscribe ? "1" : "0");
        // Is true only for purchase reloads, and makes the response call showChapter instead of
        // dataInitSuccess; every call overwrites it.
        loadContentOpen = isAutoSubscribe;
        oKhttpRequest.get(ChapterContent.class, "novel/chaptercontent", "novel/chaptercontent", map, false);
    }

    @Override
    public void initListener() {
        papgeView.setTouchListener(new PageView.TouchListener() {
            @Override
            public void cancel() {
            }

            @Override
            public boolean onTouch() {
                // A tap while the bottom bar is visible only hides the bar and returns false.
                if (mBottomBar.getVisibility() == View.VISIBLE) {
                    hideBottomBar();
                    return false;
                }
                return true;
            }

            @Override
            public void center() {
                showBottomBar();
            }

            @Override
            public boolean allowPrePage() {
                // Page turns are refused while the bar is visible, so the first swipe only closes
                // the toolbar.
                if (mBottomBar.getVisibility() == View.VISIBLE) {
                    hideBottomBar();
                    return false;
                }
                return true;
            }

            @Override
            public boolean allowNextPage() {
                if (mBottomBar.getVisibility() == View.VISIBLE) {
                    hideBottomBar();
                    return false;
                }
                return true;
            }


            @Override
            public void prePage() {

            }

            @Override
            public void nextPage() {

            }

            @Override

            public boolean onSectionClick(int touchSlop, int x, int y) {
                List<CommentMark> commentMarks = mPageLoader.getCommentMarks();
                long chapterId = mPageLoader.getChapterId();
                if (commentMarks == null) {
                    return false;
                }
                for (int i = 0; i < commentMarks.size(); i++) {
                    float deltaX = Math.abs(x - commentMarks.get(i).getPointX());
                    float deltaY = Math.abs(y - commentMarks.get(i).getPointY());
                    if (deltaX <= touchSlop * 2 && deltaY <= touchSlop * 2) {
                        SectionCommentDialog albumDetailsDialog = new SectionCommentDialog(new CallBack() {
                            @Override
                            public void success(String model, Object obj) {
                                if (mPageLoader != null) {
                                    // Reloads the section comment counts after the dialog reports
                                    // success, so the marks show the new totals.
                                    mPageLoader.getSectionCommentNum();
                                }
                            }

                            @Override
                            public void fail(String model, Object obj) {

                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putInt("bookId", mBookId);
                        // The loader's chapter id is a long and is narrowed to int for the dialog.
                        bundle.putInt("chapterId", (int)chapterId);
                        bundle.putInt("sectionId", commentMarks.get(i).getSectionIndex());
                        bundle.putInt("commentNum", commentMarks.get(i).getCommentNum());
                        albumDetailsDialog.setArguments(bundle);
                        albumDetailsDialog.show(getSupportFragmentManager(), "Section");
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onPreChapter(ChapterContent chapterContent) {
        // Updates the chapter popup's current-chapter marker and prompts for purchase if the new
        // chapter is locked; onNextChapter does the same.
        mContentPopup.setIsReadChapter(chapterContent);
        showBuyDialog(chapterContent);
    }

    @Override
    public void onNextChapter(ChapterContent chapterContent) {
        mContentPopup.setIsReadChapter(chapterContent);
        showBuyDialog(chapterContent);
    }

    @Override
    public void onReadEnd() {
        // Opens the read-end screen only when the 1000 ms fast-click check passes, so repeated
        // end-of-book triggers open it once.
        if (Util.isFastClickCenter(1000)) {
            ActivityUtils.toReadEndActivity(this, mBookId);
        }
    }

    @Override
    public void showAd() {

    }

    @Override
    public void onTurnPage() {

    }

    @Override
    public void getContent(int chapter_id, boolean isPreLoad, CallBack callBack) {
        this.chapterContentBack = callBack;
        this.is_pre_load = isPreLoad;
        getBooKContent(chapter_id, false);
    }

    /**
     * Ticks once a second while the activity is resumed. For example, at readTime 59 the next tick
     * reaches 60, resets to 0 and adds one to today's minute count, which is stored under the date
     * string. It then saves the second count and reschedules itself.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            readTime++;
            if (readTime >= 60) {
                readTime = 0;
                String datetoDay = TimeUtil.getDatetoDay();
                long value = PreferenceHelper.getLong(datetoDay, 0);
                value = value + 1;
                PreferenceHelper.putLong(datetoDay, value);
            }
            PreferenceHelper.putInt("read_time_second", readTime);
            // The key combines the day and the book id, so the hint is shown at most once per book
            // per day.
            boolean is_hint_add_book_shelf = PreferenceHelper.getBoolean("auto_hint_add_book_shelf" + TimeUtil.getDatetoDay() + mBookId, false);
            // The hint fires only on the exact tick where readTime equals 30, and only for a
            // logged-in user whose book is not on the shelf.
            if (!hasBookShelf && !is_hint_add_book_shelf && readTime == 30 && AppUtils.isLogin(ReadActivity.this)) {
                AutoHintAddBookShelfDialog();
            }
            mHandler.postDelayed(this, 1000);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Starts the timer chain; onPause removes it, so each resume starts one fresh chain.
            mHandler.postDelayed(timeRunnable, 1000);
            SystemBarUtils.hideStableStatusBar(this);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending message and callback: the timer, a delayed purchase dialog, queued
        // alpha steps and a queued auto download.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.back, R.id.linear_download, R.id.linear_reward, R.id.linear_vote, R.id.linear_mark, R.id.linear_detail, R.id.close_btn, R.id.more_btn_icon, R.id.share_icon, R.id.linear_chapter, R.id.linear_read_model, R.id.linear_setting, R.id.linear_guide, R.id.addBookShelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addBookShelf:
                // Not logged in means nothing happens.
                if (!AppUtils.isLogin(this)) {
                    return;
                }
                addBookShelf();
                break;
            case R.id.linear_download:
                ActivityUtils.toDownLoadChapterActivity(this, mBookId);
                break;
            case R.id.linear_reward: { // 奖励
                MonthlyTicketDialog dialog = new MonthlyTicketDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", mBookId);
                // Uses mChapterId as resolved at start-up; the reward case differs from the vote
                // case below only in dialogType 1 against 0 and in the fragment tag.
                bundle.putInt("chapterId", mChapterId);
                bundle.putInt("dialogType",1);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "RewardGift");
                break;
            }
            case R.id.linear_vote: { // 月票
                MonthlyTicketDialog dialog1 = new MonthlyTicketDialog();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("bookId", mBookId);
                bundle1.putInt("chapterId", mChapterId);
                bundle1.putInt("dialogType", 0);
                dialog1.setArguments(bundle1);
                dialog1.show(getSupportFragmentManager(), "MonthlyTicket");
                break;
            }
            case R.id.linear_mark:
                // The book's bookmarks, reloaded on each opening.
                mLabelPopup.updateUI();
                mLabelPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                mLabelPopup.showAsDropDown(mBottomBar, 0, -mLabelPopup.getHeight());
                // Dims the window while the bookmark popup is open; its dismiss listener brightens
                // it again.
                lightOff();
                break;
            //弹窗
            case R.id.linear_chapter:
                // Marks in the chapter popup the chapter stored in the read history.
                ReadHistory readHistory = LitePalDBManger.newInstance(this).getReadHistory(mBookId);
                if (readHistory != null) {
                    mContentPopup.setNowReadChapter(readHistory);
                }
                mContentPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                // 在底部显示
                mContentPopup.showAsDropDown(mBottomBar, 0, -mContentPopup.getHeight());
                lightOff();
                hideBottomBar();
                break;

            case R.id.linear_setting:
                // The settings popup does not dim the window, so its dismiss listener only hides
                // the bar.
                mSettingPopup.refreshSubscribeBtn();
                mSettingPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                // 在底部显示
                mSettingPopup.showAsDropDown(mBottomBar, 0, -mSettingPopup.getHeight());
                break;
            case R.id.linear_read_model: {
                // Toggles night mode. Turning it on selects the last colour (index 5 of the six)
                // and the night text colour. Turning it off always returns to index 0 with the
                // default text colour, not to the theme used before. The choice is saved with the
                // read settings.
                isNight = !isNight;
                int lightColor = 0;
                int textColor = ConstantPageInfo.textColor;
                if (isNight) {
                    lightColor = mBgColors.length - 1;
                    textColor = ConstantPageInfo.nightTextColor;
                }
                setTheme(false, mBgColors[lightColor], lightColor);
                //改变显示内容设置
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.lightType = lightColor;
                settingInfo.isNight = isNight;
                settingInfo.frontColor = textColor;
                mPageLoader.resetBgColor(settingInfo);
                PreferenceHelper.setReadSettingInfo(settingInfo);
                break;
            }
            case R.id.linear_detail:
                ActivityUtils.toBookDetailsActivity(this, mBookId);
                break;
            case R.id.linear_guide:
                // Dismisses the guide for good; setTheme reads the same first_guide key when it
                // decides whether to show it.
                PreferenceHelper.putBoolean("first_guide", true);
                linear_guide.setVisibility(View.GONE);
                break;
            case R.id.more_btn_icon:
                linear_more_btn.setVisibility(linear_more_btn.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.close_btn:
                linear_more_btn.setVisibility(View.INVISIBLE);
                break;
            case R.id.share_icon:
                // Sharing needs the loaded details for the URL, image and text.
                if (detailsModel == null) {
                    break;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setBook_id(mBookId);
                shareBean.setUrl(detailsModel.getShare_url());
                shareBean.setImg(detailsModel.getBook_image());
                shareBean.setDesc(detailsModel.getIntro());
                shareBean.setShare_title(detailsModel.getBook_name());
                new ShareDialog(this, shareBean);
                break;
        }
    }

    /**
     * Toggles the shelf state: it adds the book when it is absent and deletes it otherwise. The
     * unformatted pattern is the action key that handleActionSuccess matches, and the formatted
     * string carries the id. Nothing is sent before the details have loaded.
     */
    private void addBookShelf() {
        if (detailsModel != null) {
            if (!hasBookShelf) {
                oKhttpRequest.get("user/addFavor?book_id=%d", String.format("user/addFavor?book_id=%d", mBookId), null);
            } else {
                oKhttpRequest.get("user/delFavor?book_id=%d", String.format("user/delFavor?book_id=%d", mBookId), null);
            }
        }
    }

    /**
     * Runs after each details response and syncs the shelf state from is_favor. The add button is
     * shown only when the book is absent, and the ADD_BOOK_SHELF extra then triggers an add
     * request.
     */
    public void checkBookShelf() {
        if (detailsModel != null) {
            hasBookShelf = detailsModel.getIs_favor() == 1;
            addBookShelf.setVisibility(hasBookShelf? View.GONE: View.VISIBLE);
            if (!hasBookShelf && needDddBookShelf) {
                addBookShelf();
            }
        }
    }

    /**
     * Applies the result of an add or delete request to both the model and the flag, and hides the
     * add button once the book is on the shelf.
     */
    public void setBookShelfStatus(boolean isAdd) {
        if (detailsModel != null) {
            detailsModel.setIs_favor(isAdd ? 1 : 0);
            hasBookShelf = detailsModel.getIs_favor() == 1;
            addBookShelf.setVisibility(isAdd? View.GONE: View.VISIBLE);
        }
    }

    private void initEvents() {
        // 主题样式
        mBgColors = new int[]{-1, -1581890, -1912921, -921103, -3415601, -13422030};
        icons = new ImageView[]{download_icon, reward_icon, vote_icon, mark_icon, detail_icon, close_btn, more_btn_icon, share_icon, chapter_icon, read_model_icon, setting_icon};
        texts = new TextView[]{download_text, reward_text, vote_text, mark_text, detail_text, chapter_text, read_model_text, setting_text};

        // isBottomBarShow starts true, so the bar is always hidden when the screen opens.
        if (isBottomBarShow) {
            hideBottomBar();
        }

        theme = UtilityReadInfo.getReadSettingInfo().lightType;
        isNight = UtilityReadInfo.getReadSettingInfo().isNight;
        // Night mode uses the last colour and index, day mode uses the stored lightType, which
        // must lie within 0..5. For example, day with lightType 2 gives mBgColors[2] and settings
        // popup theme 2.
        setTheme(false, isNight ? mBgColors[mBgColors.length - 1] : mBgColors[theme], isNight ? mBgColors.length - 1 : theme);
        setPopupWindowListener();
    }

    private void setPopupWindowListener() {
        // 设置 Popup 的事件
        mSettingPopup
                .setOnDismissListener(() -> hideBottomBar());

        mContentPopup
                .setOnDismissListener(() -> {
                    lightOn();
                    hideBottomBar();
                });

        mFontPopup.setOnDismissListener(() -> {
            lightOn();
            hideBottomBar();
        });

        mLabelPopup.setOnDismissListener(() -> {
            lightOn();
            hideBottomBar();
        });

        /*设置*/
        mSettingPopup.setOnSettingChangedListener(new SettingPopup.OnSettingChangedListener() {

            @Override
            public void onSizeChanged(int newSize) {
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.frontSize = newSize;
                settingInfo.lineSpacingExtra = UtilityMeasure.getLineSpacingExtra(newSize);
                mPageLoader.resetFrontSize(settingInfo);
                PreferenceHelper.setReadSettingInfo(settingInfo);
            }

            @Override
            public void onThemeChanged(int theme) {
                if (isNight) {
                    isNight = false;
                }
                ReadActivity.this.theme = theme;
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.lightType = theme;
                settingInfo.isNight = isNight;
                settingInfo.frontColor = ConstantPageInfo.textColor;
                if (theme == 0) {
                    mPageLoader.resetBgBitmap(settingInfo, true);
                } else {
                    mPageLoader.resetBgColor(settingInfo);
                }
                PreferenceHelper.setReadSettingInfo(settingInfo);
                // isSome is true here, so setTheme skips re-theming the settings popup the change
                // came from.
                setTheme(true, mBgColors[theme], theme);
            }

            @Override
            public void onMoreFont() {
                mFontPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                mFontPopup.showAsDropDown(mBottomBar, 0, -mFontPopup.getHeight());
                lightOff();
            }

            @Override
            public void onMoreSetting() {
                moreReaderPopup.showAtLocation(mBottomBar, Gravity.NO_GRAVITY,0,0);
            }
        });

        mContentPopup.setOnContentClicked(new ChapterPopup.OnChapterSelectedListener() {
            @Override
            public void loadMoreChapter() {
                getChapterList();
            }

            @Override
            public void OnChapterClicked(int chapterId) {
                if (mPageLoader != null) {
                    ChapterContent chapterContent = mPageLoader.openChapter(chapterId);
                    showBuyDialog(chapterContent);
                }
                mContentPopup.dismiss();
            }
        });

        mFontPopup.setOnFontSelectedListener(new FontPopup.OnFontSelectedListener() {
            @Override
            public void onColorSelected(int color) {

            }

            @Override
            public void onTypefaceSelected(String typeFacePath) {
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.typeFacePath = typeFacePath;
                mPageLoader.resetFrontStyle(settingInfo);
                PreferenceHelper.setReadSettingInfo(settingInfo);
            }
        });

        moreReaderPopup.setOnSetChangeListener(new MoreReaderPopup.OnSetChangeListener() {
            @Override
            public void onPagePregressChange(int isShow) {

            }

            @Override
            public void onSpaceStyleChange(int spaceType) {
                // Only the space type reaches the loader; the full settings object is saved.
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.spaceType = spaceType;
                mPageLoader.resetLineSpace(spaceType);
                PreferenceHelper.setReadSettingInfo(settingInfo);
            }

            @Override
            public void onflipStyleChange(int flipStyle) {
                ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
                settingInfo.flipStyle = flipStyle;
                // The flip style number is mapped to a PageMode before the loader switches
                // animations.
                settingInfo.pageAnimType = PageMode.getMode(flipStyle);
                mPageLoader.resetPageMode(settingInfo);
                PreferenceHelper.setReadSettingInfo(settingInfo);
            }
        });
    }

    @Override
    public void onBackgroundImageSelected(String bgImage, String fontColor) {
        if (isNight) {
            isNight = false;
        }
        theme = 0;
        ReadSettingInfo settingInfo = UtilityReadInfo.getReadSettingInfo();
        settingInfo.bgImage = bgImage;
        settingInfo.lightType = theme;
        settingInfo.isNight = isNight;
        if (!TextUtils.isEmpty(fontColor)) {
            settingInfo.frontColor = Color.parseColor(fontColor);
        }
        mPageLoader.resetBgBitmap(settingInfo, false);
        PreferenceHelper.setReadSettingInfo(settingInfo);
        setTheme(false, mBgColors[theme], theme);
    }

    //设置主题
    private void setTheme(boolean isSome, int color, int lightType) {
        //设置字体图标name
        read_model_icon.setImageResource(!isNight ? R.drawable.night_icon : R.drawable.day_icon);
        read_model_text.setText(getResources().getText(!isNight ? R.string.night : R.string.day));
        //设置底部导航栏背景颜色
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.reader_bottom_radius_bg);
        gradientDrawable.setColor(color);
        linear_bottom.setBackground(gradientDrawable);
        linear_top.setBackgroundColor(color);
        mContentPopup.setBackgroundColor(color);
        mLabelPopup.setBackgroundColor(color);
        if (PreferenceHelper.hasChinScreen()) {
            // Screens with a chin get extra top padding. For example, at density 3 the 10 dp
            // padding is 30 px, giving 90 px on top and 30 px on the other sides.
            int padding = Util.dp2px(this, 10);
            linear_top.setPadding(padding, padding * 3, padding, padding);
        }
        if (!isSome) {
            //设置设置Dialog主题
            mSettingPopup.setTheme(lightType);
        }
        // java 方式使用矢量图
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.DefaultScene);
        for (ImageView icon : icons) {
            Drawable drawable = icon.getDrawable();
            drawable.applyTheme(contextThemeWrapper.getTheme());
            icon.setImageDrawable(drawable);
        }
        linear_guide.setVisibility(PreferenceHelper.getBoolean("first_guide", false) ? View.GONE : View.VISIBLE);
    }

    /**
     * Must run before initEvents; the chapter, label and more-settings popups are tied to this
     * book id.
     */
    private void initSettingPopup() {
        mContentPopup = new ChapterPopup(this, mBookId);
        mSettingPopup = new SettingPopup(this);
        mFontPopup = new FontPopup(this);
        mLabelPopup = new LabelPopup(this, mBookId);
        moreReaderPopup = new MoreReaderPopup(this, mBookId);
    }

    private void showBottomBar() {
        mBottomBar.setVisibility(View.VISIBLE);
        isBottomBarShow = true;
    }

    /**
     * Also hides the more-buttons menu, so it never stays open without the bar.
     */
    private void hideBottomBar() {
        mBottomBar.setVisibility(View.INVISIBLE);
        linear_more_btn.setVisibility(View.INVISIBLE);
        isBottomBarShow = false;
    }

    /**
     * 关灯
     */
    private void lightOff() {
        // Starts a thread that lowers the alpha by 0.01 about every 8 ms until it reaches 0.4 or
        // lightOn clears the flag; from 1.0 that is about 60 steps. Each step posts message 1, and
        // the handler applies it on the main thread. Two fades running in the same direction both
        // step, which makes the fade faster, but the re-check under the lock stops either from
        // passing the bound.
        mLightOff = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mLightOff && mBackgroundAlpha > 0.4f) {
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (mAlphaLock) {
                        if (!mLightOff || mBackgroundAlpha <= 0.4f) {
                            break;
                        }
                        mBackgroundAlpha -= 0.01f;
                        // what 0 is reserved for auto download
                        Message msg = mHandler.obtainMessage(1);
                        msg.obj = mBackgroundAlpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 开灯
     */
    private void lightOn() {
        // Mirrors lightOff: it raises the alpha by 0.01 per step until 1.0, or until lightOff sets
        // the flag again.
        mLightOff = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mLightOff && mBackgroundAlpha < 1.0f) {
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (mAlphaLock) {
                        if (mLightOff || mBackgroundAlpha >= 1.0f) {
                            break;
                        }
                        mBackgroundAlpha += 0.01f;
                        // what 0 is reserved for auto download
                        Message msg = mHandler.obtainMessage(1);
                        msg.obj = mBackgroundAlpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * Battery changes update the loader's battery level and time ticks update its clock; a failure
     * to register is only passed to UtilityException.
     */
    private void registerReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * True means the next content response should open that chapter through showChapter.
     */
    public boolean loadContentOpen;

    @Override
    public void handleActionSuccess(String action, Object result) {
        super.handleActionSuccess(action, result);
        if (action.equals("novel/info")) {
            detailsModel = (BookDetailsModel) result;
            mContentPopup.setBookInfo(detailsModel);
            checkBookShelf();
            getReadData();
        } else if (action.equals("novel/chapterlist")) {
            ChapterBean chapterBean = (ChapterBean) result;
            chapter_list = chapterBean.getChapter_list();
            mContentPopup.setChapterList(1, chapter_list);
            // An empty list leaves the chapter at 0 and nothing is loaded. For example, with no
            // history and a list starting at chapter 1001, chapter 1001 is requested.
            if (mChapterId == 0 && !chapter_list.isEmpty()) {
                mChapterId = chapter_list.get(0).getChapter_id();
                getBooKContent(mChapterId, false);
            }
        } else if (action.equals("novel/chaptercontent")) {
            Gson gson = new Gson();
            chapterContent = (ChapterContent) result;
            chapterContent.setBook_id(mBookId);
            // The neighbouring chapters are stored as JSON strings so the saved row keeps them;
            // saveOrUpdate updates the row with the same book and chapter id, or inserts one.
            chapterContent.setStrNextChapter(gson.toJson(chapterContent.getNextChapter()));
            chapterContent.setStrPreChapter(gson.toJson(chapterContent.getPreChapter()));
            chapterContent.saveOrUpdate("book_id = " + mBookId + " and chapter_id = " + chapterContent.getChapter_id());
            // Only responses that spent points change the user's balance, set to the remaining
            // total the server reports.
            if (chapterContent.getUsed_real_point() > 0) {
                UserInfo.getInstance().setReal_point(chapterContent.getRemain_real_point());
            }
            if (loadContentOpen) {
                loadContentOpen = false;
                mPageLoader.showChapter(chapterContent.getChapter_id());
            } else {
                mPageLoader.dataInitSuccess(detailsModel);
            }
            if (chapterContentBack != null) {
                chapterContentBack.success(action, result);
            }
        } else if (action.equals("user/addFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.add_bookshelf_success);
            setBookShelfStatus(true);
        } else if (action.equals("user/delFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.remove_bookshelf_success);
            setBookShelfStatus(false);
        }
    }

    @Override
    public void handleActionError(String action, Object result) {
        super.handleActionError(action, result);
        if (action.equals("novel/chaptercontent")) {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(result.toString(),BaseResponse.class);
            if (response.needBuy()) {
                chapterContent = gson.fromJson(gson.toJson(response.getData()),ChapterContent.class);
                chapterContent.setBook_id(mBookId);
                chapterContent.setStrNextChapter(gson.toJson(chapterContent.getNextChapter()));
                chapterContent.setStrPreChapter(gson.toJson(chapterContent.getPreChapter()));
                chapterContent.saveOrUpdate("book_id = " + mBookId + " and chapter_id = " + chapterContent.getChapter_id());
                if(!is_pre_load) {
                    mPageLoader.showChapter(chapterContent.getChapter_id());
                    showBuyDialog(chapterContent);
                    is_pre_load = true;
                }
            } else {
                if(response.needRecharge() && !is_pre_load) {
                    ActivityUtils.toRechargeActivity(this);
                }
                if(!TextUtils.isEmpty(response.getMessage())) {
                    ToastUtil.showShort(response.getMessage());
                }
                if(response.isLogin()) {
                    ActivityUtils.toLoginActivity(this);
                }
            }
            // The stored content callback hears of every content error, including need-buy ones.
            if (chapterContentBack != null) {
                chapterContentBack.fail(action, result);
            }
        }
    }

    public void showBuyDialog(ChapterContent chapterContent) {
        if (chapterContent == null) {
            return;
        }
        // Prompts only for a chapter that needs buying and has not been bought. The 500 ms delay
        // runs on mHandler, so onPause drops a pending prompt.
        if (chapterContent.needBuy() && !chapterContent.getIsBuy()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BuyChapterDialog.show(ReadActivity.this, chapterContent.getBook_id(), chapterContent.getChapter_id(), chapterContent.getPrice(), new CallBack() {
                        @Override
                        public void success(String model, Object obj) {
                            boolean autoSubscribe = PreferenceHelper.getBoolean("auto_subscribe", false);
                            // After a purchase the chapter is requested again with auto-subscribe,
                            // so its response opens it. With the auto-subscribe preference on,
                            // message 0 also starts the loader's auto download 2 s later.
                            getBooKContent(chapterContent.getChapter_id(), true);
                            if (autoSubscribe) {
                                mHandler.sendEmptyMessageDelayed(0, 2000);
                            }
                        }

                        @Override
                        public void fail(String model, Object obj) {

                        }
                    });
                }
            }, 500);
        }
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery extra "level" defaults to 0 when absent.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                if (mPageLoader != null) {
                    mPageLoader.updateBattery(level);
                }
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mPageLoader != null) {
                    mPageLoader.updateTime();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Logged-in users whose book is not on the shelf get the add dialog instead of leaving at
        // once; its callback calls addBookShelf.
        if (!hasBookShelf && AppUtils.isLogin(this)) {
            addBookShelfDialog();
        } else {
            finish();
        }
    }

    public void addBookShelfDialog() {
        AddBookShelfDialog addBookShelfDialog = new AddBookShelfDialog(() -> addBookShelf());
        addBookShelfDialog.show(getSupportFragmentManager(), "bookShelf");
    }

    public void AutoHintAddBookShelfDialog() {
        AutoHintBookShelfDialog autoHintBookShelfDialog = new AutoHintBookShelfDialog(() -> addBookShelf());
        autoHintBookShelfDialog.show(getSupportFragmentManager(), "autoBookShelf");
        // Records the hint under the per-day, per-book key that timeRunnable checks, so it shows
        // once a day.
        PreferenceHelper.putBoolean("auto_hint_add_book_shelf" + TimeUtil.getDatetoDay() + mBookId, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and then lets the loader close the book.
        unregisterReceiver(mReceiver);
        mPageLoader.closeBook();
    }
}
