// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout): a FlowLayout whose tags come from a TagAdapter.
// Each tag sits in a clickable holder that reports taps to the OnTagClickListener with the tag's position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        TagAdapter a = adapter;
        int gap = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < a.getCount(); i++) {
            final View tag = a.getView(this, i, a.getItem(i));
            // The holder takes the taps, so a CheckBox tag shows the state the adapter gave it.
            tag.setClickable(false);
            tag.setFocusable(false);
            FrameLayout holder = new FrameLayout(getContext());
            ViewGroup.LayoutParams given = tag.getLayoutParams();
            MarginLayoutParams lp;
            if (given instanceof MarginLayoutParams) {
                lp = new MarginLayoutParams((MarginLayoutParams) given);
            } else {
                lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(gap, gap, gap, gap);
            }
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            // A tap here only calls the listener; the library's TagFlowLayout also checks or
            // unchecks the tapped tag and calls the adapter's onSelected or unSelected, which this
            // stub never does.
            holder.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, this);
                }
            });
            addView(holder, lp);
        }
    }
}
