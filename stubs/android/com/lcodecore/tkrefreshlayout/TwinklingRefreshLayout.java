// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): a FrameLayout around one content view.
// Pulling down while the content can't scroll up calls onRefresh, pulling up at the bottom calls onLoadMore
// (each when enabled); a spinner shows until finishRefreshing()/finishLoadmore(). With floatRefresh the
// spinner floats over the content, else the content moves with the pull.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true, enableLoadmore = true, floatRefresh;
    private boolean dragging, refreshing, loading;
    private View content;
    private ProgressBar top, bottom;
    private final int slop, trigger, size;
    private float downY, startY, shown;
    /** 1 while pulling down (refresh), -1 while pulling up (load more). */
    private int pull = 1;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        trigger = (int) (64 * density);
        size = (int) (32 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        // Plain ProgressBars stand in for the pull indicators, whereas the library draws header
        // and bottom views that callers can replace through setHeaderView and setBottomView, which
        // this stub lacks.
        top = spinner(Gravity.TOP);
        bottom = spinner(Gravity.BOTTOM);
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (pull > 0) {
            move(0, true);
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (pull < 0) {
            move(0, true);
        }
    }

    /**
     * Only a drag starts a pull here, whereas the library can also bounce the content when a fling
     * reaches an edge (its overscroll option), which this stub never does.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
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
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    move(Math.max(0, Math.min((ev.getY() - startY) * pull / 2, 2 * trigger)), false);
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
        float dy = ev.getY() - downY;
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > slop && enableRefresh && !canScroll(content, -1)) {
            pull = 1;
        } else if (dy < -slop && enableLoadmore && !canScroll(content, 1)) {
            pull = -1;
        } else {
            return false;
        }
        dragging = true;
        startY = ev.getY();
        return true;
    }

    private void release() {
        if (shown < trigger || listener == null) {
            move(0, true);
        } else if (pull > 0) {
            refreshing = true;
            move(trigger, true);
            listener.onRefresh(this);
        } else {
            loading = true;
            move(trigger, true);
            listener.onLoadMore(this);
        }
    }

    /** Shows the pull of the given length: the spinner slides in and, unless floating, the content follows. */
    private void move(float offset, boolean animate) {
        if (content == null) {
            return;
        }
        shown = offset;
        final ProgressBar bar = pull > 0 ? top : bottom;
        float barY = pull > 0 ? offset - size : size - offset;
        float contentY = floatRefresh ? 0 : offset * pull;
        bar.setVisibility(VISIBLE);
        if (animate) {
            bar.animate().translationY(barY).setDuration(200).withEndAction(() -> {
                if (offset == 0) {
                    bar.setVisibility(GONE);
                }
            });
            content.animate().translationY(contentY).setDuration(200);
        } else {
            bar.setTranslationY(barY);
            content.setTranslationY(contentY);
        }
    }

    /** Whether the view or a shown view inside it can still scroll vertically in that direction. */
    private static boolean canScroll(View v, int direction) {
        if (v.canScrollVertically(direction)) {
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
