/*
 * Loads a book's chapters from the local LitePal store or through the listener, splits the current
 * chapter into pages and draws them onto PageView's bitmaps, together with battery, clock,
 * progress and paragraph comment markers. Start-up waits for two signals: pageViewInitSuccess with
 * the view size and dataInitSuccess with the book details, and init runs once both have arrived.
 * Page turns move thisPage within mCurPageList, or switch mCurBookChapter to the neighbouring
 * chapter by its pre or next id, where 0 means none; a chapter that is not stored is fetched in
 * the background through IPagerLoader.getContent. After a turn the reading history is saved on a
 * worker thread, the progress text and stored percentage are recomputed, and neighbouring chapters
 * are prefetched one at a time through a Handler. Per-paragraph comment counts arrive through the
 * HttpActionHandle callback and replace the marker map before a redraw.
 */
package com.rensarix.qingxiaoshuo.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.loading.Utils;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.callback.HttpActionHandle;
import com.rensarix.qingxiaoshuo.enumeration.TurnPageType;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.CommentMark;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.reader.PageInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.ui.model.response.BaseResponse;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.reader.BitmapUtil;
import com.rensarix.qingxiaoshuo.utils.reader.ConstantPageInfo;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityData;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityException;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityMeasure;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面加载器
 */

public class PageLoader implements HttpActionHandle {
    private final int handlerWhat_UpdateChapterIds = 1;
    private final int handlerWhat_StartDownload = 2;
    protected int bookId;

    private Context mContext;
    public PageView mPageView;

    // 监听器
    private IPagerLoader listener;
    private BaseActivity activity;

    // 书籍
    private BookDetailsModel bookDetailsModel;
    /**
     * Last history row read in initStartReadInfo; the history thread creates it if it is still
     * null and then reuses it for every later save, so all saves update this one object.
     */
    private ReadHistory readHistory = null;

    /**
     * The shown chapter, its pages as laid out by UtilityMeasure.getPageInfos, and the page at
     * thisPage; each turn path sets mCurPage from mCurPageList.get(thisPage) after changing
     * thisPage.
     */
    private ChapterContent mCurBookChapter;
    private List<PageInfoModel> mCurPageList;//当前章节的所有页
    private PageInfoModel mCurPage;
    // 上一次翻页的方向
    private TurnPageType lastTurnPageType = TurnPageType.NONE;

    // 当前的页码
    private int thisPage;
    /**
     * Never reset, so the count runs across all chapters opened during this loader's lifetime.
     */
    private int showChapterCounts = 0;

    // 页面样式
    private Paint paint = new Paint();//文字画笔

    /**
     * Read once in initPageView; only pageAnimType is written back later (resetPageMode), while
     * the other reset methods work on the ReadSettingInfo they are given.
     */
    private ReadSettingInfo thisSettingInfo;
    /**
     * Null means drawBackgroundColor fills with mBgColor instead of an image.
     */
    private Bitmap mBgBitmap;//阅读页背景图
    private Typeface typeface;//字体
    private int mBgColor;//背景色
    private int mDisplayWidth;//阅读页宽度
    private int mDisplayHeight;//阅读页高度
    /**
     * init proceeds only when the first two flags are set and the third is clear; initSuccess is
     * set once a chapter is laid out, at once when stored, otherwise in the download callback.
     */
    private boolean pageViewInitSuccess = false;
    private boolean dataInitSuccess = false;
    private boolean initSuccess = false;
    //加载章节的加加锁 防止重复加载
    volatile boolean loadingData = false;
    //当前章节ID
    private int chapterId;
    //书籍章节总数
    private int chapter_count;

    /**
     * Comment marker per paragraph (section index) of the current chapter, filled from the server
     * by handleActionSuccess and by drawCommentNum with zero-count marks for paragraphs the server
     * did not list.
     */
    private Map<Integer, CommentMark> mCommentMarks = new HashMap<>();//当前章节所有评论
    /**
     * Markers drawn on each page, keyed by page index; getCommentMarks reads the entry for
     * thisPage, so it holds data only after that page has been drawn.
     */
    private Map<Integer, List<CommentMark>> mNowPageMarks = new HashMap<>();//按页码记录的评论标记


    /*****************************
     * 网络请求
     *******************************/
    private OKhttpRequest request;
    /*****************************
     * 线程
     *******************************/

    private Thread threadUpdateBookShelf;
    /**
     * Handles kept so closeBook can interrupt them; threadAddReadHistory is volatile because the
     * running history thread compares itself with it to learn whether it is still the newest.
     */
    private Thread threadGetChapterIdList1;
    private Thread threadGetChapterIdList2;
    private volatile Thread threadAddReadHistory;
    private Thread threadUpdateReadPercentage;
    private Thread threadInitAutoDownLoad;
    private Thread threadSaveNowReadBook;

