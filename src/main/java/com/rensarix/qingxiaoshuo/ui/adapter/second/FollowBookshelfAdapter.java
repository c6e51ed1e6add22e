/*
 * Lists books as a horizontal shelf of cells showing cover, name and author; tapping a cell opens
 * the details page for its book id. Only the first cell shows the leading spacer view.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class FollowBookshelfAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.BookListBean, FollowBookshelfAdapter.BookHolder> {

    private Context context;

    public FollowBookshelfAdapter(Context context, @Nullable List<HomepageNovelOriginalModel.BookListBean> data) {
        super(R.layout.homepage_follow_bookshelf_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(FollowBookshelfAdapter.BookHolder holder, HomepageNovelOriginalModel.BookListBean item) {
        // A null item leaves the holder untouched, including any click listener from a previous
        // bind.
        if (item == null) return;
        holder.leftView.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        GlideUtils.loadImg(holder.cover, item.getBook_image());
        holder.bookName.setText(item.getBook_name());
        // The readHistory text view is filled with the author name.
        holder.readHistory.setText(item.getAuthor_name());
        // The listener captures this item and is replaced on each bind, so a recycled cell opens
        // the book it now shows.
        holder.itemView.setOnClickListener(v -> {
            ActivityUtils.toBookDetailsActivity(context, item.getBook_id());
        });

    }

    class BookHolder extends BaseHolder {
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.rightView)
        View rightView;
        @BindView(R.id.bookName)
        TextView bookName;
        @BindView(R.id.readHistory)
        TextView readHistory;

        public BookHolder(View view) {
            super(view);
        }
    }
}
