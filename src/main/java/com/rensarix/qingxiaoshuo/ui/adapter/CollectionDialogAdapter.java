/*
 * Lists collections as selectable rows, each with a cover, title, post count and a selection mark
 * taken from the item's isSelect flag. It keeps the list given to the constructor so it can tell
 * which row is the last one.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CollectionModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class CollectionDialogAdapter extends BaseQuickAdapter<CollectionModel.ListBean, CollectionDialogAdapter.CollectHolder> {
    private Activity context;
    /**
     * Kept only to compare against the bound row's position when deciding on the spacer.
     */
    private List<CollectionModel.ListBean> list;

    public CollectionDialogAdapter(Activity context, List<CollectionModel.ListBean> list) {
        super(R.layout.collection_dialog_item_layout, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(CollectHolder holder, CollectionModel.ListBean listBean) {
        if (listBean == null) return;
        GlideUtils.loadImg(holder.cover, listBean.getCover());
        holder.name.setText(listBean.getSubject());
        holder.number.setText(String.format(context.getString(R.string.collect_num), listBean.getPost_count()));
        holder.select.setSelected(listBean.isSelect());
        // The spacer shows only on the last row. With four items, position 3 gives 3 + 1 = 4, so
        // it is visible there and hidden on positions 0 to 2.
        holder.emptyView.setVisibility(holder.getAdapterPosition() + 1 == list.size() ? View.VISIBLE : View.GONE);
    }

    class CollectHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.emptyView)
        View emptyView;

        public CollectHolder(View view) {
            super(view);
        }
    }
}
