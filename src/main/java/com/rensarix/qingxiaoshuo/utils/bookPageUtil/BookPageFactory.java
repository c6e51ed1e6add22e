/*
 * Lays out a chapter's paragraphs into screen-sized pages and renders each page as a full-screen
 * bitmap with its text, per-paragraph comment markers, and a header and footer showing the chapter
 * name, whole-book percentage, clock and a small percent gauge. Reading position lives in a
 * ReadInfo: nextParaIndex is the next paragraph to lay out, and lines that overflow a page are
 * carried in nextResLines or preResLines for the following or preceding page. drawNextPage and
 * drawPrePage consume that state in opposite directions. When the direction flips, pageDown or
 * pageUp first re-lays two pages' worth of lines to step past what is already on screen. Setting
 * changes go through drawCurTwoPages, which rewinds to the start of the shown pages before
 * redrawing. Chapters come from the local database, and the PageFactoryListener is told of chapter
 * switches and asked to preload the next or previous chapter.
 */
package com.rensarix.qingxiaoshuo.utils.bookPageUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.CommentMark;
import com.rensarix.qingxiaoshuo.ui.model.ShowLine;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one book: the book id chosen at construction fixes which saved ReadInfo is
 * loaded and which book's chapters are fetched.
 */
public class BookPageFactory {

    private PageFactoryListener pageFactoryListener;

    private int mWidth;
    private int mHeight;
    /**
     * Not fixed after initDatas: page layout recomputes it from the height left after paragraph
     * gaps, and pages that start a chapter subtract three for the title, so its value depends on
     * the last page laid out.
     */
    private int mLineCount; // 每页可以显示的行数
    /**
     * Also sets the footer baseline (mHeight - marginHeight) and the header text offset in
     * drawInfo.
     */
    private int marginHeight; // 距离顶部的高度
    private int marginWidth; // 距离左边的宽度
    private int marginRightWidth; //距离右边的宽度
    private Context mContext;
    private int statusH = 0;

    //小数避免截断误差
    private float mVisibleWidth;//画笔显示区域宽度
    /**
     * Screen height minus top and bottom margins and, on notched screens, the status-bar height.
     */
    private float mVisibleHeight;//画笔显示区域高度

    /**
     * Starts at textSize × 1.5; updateLineHeight replaces it with textSize × a spaceArr factor.
     */
    private float mLineHeight; //文字行距
    private Paint infoPaint;
    private String percentStr;


    private Paint mPaint; // 画笔
    private Paint mTitlePaint; // 画笔
    private String mBookName;
    private String mCurChapterName;
    /**
     * mBgColors and mTextColors are parallel five-entry ARGB tables indexed by the same theme
     * number in updateTheme.
     */
    private int[] mBgColors;
    private int[] mTextColors;
    /**
     * Line-spacing factors selected by index 0..3 in updateLineHeight.
     */
    private float[] spaceArr = {1.6f, 1.8f, 2.0f, 2.3f};
    private Typeface typeface;

    /**
     * Persisted per book, so each book resumes at its own paragraph index and carried lines.
     */
    private ReadInfo mReadInfo;//当前页面的整阅读参数
    private PaintInfo mPaintInfo;//当前画笔参数
    /**
     * mParaListSize caches mParaList.size() and is reassigned together with mParaList in initDatas
     * and addChapterContent.
     */
    private List<String> mParaList;
    private int mParaListSize;
    private int mBookId;
    private int chapter_id;

    private ChapterContent chapterContent;

    /**
     * All comment marks of the chapter keyed by paragraph index; replaced by setCommentNumData or
     * filled lazily with zero-count marks by drawLineText.
     */
    private Map<Integer, CommentMark> mCommentMarks;//评论数
    /**
     * The three page maps are keyed by paragraph index and hold the marks drawn on a page with
     * their on-screen position; drawNextPage and drawPrePage rotate them when asked to cache.
     */
    private Map<Integer, CommentMark> mNowPageMarks = new HashMap<>();//当前页位置处标识的评论
    private Map<Integer, CommentMark> mPreviousPageMarks = new HashMap<>();//上一页位置处标识的评论
    private Map<Integer, CommentMark> mNextPageMarks = new HashMap<>();//下一页位置处标识的评论


    private Bitmap no_comment_mark; //无评论标志
    private Bitmap has_comment_mark; //有评论标志


    /**
     * Lines of the page most recently laid out.
     */
    private List<ShowLine> mPageLines = new ArrayList<>();

    private int textBoundsLenght;
    private int textLenght;
    private Rect[] rects;
    private String[] singleTexts;
    int lastTextHalfWidth = 0;

    private int space;

    public BookPageFactory(PageFactoryListener pageFactoryListener, Context context, int bookId, int chapterId) {
        this.pageFactoryListener = pageFactoryListener;
        mContext = context;
        mBookId = bookId;
        chapter_id = chapterId;
        // Must run before initDatas, because margins, visible area and line count are all derived
        // from mWidth and mHeight.
        calWidthAndHeight();
        initDatas();
    }

