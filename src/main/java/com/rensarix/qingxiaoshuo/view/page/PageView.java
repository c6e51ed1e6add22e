package com.rensarix.qingxiaoshuo.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.rensarix.qingxiaoshuo.utils.reader.UtilityReadInfo;

/**
 * The reader's page. PageLoader draws the shown page into mCurBitmap (drawCurPage) and, when a turn starts, the page
 * turned to into mNextBitmap (drawNextPage). A finished turn makes that page current and tells PageLoader.turnPage();
 * a cancelled one calls PageLoader.pageCancel(). Taps: the middle opens the menu, the sides turn. Drags turn with the
 * PageMode's movement: COVER and SIMULATION move the upper page, SLIDE both pages, SCROLL both pages vertically, NONE
 * turns at once.
 */
public class PageView extends View {
    private static final int DURATION = 300;

    private int mViewWidth, mViewHeight;
    private Bitmap mCurBitmap, mNextBitmap;
    //PageLoader.drawPage 正在绘制的页
    private Bitmap mDrawing;
    private int mBgColor = Color.WHITE;
    private PageMode mPageMode = PageMode.COVER;
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private final Scroller mScroller;
    private final int mTouchSlop;

    private int mDownX, mDownY, mLastPos;
    private boolean canTouch, isMove, isRunning, isNext, isCancel;
    //翻页中当前页沿翻页方向的位移，向下一页为负
    private float mOffset;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without paddings from the layout: room for the status bar on top, PageLoader's comment marks on the right
        // and its battery, time and progress line at the bottom.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(36), ScreenUtils.dpToPx(36), ScreenUtils.dpToPx(32));
        }
    }

    public PageLoader getPageLoader(int bookId, int chapterId) {
        mPageLoader = new PageLoader(this, bookId, chapterId);
        if (mCurBitmap != null) {
            mPageLoader.pageViewInitSuccess(mViewWidth, mViewHeight);
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setBgColor(int color) {
        mBgColor = color;
        invalidate();
    }

    public void setPageMode(PageMode pageMode) {
        endTurn();
        mPageMode = pageMode == null ? PageMode.COVER : pageMode;
    }

    /**
     * The bitmap PageLoader.drawPage draws its background into: the page being drawn.
     */
    public Bitmap getBgBitmap() {
        return mDrawing;
    }

    /**
     * Draws PageLoader's current page as the shown page; isUpdate only refreshes it.
     */
    public void drawCurPage(boolean isUpdate) {
        if (mPageLoader == null || mCurBitmap == null) {
            return;
        }
        endTurn();
        mDrawing = mCurBitmap;
        mPageLoader.drawPage(mCurBitmap, isUpdate);
    }

    /**
     * Draws the page PageLoader has just moved to, as the target of the running turn.
     */
    public void drawNextPage() {
        if (mPageLoader == null || mNextBitmap == null) {
            return;
        }
        mDrawing = mNextBitmap;
        mPageLoader.drawPage(mNextBitmap, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        endTurn();
        boolean first = mCurBitmap == null;
        mViewWidth = w;
        mViewHeight = h;
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        if (mPageLoader != null) {
            if (first) {
                mPageLoader.pageViewInitSuccess(w, h);
            } else {
                //尺寸变化后重新分页
                mPageLoader.resetFrontSize(UtilityReadInfo.getReadSettingInfo());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mCurBitmap == null) {
            return;
        }
        if (!isRunning) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
            return;
        }
        int size = axisSize();
        if (mPageMode == PageMode.SLIDE || mPageMode == PageMode.SCROLL) {
            drawAt(canvas, mCurBitmap, mOffset);
            drawAt(canvas, mNextBitmap, isNext ? mOffset + size : mOffset - size);
        } else if (isNext) {
            drawAt(canvas, mNextBitmap, 0);
            drawAt(canvas, mCurBitmap, mOffset);
        } else {
            drawAt(canvas, mCurBitmap, 0);
            drawAt(canvas, mNextBitmap, mOffset - size);
        }
    }

    private void drawAt(Canvas canvas, Bitmap bitmap, float offset) {
        if (mPageMode == PageMode.SCROLL) {
            canvas.drawBitmap(bitmap, 0, offset, null);
        } else {
            canvas.drawBitmap(bitmap, offset, 0, null);
        }
    }

    private int axisSize() {
        return mPageMode == PageMode.SCROLL ? mViewHeight : mViewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int pos = mPageMode == PageMode.SCROLL ? y : x;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                endTurn();
                mDownX = x;
                mDownY = y;
                isMove = false;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    break;
                }
                if (!isMove) {
                    if (Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop) {
                        break;
                    }
                    isMove = true;
                    int delta = pos - (mPageMode == PageMode.SCROLL ? mDownY : mDownX);
                    // No page that way: the rest of this gesture is ignored.
                    if (delta == 0 || !startTurn(delta < 0)) {
                        canTouch = false;
                        break;
                    }
                    mLastPos = pos;
                }
                if (mPageMode != PageMode.NONE) {
                    float offset = pos - (mPageMode == PageMode.SCROLL ? mDownY : mDownX);
                    mOffset = isNext ? Math.max(-axisSize(), Math.min(0, offset)) : Math.max(0, Math.min(axisSize(), offset));
                }
                //最后一段移动方向与翻页方向相反时松手取消翻页
                if (pos != mLastPos) {
                    isCancel = isNext ? pos > mLastPos : pos < mLastPos;
                    mLastPos = pos;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canTouch) {
                    break;
                }
                if (isMove) {
                    if (isRunning) {
                        animateTurn(isCancel);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClick(x, y);
                }
                break;
        }
        return true;
    }

    private void onClick(int x, int y) {
        if (mTouchListener != null && mTouchListener.onSectionClick(mTouchSlop, x, y)) {
            return;
        }
        if (x > mViewWidth / 3 && x < mViewWidth * 2 / 3 && y > mViewHeight / 3 && y < mViewHeight * 2 / 3) {
            if (mTouchListener != null) {
                mTouchListener.center();
            }
            return;
        }
        boolean next = mPageMode == PageMode.SCROLL ? y > mViewHeight / 2 : x > mViewWidth / 2;
        if (startTurn(next)) {
            animateTurn(false);
        }
    }

    /**
     * Moves PageLoader to the next or previous page, which it draws through drawNextPage. False when there is none.
     */
    private boolean startTurn(boolean next) {
        endTurn();
        if (mPageLoader == null || mCurBitmap == null) {
            return false;
        }
        if (mTouchListener != null && !(next ? mTouchListener.allowNextPage() : mTouchListener.allowPrePage())) {
            return false;
        }
        if (!(next ? mPageLoader.nextPage(true) : mPageLoader.prePage(true))) {
            return false;
        }
        if (mTouchListener != null) {
            if (next) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
        isNext = next;
        isCancel = false;
        isRunning = true;
        mOffset = 0;
        return true;
    }

    private void animateTurn(boolean cancel) {
        isCancel = cancel;
        int target = cancel ? 0 : isNext ? -axisSize() : axisSize();
        if (mPageMode == PageMode.NONE) {
            finishTurn();
            return;
        }
        mScroller.startScroll((int) mOffset, 0, target - (int) mOffset, 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrX();
            if (mScroller.isFinished()) {
                finishTurn();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Completes a running turn or animation at once.
     */
    private void endTurn() {
        if (isRunning) {
            mScroller.forceFinished(true);
            finishTurn();
        }
    }

    private void finishTurn() {
        if (!isRunning) {
            return;
        }
        isRunning = false;
        mOffset = 0;
        if (isCancel) {
            mPageLoader.pageCancel();
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
        } else {
            Bitmap bitmap = mCurBitmap;
            mCurBitmap = mNextBitmap;
            mNextBitmap = bitmap;
            mPageLoader.turnPage();
        }
        invalidate();
    }

    public interface TouchListener {
        /**
         * At the start of a touch; false ignores the whole gesture.
         */
        boolean onTouch();

        //点击中间区域
        void center();

        boolean allowPrePage();

        boolean allowNextPage();

        void prePage();

        void nextPage();

        //翻页取消
        void cancel();

        /**
         * A tap at (x, y); true when it hit a paragraph's comment mark and was handled.
         */
        boolean onSectionClick(int touchSlop, int x, int y);
    }
}
