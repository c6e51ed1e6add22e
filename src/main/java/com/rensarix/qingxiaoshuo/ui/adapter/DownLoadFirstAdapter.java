/*
 * The selection is a list of ChapterItem plus a running total, which is the price of the selected
 * chapters not yet bought. toggle is the only method that changes both together, so the total
 * stays in step with the list. Each user change goes through changed, which redraws the rows and
 * sends a copy to OnSelectList. allSelectListAndPrice and notifyDownLoadStatus replace or clear
 * that state from outside without calling the listener.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.GroupChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter picker of DownLoadChapterActivity: group rows (free chapters, then paid ones in groups)
 * that expand into chapter rows. Tapping a chapter or a group's box selects chapters not yet
 * downloaded; the selection and the price of its unbought chapters go to OnSelectList.
 */
public class DownLoadFirstAdapter extends DownLoadSecondAdapter<DownLoadFirstAdapter.GroupHolder, DownLoadFirstAdapter.ChapterHolder> {

    public interface OnSelectList {
        void onSelect(List<ChapterItem> selectChapter, int total);
    }

    private Context context;
    private OnSelectList onSelectList;
    /**
     * setData keeps the caller's list itself and does not copy it; the current selection is not
     * cleared.
     */
    private List<GroupChapter> groups = new ArrayList<>();
    /**
     * Membership is tested with contains, so it relies on ChapterItem equality.
     */
    private List<ChapterItem> selected = new ArrayList<>();
    /**
     * Sum of getPrice over selected chapters whose getIsBuy is false.
     */
    private int total;

    public DownLoadFirstAdapter(Context context, OnSelectList onSelectList) {
        this.context = context;
        this.onSelectList = onSelectList;
    }

    public void setData(List<GroupChapter> data) {
        groups = data;
        notifyNewData(data);
    }

    /** Takes over a selection made by the screen (select all / none). */
    public void allSelectListAndPrice(List<ChapterItem> selectChapter, int total) {
        // The list is copied so later changes to the caller's list do not affect it. The total is
        // taken as given and not recomputed.
        selected = new ArrayList<>(selectChapter);
        this.total = total;
        notifyDataSetChanged();
    }

    /** Called when the selected chapters are downloaded: they leave the selection. */
    public void notifyDownLoadStatus() {
        selected.clear();
        total = 0;
        notifyDataSetChanged();
    }

    /**
     * Downloaded chapters never enter the selection, and a chapter already in the wanted state is
     * skipped, so nothing is counted twice. For example, selecting an unbought chapter priced 5
     * adds 5; selecting it again returns early; deselecting it subtracts 5.
     */
    private void toggle(ChapterItem item, boolean select) {
        if (item.is_downLoad() || selected.contains(item) == select) return;
        if (select) selected.add(item);
        else selected.remove(item);
        if (!item.getIsBuy()) total += select ? item.getPrice() : -item.getPrice();
    }

    /**
     * True only when every chapter not yet downloaded is selected and at least one such chapter
     * exists. A group whose chapters are all downloaded therefore stays unchecked.
     */
    private boolean isGroupSelected(GroupChapter group) {
        boolean any = false;
        for (ChapterItem item : group.getMChapterList()) {
            if (item.is_downLoad()) continue;
            if (!selected.contains(item)) return false;
            any = true;
        }
        return any;
    }

    private void changed() {
        notifyDataSetChanged();
        // The listener gets a copy, so it cannot change the adapter's own list.
        onSelectList.onSelect(new ArrayList<>(selected), total);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.download_group_item_layout, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        return new ChapterHolder(LayoutInflater.from(context).inflate(R.layout.download_chapter_item_layout, parent, false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex) {
        GroupHolder h = (GroupHolder) holder;
        GroupChapter group = groups.get(groupItemIndex);
        // This is the group's share of the total. With selected chapters priced 3 and 4, where the
        // first is already bought, the price shown is 4.
        int price = 0;
        for (ChapterItem item : group.getMChapterList())
            if (selected.contains(item) && !item.getIsBuy()) price += item.getPrice();
        h.title.setText(context.getString(R.string.download_group_title, group.getStart_chapter(), group.getEnd_chapter()));
        // When is_free is 0 the group shows the free label instead of a price.
        h.price.setText(group.getIs_free() == 0 ? context.getString(R.string.download_free) : context.getString(R.string.download_price, price));
        h.check.setChecked(isGroupSelected(group));
        // If the group is fully selected, a click deselects all of its chapters; otherwise it
        // selects the rest. toggle skips chapters that are downloaded or already in that state.
        h.check.setOnClickListener(v -> {
            boolean select = !isGroupSelected(group);
            for (ChapterItem item : group.getMChapterList()) toggle(item, select);
            changed();
        });
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupItemIndex, int subItemIndex) {
        ChapterHolder h = (ChapterHolder) holder;
        ChapterItem item = groups.get(groupItemIndex).getMChapterList().get(subItemIndex);
        h.title.setText(item.getChapter_name());
        // Label order: downloaded first, then free for bought or zero-price chapters, and the
        // price otherwise.
        h.price.setText(item.is_downLoad() ? context.getString(R.string.download_done)
                : item.getIsBuy() || item.getPrice() == 0 ? context.getString(R.string.download_free)
                : context.getString(R.string.download_price, item.getPrice()));
        // INVISIBLE rather than GONE keeps the row's layout the same for downloaded chapters.
        h.check.setVisibility(item.is_downLoad() ? View.INVISIBLE : View.VISIBLE);
        h.check.setChecked(selected.contains(item));
    }

    @Override
    public void onGroupItemClick(Boolean expand, GroupHolder holder, int groupItemIndex) {
    }

    @Override
    public void onSubItemClick(ChapterHolder holder, int groupItemIndex, int subItemIndex) {
        ChapterItem item = groups.get(groupItemIndex).getMChapterList().get(subItemIndex);
        // Flips the chapter's state; for a downloaded chapter toggle does nothing, but the
        // listener is still notified.
        toggle(item, !selected.contains(item));
        changed();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView title, price;
        CheckBox check;

        GroupHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
            check = view.findViewById(R.id.check);
        }
    }

    /**
     * The chapter row layout provides the same title, price and check ids that GroupHolder looks
     * up.
     */
    static class ChapterHolder extends GroupHolder {
        ChapterHolder(View view) {
            super(view);
        }
    }
}