    private void initDatas() {
        // statusH stays 0 unless the notch preference is set, in which case the status-bar height
        // is reserved at the top of every page.
        if (PreferenceHelper.hasChinScreen()) {
            statusH = Util.getStatusBarHeight(mContext);
        }

        mCommentMarks = new HashMap<>();
        // The chapter must be available locally: the returned content is dereferenced straight
        // away.
        chapterContent = LitePalDBManger.newInstance(mContext).getBookContent(mBookId, chapter_id);
        // chapter_id is overwritten with the id held by the loaded content.
        chapter_id = chapterContent.getChapter_id();
        mParaList = chapterContent.getmParagraphList();
        mParaListSize = mParaList.size();
        mBookName = chapterContent.getBook_name();
        mCurChapterName = chapterContent.getChapter_name();

        marginWidth = (int) mContext.getResources().getDimension(R.dimen.twenty);
        marginRightWidth = (int) mContext.getResources().getDimension(R.dimen.thirty_five);//右边留点，方便放评论指示图，不然会覆盖到文字
        // One sixtieth of the screen height, e.g. 2400 px tall gives a 40 px margin.
        marginHeight = (int) (mHeight / 60f);

        mVisibleWidth = mWidth - marginWidth - marginRightWidth;
        mVisibleHeight = mHeight - marginHeight * 2 - statusH;

        mBgColors = new int[]{0xFFE7DCBE, 0xFFFFFFFF, 0xFFCBE1CF, 0xFFE2CFA7, 0xFF333232};
        mTextColors = new int[]{0x8A000000, 0x8A000000, 0x8A000000, 0x8A000000, 0xFFA9A8A8};

        // Saved paint settings win; otherwise a default 19 dp text size is used.
        PaintInfo savePaintInfo = (PaintInfo) PreferenceHelper.getObject(mContext, "BookPageFactory_paint_info");
        if (savePaintInfo != null) {
            mPaintInfo = savePaintInfo;
        } else {
            mPaintInfo = new PaintInfo(Util.dp2px(mContext, 19.0f));
        }

        // A non-empty path means a custom font file chosen through updateTypeface.
        if (!TextUtils.isEmpty(mPaintInfo.typeFacePath)) {
            typeface = Typeface.createFromFile(mPaintInfo.typeFacePath);
        } else {
            typeface = Typeface.DEFAULT;
        }

        //小数避免横截断误差
        mLineHeight = mPaintInfo.textSize * 1.5f;
        // Two lines are held back as slack. Example: height 2400, margin 40, statusH 0 gives 2320
        // visible; text size 40 gives a 60 px line, and 2320 / 60 = 38.67 → 38 - 2 = 36 lines.
        mLineCount = (int) (mVisibleHeight / mLineHeight) - 2;


        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(mPaintInfo.textColor);
        mPaint.setTextSize(mPaintInfo.textSize);
        mPaint.setTypeface(typeface);

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextAlign(Paint.Align.LEFT);
        mTitlePaint.setFakeBoldText(true);
        mTitlePaint.setColor(mPaintInfo.textColor);
        // Title text is drawn 10 px larger than body text and fake-bold.
        mTitlePaint.setTextSize(mPaintInfo.textSize + 10);
        mTitlePaint.setTypeface(typeface);


        infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(30);
        infoPaint.setColor(0x66222222);

        // The key is prefixed with the book id, so positions are stored separately per book.
        ReadInfo readInfo = (ReadInfo) PreferenceHelper.getObject(mContext, mBookId + "BookPageFactory_draw_info");
        if (readInfo != null) {
            mReadInfo = readInfo;

        } else {
            mReadInfo = new ReadInfo();

        }

        no_comment_mark = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_comment_mark);
        has_comment_mark = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.has_comment_mark);
    }

    /**
     * 添加章节内容
     *
     * @param chapterId
     * @return
     */
    public boolean addChapterContent(int chapterId) {
        // On success the chapter becomes current, is remembered as the last one read, and the
        // listener is notified; on failure the listener is asked to fetch that chapter instead.
        ChapterContent content = LitePalDBManger.newInstance(mContext).getBookContent(mBookId, chapterId);
        if (content != null) {
            PreferenceHelper.setLastChapterId(mBookId, chapterId);

            chapterContent = content;
            mParaList = content.getmParagraphList();
            mParaListSize = mParaList.size();
            mCurChapterName = chapterContent.getChapter_name();
            mBookName = chapterContent.getBook_name();
            if (pageFactoryListener != null) {
                pageFactoryListener.onChapterChange(content);
            }

        } else {
            if (pageFactoryListener != null) {
                pageFactoryListener.preloadChapterContent(chapterId);
            }
        }


        // nextParaIndex is left untouched; callers set it to 0 or to the last paragraph depending
        // on direction.
        return content != null;
    }


    /**
     * 绘制下一页的Bitmap
     *
     * @param hasSetCache 标记当前页需要缓存，下一页应该读取缓存
     * @return
     */
    public Bitmap drawNextPage(boolean hasSetCache, float percent) {
        // The two-argument form records the drawn page's marks into mNowPageMarks.
        return drawNextPage(hasSetCache, percent, mNowPageMarks);
    }


    /**
     * 绘制下一页的Bitmap
     *
     * @param hasSetCache 标记当前页需要缓存，下一页应该读取缓存
     * @return
     */
    public Bitmap drawNextPage(boolean hasSetCache, float percent, Map<Integer, CommentMark> currentMarks) {
        // With caching on, the marks now shown become the previous page's marks and the target map
        // is emptied before this page fills it again.
        if (hasSetCache) {
            mNextPageMarks.clear();
            mPreviousPageMarks.clear();
            mPreviousPageMarks.putAll(currentMarks);
            currentMarks.clear();
        }

        // If the last draw went backward, pageDown first skips over the two pages already on
        // screen, so layout resumes after them.
        if (!mReadInfo.isLastNext) {
            pageDown();
            mReadInfo.isLastNext = true;
        }


        // Each page is a fresh full-screen ARGB_8888 bitmap filled with the theme background.
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mPaintInfo.bgColor);

        float start = statusH;
        start += mLineHeight;
        //首行是章节名
        if (mReadInfo.nextParaIndex == 0) {
            if (!TextUtils.isEmpty(mCurChapterName)) {
                start += 2 * mLineHeight;
                mLineCount = mLineCount - 3;
                canvas.drawText(mCurChapterName, marginWidth, start, mTitlePaint);
                start += mLineHeight;
            }
            // After a title page the header shows the book name; other pages show the chapter
            // name.
            if (chapterContent != null) {
                mCurChapterName = chapterContent.getBook_name();
            }

        } else {
            if (chapterContent != null) {
                mCurChapterName = chapterContent.getChapter_name();
            }
        }

        // start is passed in so the title's height is subtracted when working out how many lines
        // fit.
        mPageLines = getNextPageLines(start);

        // An empty layout, such as at the end of the last chapter, yields null instead of a
        // bitmap.
        if (mPageLines.size() == 0 || mPageLines == null) {
            return null;
        }
        for (ShowLine showLine : mPageLines) {
            // Each call returns the baseline for the next line, including the extra half line
            // after paragraph ends.
            start = drawLineText(showLine, canvas, start, currentMarks);
        }

        //绘制提示内容
        drawInfo(canvas, percent, statusH);
        return bitmap;
    }

    /**
     * 绘制上一页的Bitmap
     *
     * @param hasSetCache 标记当前页需要缓存，上一页应该读取缓存
     * @return
     */
    public Bitmap drawPrePage(boolean hasSetCache, float percent) {
        // Records into mNowPageMarks, mirroring the forward form.
        return drawPrePage(hasSetCache,percent,mNowPageMarks);
    }



    /**
     * 绘制上一页的Bitmap
     *
     * @param hasSetCache 标记当前页需要缓存，上一页应该读取缓存
     * @return
     */
    public Bitmap drawPrePage(boolean hasSetCache, float percent,Map<Integer, CommentMark> currentMarks) {
        // Mirror of drawNextPage: the shown marks move to the next-page map before this earlier
        // page is drawn.
        if (hasSetCache) {
            mPreviousPageMarks.clear();
            mNextPageMarks.clear();
            mNextPageMarks.putAll(currentMarks);
            currentMarks.clear();
        }

        // If the last draw went forward, pageUp first steps back over the two shown pages.
        if (mReadInfo.isLastNext) {
            pageUp();
            mReadInfo.isLastNext = false;
        }


        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mPaintInfo.bgColor);

        // Layout runs before the title check because only backward layout reveals whether
        // paragraph 0 was reached.
        mPageLines = getPrePageLines();
        if (mPageLines.size() == 0 || mPageLines == null) {
            return null;
        }

        float start = statusH;
        start += mLineHeight;
        // After backward layout, an index below 0 means paragraph 0 is on this page, so the
        // chapter title is drawn above it.
        if (mReadInfo.nextParaIndex < 0) {
            if (!TextUtils.isEmpty(mCurChapterName)) {
                start += 2 * mLineHeight;
                mLineCount = mLineCount - 3;
                canvas.drawText(mCurChapterName, marginWidth, start, mTitlePaint);
                start += mLineHeight;

            }
            if (chapterContent != null) {
                mCurChapterName = chapterContent.getBook_name();
            }

        } else {
            if (chapterContent != null) {
                mCurChapterName = chapterContent.getChapter_name();
            }
        }

        for (ShowLine line : mPageLines) {
            start = drawLineText(line,canvas, start,currentMarks);
        }

        drawInfo(canvas, percent, statusH);

        return bitmap;
    }

    /**
     * 绘制单行文本
     *
     * @param line
     * @param canvas
     * @param start
     * @param currentMarks
     * @return start 返回下一行的起始
     */
    public float drawLineText(ShowLine line, Canvas canvas, float start, Map<Integer, CommentMark> currentMarks) {
        String lineData = line.getLineData();
        // Baselines advance one line height per line; text starts at the left margin.
        start += mLineHeight;
        canvas.drawText(lineData, marginWidth, start, mPaint);
        // Only a paragraph's last line gets a comment marker and extra spacing, which is why
        // spacing in layout is counted per paragraph.
        if (lineData.endsWith("\n")) {//绘制图标只能对一段话的最后一行进行
            Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markPaint.setColor(0x66222222);
            markPaint.setTextSize(30);
            // Markers are centred in the right-hand gap kept free by marginRightWidth, a third of
            // a line above the baseline.
            int centerX = mWidth - marginWidth;
            float centerY = start - mLineHeight / 3;
            CommentMark commentMark = null;
            // A mark with a positive count gets the filled icon and its number; counts above 99
            // show as "99+", e.g. 150 → "99+".
            if (mCommentMarks.get(line.sectionIndex) != null && mCommentMarks.get(line.sectionIndex).getCommentNum() > 0) {//有评论
                commentMark = mCommentMarks.get(line.sectionIndex);
                int left = centerX - has_comment_mark.getWidth() / 2;
                float top = centerY - has_comment_mark.getWidth() / 2;
                int commentNub = commentMark.getCommentNum();
                String commentStr = commentNub + "";
                if (commentNub > 99) {
                    commentStr = "99+";
                }
                float commentStrWidth = markPaint.measureText(commentStr);
                canvas.drawBitmap(has_comment_mark, left, top, null);
                canvas.drawText(commentStr, centerX + (-commentStrWidth) / 2.0f, centerY + commentStrWidth / 2.0f, markPaint);
                // The stored position is refreshed on every draw so the mark's screen point stays
                // current.
                commentMark.setPointY(centerY);
                commentMark.setPointX(centerX);


            } else {//无评论
                int left = centerX - no_comment_mark.getWidth() / 2;
                canvas.drawBitmap(no_comment_mark, left, centerY - no_comment_mark.getWidth() / 3, null);
                // Paragraphs without a count get a zero-count mark created and stored, so later
                // draws find an entry.
                commentMark = new CommentMark(centerX, centerY, line.sectionIndex, 0);
                mCommentMarks.put(line.sectionIndex, commentMark);
            }
            // The page map receives the same mark object, keyed by paragraph index.
            currentMarks.put(line.sectionIndex,commentMark);
            // Half a line after each paragraph, matching the half-line spacePara counted during
            // layout.
            start += mLineHeight / 2;//段落增加一小行的的距离

        }
        return start;
    }



    /**
     * 绘制提示内容
     *
     * @param canvas
     */
    private void drawInfo(Canvas canvas, float percent, int y) {
        float marginBottom = mContext.getResources().getDimension(R.dimen.twelve);
        float baseLineY = mHeight - marginHeight;
        // Set on every call because the gauge drawing below resets infoPaint, which clears
        // anti-aliasing.
        infoPaint.setAntiAlias(true);
        //先绘制章节
        if(mCurChapterName != null){
            // The header line sits 1.5 margins below the top plus the status-bar offset; integer
            // arithmetic applies to marginHeight * 3 / 2.
            canvas.drawText("\u3111"+mCurChapterName, marginBottom, marginHeight * 3 /2 + y, infoPaint);
        }

        //计算当前章节百分比
        float currentChapterPercent = (float) mReadInfo.nextParaIndex / mParaListSize ;
        float baseChapterPercent = 1.00f / chapterContent.getChapter_count() * 100;
        float percentOfWholeBook = baseChapterPercent * (chapterContent.getIdx() -1) + baseChapterPercent * currentChapterPercent;
        //绘制百分比
        DecimalFormat df = new DecimalFormat("#0.00");
        // The string is also kept for getPercentStr.
        percentStr = df.format(percentOfWholeBook) + "%";

        canvas.drawText(percentStr, marginBottom, baseLineY, infoPaint);

        //绘制时间
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23

        int minute = t.minute;
        String onLineStr3;
        // Minutes below 10 get a leading zero, e.g. 9:05; hours are not padded.
        if (minute < 10) {
            onLineStr3 = hour + ":0" + minute;
        } else {
            onLineStr3 = hour + ":" + minute;
        }
        canvas.drawText(onLineStr3, mWidth - marginBottom * 6.5f, baseLineY, infoPaint);

        // A zero percent skips the gauge entirely.
        if (percent == 0) {
            return;
        }

        // reset clears style, size and colour, so each is set again for the outlined frame.
        infoPaint.reset();
        infoPaint.setStyle(Paint.Style.STROKE);
        infoPaint.setStrokeWidth(1);
        infoPaint.setTextSize(30);
        infoPaint.setColor(0x66222222);

        //绘制外框
        float left = mWidth - marginBottom * 3.8f;
        float top = baseLineY - marginHeight * 0.7f;
        RectF borderRect = new RectF(left, top, mWidth - marginBottom * 2.1f, baseLineY);
        canvas.drawRect(borderRect, infoPaint);
        //绘制内框
        infoPaint.setStyle(Paint.Style.FILL);
        top = top + 1.5f;
        // The fill width is proportional to percent inside a 1.5 px inset, e.g. a 60 px frame at
        // 0.5 fills up to left + 30 - 1.5.
        float right = left + (mWidth - marginBottom * 2.1f - left) * percent - 1.5f;
        left = left + 1.5f;
        RectF rectFNb = new RectF(left, top, right, baseLineY - 1.5f);
        canvas.drawRect(rectFNb, infoPaint);

        //绘制外框右侧的小凸起
        float borderRight = mWidth - marginBottom * 2.1f;
        float borderHeight = marginHeight * 0.7f;
        RectF heatRect = new RectF(borderRight, baseLineY - borderHeight * 0.7f, borderRight + marginBottom * 0.2f, baseLineY - borderHeight * 0.3f);
        canvas.drawRect(heatRect, infoPaint);
    }


    /**
     * 根据章节跳转页面进度
     *
     * @param chapterId
     */
    public List<Bitmap> updatePagesByContent(int chapterId, float nowPercent) {
        // Jumps to a chapter's start: index 0, all marks and carried lines dropped, and isLastNext
        // set so drawNextPage does not run pageDown.
        addChapterContent(chapterId);
        mReadInfo.nextParaIndex = 0;
        mCommentMarks = new HashMap<>();
        reset();
        mNowPageMarks = new HashMap<>();
        mReadInfo.isLastNext = true;
        List<Bitmap> bitmaps = new ArrayList<>();
        // The first bitmap's marks go to the current map and the second's to the next-page map.
        bitmaps.add(drawNextPage(false,nowPercent,mNowPageMarks));
        bitmaps.add(drawNextPage(false,nowPercent,mNextPageMarks));
        return bitmaps;
    }

    /**
     * 根据主题色更新数据
     *
     * @param bg
     */
    public List<Bitmap> updateTheme(int bg, float readPercent) {
        // bg must be 0..4 to index the five-entry colour tables.
        mPaintInfo.bgColor = mBgColors[bg];
        mPaintInfo.textColor = mTextColors[bg];
        return drawCurTwoPages(readPercent);
    }

    /**
     * 根据字体更新ui
     *
     * @param typeFacePath
     */
    public List<Bitmap> updateTypeface(String typeFacePath, float nowPercent) {
        mPaintInfo.typeFacePath = typeFacePath;
        typeface = Typeface.createFromFile(typeFacePath);
        return drawCurTwoPages(nowPercent);
    }

    /**
     * 更新字体大小值
     *
     * @param textSize
     */
    public List<Bitmap> updateTextSize(int textSize, float nowPercent) {
        mPaintInfo.textSize = textSize;
        // Resets spacing to 1.5×, e.g. size 40 → 60 px line height.
        mLineHeight = textSize * 1.5f;
        return drawCurTwoPages(nowPercent);
    }

    /**
     * 更新字体颜色
     *
     * @param textColor
     */
    public List<Bitmap> updateTextColor(int textColor, float nowPercent) {
        mPaintInfo.textColor = textColor;
        return drawCurTwoPages(nowPercent);
    }


    /**
     * 更新行间距
     *
     * @param space
     */
    public List<Bitmap> updateLineHeight(int space, float nowPercent) {
        // Example: text size 40 with space 2 gives 40 × 2.0 = 80 px lines; space must be 0..3.
        mLineHeight = mPaintInfo.textSize * spaceArr[space];
        return drawCurTwoPages(nowPercent);
    }


    /**
     * 根据翻页样式改变书页背景图等
     *
     * @param style
     */
    public List<Bitmap> updatePageStyle(int style, float nowPercent) {
        // style is not used; this only redraws the current pages.
        return drawCurTwoPages(nowPercent);
    }

    /**
     * 参数变化后绘制当前页和下一页
     *
     * @param nowPercent
     * @return
     */
    public List<Bitmap> drawCurTwoPages(float nowPercent) {
        // Mark maps are cleared because the redrawn pages will fill them again.
        mNowPageMarks.clear();
        mNextPageMarks.clear();
        mPreviousPageMarks.clear();
        // Rewinding runs before mPaint takes the new size and typeface, so paragraphs are
        // re-broken with the paint that produced the shown pages.
        setIndexToCurStart();
        mPaint.setColor(mPaintInfo.textColor);
        mPaint.setTextSize(mPaintInfo.textSize);
        mPaint.setTypeface(typeface);

        mTitlePaint.setColor(mPaintInfo.textColor);
        mTitlePaint.setTextSize(mPaintInfo.textSize + 10);
        mTitlePaint.setTypeface(typeface);

        List<Bitmap> bitmaps = new ArrayList<>();
        if (mReadInfo.isLastNext) {
            // At index 0 the two pages are drawn from the chapter start into current and next
            // marks; otherwise into previous and current marks.
            if(mReadInfo.nextParaIndex == 0){
                bitmaps.add(drawNextPage(false, nowPercent,mNowPageMarks));
                bitmaps.add(drawNextPage(false, nowPercent,mNextPageMarks));
            }else{
                bitmaps.add(drawNextPage(false, nowPercent,mPreviousPageMarks));
                bitmaps.add(drawNextPage(false, nowPercent,mNowPageMarks));
            }
        } else {
            bitmaps.add(drawPrePage(false, nowPercent,mPreviousPageMarks));
            // The second backward page is earlier in the text, so it is inserted first to keep
            // reading order.
            bitmaps.add(0, drawPrePage(false, nowPercent,mNowPageMarks));
        }
        return bitmaps;

    }

    /**
     * 获取第一页和下一页
     *
     * @param nowPercent
     * @return
     */
    public List<Bitmap> drawCurFirstTwoPages(float nowPercent) {
        // Draws forward from the current index without rewinding or clearing marks.
        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(drawNextPage(false, nowPercent,mNowPageMarks));
        bitmaps.add(drawNextPage(false, nowPercent,mNextPageMarks));
        return bitmaps;
    }




    //设置当前位置到页头

    private void setIndexToCurStart() {
        // Forward case: pageUp walks back over the two pages, and the increment points at the
        // first paragraph of the earlier page.
        if (mReadInfo.isLastNext) {
            pageUp();
            mReadInfo.nextParaIndex++;

            // If that paragraph started on a still earlier page, it is re-broken, its first
            // preResLines.size() lines are dropped and the rest carried as nextResLines, so the
            // redraw starts mid-paragraph where the page did.
            if (mReadInfo.isPreRes) {
                String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
                int pos;
                while (mStrParagraph.length() > 0) {
                    pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);
                    ShowLine line = new ShowLine();
                    line.sectionIndex = mReadInfo.nextParaIndex;
                    line.completeLine = pos == mStrParagraph.length();
                    line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                    mReadInfo.nextResLines.add(line);
                    mStrParagraph = mStrParagraph.substring(pos);
                }
                mReadInfo.nextResLines.subList(0, mReadInfo.preResLines.size()).clear();
                mReadInfo.isNextRes = true;
                mReadInfo.nextParaIndex++;


                mReadInfo.preResLines.clear();
                mReadInfo.isPreRes = false;
            }


        } else {
            // Backward case mirrors this: pageDown steps forward, and a paragraph split across the
            // boundary is re-broken with its trailing nextResLines.size() lines removed from the
            // carry.
            pageDown();
            mReadInfo.nextParaIndex--;

            if (mReadInfo.isNextRes) {
                String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
                int pos;
                while (mStrParagraph.length() > 0) {
                    pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);
                    ShowLine line = new ShowLine();
                    line.sectionIndex = mReadInfo.nextParaIndex;
                    line.completeLine = pos == mStrParagraph.length();
                    line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                    mReadInfo.preResLines.add(line);
                    mStrParagraph = mStrParagraph.substring(pos);
                }
                mReadInfo.preResLines.subList(mReadInfo.preResLines.size() - mReadInfo.nextResLines.size(), mReadInfo.preResLines.size()).clear();
                mReadInfo.isPreRes = true;
                mReadInfo.nextParaIndex--;


                mReadInfo.nextResLines.removeAll(mReadInfo.preResLines);
                mReadInfo.isNextRes = false;

            }
        }
    }

    /**
     * 下一页
     *
     * @return 当前显示值
     */
    private List<ShowLine> getNextPageLines(float x) {
        List<ShowLine> resultLines = new ArrayList<>();

        // Lines carried over from the previous layout go first, ahead of any new paragraph.
        if (mReadInfo.isNextRes) {
            resultLines.addAll(mReadInfo.nextResLines);
            mReadInfo.nextResLines.clear();
            mReadInfo.isNextRes = false;
        }

        // Past the last paragraph, the next chapter is tried; the page returns only carried lines,
        // and the index restarts at 0 only if loading succeeded.
        if (mReadInfo.nextParaIndex >= mParaListSize) {
            if (addChapterContent(chapterContent.getNextChapterId())) {
                mReadInfo.nextParaIndex = 0;
            }
            return resultLines;
        } else if (mReadInfo.nextParaIndex >= (mParaListSize / 2)) {
            if (pageFactoryListener != null) {
                pageFactoryListener.preloadChapterContent(chapterContent.getNextChapterId());
            }
        }


        int spacePara = 0;
        // Whole paragraphs are broken into lines by mPaint.breakText against the visible width; a
        // paragraph is never split here, so the page may overflow and be trimmed below.
        while (resultLines.size() < mLineCount && mReadInfo.nextParaIndex < mParaListSize) {
            String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
            int pos;
            while (mStrParagraph.length() > 0) {
                pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);

                ShowLine line = new ShowLine();

                line.sectionIndex = mReadInfo.nextParaIndex;
                line.completeLine = pos == mStrParagraph.length();
                line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                resultLines.add(line);
                mStrParagraph = mStrParagraph.substring(pos);

            }
            mReadInfo.nextParaIndex++;

            //段落增加半个行高的距离
            spacePara += (int) (mLineHeight / 2);


            //计算除去段落空格距离后的行高，重新计算行 -1，防止不满行
            mLineCount = (int) ((mVisibleHeight - x - spacePara) / mLineHeight) - 1;

        }

        // Overflow lines move from the end into nextResLines, each inserted at the front so they
        // keep reading order.
        while (resultLines.size() > mLineCount) {
            mReadInfo.isNextRes = true;
            int last = resultLines.size() - 1;
            mReadInfo.nextResLines.add(0, resultLines.get(last));
            resultLines.remove(last);
        }


        return resultLines;

    }

    /**
     * 上一页
     *
     * @return 当前显示值
     */
    private List<ShowLine> getPrePageLines() {
        List<ShowLine> resultLines = new ArrayList<>();

        // Carried lines from the following layout come first; earlier paragraphs are inserted
        // before them.
        if (mReadInfo.isPreRes) {
            resultLines.addAll(mReadInfo.preResLines);
            mReadInfo.preResLines.clear();
            mReadInfo.isPreRes = false;
        }

        // Before paragraph 0, the previous chapter is tried and the index moves to its last
        // paragraph if loading succeeded.
        if (mReadInfo.nextParaIndex < 0) {
            if (addChapterContent(chapterContent.getPreChapterId())) {
                mReadInfo.nextParaIndex = mParaList.size() - 1;
            }
            return resultLines;
        } else if (mReadInfo.nextParaIndex <= (mParaListSize / 2)) {
            if (pageFactoryListener != null) {
                pageFactoryListener.preloadChapterContent(chapterContent.getPreChapterId());
            }
        }


        int spacePara = 0;

        while (resultLines.size() < mLineCount && mReadInfo.nextParaIndex >= 0) {
            List<ShowLine> linesList = new ArrayList<>();
            String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
            int pos;
            while (mStrParagraph.length() > 0) {
                pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);
                ShowLine line = new ShowLine();
                line.sectionIndex = mReadInfo.nextParaIndex;
                line.completeLine = pos == mStrParagraph.length();
                line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                linesList.add(line);
                mStrParagraph = mStrParagraph.substring(pos);

            }
            // Budget here is (visible height - spacePara) / line height - 2, without the start
            // offset used when paging forward.
            mReadInfo.nextParaIndex--;

            resultLines.addAll(0, linesList);

            //段落增加半个行高的距离
            spacePara += (int) (mLineHeight / 2);


            //计算除去段落空格距离后的行高，重新计算行
            mLineCount = (int) ((mVisibleHeight - spacePara) / mLineHeight) - 2;//防止不满页
        }


        // Overflow is taken from the top, the earliest lines, and appended to preResLines in
        // reading order.
        while (resultLines.size() > mLineCount) {
            mReadInfo.isPreRes = true;
            mReadInfo.preResLines.add(resultLines.get(0));
            resultLines.remove(0);
        }


        return resultLines;

    }

    /**
     * 向后排版，把多出的行放入下一页缓存
     */
    private void pageDown() {
        // Moves forward over two pages' worth of lines plus the carried preResLines, which belong
        // to the paragraph just stepped onto.
        mReadInfo.nextParaIndex += 1;
        List<ShowLine> resultLines = new ArrayList<>();

        int lineCount = 2 * mLineCount;
        lineCount += mReadInfo.preResLines.size();
        // When laying out from a chapter start, the title's three lines are taken from the count.
        if (mReadInfo.nextParaIndex <= 0) {
            //章节名占三行
            lineCount -= 3;
        }

        // Carries are cleared only after preResLines.size() has been read into lineCount.
        reset();
        while (resultLines.size() < lineCount && mReadInfo.nextParaIndex < mParaListSize) {
            String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
            int pos;
            while (mStrParagraph.length() > 0) {
                pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);

                ShowLine line = new ShowLine();

                line.sectionIndex = mReadInfo.nextParaIndex;
                line.completeLine = pos == mStrParagraph.length();
                line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                resultLines.add(line);
                mStrParagraph = mStrParagraph.substring(pos);

            }
            mReadInfo.nextParaIndex++;
        }

        // Lines beyond the two pages become the next page's carry, so drawing resumes
        // mid-paragraph.
        while (resultLines.size() > lineCount) {
            mReadInfo.isNextRes = true;
            int last = resultLines.size() - 1;
            mReadInfo.nextResLines.add(0, resultLines.get(last));
            resultLines.remove(last);
        }
    }

    /**
     * 向前排版，把多出的行放入上一页缓存
     */
    private void pageUp() {
        // Mirror of pageDown: steps back over two pages plus the carried nextResLines.
        mReadInfo.nextParaIndex -= 1;
        List<ShowLine> resultLines = new ArrayList<>();

        int lineCount = 2 * mLineCount;
        lineCount += mReadInfo.nextResLines.size();
        if (mReadInfo.nextParaIndex <= 0) {
            //章节名占三行
            lineCount -= 3;
        }


        reset();

        // The upper bound also guards an index left at mParaList.size() after forward layout.
        while (resultLines.size() < lineCount && mReadInfo.nextParaIndex >= 0 && mReadInfo.nextParaIndex < mParaList.size()) {
            List<ShowLine> linesList = new ArrayList<>();
            String mStrParagraph = mParaList.get(mReadInfo.nextParaIndex);
            int pos;
            while (mStrParagraph.length() > 0) {
                pos = mPaint.breakText(mStrParagraph, true, mVisibleWidth, null);
                ShowLine line = new ShowLine();
                line.sectionIndex = mReadInfo.nextParaIndex;
                line.completeLine = pos == mStrParagraph.length();
                line.CharsData = ContentTextUtils.breakText(mStrParagraph.substring(0, pos).toCharArray(), mPaint);
                linesList.add(line);
                mStrParagraph = mStrParagraph.substring(pos);

            }
            mReadInfo.nextParaIndex--;

            resultLines.addAll(0, linesList);

        }

        // Lines before the two pages become the previous page's carry.
        while (resultLines.size() > lineCount) {
            mReadInfo.isPreRes = true;
            mReadInfo.preResLines.add(resultLines.get(0));
            resultLines.remove(0);
        }
    }


    /**
     * 重置辅助复用结果
     */
    private void reset() {
        // Drops both overflow carries and their flags.
        mReadInfo.preResLines.clear();
        mReadInfo.isPreRes = false;
        mReadInfo.nextResLines.clear();
        mReadInfo.isNextRes = false;

    }


    /**
     * 初始化屏幕宽高
     */
    private void calWidthAndHeight() {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        // From API 19 the real display size, including system bars, is used; older versions fall
        // back to display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(point);
            mWidth = point.x;
            mHeight = point.y;

        } else {
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
        }
    }

    /**
     * 设置评论数数据
     */
    public void setCommentNumData(Map<Integer, CommentMark> mCommentMarks) {
        // An empty map is ignored, keeping existing marks; otherwise the given map itself becomes
        // the chapter's mark table.
        if (!mCommentMarks.isEmpty()) {
            this.mCommentMarks = mCommentMarks;
        }
    }

    /**
     * 获取当前页位置处标识的评论
     */
    public Map<Integer, CommentMark> getCommentMarks() {
        // Returns the live map, which later draws and page rotations modify.
        return mNowPageMarks;
    }

    public Map<Integer, CommentMark> getLastCommentMarks(boolean isNext) {
        // Prefers the marks of the adjacent page in the given direction and falls back to the
        // current page when that map is empty.
        if (isNext) {
            if (!mNextPageMarks.isEmpty())
                return mNextPageMarks;
            else
                return mNowPageMarks;
        } else {
            if (!mPreviousPageMarks.isEmpty())
                return mPreviousPageMarks;
            else
                return mNowPageMarks;

        }
    }

    public void setBackGround() {

    }
    public ReadInfo getReadInfo() {
        return mReadInfo;
    }

    public PaintInfo getPaintInfo() {
        return mPaintInfo;
    }

    public void setReadInfo(ReadInfo readInfo) {
        mReadInfo = readInfo;
    }

    public String getCurContent() {
        return mCurChapterName;
    }

    public String getPercentStr() {
        return percentStr;
    }

    /**
     * onChapterChange is called after a chapter is loaded and made current; preloadChapterContent
     * is called with a chapter id that is missing or soon needed.
     */
    public interface PageFactoryListener {
        void onChapterChange(ChapterContent chapter);

        void preloadChapterContent(int chapter);
    }
}