    /**
     * Needs a PageView that has a Context; decodes both marker bitmaps once and applies stored
     * read settings, while layout and loading wait for pageViewInitSuccess and dataInitSuccess.
     */
    public PageLoader(PageView pageView, int bookId, int chapterId) {
        mPageView = pageView;
        mContext = pageView.getContext();
        this.bookId = bookId;
        this.chapterId = chapterId;
        request = new OKhttpRequest(this);
        no_comment_mark = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_comment_mark);
        has_comment_mark = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.has_comment_mark);
        initPageView();
    }

    public long getChapterId() {
        return chapterId;
    }


    /**
     * Must be set before init runs, since initBatteryAndTime asks it for the battery service;
     * without it the exception is caught, battery stays 100 and time stays null, so no clock is
     * drawn.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setListener(IPagerLoader listener) {
        this.listener = listener;
    }

    /*****************************
     * 初始化
     *******************************/
    public void pageViewInitSuccess(int mDisplayWidth, int mDisplayHeight) {
        // Size of the drawing area, used to scale background images and to place the battery,
        // clock and comment markers.
        this.mDisplayWidth = mDisplayWidth;
        this.mDisplayHeight = mDisplayHeight;
        // Night mode gets no image, a stored path gets that image, and the default texture is used
        // only for light type 0; otherwise mBgBitmap keeps its value and the colour shows when it
        // is null.
        if (!thisSettingInfo.isNight) {
            if (TextUtils.isEmpty(thisSettingInfo.bgImage)) {
                if (thisSettingInfo.lightType == 0) {
                    mBgBitmap = getBgBitmap(R.mipmap.read_default_bg);
                }
            } else {
                mBgBitmap = getBgBitmap(thisSettingInfo.bgImage);
            }
        }

        // Set before init so that a dataInitSuccess which already arrived lets init proceed now.
        pageViewInitSuccess = true;
        init();
    }

    public void dataInitSuccess(BookDetailsModel bookDetailsModel) {
        // Returns without changes only when the view is ready, initialisation has finished and the
        // data flag is clear; otherwise the book and its chapter count are stored and init is
        // tried again.
        if (pageViewInitSuccess && !dataInitSuccess && initSuccess) {
            return;
        }
        this.bookDetailsModel = bookDetailsModel;
        // chapter_count is the divisor in updateReadPercentage, so it must be set before any page
        // is shown.
        chapter_count = bookDetailsModel.getChapter_count();
        dataInitSuccess = true;
        init();
    }

    private void updateBookShelf() {
        try {
            threadUpdateBookShelf = new Thread() {
                public void run() {
                }
            };
            threadUpdateBookShelf.start();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    private void init() {
        // initSuccess blocks later calls, except that it stays clear while a missing first chapter
        // is still downloading.
        if (pageViewInitSuccess && dataInitSuccess && !initSuccess) {
            updateBookShelf();
            mPageView.setPageMode(thisSettingInfo.pageAnimType);
            // Order matters: battery and clock first, then initStartReadInfo, which sets thisPage
            // and may replace chapterId, before the chapter is read from the store with that id.
            initBatteryAndTime();
            initStartReadInfo();
            saveNowReadBook();
            ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId, chapterId);
            mCurBookChapter = bookContent;
            if (bookContent == null || TextUtils.isEmpty(bookContent.getContent())) {
                // Draws while mCurPage is still null, so drawContent stops before any text, then
                // fetches the chapter; the download callback lays it out and sets initSuccess.
                mPageView.drawCurPage(false);
                downloadAndOpenChapter(chapterId);
            } else {
                initReadInfo();
                mPageView.drawCurPage(false);
                initSuccess = true;
            }
        }
    }

    private void initStartReadInfo() {
        try {
            // Resumes at the saved page only when the history is for the same chapter. Example:
            // history at chapter 12 page 5 with chapterId 12 gives thisPage 5; chapterId 13 gives
            // 0.
            ReadHistory readHistory = LitePalDBManger.newInstance(mContext).getReadHistory(bookId);
            this.readHistory = readHistory;
            if (chapterId > 0) {
                if (this.readHistory != null && this.readHistory.getChapter_id() == chapterId) {
                    thisPage = this.readHistory.page;
                } else {
                    thisPage = 0;
                }
            } else {
                // A chapterId of 0 or less means none was requested: the chapter the store returns
                // for the book is opened at its first page; if there is none, chapterId stays as
                // it was.
                ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId);
                if (bookContent != null) {
                    chapterId = bookContent.getChapter_id();
                    thisPage = 0;
                }
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /*****************************
     * 初始化当前电量和时间
     ********************************/
    private int battery = 100;
    private String time;

    /**
     * Reads the charge percentage and clock text once; later changes come through updateBattery
     * and updateTime.
     */
    private void initBatteryAndTime() {
        try {
            BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            time = UtilityData.getShowTimeText();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * 初始化阅读设置
     */
    private void initPageView() {
        // Runs from the constructor before the view size is known, so only colours, page mode and
        // typeface are applied here; background bitmaps wait for pageViewInitSuccess.
        try {
            thisSettingInfo = PreferenceHelper.getReadSettingInfo();
            mBgColor = getBgColor(thisSettingInfo.lightType);
            mPageView.setBgColor(mBgColor);
            paint.setColor(thisSettingInfo.frontColor);
            mPageView.setPageMode(thisSettingInfo.pageAnimType);
            if (!TextUtils.isEmpty(thisSettingInfo.typeFacePath)) {
                typeface = Typeface.createFromFile(thisSettingInfo.typeFacePath);
                paint.setTypeface(typeface);
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * Decodes an image file and scales it to the display size; an empty path gives null, so
     * drawing falls back to mBgColor.
     */
    private Bitmap getBgBitmap(String bgImage) {
        return !TextUtils.isEmpty(bgImage) ?
                BitmapUtil.getZoomBitmap(BitmapFactory.decodeFile(bgImage), mDisplayWidth, mDisplayHeight)
                : null;
    }

    /**
     * Same for a resource id; id 0 gives null.
     */
    private Bitmap getBgBitmap(int bgImage) {
        return bgImage != 0 ?
                BitmapUtil.getZoomBitmap(BitmapFactory.decodeResource(mContext.getResources(), bgImage), mDisplayWidth, mDisplayHeight)
                : null;
    }

    /**
     * Light types 1 to 5 map to bg2 to bg6; 0 and any other value give bg1. Example: lightType 3
     * gives bg4.
     */
    private int getBgColor(int lightType) {
        return lightType != 0 ?
                lightType != 1 ?
                        lightType != 2 ?
                                lightType != 3 ?
                                        lightType != 4 ?
                                                lightType != 5 ?
                                                        ContextCompat.getColor(mContext, R.color.bg1)
                                                        : ContextCompat.getColor(mContext, R.color.bg6)
                                                : ContextCompat.getColor(mContext, R.color.bg5)
                                        : ContextCompat.getColor(mContext, R.color.bg4)
                                : ContextCompat.getColor(mContext, R.color.bg3)
                        : ContextCompat.getColor(mContext, R.color.bg2)
                : ContextCompat.getColor(mContext, R.color.bg1);
    }

    /*****************************
     * 读取设置
     *******************************/
    //重设背景图
    public void resetBgBitmap(ReadSettingInfo newInfo, boolean reset) {
        // With reset the image path on newInfo is cleared and the default texture is used;
        // otherwise the new path is decoded, and an empty path leaves mBgBitmap null so the colour
        // shows.
        try {
            if (reset) {
                newInfo.bgImage = null;
                mBgBitmap = getBgBitmap(R.mipmap.read_default_bg);
            } else {
                mBgBitmap = getBgBitmap(newInfo.bgImage);
            }
            // A frontColor of 0 keeps the current colours; otherwise all four paints switch
            // together so the text and the status line match.
            if (newInfo.frontColor != 0) {
                paint.setColor(newInfo.frontColor);
                mBatteryPaint.setColor(newInfo.frontColor);
                mTimePaint.setColor(newInfo.frontColor);
                mProcessPaint.setColor(newInfo.frontColor);
            }
            mPageView.drawCurPage(false);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //重设背景色
    public void resetBgColor(ReadSettingInfo thisSettingInfo) {
        try {
            // Clearing bgImage and mBgBitmap makes drawBackgroundColor fill with the new mBgColor.
            thisSettingInfo.bgImage = null;
            mBgBitmap = null;
            mBgColor = getBgColor(thisSettingInfo.lightType);
            if (thisSettingInfo.frontColor != 0) {
                paint.setColor(thisSettingInfo.frontColor);
                mBatteryPaint.setColor(thisSettingInfo.frontColor);
                mTimePaint.setColor(thisSettingInfo.frontColor);
                mProcessPaint.setColor(thisSettingInfo.frontColor);
            }
            mPageView.drawCurPage(false);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //文字行间距比例
    private float[] spaceArr = new float[]{0.5f, 0.6f, 0.8f, 1f, 1.2f};

    //重设行间距
    public void resetLineSpace(int space) {
        // space indexes spaceArr, so it must be 0 to 4; the factor times the font size gives the
        // extra spacing. Example: space 2 with frontSize 18 passes 0.8 × 18 = 14.4 to
        // getLineSpacingExtra, then resetFrontSize re-lays out the chapter.
        ReadSettingInfo readSettingInfo = UtilityReadInfo.getReadSettingInfo();

        readSettingInfo.lineSpacingExtra = UtilityMeasure.getLineSpacingExtra(spaceArr[space] * readSettingInfo.frontSize);
        resetFrontSize(readSettingInfo);
    }

    //重设文章字体大小
    public void resetFrontSize(ReadSettingInfo thisSettingInfo) {
        try {
            // The page count can shrink after re-layout, so thisPage is clamped to the last page.
            // Example: on index 7 with only 5 pages now gives index 4.
            mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, thisSettingInfo, mPageView);
            if ((mCurPageList.size() - 1) < thisPage) {
                thisPage = mCurPageList.size() - 1;
            }
            mCurPage = mCurPageList.get(thisPage);
            mPageView.drawCurPage(false);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //重设文字字体
    public void resetFrontStyle(ReadSettingInfo newInfo) {
        try {
            // An empty path restores Typeface.DEFAULT on all four paints; otherwise the file is
            // loaded, shared by them and kept in typeface for paints created later.
            if (!TextUtils.isEmpty(newInfo.typeFacePath)) {
                typeface = Typeface.createFromFile(newInfo.typeFacePath);
                paint.setTypeface(typeface);
                mBatteryPaint.setTypeface(typeface);
                mTimePaint.setTypeface(typeface);
                mProcessPaint.setTypeface(typeface);
            } else {
                paint.setTypeface(Typeface.DEFAULT);
                mBatteryPaint.setTypeface(Typeface.DEFAULT);
                mTimePaint.setTypeface(Typeface.DEFAULT);
                mProcessPaint.setTypeface(Typeface.DEFAULT);
            }
            mPageView.drawCurPage(false);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //重设动画
    public void resetPageMode(ReadSettingInfo newInfo) {
        try {
            // Unlike the other reset methods this writes into thisSettingInfo, because drawContent
            // reads pageAnimType from it to decide on the scroll-mode fill.
            thisSettingInfo.pageAnimType = newInfo.pageAnimType;
            mPageView.setPageMode(thisSettingInfo.pageAnimType);
            mPageView.drawCurPage(false);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }
    /*****************************
     * 展现
     *******************************/

    public void drawPage(Bitmap bitmap, boolean isUpdate) {
        try {
            // The background goes onto PageView's background bitmap and the text onto the bitmap
            // passed in; with isUpdate true neither is painted and only invalidate runs.
            Bitmap nextPage = mPageView.getBgBitmap();
            drawBackgroundColor(nextPage, isUpdate);

            if (!isUpdate) {
                drawContent(bitmap);
            }

            //更新绘制
            mPageView.invalidate();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * Shared by the draw helpers: drawContent points it at the content bitmap, and drawCommentNum,
     * drawBattery, drawTime and drawProcess draw onto whatever it holds, so they must run after
     * that.
     */
    private Canvas canvas;

    private void drawBackgroundColor(Bitmap bitmap, boolean isUpdate) {
        if (bitmap == null) {
            return;
        }
        try {
            canvas = new Canvas(bitmap);

            if (!isUpdate) {
                if (mBgBitmap != null) {
                    canvas.drawBitmap(mBgBitmap, 0, 0, null);
                } else {
                    canvas.drawColor(mBgColor);
                }
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * Pen position carried between lines: x stays at the left padding and y grows by each line's
     * height. Example: top padding 40 and heights 60, 50 give baselines 100 and 150.
     */
    private int x, y;

    // 绘制内容
    private void drawContent(Bitmap bitmap) {
        try {
            canvas = new Canvas(bitmap);
            // In scroll mode the content bitmap is filled with the background colour, never the
            // image, before text is drawn.
            if (thisSettingInfo.pageAnimType == PageMode.SCROLL) {
                canvas.drawColor(mBgColor);
            }
            // An empty or missing page leaves only the background: no text, markers, battery,
            // clock or progress.
            if (mCurPage == null || mCurPage.lisText == null || mCurPage.lisText.size() == 0) {
                return;
            }
            String text;
            List<CommentMark> nowPageMarks = new ArrayList<>();
            for (int i = 0; i < mCurPage.lisText.size(); i++) {
                // Each line carries its own size and bold flag, so the shared paint is reset for
                // every line.
                paint.setTextSize(Utils.dip2px(MyApplication.getInstance(), mCurPage.lisText.get(i).textSize));
                paint.setFakeBoldText(mCurPage.lisText.get(i).fakeBoldText);
                paint.setAntiAlias(true);
                if (i == 0) {
                    x = mPageView.getPaddingLeft();
                    y = mPageView.getPaddingTop() + mCurPage.lisText.get(i).height;
                } else {
                    y += mCurPage.lisText.get(i).height;
                }
                text = mCurPage.lisText.get(i).text;
                if (!TextUtils.isEmpty(text)) {
                    canvas.drawText(text, x, y, paint);

                    int partIndex = mCurPage.lisText.get(i).partIndex;
                    int height = mCurPage.lisText.get(i).height;
                    // Markers go only after lines that end a paragraph (text ends with a newline)
                    // and never after the first line of a page.
                    if (i > 0) {
                        if (text.endsWith("\n")) {
                            drawCommentNum(nowPageMarks, y, partIndex, height);
                        }
                    }
                }
            }
            // Replaces the page's marker list with those drawn just now, so a redraw does not
            // double them.
            mNowPageMarks.put(thisPage, nowPageMarks);

            //绘制电池
            drawBattery();
            //绘制时间
            drawTime();
            //绘制阅读进度
            drawProcess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap no_comment_mark, has_comment_mark;

    /**
     * partIndex 0 gets no marker. The centre lies half the right padding in from the display's
     * right edge and halfway up the line just drawn; it is stored on the mark, which joins the
     * page's list.
     */
    public void drawCommentNum(List<CommentMark> nowPageMarks, int y, int partIndex, int height) {
        if (partIndex == 0) {
            return;
        }
        // Example: width 1080 and right padding 40 give centerX 1060; y 500 with height 60 gives
        // centerY 470.
        int centerX = mDisplayWidth - mPageView.getPaddingRight() / 2;
        float centerY = y - height / 2;
        CommentMark commentMark;
        // A positive count shows the filled icon with the number, written 99+ above 99; otherwise
        // the empty icon is drawn and a new zero-count mark replaces any entry for that section.
        if (mCommentMarks.get(partIndex) != null && mCommentMarks.get(partIndex).getCommentNum() > 0) {
            commentMark = mCommentMarks.get(partIndex);
            int left = centerX - has_comment_mark.getWidth() / 2;
            int commentNum = commentMark.getCommentNum();
            String str = commentNum + "";
            if (commentNum > 99) {
                str = "99+";
            }
            float width = mTimePaint.measureText(String.valueOf(commentNum));
            canvas.drawBitmap(has_comment_mark, left, centerY - has_comment_mark.getWidth() / 2, null);
            canvas.drawText(str, centerX - width / 2, centerY + width / 2, mTimePaint);

            commentMark.setPointY(centerY);
            commentMark.setPointX(centerX);
        } else {
            int left = centerX - no_comment_mark.getWidth() / 2;
            canvas.drawBitmap(no_comment_mark, left, centerY - no_comment_mark.getWidth() / 2, null);
            commentMark = new CommentMark(centerX, centerY, partIndex, 0);
            mCommentMarks.put(partIndex, commentMark);
        }
        nowPageMarks.add(commentMark);
    }

    //电池
    private int innerTop;
    private RectF innerFrame;
    private int innerLeft;
    private float innerWidth;
    private int innerRight;
    private int innerBottom;
    private Paint mBatteryPaint;
    /**
     * Outline stroke and the gap between outline and fill, in pixels rather than dp.
     */
    private int border = 1;//边框大小
    private int innerMargin = 1;
    private int visibleRight;
    private int visibleBottom;
    private int outFrameLeft;
    private int outFrameTop;
    private int outFrameWidth;
    private int outFrameHeight;
    private int outFrameBottom;
    private int polarWidth;
    private int polarHeight;
    private int polarLeft;
    private int polarTop;
    private int polarRight;
    private int polarBottom;
    private Rect outFrame;
    private Rect polar;


    /**
     * Geometry is worked out once, when the paint is first made, and reused; only the fill width
     * follows battery on each draw.
     */
    private void drawBattery() {
        try {
            if (null == mBatteryPaint) {
                mBatteryPaint = new Paint();
                mBatteryPaint.setAntiAlias(true);
                mBatteryPaint.setDither(true);
                mBatteryPaint.setColor(thisSettingInfo.frontColor);
                mBatteryPaint.setTypeface(typeface);

                //右边距
                visibleRight = mDisplayWidth - (mPageView.getPaddingRight() + ScreenUtils.dpToPx(27));
                //底边距
                visibleBottom = mDisplayHeight - ScreenUtils.dpToPx(11);
                //宽
                outFrameWidth = ScreenUtils.dpToPx(18);
                //高
                outFrameHeight = ScreenUtils.dpToPx(11);
                //正极高
                polarHeight = ScreenUtils.dpToPx(6);
                //正极宽
                polarWidth = ScreenUtils.dpToPx(3);
                //正极参数
                polarLeft = visibleRight + outFrameWidth;
                // Example at 2 px per dp and height 1920: visibleBottom 1898, polarTop 1898 − (22
                // + 12) / 2 = 1881, polarBottom 1881 + 12 − 4 = 1889, centred on the body spanning
                // 1876 to 1894.
                polarTop = visibleBottom - (outFrameHeight + polarHeight) / 2;
                polarRight = polarLeft + polarWidth;
                polarBottom = polarTop + polarHeight - ScreenUtils.dpToPx(2);
                polar = new Rect(polarLeft, polarTop, polarRight, polarBottom);

                //外框
                outFrameLeft = polarLeft - outFrameWidth;
                // The outline runs from outFrameLeft to polarLeft, so the terminal starts exactly
                // at its right edge.
                outFrameTop = visibleBottom - outFrameHeight;
                outFrameBottom = visibleBottom - ScreenUtils.dpToPx(2);
                outFrame = new Rect(outFrameLeft, outFrameTop, polarLeft, outFrameBottom);
            }
            //绘制正极
            mBatteryPaint.setStyle(Paint.Style.FILL);

            canvas.drawRect(polar, mBatteryPaint);

            //空心矩形边框
            mBatteryPaint.setStyle(Paint.Style.STROKE);
            mBatteryPaint.setStrokeWidth(border);

            canvas.drawRect(outFrame, mBatteryPaint);

            // Fill width is the inner width scaled by charge. Example: outline 36 px wide, battery
            // 50 gives (36 − 2 − 1) × 0.5 = 16.5, cast to 16, so with outFrameLeft 986 the fill
            // spans 988 to 1004.
            innerWidth = (outFrame.width() - innerMargin * 2 - border) * (battery / 100f);
            innerLeft = outFrameLeft + border + innerMargin;
            innerTop = outFrameTop + border + innerMargin;
            innerRight = outFrameLeft + border + innerMargin + (int) innerWidth;
            innerBottom = outFrameBottom - border - innerMargin;
            innerFrame = new RectF(innerLeft, innerTop, innerRight, innerBottom);

            //绘制电量
            mBatteryPaint.setStyle(Paint.Style.FILL);

            canvas.drawRect(innerFrame, mBatteryPaint);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //时间
    private Paint mTimePaint;
    private float timeX;
    private float timeY;

    /**
     * Skipped while time is null or empty. The position is cached on first draw from polarTop,
     * which drawBattery has set by then, so the clock shares the battery's baseline.
     */
    private void drawTime() {
        if (TextUtils.isEmpty(time)) {
            return;
        }
        try {
            if (null == mTimePaint) {
                mTimePaint = new Paint();
                mTimePaint.setTextSize(Utils.dip2px(MyApplication.getInstance(), ConstantPageInfo.timeTextSize));
                mTimePaint.setAntiAlias(true);
                mTimePaint.setDither(true);
                mTimePaint.setColor(thisSettingInfo.frontColor);
                mTimePaint.setTypeface(typeface);
                timeX = mDisplayWidth - (mPageView.getPaddingRight() + ScreenUtils.dpToPx(60));
                timeY = polarTop + ScreenUtils.dpToPx(6);
            }
            canvas.drawText(time, timeX, timeY, mTimePaint);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    //进度
    private Paint mProcessPaint;
    private float processX;
    private float processY;
    private String percentage;

    /**
     * Nothing is drawn until updateReadPercentage has produced text; the left edge is 6 dp inside
     * the left padding and the baseline matches the clock's.
     */
    private void drawProcess() {
        if (TextUtils.isEmpty(percentage)) {
            return;
        }
        try {
            if (null == mProcessPaint) {
                mProcessPaint = new Paint();
                mProcessPaint.setTextSize(Utils.dip2px(MyApplication.getInstance(), ConstantPageInfo.processTextSize));
                mProcessPaint.setAntiAlias(true);
                mProcessPaint.setDither(true);
                mProcessPaint.setColor(thisSettingInfo.frontColor);
                mProcessPaint.setTypeface(typeface);
                processX = mPageView.getPaddingLeft() + ScreenUtils.dpToPx(6);
                processY = polarTop + ScreenUtils.dpToPx(6);
            }
            canvas.drawText(percentage, processX, processY, mProcessPaint);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }


    /*****************************
     * 电池和时间
     **************************************/
    public void updateBattery(int level) {
        // level is a 0–100 percentage used as the fill fraction in drawBattery; the page is
        // redrawn at once.
        this.battery = level;
        mPageView.drawCurPage(false);
    }

    public void updateTime() {
        this.time = UtilityData.getShowTimeText();
        mPageView.drawCurPage(false);
    }

    /*****************************
     * 翻页
     ******************************/

    public void showChapter(int chapterId) {
        // Keeps thisPage and saves no history or progress, unlike openChapter; a missing chapter
        // sets chapterId and goes to downloadAndOpenChapter, which starts at page 0 once it
        // arrives.
        try {
            ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId, chapterId);
            mCurBookChapter = bookContent;
            if (mCurBookChapter == null || TextUtils.isEmpty(mCurBookChapter.getContent())) {
                this.chapterId = chapterId;
                downloadAndOpenChapter(chapterId);
            } else {
                mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
                mCurPage = mCurPageList.get(thisPage);
                mPageView.drawCurPage(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChapterContent openChapter(int chapterId) {
        // Returns the stored chapter, or null or empty content when a download was started; the
        // loaded chapter then appears only through the download callback.
        this.chapterId = chapterId;

        try {
            ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId, this.chapterId);
            mCurBookChapter = bookContent;
            if (mCurBookChapter == null || TextUtils.isEmpty(mCurBookChapter.getContent())) {
                downloadAndOpenChapter(this.chapterId);
            } else {
                thisPage = 0;
                initReadInfo();
                mPageView.drawCurPage(false);
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        return mCurBookChapter;
    }

    private void initReadInfo() {
        try {
            if (thisPage == 0) {
                showNewChapter();
            }
            // Reloads from the store when the cached chapter is missing, empty or has another id,
            // as after a download callback.
            if (mCurBookChapter == null || mCurBookChapter.getChapter_id() != chapterId || TextUtils.isEmpty(mCurBookChapter.getContent())) {
                mCurBookChapter = LitePalDBManger.newInstance(mContext).getBookContent(bookId, chapterId);
            }
            mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
            if ((mCurPageList.size() - 1) < thisPage) {
                thisPage = mCurPageList.size() - 1;
            }
            mCurPage = mCurPageList.get(thisPage);
            // Order: history and progress need the final thisPage and page list, autoDownload
            // needs the chapter's neighbour ids, and upLoadReadHistory also refreshes the comment
            // counts for chapterId.
            addLocalReadHistory();
            updateReadPercentage();
            autoDownload();
            upLoadReadHistory();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }


    //使用向前翻页
    public boolean prePage(boolean clicked) {
        // With clicked false only reports whether a previous page exists, without moving. Returns
        // false at the first chapter (pre id 0) and when the previous chapter is not stored, after
        // starting its download.
        try {
            if (thisPage > 0) {
                if (clicked) {
                    thisPage--;
                    mCurPage = mCurPageList.get(thisPage);
                    lastTurnPageType = TurnPageType.PRE;
                    updateReadPercentage();
                    addLocalReadHistory();
                    mPageView.drawNextPage();//展现上一页
                }
                return true;
            }

            int preChapterId = mCurBookChapter.getPreChapterId();
            if (preChapterId == 0) {
                return false;
            }
            ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId, preChapterId);
            if (bookContent == null) {
                downloadAndAutoPage(preChapterId, TurnPageType.PRE);
                return false;
            } else if (TextUtils.isEmpty(bookContent.getContent())) {
                downloadAndAutoPage(preChapterId, TurnPageType.PRE);
                return false;
            } else {
                if (clicked) {
                    mCurBookChapter = bookContent;
                    lastTurnPageType = TurnPageType.PRE;
                    chapterId = mCurBookChapter.getChapter_id();
                    mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
                    // Entering the previous chapter lands on its last page.
                    thisPage = mCurPageList.size() - 1;
                    mCurPage = mCurPageList.get(thisPage);
                    if (listener != null) {
                        listener.onPreChapter(mCurBookChapter);
                    }
                    autoDownload();
                    updateReadPercentage();
                    addLocalReadHistory();
                    upLoadReadHistory();
                    mPageView.drawNextPage();
                }
                return true;
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
            return false;
        }
    }

    //使用向后翻页
    public boolean nextPage(boolean clicked) {
        try {
            if (thisPage < (mCurPageList.size() - 1)) {
                if (clicked) {
                    thisPage++;
                    mCurPage = mCurPageList.get(thisPage);
                    updateReadPercentage();
                    addLocalReadHistory();
                    lastTurnPageType = TurnPageType.NEXT;
                    mPageView.drawNextPage();
                }
                return true;
            }

            // With no next chapter (id 0) the listener hears onReadEnd and the turn is refused; a
            // next chapter that is not stored is downloaded and the turn refused until it arrives.
            int nextChapterId = mCurBookChapter.getNextChapterId();
            if (nextChapterId == 0) {
                if (listener != null) {
                    listener.onReadEnd();
                }
                return false;
            }
            ChapterContent bookContent = LitePalDBManger.newInstance(mContext).getBookContent(bookId, nextChapterId);
            if (bookContent == null) {
                downloadAndAutoPage(nextChapterId, TurnPageType.NEXT);
                return false;
            } else if (TextUtils.isEmpty(bookContent.getContent())) {
                downloadAndAutoPage(nextChapterId, TurnPageType.NEXT);
                return false;
            } else {
                if (clicked) {
                    lastTurnPageType = TurnPageType.NEXT;
                    mCurBookChapter = bookContent;
                    chapterId = mCurBookChapter.getChapter_id();
                    mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
                    // Entering the next chapter lands on its first page; the listener is told,
                    // neighbours are prefetched and history is saved before drawing.
                    thisPage = 0;
                    mCurPage = mCurPageList.get(thisPage);
                    if (listener != null) {
                        listener.onNextChapter(mCurBookChapter);
                    }
                    autoDownload();
                    updateReadPercentage();
                    addLocalReadHistory();
                    upLoadReadHistory();
                    mPageView.drawNextPage();
                }
                return true;
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
            return false;
        }
    }

    //取消翻页
    public void pageCancel() {
        // Undoes the page move of the last turn in the direction held by lastTurnPageType, then
        // recomputes progress; the history saved by that turn is not rewritten here.
        try {
            if (lastTurnPageType == TurnPageType.PRE) {
                // A cancelled backward turn moves forward one page; at the end of the list it
                // opens the chapter from getNextChapterId at its first page.
                if ((thisPage + 1) >= mCurPageList.size()) {
                    long preChapterId = mCurBookChapter.getNextChapterId();
                    if (preChapterId == 0) {
                        return;
                    } else {
                        mCurBookChapter = LitePalDBManger.newInstance(mContext).getBookContent(bookId, preChapterId);
                        chapterId = mCurBookChapter.getChapter_id();
                        mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
                        thisPage = 0;
                        mCurPage = mCurPageList.get(thisPage);
                    }
                } else {
                    thisPage++;
                    mCurPage = mCurPageList.get(thisPage);
                }
            } else if (lastTurnPageType == TurnPageType.NEXT) {
                // A cancelled forward turn moves back one page; at page 0 it opens the chapter
                // from getPreChapterId at its last page.
                if (thisPage <= 0) {
                    long nextChapterId = mCurBookChapter.getPreChapterId();
                    if (nextChapterId == 0) {
                        return;
                    } else {
                        mCurBookChapter = LitePalDBManger.newInstance(mContext).getBookContent(bookId, nextChapterId);
                        chapterId = mCurBookChapter.getChapter_id();
                        mCurPageList = UtilityMeasure.getPageInfos(mCurBookChapter, paint, UtilityReadInfo.getReadSettingInfo(), mPageView);
                        thisPage = mCurPageList.size() - 1;
                        mCurPage = mCurPageList.get(thisPage);
                    }
                } else {
                    thisPage--;
                    mCurPage = mCurPageList.get(thisPage);
                }
            }
            updateReadPercentage();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * Landing on page 0 counts as showing a new chapter for the ad tally before the listener hears
     * of the turn.
     */
    public void turnPage() {
        if (thisPage == 0) {
            showNewChapter();
        }
        if (listener != null) {
            listener.onTurnPage();
        }
    }

    // 每展示 10 个新章节触发一次广告
    private void showNewChapter() {
        // Example: the 10th, 20th and 30th calls each trigger showAd; with no listener the count
        // still advances.
        ++showChapterCounts;
        if (listener != null && showChapterCounts % 10 == 0) {
            listener.showAd();
        }
    }

    /*****************************
     * 保存当前正在看的书籍到偏好
     *******************************/
    private void saveNowReadBook() {
        PreferenceHelper.putInt("last_book_id", bookId);
    }

    /*****************************
     * 更新书籍的阅读记录
     **************************************/
    private void addLocalReadHistory() {
        // Copies chapter id, page and chapter now, so the thread saves the position of this call
        // even if the reader turns on before it runs.
        try {
            final int historyChapterId = chapterId;
            final int historyPage = thisPage;
            final ChapterContent historyChapter = mCurBookChapter;
            threadAddReadHistory = new Thread() {
                public void run() {
                    // Locking on the loader keeps two history threads from writing the shared
                    // readHistory at the same time.
                    synchronized (PageLoader.this) {
                        if (threadAddReadHistory != this) {
                            return; // a later page is saved by its own thread
                        }
                        try {
                            if (readHistory == null) {
                                readHistory = new ReadHistory();
                            }
                            readHistory.book_id = bookId;
                            readHistory.chapter_id = historyChapterId;
                            readHistory.page = historyPage;
                            readHistory.lastReadTime = System.currentTimeMillis();
                            if (historyChapter != null) {
                                readHistory.book_name = historyChapter.getBook_name();
                                readHistory.chapter_name = historyChapter.getChapter_name();
                                readHistory.chapter_index = historyChapter.getIdx();
                            }
                            if (bookDetailsModel != null) {
                                readHistory.book_image = bookDetailsModel.getBook_image();
                            }
                            readHistory.save();
                        } catch (Exception e) {
                            UtilityException.catchException(e);
                        }
                    }
                }
            };
            threadAddReadHistory.start();
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /*****************************
     * 计算并更新书籍的阅读进度
     ******************************************/
    //更新阅读进度
    private void updateReadPercentage() {
        try {
            // Progress is (chapter index − 1 + share of pages read) over chapter_count, in
            // percent. Example: 50 chapters, idx 3, thisPage 1 of 10 pages gives 2 × 2 + 0.2 × 2 =
            // 4.4, shown as 4.40%; capping idx keeps the last page at 100.
            float levelPage = (thisPage + 1) / (float) mCurPageList.size();
            float chapter_page = 1.0f / chapter_count * 100;
            int idx = mCurBookChapter.getIdx();
            if (idx > chapter_count) {
                idx = chapter_count;
            }
            int level_chapter = idx - 1;
            float value = level_chapter * chapter_page + levelPage * chapter_page;
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            percentage = decimalFormat.format(value) + "%";
            // The raw value is also kept per book under book_progress followed by the id.
            PreferenceHelper.putFloat("book_progress" + bookId, value);
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    public List<CommentMark> getCommentMarks() {
        return mNowPageMarks.get(thisPage);
    }

    @Override
    public void handleActionSuccess(String action, Object obj) {
        // The cast relies on getSectionCommentNum asking for this action with a List<CommentMark>
        // type. The map is replaced whole, dropping zero-count marks from drawCommentNum; a later
        // mark with the same section index overwrites an earlier one.
        if (action.equals("bookcomment/chapterIdxCount")) {
            List<CommentMark> data = (List<CommentMark>) obj;
            if (data != null) {
                mCommentMarks = new HashMap<>();
                for (CommentMark mark : data) {
                    mCommentMarks.put(mark.getSectionIndex(), mark);
                }
                mPageView.drawCurPage(false);
            }
        }
    }

    @Override
    public void handleActionError(String action, Object obj) {

    }

    /**
     * Each interrupt sits in its own try so one failure does not skip the rest; interrupt only
     * sets the flag or wakes a blocking wait, so a thread that never checks it runs to the end.
     */
    public void closeBook() {
        try {
            if (threadUpdateBookShelf != null) {
                threadUpdateBookShelf.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadGetChapterIdList1 != null) {
                threadGetChapterIdList1.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadGetChapterIdList2 != null) {
                threadGetChapterIdList2.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadAddReadHistory != null) {
                threadAddReadHistory.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadUpdateReadPercentage != null) {
                threadUpdateReadPercentage.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadInitAutoDownLoad != null) {
                threadInitAutoDownLoad.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
        try {
            if (threadSaveNowReadBook != null) {
                threadSaveNowReadBook.interrupt();
            }
        } catch (Exception e) {
            UtilityException.catchException(e);
        }
    }

    /**
     * Sends two requests for chapterId: the comment count query and a chapterRead notice, whose
     * reply no branch of handleActionSuccess uses.
     */
    private void upLoadReadHistory() {
        getSectionCommentNum();
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId + "");
        params.put("chapter_id", chapterId + "");
        request.get(BaseResponse.class, "novel/chapterRead", "novel/chapterRead", params);
    }

    /**
     * Id 0 is ignored. On success the chapter starts at page 0, is loaded and laid out by
     * initReadInfo and drawn, and initSuccess is set so init does nothing again; a failure leaves
     * the blank page.
     */
    private void downloadAndOpenChapter(int chapterId) {
        if (chapterId == 0) {
            return;
        }
        threadSaveNowReadBook = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.getContent(chapterId, false, new CallBack() {
                        @Override
                        public void success(String action, Object obj) {
                            thisPage = 0;
                            initReadInfo();
                            mPageView.drawCurPage(false);
                            initSuccess = true;
                        }

                        @Override
                        public void fail(String action, Object obj) {

                        }
                    });
                }
            }
        });
        threadSaveNowReadBook.start();
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that created the loader; whichever thread calls autoDownload, startDownLoad runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case handlerWhat_StartDownload:
                        List<Integer> chapterIds = (List<Integer>) msg.obj;
                        startDownLoad(chapterIds);
                        break;
                }
            } catch (Exception e) {
                UtilityException.catchException(e);
            }
        }
    };

    /**
     * Queues the previous id, then the next; startDownLoad skips 0 entries, which mean no
     * neighbour. Example: on the first chapter [0, 57] fetches only 57.
     */
    public void autoDownload() {
        if (mCurBookChapter == null) {
            return;
        }
        List<Integer> chapterIds = new ArrayList<>();
        chapterIds.add(mCurBookChapter.getPreChapterId());
        chapterIds.add(mCurBookChapter.getNextChapterId());

        Message message = new Message();
        message.obj = chapterIds;
        message.what = handlerWhat_StartDownload;
        handler.sendMessage(message);
    }

    /**
     * One chapter at a time: the next id is fetched when the one before it is done, so the
     * previous chapter's load doesn't turn the next chapter's away.
     */
    private void startDownLoad(List<Integer> chapterIds) {
        // Example: [12, 57] starts 12 with rest [57], and its callback calls startDownLoad([57]).
        // If a download is already running, downloadAndAutoPage drops the call without running
        // done, so the remaining ids are not fetched this round.
        for (int i = 0; i < chapterIds.size(); i++) {
            if (chapterIds.get(i) != 0) {
                List<Integer> rest = chapterIds.subList(i + 1, chapterIds.size());
                downloadAndAutoPage(chapterIds.get(i), true, null, () -> startDownLoad(rest));
                return;
            }
        }
    }

    /**
     * Fetches a missing neighbour for a page turn, not as a refresh and with nothing to run
     * afterwards.
     */
    private void downloadAndAutoPage(int chapterId, TurnPageType turnPageType) {
        downloadAndAutoPage(chapterId, false, turnPageType, null);
    }

    /**
     * Ids below 1 are ignored. While loadingData is set, requests are dropped rather than queued.
     * The flag is set before the thread starts, so a call right after this one finds it. Both
     * callbacks clear it and then run done, if given.
     */
    private void downloadAndAutoPage(int chapterId, boolean isRefresh, TurnPageType turnPageType, Runnable done) {
        if (chapterId < 1 || loadingData) {
            return;
        }
        loadingData = true;
        // The request starts on a new thread whose handle closeBook can interrupt.
        threadInitAutoDownLoad = new Thread(() -> {
            if (listener != null) {
                listener.getContent(chapterId, isRefresh, new CallBack() {
                    @Override
                    public void success(String action, Object obj) {
                        loadingData = false;
                        if (done != null) {
                            done.run();
                        }
                    }

                    @Override
                    public void fail(String action, Object obj) {
                        loadingData = false;
                        if (done != null) {
                            done.run();
                        }
                    }
                });
            }
        });
        threadInitAutoDownLoad.start();
    }

    public void getSectionCommentNum() {
        // The anonymous TypeToken subclass keeps the generic List<CommentMark> type at runtime so
        // the reply is parsed as a list; it arrives in handleActionSuccess under the same action
        // name.
        Type listType = new TypeToken<List<CommentMark>>() {
        }.getType();
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId + "");
        params.put("chapter_id", chapterId + "");
        request.get(listType, "bookcomment/chapterIdxCount",
                "bookcomment/chapterIdxCount", params);
    }


}
