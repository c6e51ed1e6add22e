/*
 * Shows up to two cover images from a HomepageNovelOriginalModel's child list side by side. Each
 * image opens either the special-collection screen or a single special screen by child id,
 * depending on has_child. onViewHolderCreated fixes both image heights once per holder from the
 * device width, and convert then fills the images and click listeners for each bound item.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

public class SpecialItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    /**
     * Used for dp conversion at holder creation and as the launch context for click navigation.
     */
    private Context context;

    public SpecialItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items with this type value to this provider.
        return 23;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_special_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel item) {
        // Index 0 is read unconditionally below, so a null item or a null or empty child list
        // returns before any view is touched.
        if (item == null)
            return;
        if (item.getChild_list() == null)
            return;
        if (item.getChild_list().size() == 0)
            return;
        GlideUtils.loadImg((ImageView) helper.getView(R.id.specialOne), item.getChild_list().get(0).getCover_url());
        helper.getView(R.id.specialOne).setOnClickListener(view -> {
            // A has_child of 1 sends both images to the same collection screen whichever child was
            // tapped; any other value opens that child's own id.
            if (item.getHas_child() == 1) {
                ActivityUtils.toSpecialCollectionActivity(context);
            } else {
                ActivityUtils.toSpecialActivity(context, item.getChild_list().get(0).getId());
            }
        });
        // With a single child only the first cover is bound, and the second view is cleared.
        if (item.getChild_list().size() < 2) {
            ((ImageView) helper.getView(R.id.specialTwo)).setImageDrawable(null);
            helper.getView(R.id.specialTwo).setOnClickListener(null);
            return;
        }
        GlideUtils.loadImg((ImageView) helper.getView(R.id.specialTwo), item.getChild_list().get(1).getCover_url());
        helper.getView(R.id.specialTwo).setOnClickListener(view -> {
            if (item.getHas_child() == 1) {
                ActivityUtils.toSpecialCollectionActivity(context);
            } else {
                ActivityUtils.toSpecialActivity(context, item.getChild_list().get(1).getId());
            }

        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        // Height is a quarter of the screen width minus 50dp. For example, at 1080px width and 3x
        // density, (1080 - 150) / 4 = 232.5, truncated to 232px for both images.
        float w = BaseActivity.deviceWidth - Util.dp2px(context, 50);
        w = w / 4;
        View childOne = viewHolder.getView(R.id.specialOne);
        View childTwo = viewHolder.getView(R.id.specialTwo);
        ViewGroup.LayoutParams layoutParams = childOne.getLayoutParams();
        layoutParams.height = (int) w;
        ViewGroup.LayoutParams layoutParams2 = childTwo.getLayoutParams();
        layoutParams2.height = (int) w;
        childOne.setLayoutParams(layoutParams);
        childTwo.setLayoutParams(layoutParams2);
    }
}
