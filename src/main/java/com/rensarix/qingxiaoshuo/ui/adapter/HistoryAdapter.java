/*
 * Binds each row of the reading history list from a ListBean: cover, title, the latest and
 * last-read chapter lines, a finished or serial tag, and up to two more tags. A flag set through
 * isDel decides whether rows show a delete selector or the add-to-shelf button, and changing it
 * rebinds every row. Clicks on those two controls go back to the hosting HistoryActivity with the
 * row's current position. The adapter keeps the same list it passed to the base class so it can
 * find the last row.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.HistoryActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<ReadHistoryModel.ListBean, HistoryAdapter.HistoryHolder> {

    /**
     * Same list given to the base adapter; only its size is read here, to find the last row.
     */
    private List<ReadHistoryModel.ListBean> list;

    /**
     * While true, rows show the delete selector in place of the add-to-shelf button.
     */
    private boolean isDel = false;

    /**
     * Used to read string resources, and as the target of row clicks when it is a HistoryActivity.
     */
    private Context context;

    public HistoryAdapter(Context context, List<ReadHistoryModel.ListBean> list) {
        super(R.layout.read_history_item_layout, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(HistoryHolder holder, ReadHistoryModel.ListBean data) {
        if (data == null) return;
        // addBookshelf is always marked selected, so its selected-state look applies in every row.
        holder.addBookshelf.setSelected(true);
        GlideUtils.loadImg(holder.cover, data.getBook_image());
        holder.title.setText(data.getBook_name());
        // A missing chapter clears the text rather than leaving the value from the row this holder
        // showed before.
        if (data.getLast_chapter() != null)
            holder.updateChapter.setText(
                    String.format(
                            context.getString(R.string.update_chapter), data.getLast_chapter().getChapter_name()));
        else
            holder.updateChapter.setText("");

        if (data.getLast_read_chapter() != null)
            holder.readChapter.setText(
                    String.format(
                            context.getString(R.string.read_chapter), data.getLast_read_chapter().getChapter_name()));
        else
            holder.readChapter.setText("");

        // In delete mode the selector mirrors the item's own isDel flag; otherwise the shelf
        // button shows only when getIs_favar is 0.
        if (isDel) {
            holder.addBookshelf.setVisibility(View.GONE);
            holder.delState.setVisibility(View.VISIBLE);
            holder.delState.setSelected(data.isDel());
        } else {
            holder.delState.setVisibility(View.GONE);
            holder.addBookshelf.setVisibility(data.getIs_favar() == 0 ? View.VISIBLE : View.GONE);
        }

        // The finish flag drives three things at once: the cover tag, tag1's selected state, and
        // whether tag1 shows the finish or the serial string.
        holder.coverTag.setVisibility(data.getBookIsFinish() ? View.VISIBLE : View.GONE);
        holder.tag1.setSelected(data.getBookIsFinish());
        holder.tag1.setText(
                context.getString(data.getBookIsFinish() ? R.string.finish : R.string.serial));
        // Null or empty tags hide both extra tags, one tag shows only tag2, and two or more fill
        // tag2 and tag3 with the first two, so a list of three drops its third tag.
        if (data.getTags() == null || data.getTags().size() == 0) {
            holder.tag2.setVisibility(View.GONE);
            holder.tag3.setVisibility(View.GONE);
        } else if (data.getTags().size() == 1) {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag3.setVisibility(View.GONE);
            holder.tag2.setText(data.getTags().get(0));
        } else {
            holder.tag2.setVisibility(View.VISIBLE);
            holder.tag3.setVisibility(View.VISIBLE);
            holder.tag2.setText(data.getTags().get(0));
            holder.tag3.setText(data.getTags().get(1));
        }

        // Only the last row shows emptyView: with 5 items, position 4 gives 4 + 1 == 5 so it is
        // visible, while positions 0 to 3 hide it.
        holder.emptyView.setVisibility(
                holder.getAdapterPosition() + 1 != list.size() ? View.GONE : View.VISIBLE);

        // The position is read when the click happens, not at bind time, so it follows rows that
        // have moved since; the click does nothing unless context is a HistoryActivity.
        holder.addBookshelf.setOnClickListener(
                v -> {
                    if (context instanceof HistoryActivity)
                        ((HistoryActivity) context)
                                .addShelf(data.getBook_id(), holder.getAdapterPosition());
                });

        // Passes the inverse of the item's current delete flag, so each tap asks to toggle that
        // row's selection.
        holder.delState.setOnClickListener(
                v -> {
                    if (context instanceof HistoryActivity)
                        ((HistoryActivity) context).selectDel(!data.isDel(), holder.getAdapterPosition());
                });
    }

    /**
     * Sets the mode and rebinds all rows, since every visible row must swap its controls.
     */
    public void isDel(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    /**
     * Its annotated fields are set from the row view by the matching _ViewBinding class.
     */
    class HistoryHolder extends BaseHolder {

        @BindView(R.id.coverTag)
        TextView coverTag;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.tag3)
        TextView tag3;
        @BindView(R.id.emptyView)
        View emptyView;
        @BindView(R.id.updateChapter)
        TextView updateChapter;
        @BindView(R.id.readChapter)
        TextView readChapter;
        @BindView(R.id.addBookshelf)
        TextView addBookshelf;
        @BindView(R.id.delState)
        ImageView delState;

        public HistoryHolder(View view) {
            super(view);
        }
    }
}
