/*
 * Lists collections as rows with a cover, title, update time and two counts. Each bind fills the
 * row from one CollectionModel.ListBean and sets a tap that opens that collection by id and
 * subject through ActivityUtils. The Activity kept here supplies both the string resources and the
 * launch context.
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
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionModel.ListBean, CollectionAdapter.CollectionHolder> {
    private Activity context;

    public CollectionAdapter(Activity context, List<CollectionModel.ListBean> list) {
        super(R.layout.collection_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(CollectionHolder holder, CollectionModel.ListBean listBean) {
        // A null entry is skipped, so the row keeps whatever it showed before.
        if (listBean == null) return;
        GlideUtils.loadImg(holder.cover, listBean.getCover());
        holder.name.setText(listBean.getSubject());
        holder.time.setText(listBean.getUpdate_time());
        // Both count lines use a format string from resources. The view count and post count are
        // passed in as the single argument of each.
        holder.previewNumber.setText(String.format(context.getString(R.string.collection_look_number), listBean.getView_count()));
        holder.worksNumber.setText(String.format(context.getString(R.string.collection_works_number), listBean.getPost_count()));
        // The id and subject are captured from this entry, so a recycled row gets a new listener
        // pointing at its current item.
        holder.itemView.setOnClickListener(v -> ActivityUtils.toCollectionActivity(context, listBean.getId(), listBean.getSubject()));
    }

    class CollectionHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.worksNumber)
        TextView worksNumber;
        @BindView(R.id.previewNumber)
        TextView previewNumber;

        public CollectionHolder(View view) {
            super(view);
        }
    }
}
