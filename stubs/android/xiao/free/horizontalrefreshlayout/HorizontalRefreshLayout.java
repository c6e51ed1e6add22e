// Stand-in for HorizontalRefreshLayout (xiao.free.horizontalrefreshlayout): a FrameLayout around one content view.
// Pulling past the left end (while the content can't scroll further left) or the right end reveals that side's
// RefreshHeader; released past the header's width it calls onLeftRefreshing/onRightRefreshing and stays open
// until onRefreshComplete(). A side without a header does not pull.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HorizontalRefreshLayout extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private final RefreshHeader[] headers = new RefreshHeader[2];
    private final View[] headerViews = new View[2];
    private RefreshCallBack callback;
    private View content;
    private final int slop;
    private int side;
    private boolean dragging, ready, refreshing;
    private float downX, downY, startX, shown;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        this.callback = callback;
    }

    /** side: LEFT (0) or RIGHT (1); a later header replaces the side's earlier one. */
    public void setRefreshHeader(RefreshHeader header, int side) {
        if (headerViews[side] != null) {
            removeView(headerViews[side]);
        }
        View view = header.getView(this);
        headers[side] = header;
        headerViews[side] = view;
        view.setVisibility(INVISIBLE);
        ViewGroup.LayoutParams given = view.getLayoutParams();
        addView(view, new LayoutParams(given != null ? given.width : LayoutParams.WRAP_CONTENT,
                given != null ? given.height : LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | (side == LEFT ? Gravity.LEFT : Gravity.RIGHT)));
    }

    public void onRefreshComplete() {
        refreshing = false;
        move(0, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    float d = Math.abs(ev.getX() - startX) / 2;
                    move(Math.min(d, 2 * width()), false);
                    headers[side].onDragging(shown, shown / width(), headerViews[side]);
                    if (ready != shown >= width()) {
                        ready = !ready;
                        if (ready) {
                            headers[side].onReadyToRelease(headerViews[side]);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (content == null || refreshing || Math.abs(dx) <= slop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
            return false;
        }
        if (dx > 0 && headers[LEFT] != null && !canScroll(content, -1)) {
            side = LEFT;
        } else if (dx < 0 && headers[RIGHT] != null && !canScroll(content, 1)) {
            side = RIGHT;
        } else {
            return false;
        }
        dragging = true;
        ready = false;
        startX = ev.getX();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        move(0, false);
        headerViews[side].setVisibility(VISIBLE);
        headers[side].onStart(side, headerViews[side]);
        return true;
    }

    private void release() {
        if (shown >= width() && callback != null) {
            refreshing = true;
            move(width(), true);
            headers[side].onRefreshing(headerViews[side]);
            if (side == LEFT) {
                callback.onLeftRefreshing();
            } else {
                callback.onRightRefreshing();
            }
        } else {
            move(0, true);
        }
    }

    /** The pull length that opens the header: its width, or 60dp before it is laid out. */
    private float width() {
        View v = headerViews[side];
        return v != null && v.getWidth() > 0 ? v.getWidth() : 60 * getResources().getDisplayMetrics().density;
    }

    /** Moves the content sideways by offset and slides the pulled side's header in beside it. */
    private void move(float offset, boolean animate) {
        shown = offset;
        final View header = headerViews[side];
        if (content == null || header == null) {
            return;
        }
        float w = width();
        float contentX = side == LEFT ? offset : -offset;
        float headerX = side == LEFT ? offset - w : w - offset;
        if (animate) {
            content.animate().translationX(contentX).setDuration(200);
            header.animate().translationX(headerX).setDuration(200).withEndAction(() -> {
                if (offset == 0) {
                    header.setVisibility(INVISIBLE);
                }
            });
        } else {
            content.setTranslationX(contentX);
            header.setTranslationX(headerX);
        }
    }

    /** Whether the view or a shown view inside it can still scroll horizontally in that direction. */
    private static boolean canScroll(View v, int direction) {
        if (v.canScrollHorizontally(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == VISIBLE && canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
