/*
 * Binds an item in the bottom recommendations of the special-collection list. It shows a cover and
 * title, sizes the cover area from the screen width once per holder, and on click opens the
 * special screen with the row's views.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 特刊合集列表底部推荐
 */

public class SpecialCollectionBottomProvider extends BaseItemProvider<RecommendModel> {

    private Activity activity;

    public SpecialCollectionBottomProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendModel item) {
        GlideUtils.loadImg(helper.getView(R.id.cover), item.getCover_url());
        helper.setText(R.id.title, item.getTitle());
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
        ViewGroup.LayoutParams layoutParams = holder.getView(R.id.coverLayout).getLayoutParams();
        // Cover height is 46% of the device width minus 32dp. On a 1080px-wide screen where 32dp
        // converts to 96px, that is (1080 - 96) * 0.46 = 452.64, truncated to 452px. It is set
        // once at creation because it does not depend on the item.
        layoutParams.height = (int) ((BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(), 32)) * 0.46);
        holder.getView(R.id.coverLayout).setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, RecommendModel data, int position) {
        super.onClick(helper, view, data, position);
        // Hands over the row's cover, title, desc and two mask views rather than the item data.
        ActivityUtils.toSpecialActivity(activity,
                helper.getView(R.id.cover),
                helper.getView(R.id.title),
                helper.getView(R.id.desc),
                helper.getView(R.id.mask1),
                helper.getView(R.id.mask2));

    }

    @Override
    public int getItemViewType() {
        // Items whose type resolves to 1 use this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.special_collection_bottom_item_layout;
    }
}
