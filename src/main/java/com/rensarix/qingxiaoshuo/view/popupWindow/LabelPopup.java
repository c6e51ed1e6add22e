/*
 * Shows a book's saved Label rows as a list inside a popup. The constructor wires the views and an
 * adapter over the shared list. The list stays empty until updateUI queries LitePal for rows with
 * this bookId, highest id first, and switches between the list and the empty view. A tapped row's
 * Label goes to the listener if one is set, and the popup dismisses either way.
 */
package com.rensarix.qingxiaoshuo.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.Label;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's bookmarks, newest first; a tap hands the bookmark to the listener and closes the popup.
 */
public class LabelPopup extends BasePopupWindow {
    private final int bookId;
    /**
     * updateUI refills this list in place rather than replacing it, then notifies the adapter
     * built on it.
     */
    private final List<Label> list = new ArrayList<>();
    private final BaseQuickAdapter<Label, BaseViewHolder> adapter;
    private final View layout, empty;
    private final RecyclerView recyclerView;
    private OnLabelSelectedListener mListener;

    public LabelPopup(Context context, int bookId) {
        // super builds mConvertView through createConvertView before these fields are assigned, so
        // createConvertView may use only mContext, which the base sets first.
        super(context);
        this.bookId = bookId;
        layout = mConvertView.findViewById(R.id.label_pop_layout);
        empty = mConvertView.findViewById(R.id.label_empty);
        recyclerView = mConvertView.findViewById(R.id.label_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<Label, BaseViewHolder>(R.layout.label_item_layout, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Label label) {
                helper.setText(R.id.label_details, label.getDetails())
                        .setText(R.id.label_progress, label.getProgress())
                        .setText(R.id.label_time, label.getTime());
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mListener != null) {
                // position indexes list directly, which matches the adapter's rows because list
                // only changes inside updateUI, followed by notifyDataSetChanged.
                mListener.OnLabelClicked(list.get(position));
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View createConvertView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popup_label_layout, null);
    }

    /**
     * Reloads the book's bookmarks.
     */
    public void updateUI() {
        list.clear();
        // bookId is bound as a string query argument, and "id desc" puts the most recently
        // inserted labels first.
        list.addAll(LitePal.where("bookId = ?", String.valueOf(bookId)).order("id desc").find(Label.class));
        adapter.notifyDataSetChanged();
        // An empty result shows the empty view and hides the list; otherwise the reverse, so
        // exactly one of them is visible.
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Rounded 16dp panel in the reader's theme colour, as ChapterPopup.
     */
    public void setBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Util.dp2px(mContext, 16));
        drawable.setColor(color);
        layout.setBackground(drawable);
    }

    public void setOnLabelClicked(OnLabelSelectedListener listener) {
        mListener = listener;
    }

    public interface OnLabelSelectedListener {
        void OnLabelClicked(Label label);
    }
}
