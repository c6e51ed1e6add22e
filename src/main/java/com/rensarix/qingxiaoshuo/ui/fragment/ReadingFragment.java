/*
 * Runs a paged novel reader: it loads a chapter from the local LitePal store or over HTTP, hands
 * it to BookPageFactory to render page bitmaps, and passes those bitmaps to FlipView for page
 * turning. Network replies arrive in handleActionSuccess keyed by action string, which saves
 * chapter content, fills the chapter popup, updates the bookshelf state and attaches per-section
 * comment counts. The chapter, settings, font, bookmark and layout popups push their changes into
 * the factory and replace FlipView's bitmap list. A battery receiver registered in onStart and
 * removed in onStop supplies the power fraction passed to every draw call and triggers the first
 * render, and onStop saves theme, flip style and reading position.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.MonthlyTicketDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterBean;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.CommentMark;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.BookPageFactory;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.Label;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.ReadInfo;
import com.rensarix.qingxiaoshuo.view.FlipView;
import com.rensarix.qingxiaoshuo.view.popupWindow.ChapterPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.FontPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.LabelPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.MoreReaderPopup;
import com.rensarix.qingxiaoshuo.view.popupWindow.SettingPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ReadingFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Bundle keys that newInstance writes and initDatas reads back.
     */
    public static final String BOOK_ID = "BOOK_ID";
    public static final String CHANPTER_ID = "CHAPTER_ID";

    @BindView(R.id.linear_top)
    LinearLayout linear_top;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.linear_more_btn)
    LinearLayout linear_more_btn;
    @BindView(R.id.linear_guide)
    LinearLayout linear_guide;
    @BindView(R.id.close_btn)
    ImageView close_btn;
    @BindView(R.id.addBookShelf)
    TextView addBookShelf;
    @BindView(R.id.setting_icon)
    ImageView setting_icon;
    @BindView(R.id.setting_text)
    TextView setting_text;
    @BindView(R.id.download_icon)
    ImageView download_icon;
    @BindView(R.id.download_text)
    TextView download_text;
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
    @BindView(R.id.read_model_icon)
    ImageView read_model_icon;
    @BindView(R.id.read_model_text)
    TextView read_model_text;
    @BindView(R.id.reward_icon)
    ImageView reward_icon;
    @BindView(R.id.detail_text)
    TextView detail_text;
    @BindView(R.id.detail_icon)
    ImageView detail_icon;
    @BindView(R.id.chapter_text)
    TextView chapter_text;
    @BindView(R.id.chapter_icon)
    ImageView chapter_icon;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.more_btn_icon)
    ImageView more_btn_icon;
    @BindView(R.id.bottom_bar_layout)
    RelativeLayout mBottomBar;
    @BindView(R.id.flip_view)
    FlipView mFlipView;

    /**
     * Filled in initEvents. setTheme walks this array to reapply the theme to each drawable, so it
     * must be set before the first setTheme call.
     */
    private ImageView[] icons;
    private TextView[] texts;

    /**
     * Page number sent with novel/chapterlist. The chapter popup receives the current value, and
     * it is then incremented so loadMoreChapter asks for the next page.
     */
    private int page=1;
    private int page_size=50;

    /**
     * False means the next chapter-content reply is shown on screen. True means the reply is only
     * stored, and comment counts are refreshed instead. The flag is shared by all content
     * requests, so its value when the reply arrives decides.
     */
    public boolean preload;//用于预加载

    /**
     * When true, the theme index is the last index of mBgColors. The value is saved under
     * reader_day_or_night.
     */
    public boolean isNight = false;
    public final static int TEXT_SIZE_DELTA=50;
    /**
     * Set in initDatas. Day themes index into it directly, and night mode always uses the last
     * entry.
     */
    private int[] mBgColors;
    private int mBookId;
    /**
     * Zero means no chapter is chosen yet. It is resolved from the saved last chapter or the first
     * entry of the chapter list, and onChapterChange updates it while reading.
     */
    private int mChapterId;
    /**
     * A two-bitmap window given to FlipView. Flips shift it by one page, and setting changes
     * replace it with a fresh list from the factory.
     */
    private List<Bitmap> mPageList = new ArrayList<>();
    private Bitmap mPrePage;
    private Bitmap mNextPage;
    private boolean getPrePage;
    private boolean getNextPage;

    private Context mContext;
    private OKhttpRequest oKhttpRequest;

    /**
     * Decides whether a tap sends an add or a delete request, and whether reading progress is
     * written into detailsModel.
     */
    private boolean hasBookShelf = false;

    private BookDetailsModel detailsModel;
    private ChapterContent chapterContent;

    private View v;

    private boolean isBottomBarShow = true;  // 底部栏是否显示状态
    private BatteryPowerReceiver mBatteryReceiver;

    /**
     * The first battery broadcast that finds a factory draws the opening pages, then clears this
     * flag so later broadcasts only update mPowerPercent.
     */
    private boolean isFirstRead= true;
    /**
     * Battery level divided by scale, in the range 0 to 1. It stays 0 until the first battery
     * broadcast arrives.
     */
    private float mPowerPercent;

    private FontPopup mFontPopup;
    private SettingPopup mSettingPopup;
    private LabelPopup mLabelPopup;
    private ChapterPopup mContentPopup;
    private MoreReaderPopup moreReaderPopup;

    private BookPageFactory mBookPageFactory;

    private float mBackgroundAlpha = 1.0f;//屏幕背景透明度
    /**
     * Generation counter for dimming. lightOff and lightOn each increment it, and a running loop
     * stops as soon as its captured value no longer matches.
     */
    private int mLightRun;
    /**
     * Applies alpha values posted by the dimming threads on the main thread, where window
     * attributes are changed. Messages that arrive after the fragment has left its activity are
     * dropped. msg.obj holds a boxed Float.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            if (getActivity() == null) {
                return;
            }
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = (float) msg.obj;
            getActivity().getWindow().setAttributes(lp);
        };
    };

    /**
     * Day theme index, read from SettingPopup_Theme and changed by onThemeChanged.
     */
    private int theme;

    /**
     * Null until the first chapter-list reply. getData uses the null to decide whether to request
     * the list.
     */
    private List<ChapterItem> chapter_list;
    /**
     * Taken from the chapter-list reply and stamped on every saved ChapterContent. It is still 0
     * if content arrives before the list.
     */
    private int chapter_count;

    /**
     * A chapter_id of 0 asks the fragment to resume the last-read chapter, or to fall back to the
     * book's first chapter.
     */
    public  static ReadingFragment newInstance(int book_id, int chapter_id) {

        Bundle args = new Bundle();

        args.putInt(BOOK_ID,book_id);
        args.putInt(CHANPTER_ID,chapter_id);

        ReadingFragment fragment = new ReadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        v = inflater.inflate(R.layout.fragment_reading_layout,null);
        return v;
    }

    @Override
    public void initView() {
        initSettingPopup(v);
        initEvents();
        getData();
        checkBookShelf();
    }

    @OnClick({R.id.back,R.id.linear_more_btn,R.id.close_btn,R.id.addBookShelf,
            R.id.linear_read_model,R.id.linear_chapter,R.id.share_icon,R.id.more_btn_icon,R.id.linear_setting,
            R.id.linear_vote,R.id.linear_detail,R.id.linear_reward,R.id.linear_download,R.id.linear_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.close_btn:
                linear_more_btn.setVisibility(View.INVISIBLE);
                break;
            case R.id.linear_guide:
                // Saving this flag makes setTheme keep the guide hidden from now on.
                PreferenceHelper.putBoolean("first_guide",true);
                linear_guide.setVisibility(View.GONE);
                break;
            case R.id.share_icon:{
                // Sharing needs the share URL and cover from book details, so nothing happens
                // until they have loaded.
                if (detailsModel == null) {
                    break;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setBook_id(mBookId);
                shareBean.setUrl(detailsModel.getShare_url());
                shareBean.setImg(detailsModel.getBook_image());
                shareBean.setDesc(detailsModel.getIntro());
                shareBean.setShare_title(detailsModel.getBook_name());

                ShareDialog shareDialog = new ShareDialog(getActivity(),shareBean);
                break;
            }
            case R.id.addBookShelf:{
                // When the user is not logged in, the tap does nothing.
                if(!AppUtils.isLogin(mContext)){
                    break;
                }
                addBookShelf();
                break;
            }
            case R.id.more_btn_icon:
                linear_more_btn.setVisibility(linear_more_btn.getVisibility()==View.VISIBLE?View.INVISIBLE:View.VISIBLE);
                break;
            case R.id.linear_read_model: {
                // Toggling back to day always returns to index 0, not to the saved day theme. With
                // five colours, night uses index 4 and day uses index 0.
                int themeIndex = 0;
                isNight = !isNight;
                if(isNight){
                    themeIndex = mBgColors.length-1;
                }
                setTheme(mBgColors[themeIndex],themeIndex);
                // Re-renders the current pages in the new theme, keeping the battery fraction
                // shown on the page.
                mPageList = mBookPageFactory.updateTheme(themeIndex,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
                PreferenceHelper.putBoolean("reader_day_or_night",isNight);
                break;
            }
            case R.id.linear_chapter:
                mContentPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                // The negative y offset moves the popup up by its own height from the drop-down
                // position below the bar. lightOff dims the window, and the dismiss listener
                // brightens it again.
                mContentPopup.showAsDropDown(mBottomBar, 0, -mContentPopup.getHeight());
                lightOff();
                break;
            case R.id.linear_setting:
                int offset_x = (mBottomBar.getWidth()-mSettingPopup.getWidth())/2;
                int offset_y = mBottomBar.getHeight()/6;
                mSettingPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                // The settings popup does not dim the screen, so its dismiss listener only hides
                // the bar.
                mSettingPopup.showAsDropDown(mBottomBar);
                break;
            case R.id.linear_detail:
                ActivityUtils.toBookDetailsActivity(mContext,mBookId);
                break;
            case R.id.linear_vote:{
                // Vote and reward share one dialog class, told apart by dialogType 0 or 1 and by
                // the fragment tag.
                MonthlyTicketDialog dialog = new MonthlyTicketDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("bookId",mBookId);
                bundle.putInt("chapterId",mChapterId);
                bundle.putInt("dialogType",0);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(),"MonthlyTicket");
                break;
            }
            case R.id.linear_reward:{
                MonthlyTicketDialog dialog = new MonthlyTicketDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("bookId",mBookId);
                bundle.putInt("chapterId",mChapterId);
                bundle.putInt("dialogType",1);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(),"RewardGift");
                break;
            }
            case R.id.linear_download:{
                showToast("正在开发中...");
                break;
            }
            default:
                break;
        }

    }

    /**
     * Cached comment marks for tap handling. Null makes onSectionClick fetch fresh marks from the
     * factory, and a failed flip at a chapter edge fills it with the factory's last-page marks.
     */
    Map<Integer, CommentMark> markMap = null;
    /*
    *
    * 添加书签
    * */
    private void saveLabel(){
        //获取时间
        Time t = new Time();
        t.setToNow();
        // android.text.format.Time counts months from 0, so one is added to store the calendar month.
        String time = t.year + "/" + (t.month + 1) + "/" + t.monthDay;

        ReadInfo readInfo = mBookPageFactory.getReadInfo();//获取当前阅读信息
        // Serialised to a string so it fits in a Label field. PreferenceHelper.deserObject in
        // OnLabelClicked reverses it.
        String serString = PreferenceHelper.serObject(readInfo);

        Label label = new Label();
        label.setBookId(mBookId);
        label.setDetails(mBookPageFactory.getCurContent());
        label.setProgress(mBookPageFactory.getPercentStr());
        label.setTime(time);
        label.setPrePageOver(mFlipView.isPrePageOver());
        label.setReadInfoStr(serString);
        label.save();
    }

    /**
     * The request's action key is the unformatted template, while the URL carries the real id.
     * handleActionSuccess matches on that same template. Nothing is sent while detailsModel is
     * null.
     */
    private void addBookShelf(){
        if(detailsModel!=null){
            if(!hasBookShelf){
                oKhttpRequest.
                get("user/addFavor?book_id=%d",String.format("user/addFavor?book_id=%d", mBookId), null);
            }else{
                oKhttpRequest.
                get("user/delFavor?book_id=%d",String.format("user/delFavor?book_id=%d", mBookId), null);
            }

        }
    }


    /**
     * is_favor equal to 1 means the book is on the shelf, and the add button is hidden in that
     * case. Nothing changes while details are not loaded.
     */
    public void checkBookShelf(){
        if(detailsModel!=null){
            hasBookShelf = detailsModel.getIs_favor()==1;
            addBookShelf.setVisibility(hasBookShelf?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Writes the new state to the model as 1 or 0 and toggles the add button. It has no effect
     * while detailsModel is null.
     */
    public void setBookShelfStatus(boolean status){
        if(detailsModel!=null){
            detailsModel.setIs_favor(status?1:0);
            addBookShelf.setVisibility(status?View.GONE:View.VISIBLE);
        }
    }

    /**
     * The list is refreshed before showing so that newly saved labels appear. The screen dims, and
     * dismissing the popup restores it.
     */
    public void lookMark(){
        mLabelPopup.updateUI();
        mLabelPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
        mLabelPopup.showAsDropDown(mBottomBar, 0, -mLabelPopup.getHeight());
        lightOff();
    }

    private void initDatas() {
        oKhttpRequest = new OKhttpRequest(this);
        mContext = getActivity();
        mBookId = getArguments().getInt(BOOK_ID);
        mChapterId = getArguments().getInt(CHANPTER_ID);

        // Zero means the caller gave no chapter, so the book's last-read chapter is used. If that
        // is also 0, getData falls through to fetching the chapter list.
        if(mChapterId==0){
            mChapterId = PreferenceHelper.getLastChapterId(mBookId);
        }

        // Night mode uses the last entry. The other indexes line up with the theme indexes that
        // SettingPopup reports.
        mBgColors = new int[]{0xffe7dcbe,0xffffffff,0xffcbe1cf,0xffe2cfa7,0xff333232};
    }

    private void initEvents() {

        icons = new ImageView[]{download_icon,reward_icon,vote_icon,mark_icon,detail_icon,close_btn,more_btn_icon,share_icon,chapter_icon,read_model_icon,setting_icon};
        texts = new TextView[]{download_text,reward_text,vote_text,mark_text,detail_text,chapter_text,read_model_text,setting_text};
        // isBottomBarShow starts true, so the bar is hidden when the reader opens.
        if(isBottomBarShow){
            hideBottomBar();
        }

        theme = PreferenceHelper.getInt("SettingPopup_Theme",0);
        isNight = PreferenceHelper.getBoolean("reader_day_or_night",false);
        int color;
        if(isNight){
            color = mBgColors[mBgColors.length-1];
        }else {
            color = mBgColors[theme];
        }
        // Passes the night index when night mode is saved, and the saved day theme otherwise.
        setTheme(color,isNight?mBgColors.length-1:theme);


        mFlipView.setOnPageFlippedListener(new FlipView.OnPageFlippedListener() {
            @Override
            public List<Bitmap> onNextPageFlipped(boolean haveNextPage) {
                getNextPage = haveNextPage;

                if(getNextPage){
                    markMap = null;
                    mNextPage = mBookPageFactory.drawNextPage(true,mPowerPercent);
                    if(mNextPage != null){
                        // Drops the oldest page and appends the new one, so the window stays at
                        // two entries: [A,B] becomes [B,C].
                        mPageList.remove(0);
                        mPageList.add(mNextPage);
                    }else {
                        // drawNextPage found nothing, so the list is left untouched.
                        return null;
                    }
                }else {
                    markMap = mBookPageFactory.getLastCommentMarks(true);
                    return null;
                }

                return mPageList;
            }

            @Override
            public List<Bitmap> onPrePageFlipped(boolean havePrePage) {
                getPrePage=havePrePage;
                if(getPrePage) {
                    markMap = null;
                    mPrePage = mBookPageFactory.drawPrePage(true,mPowerPercent);
                    if(mPrePage != null){
                        // Drops entry 1 and inserts the new page at the front: [B,C] becomes
                        // [A,B].
                        mPageList.remove(1);
                        mPageList.add(0,mPrePage);
                    }else {
                        return null;
                    }
                }else {
                    markMap = mBookPageFactory.getLastCommentMarks(false);
                    return null;
                }
                return mPageList;
            }

            @Override
            public void onFlipStarted() {
                if(isBottomBarShow) {
                    hideBottomBar();
                }

            }

            @Override
            public void onFoldViewClicked() {
                if(isBottomBarShow){
                    hideBottomBar();
                }else {
                    showBottomBar();
                }
            }

            @Override
            public boolean onSectionClick(float radius,float x, float y) {

                if (markMap == null){
                    markMap = mBookPageFactory.getCommentMarks();
                }

                for (Integer key :markMap.keySet()){
                    Log.i("a"+key,markMap.get(key).getPointX()+"------>"+x+"<--->"+y+"<---onSectionClick---->"+markMap.get(key).getPointY());
                    float distanceX = Math.abs(x - markMap.get(key).getPointX());
                    float distanceY = Math.abs(y - markMap.get(key).getPointY());
                    float diameter = 2.0f * radius;
                    int result = distanceX < diameter ? -1 : (distanceX == diameter ? 0 : 1);
                }

                return false;

            }
        });

        setPopupWindowListener();
    }

    //设置popup的监听事件
    private void setPopupWindowListener() {
        mSettingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideBottomBar();
            }
        });
        mContentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
                hideBottomBar();
            }
        });
        mFontPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
                hideBottomBar();
            }
        });
        mLabelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
                hideBottomBar();
            }
        });
        mSettingPopup.setOnSettingChangedListener(new SettingPopup.OnSettingChangedListener() {
            @Override
            public void onSizeChanged(int size) {
                // The size arrives in dp and is converted to px before being passed to the
                // factory.
                mPageList = mBookPageFactory.updateTextSize(Util.dp2px(mContext, size),mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
            @Override
            public void onThemeChanged(int index) {
                // Choosing a day theme leaves night mode and saves that, so the next launch opens
                // in the chosen theme.
                if(isNight){
                    isNight = false;
                    PreferenceHelper.putBoolean("reader_day_or_night",false);
                }
                theme = index;
                setTheme(mBgColors[index],index);
                mPageList = mBookPageFactory.updateTheme(index,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
            @Override
            public void onMoreFont() {
                mFontPopup.setAnimationStyle(R.style.my_pop_window_anim_style);
                mFontPopup.showAsDropDown(mBottomBar);
                lightOff();
            }
            @Override
            public void onMoreSetting() {
                // Shown without dimming, and no dismiss listener is set for it here.
                moreReaderPopup.showAsDropDown(mBottomBar);
            }
        });
        mContentPopup.setOnContentClicked(new ChapterPopup.OnChapterSelectedListener() {
            @Override
            public void OnChapterClicked(int chapterPosition) {

                // chapterPosition is used as the chapter id. An uncached chapter is fetched with
                // preload false so its reply is displayed, and a cached one is paged straight away
                // through setPageByContent.
                if(LitePalDBManger.newInstance(mContext).getBookContent(mBookId,chapterPosition)==null){
                    preload = false;
                    getBooKContent(chapterPosition);
                }else{
                    mPageList = mBookPageFactory.updatePagesByContent(chapterPosition,mPowerPercent);
                    mFlipView.setPageByContent(mPageList);
                }
                mContentPopup.dismiss();

            }
            @Override
            public void loadMoreChapter() {
                getChapterList();
            }
        });

        mFontPopup.setOnFontSelectedListener(new FontPopup.OnFontSelectedListener() {
            @Override
            public void onTypefaceSelected(String typeFacePath) {
                mPageList = mBookPageFactory.updateTypeface(typeFacePath,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
            @Override
            public void onColorSelected(int color) {
                mPageList = mBookPageFactory.updateTextColor(color,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
        });
        mLabelPopup.setOnLabelClicked(new LabelPopup.OnLabelSelectedListener() {
            @Override
            public void OnLabelClicked(Label label) {
                // Restores the saved read position into the factory and redraws the two pages
                // around it. The pre-page-over flag is set before the bitmaps so FlipView shows
                // the right side.
                ReadInfo readInfo = (ReadInfo) PreferenceHelper.deserObject(label.getReadInfoStr());
                boolean isPrePageOver = label.isPrePageOver();
                mBookPageFactory.setReadInfo(readInfo);
                mPageList = mBookPageFactory.drawCurTwoPages(mPowerPercent);
                mFlipView.setPrePageOver(isPrePageOver);
                mFlipView.updateBitmapList(mPageList);
            }
        });
        moreReaderPopup.setOnSetChangeListener(new MoreReaderPopup.OnSetChangeListener() {
            @Override
            public void onSpaceStyleChange(int index) {
                mPageList = mBookPageFactory.updateLineHeight(index,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
            @Override
            public void onPagePregressChange(int index) {
                mPageList = mBookPageFactory.updatePageStyle(index,mPowerPercent);
                mFlipView.updateBitmapList(mPageList);
            }
            @Override
            public void onflipStyleChange(int index) {
                // Flip style only changes FlipView, so nothing is redrawn.
                mFlipView.setFlipStyle(index);
            }
        });

    }

    /**
     * Applies the colour to both bars and to the chapter and bookmark popups, and passes the index
     * to SettingPopup. It reads icons, so initEvents must fill it first.
     */
    private void setTheme(int color,int index) {
        read_model_icon.setImageResource(isNight?R.drawable.night_icon:R.drawable.day_icon);
        read_model_text.setText(getResources().getText(isNight?R.string.night:R.string.day));
        GradientDrawable shape = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.reader_bottom_radius_bg);
        shape.setColor(color);
        linear_bottom.setBackground(shape);
        linear_top.setBackgroundColor(color);
        mContentPopup.setBackgroundColor(color);
        mLabelPopup.setBackgroundColor(color);

        // On chin screens the top bar gets three times the side padding on top, which keeps its
        // content clear of the top edge.
        if(PreferenceHelper.hasChinScreen()){
            int padding = Util.dp2px(mContext,10f);
            linear_top.setPadding(padding,padding*3,padding,padding);
        }

        mSettingPopup.setTheme(index);

        // Each icon drawable gets the DefaultScene theme applied and is then set back on its view.
        Context wrapper = new ContextThemeWrapper(mContext, R.style.DefaultScene);
        for (ImageView imageView : icons) {
            Drawable drawable = imageView.getDrawable();
            drawable.applyTheme(wrapper.getTheme());
            imageView.setImageDrawable(drawable);
        }
        // The guide stays visible until it is tapped once.
        linear_guide.setVisibility(PreferenceHelper.getBoolean("first_guide",false)?View.GONE:View.VISIBLE);
    }

    /**
     * Creates all five popups. This must run before initEvents, which wires listeners on them, and
     * before any setTheme call.
     */
    private void initSettingPopup(View v) {
        mContentPopup = new ChapterPopup(mContext,mBookId);
        mSettingPopup = new SettingPopup(mContext);
        mFontPopup = new FontPopup(mContext);
        mLabelPopup = new LabelPopup(mContext,mBookId);
        moreReaderPopup = new MoreReaderPopup(getActivity(),mBookId);
    }

    private void showBottomBar() {
        mBottomBar.setVisibility(View.VISIBLE);
        isBottomBarShow = true;
    }

    private void hideBottomBar() {
        // Hiding the bar also closes the more-buttons panel.
        mBottomBar.setVisibility(View.INVISIBLE);
        linear_more_btn.setVisibility(View.INVISIBLE);
        isBottomBarShow = false;
    }

    /**
     * 屏幕变暗
     */
    private void lightOff() {
        // A background thread lowers alpha by 0.01 every 8 ms until it reaches 0.4, which is about
        // 60 steps from 1.0. Each step posts the new value to mHandler. The run check under the
        // lock lets a later lightOn stop this loop.
        final int lightRun;
        synchronized (this) {
            lightRun = ++mLightRun;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mBackgroundAlpha > 0.4f) {
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (ReadingFragment.this) {
                        if (lightRun != mLightRun) {
                            break;
                        }
                        mBackgroundAlpha -= 0.01f;
                        Message msg = mHandler.obtainMessage();
                        msg.obj = mBackgroundAlpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }


    /**
     * 屏幕变亮
     */
    private void lightOn() {
        // This is the reverse of lightOff: 0.01 every 8 ms until alpha reaches 1.0. From 0.4 that
        // is about 60 steps. Both threads share mBackgroundAlpha; a newer call ends the older
        // loop and picks up wherever it left it.
        final int lightRun;
        synchronized (this) {
            lightRun = ++mLightRun;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mBackgroundAlpha < 1.0f) {
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (ReadingFragment.this) {
                        if (lightRun != mLightRun) {
                            break;
                        }
                        mBackgroundAlpha += 0.01f;
                        Message msg = mHandler.obtainMessage();
                        msg.obj = mBackgroundAlpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering in onStart delivers the current
     * level at once. That first delivery is where the opening pages get drawn, with a known
     * battery value.
     */
    private class BatteryPowerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getExtras().getInt("level"); // 获得当前电量
            int scale = intent.getExtras().getInt("scale"); // 获得总电量
            // Multiplying by 1.0f avoids integer division. A level of 57 with a scale of 100 gives
            // 0.57.
            mPowerPercent = level*1.0f/scale;
            // If the factory does not exist yet because content is still downloading, isFirstRead
            // stays true, and a later broadcast does the first draw.
            if(isFirstRead&&mBookPageFactory!=null){
                // Saved read info for this book, written in onStop, means resume there. Without
                // it, the chapter's first two pages are drawn and pre-page-over is reset.
                ReadInfo readInfo = (ReadInfo) PreferenceHelper.getObject(mContext,mBookId+"BookPageFactory_draw_info");
                if(readInfo!=null){
                    mPageList = mBookPageFactory.drawCurTwoPages(mPowerPercent);
                    mFlipView.updateBitmapList(mPageList);
                }else {
                    mPageList = mBookPageFactory.drawCurFirstTwoPages(mPowerPercent);
                    mFlipView.setPrePageOver(false);
                    mFlipView.updateBitmapList(mPageList);
                }
                isFirstRead = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //实例化广播监听
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mBatteryReceiver = new BatteryPowerReceiver();
        mContext.registerReceiver(mBatteryReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart.
        mContext.unregisterReceiver(mBatteryReceiver);

        // Saves the day theme, flip style and page side so the next session restores them.
        PreferenceHelper.putInt("SettingPopup_Theme",mSettingPopup.getTheme());
        PreferenceHelper.putInt("SettingPopup_FlipStyle",moreReaderPopup.getFlipStyle());
        PreferenceHelper.putBoolean("FlipView_IsPrePageOver",mFlipView.isPrePageOver());

        if(mBookPageFactory!=null){
            // Reading position is saved per book by prefixing the id. Paint settings use one
            // global key.
            PreferenceHelper.saveObject(mContext,mBookId+"BookPageFactory_draw_info", mBookPageFactory.getReadInfo());
            PreferenceHelper.saveObject(mContext,"BookPageFactory_paint_info", mBookPageFactory.getPaintInfo());
        }
    }

    public void getData(){
        getData(mChapterId);
    }

    /**
     * A chapterId of 0 fetches the chapter list, whose reply picks the first chapter and calls
     * back here. An uncached chapter is fetched for display. A cached one is drawn through a new
     * or extended factory, and its comment counts are requested. In both non-zero cases, the list
     * is fetched if missing and book details are read locally, then refreshed from the server.
     */
    public void getData(int chapterId){
        if(chapterId==0){
            getChapterList();
        }else{
            if(LitePalDBManger.newInstance(mContext).getBookContent(mBookId,chapterId)==null){
                preload = false;
                getBooKContent();
            }else{
                if(mBookPageFactory==null){
                    mBookPageFactory = new BookPageFactory(pageFactoryListener,mContext,mBookId,chapterId);
                }else {
                    mBookPageFactory.addChapterContent(chapterId);
                }

                mPageList = mBookPageFactory.drawCurTwoPages(mPowerPercent);
                mFlipView.updateBitmapList(mPageList);

                getSectionCommentNum();
            }
            if (chapter_list==null){
                getChapterList();
            }
            detailsModel = LitePalDBManger.newInstance(mContext).getBookDetail(mBookId);
            getBooKDetail();

        }
    }
    public void getBooKContent(){
        getBooKContent(mChapterId);
    }

    public void getBooKDetail(){
        Map<String,String> params = new HashMap<>();
        params.put("book_id",mBookId+"");

        oKhttpRequest.get(BookDetailsModel.class,"novel/info","novel/info",params);
    }

    public void getBooKContent(int chapterId){
        // Zero has no chapter to ask for, so the call is ignored.
        if(chapterId==0){
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("book_id",mBookId+"");
        params.put("chapter_id",chapterId+"");

        oKhttpRequest.get(ChapterContent.class,"novel/chaptercontent","novel/chaptercontent",params);
    }

    public void getChapterList(){
        Map<String,String> params = new HashMap<>();
        params.put("book_id",mBookId+"");
        params.put("page",page+"");
        // A page size of 10000 is sent here, so a single page normally holds the whole list.
        params.put("page_size","10000");

        oKhttpRequest.get(ChapterBean.class,"novel/chapterlist","novel/chapterlist",params);
    }

    /**
     * Uses the field mChapterId, so the counts always follow the chapter currently being read.
     */
    public void getSectionCommentNum(){

        Type objectType = new TypeToken<List<CommentMark>>() {}.getType();
        Map<String,String> params = new HashMap<>();
        params.put("book_id",mBookId+"");
        params.put("chapter_id",mChapterId+"");

        oKhttpRequest.get(objectType,"bookcomment/chapterIdxCount","bookcomment/chapterIdxCount",params);
    }
    public void getCommentData(){
        Type objectType = new TypeToken<List<CommentMark>>() {}.getType();
        Map<String,String> params = new HashMap<>();
        params.put("book_id",mBookId+"");
        params.put("chapter_id",mChapterId+"");
        params.put("idx_id","");

        oKhttpRequest.get(objectType,"bookcomment/chapterIdxList","bookcomment/chapterIdxList",params);
    }

    /**
     * Dispatches on the action key given when each request was sent.
     */
    @Override
    public void handleActionSuccess(String requestAction, Object result) {
        super.handleActionSuccess(requestAction, result);
        if(requestAction.equals("novel/chaptercontent")){
            Gson gson = new Gson();
            chapterContent = (ChapterContent)result;
            chapterContent.setBook_id(mBookId);
            chapterContent.setChapter_count(chapter_count);
            // The neighbouring chapter objects are stored as JSON strings on the record before it
            // is saved.
            chapterContent.setStrNextChapter(gson.toJson(chapterContent.getNextChapter()));
            chapterContent.setStrPreChapter(gson.toJson(chapterContent.getPreChapter()));
            chapterContent.save();

            // On the shelf, the fetched chapter becomes the last-read chapter in the local details
            // row for this book.
            if(hasBookShelf){
                detailsModel.setLast_read_chapter(chapterContent);
                detailsModel.saveOrUpdate("book_id = "+mBookId);
            }

            // Displayed replies create the factory on first use, or jump the existing one to this
            // chapter. Preloaded replies are only cached, and comment counts are refreshed.
            if(!preload){
                 mChapterId = chapterContent.getChapter_id();
                    if(mBookPageFactory==null){
                        mBookPageFactory = new BookPageFactory(pageFactoryListener,mContext,mBookId,mChapterId);
                        mPageList = mBookPageFactory.updatePagesByContent(mChapterId,mPowerPercent);
                        mFlipView.updateBitmapList(mPageList);
                    }else {
                        mPageList = mBookPageFactory.updatePagesByContent(mChapterId,mPowerPercent);
                        mFlipView.setPageByContent(mPageList);
                    }
            }else{
                getSectionCommentNum();
            }
            // Every content reply also fetches the previous chapter if it is not cached, marking
            // it as a preload so it is stored without being shown.
            if(chapterContent.getPreChapter()!=null){
                int preChapterId = chapterContent.getPreChapter().getChapter_id();
                if(LitePalDBManger.newInstance(mContext).getBookContent(mBookId,preChapterId)==null) {
                    preload = true;
                    getBooKContent(preChapterId);
                }
            }

        }else if(requestAction.equals("novel/chapterlist")) {

            ChapterBean bean = (ChapterBean)result;
            chapter_count = bean.getChapter_count();
            chapter_list = bean.getChapter_list();

            mContentPopup.setChapterList(page,chapter_list);
            page++;

            // Only when nothing is on screen and no chapter was chosen is the first listed chapter
            // taken, after which loading restarts through getData.
            if(mBookPageFactory==null&&mChapterId==0){
                mChapterId = chapter_list.get(0).getChapter_id();
                getData();
            }
        }else if(requestAction.equals("novel/info")) {
            // Replaces the locally read model with the server copy, updates the popup and shelf
            // state, and saves it.
            detailsModel = (BookDetailsModel) result;

            mContentPopup.setBookInfo(detailsModel);
            checkBookShelf();
            detailsModel.save();
        }else if(requestAction.equals("bookcomment/chapterIdxCount")) {
            // Counts are keyed by section index, so a later entry with the same index replaces an
            // earlier one. The reply is ignored until a factory exists.
            List<CommentMark> list = (List<CommentMark>) result;
            if(list!=null&&mBookPageFactory!=null){
                Map<Integer, CommentMark> markMap = new HashMap<>();
                for (CommentMark mark:list){
                    markMap.put(mark.getSectionIndex(),mark);
                }
                mBookPageFactory.setCommentNumData(markMap);
            }
        }else if(requestAction.equals("user/addFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.add_bookshelf_success);
            setBookShelfStatus(true);
        }else if(requestAction.equals("user/delFavor?book_id=%d")) {
            ToastUtil.showShort(R.string.remove_bookshelf_success);
            setBookShelfStatus(false);
        }
    }

    @Override
    public void handleActionError(String requestAction, Object result) {
        super.handleActionError(requestAction, result);
    }

    /**
     * Callbacks from BookPageFactory. preloadChapterContent sets preload even when the chapter is
     * already cached. onChapterChange records progress when the book is on the shelf, and moves
     * mChapterId so comment counts follow the new chapter.
     */
    BookPageFactory.PageFactoryListener pageFactoryListener = new BookPageFactory.PageFactoryListener() {
        @Override
        public void preloadChapterContent(int chapterId) {
            preload = true;
            if(LitePalDBManger.newInstance(mContext).getBookContent(mBookId,chapterId)==null){
                getBooKContent(chapterId);
            }
        }

        @Override
        public void onChapterChange(ChapterContent chapter) {
            if(hasBookShelf&&detailsModel!=null){
                detailsModel.setLast_read_chapter(chapter);
                detailsModel.saveOrUpdate("book_id = "+mBookId);
            }
            mChapterId = chapter.getChapter_id();
            getSectionCommentNum();
        }
    };

}
