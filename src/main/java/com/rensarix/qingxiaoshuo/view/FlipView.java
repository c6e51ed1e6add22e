package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.List;

/**
 * Shows the older reader's pages (ReadingFragment with BookPageFactory): a window of two page bitmaps, of which the
 * first is shown, or the second once the first is turned over (prePageOver). Turning past the window asks the
 * listener for a moved window. Pages turn at once, whatever the flip style.
 */
public class FlipView extends View {
    private List<Bitmap> mBitmaps;
    private boolean prePageOver;
    private OnPageFlippedListener mListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean isMove;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //ReadingFragment.onStop 保存的状态
        prePageOver = PreferenceHelper.getBoolean("FlipView_IsPrePageOver", false);
    }

    public void setOnPageFlippedListener(OnPageFlippedListener listener) {
        mListener = listener;
    }

    /**
     * New pages for the same position.
     */
    public void updateBitmapList(List<Bitmap> bitmaps) {
        mBitmaps = bitmaps;
        invalidate();
    }

    /**
     * The first two pages of a chapter jumped to.
     */
    public void setPageByContent(List<Bitmap> bitmaps) {
        prePageOver = false;
        updateBitmapList(bitmaps);
    }

    public void setFlipStyle(int flipStyle) {
        //各样式都直接换页
    }

    public boolean isPrePageOver() {
        return prePageOver;
    }

    public void setPrePageOver(boolean prePageOver) {
        this.prePageOver = prePageOver;
        invalidate();
    }

    private Bitmap page(int index) {
        return mBitmaps != null && index < mBitmaps.size() ? mBitmaps.get(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = page(prePageOver ? 1 : 0);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    isMove = true;
                    if (mListener != null) {
                        mListener.onFlipStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mListener == null) {
                    break;
                }
                float x = event.getX();
                if (isMove) {
                    flip(x < mDownX);
                } else if (!mListener.onSectionClick(mTouchSlop, x, event.getY())) {
                    if (x > getWidth() / 3f && x < getWidth() * 2 / 3f) {
                        mListener.onFoldViewClicked();
                    } else {
                        mListener.onFlipStarted();
                        flip(x > getWidth() / 2f);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Within the window only prePageOver changes (the listener is told with false); beyond it the listener draws a
     * page and returns the moved window, or null when there is no page.
     */
    private void flip(boolean next) {
        if (next) {
            if (prePageOver) {
                List<Bitmap> bitmaps = mListener.onNextPageFlipped(true);
                if (bitmaps != null) {
                    mBitmaps = bitmaps;
                }
            } else if (page(1) != null) {
                mListener.onNextPageFlipped(false);
                prePageOver = true;
            }
        } else if (!prePageOver) {
            List<Bitmap> bitmaps = mListener.onPrePageFlipped(true);
            if (bitmaps != null) {
                mBitmaps = bitmaps;
            }
        } else {
            mListener.onPrePageFlipped(false);
            prePageOver = false;
        }
        invalidate();
    }

    public interface OnPageFlippedListener {
        List<Bitmap> onNextPageFlipped(boolean haveNextPage);

        List<Bitmap> onPrePageFlipped(boolean havePrePage);

        void onFlipStarted();

        //点击中间区域
        void onFoldViewClicked();

        boolean onSectionClick(float radius, float x, float y);
    }
}
