package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that asks its LoadingListener for the next page once a drag (and its fling) brings
 * the last item into view, or ends with it in view. With isChangeAlpha(true) the first item (a
 * header) fades out as it scrolls away.
 */
public class URecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean changeAlpha;
    // Set by a drag, so each gesture that reaches the end asks once.
    private boolean armed;

    public URecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public URecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void isChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        for (int i = 0; changeAlpha && i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = getChildAdapterPosition(child) == 0 && child.getHeight() > 0;
            // A recycled row that was the header gets its full alpha back.
            child.setAlpha(header ? Math.max(0f, 1f + (float) child.getTop() / child.getHeight()) : 1f);
        }
        if (dx > 0 || dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            armed = true;
        } else if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        Adapter<?> adapter = getAdapter();
        if (!armed || loadingListener == null || adapter == null || adapter.getItemCount() == 0) return;
        int last = NO_POSITION;
        // The highest position shown; in a staggered grid the last child need not hold it.
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (last == adapter.getItemCount() - 1) {
            armed = false;
            loadingListener.onLoadMore();
        }
    }
}
