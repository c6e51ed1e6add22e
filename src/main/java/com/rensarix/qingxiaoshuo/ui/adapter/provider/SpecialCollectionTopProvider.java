/*
 * Binds a header row from a RecommendModel: it sets the title and description texts, then sizes a
 * left-side view to the description's measured height once layout has run.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;

public class SpecialCollectionTopProvider extends BaseItemProvider<RecommendModel> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_collection_top_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendModel data) {
        helper.setText(R.id.title, data.getTitle());
        TextView desc = helper.getView(R.id.desc);
        desc.setText(data.getBlock_title());
        View leftView = helper.getView(R.id.leftView);
        ViewGroup.LayoutParams layoutParams = leftView.getLayoutParams();
        // match the left bar's height to the measured description text
        desc.post(() -> {
            layoutParams.height = desc.getMeasuredHeight();
            leftView.setLayoutParams(layoutParams);
        });
    }
}
