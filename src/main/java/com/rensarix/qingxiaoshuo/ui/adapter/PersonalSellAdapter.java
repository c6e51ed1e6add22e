/*
 * Shows posts as cover tiles, each with a remaining-count value taken from sale info, and opens
 * the post's details when a tile is tapped. Every holder shows its right spacer, while convert
 * shows the left spacer only for the item at adapter position zero.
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
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.SellInfoModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class PersonalSellAdapter extends BaseQuickAdapter<PostBean, PersonalSellAdapter.ViewHolder> {
    private Activity activity;
    public PersonalSellAdapter(Activity activity, List<PostBean> data) {
        super(R.layout.personal_sell_item_layout, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, PostBean bean) {
        holder.leftEmptyView.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        // Assumes a non-empty image list and non-null sell info, since the cover is always the
        // first image.
        GlideUtils.loadImg(holder.cover, bean.getImages().get(0).getUrl());
        SellInfoModel sellInfoModel = bean.getSell_info();
        // Price type 0 uses the post-level counts and any other type uses the first image's
        // counts. For example, pre_sell_count 50 and sell_count 12 pass 38 to Util.getSellNumber
        // along with the target view.
        if (sellInfoModel.getPrice_type() == 0) {
            holder.imgNum.setText(Util.getSellNumber(sellInfoModel.pre_sell_count - sellInfoModel.getSell_count(), holder.imgNum));
        } else {
            holder.imgNum.setText(Util.getSellNumber(bean.getImages().get(0).getPre_sell_count() - bean.getImages().get(0).getSell_count(), holder.imgNum));
        }
        holder.itemView.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(activity, bean.getId()));
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.imgNum)
        TextView imgNum;
        @BindView(R.id.leftEmptyView)
        View leftEmptyView;
        @BindView(R.id.rightEmptyView)
        View rightEmptyView;

        public ViewHolder(View view) {
            super(view);
            // Set once per holder rather than per bind, so every tile, the last one included,
            // shows the right spacer.
            rightEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
