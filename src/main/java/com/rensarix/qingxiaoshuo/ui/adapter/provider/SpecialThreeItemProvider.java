/*
 * Shows up to three banner images from a HomepageNovelOriginalModel's child_nav list, each opening
 * its entry's link through Util.getJumpUrl. onViewHolderCreated sets all three image heights once
 * per holder from the device width. convert then loads images and listeners in index order,
 * stopping at the first index the list lacks.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

public class SpecialThreeItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    /**
     * Passed to dp conversion and to getJumpUrl as the navigation host.
     */
    private Activity context;

    public SpecialThreeItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items with this type value to this provider.
        return 17;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_special_three_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel item) {
        // Index 0 is read unconditionally below, so a null item or a null or empty child_nav
        // returns first.
        if (item == null)
            return;
        if (item.getChild_nav() == null)
            return;
        if (item.getChild_nav().size() == 0)
            return;
        // Each click listener is attached together with its image, and unbound views lose any
        // listener from a recycled row. Each link is read from item at click time.
        helper.getView(R.id.specialTwo).setOnClickListener(null);
        helper.getView(R.id.specialThree).setOnClickListener(null);
        GlideUtils.loadImg((ImageView) helper.getView(R.id.specialOne), item.getChild_nav().get(0).getCover_url());
        helper.getView(R.id.specialOne).setOnClickListener(v -> {
            Util.getJumpUrl(context, null, null, item.getChild_nav().get(0).getLink());
        });
        // The size checks before indices 1 and 2 keep get() from throwing
        // IndexOutOfBoundsException on one- or two-entry lists.
        if (item.getChild_nav().size() < 2)
            return;
        GlideUtils.loadImg((ImageView) helper.getView(R.id.specialTwo), item.getChild_nav().get(1).getCover_url());
        helper.getView(R.id.specialTwo).setOnClickListener(v -> {
            Util.getJumpUrl(context, null, null, item.getChild_nav().get(1).getLink());
        });
        if (item.getChild_nav().size() < 3)
            return;
        GlideUtils.loadImg((ImageView) helper.getView(R.id.specialThree), item.getChild_nav().get(2).getCover_url());
        helper.getView(R.id.specialThree).setOnClickListener(v -> {
            Util.getJumpUrl(context, null, null, item.getChild_nav().get(2).getLink());
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        // All of this is integer math. For example, at 1080px width and 3x density, (1080 - 156) /
        // 3 = 308, and 308 * 0.53 = 163.24, truncated to 163px for each image.
        int w = BaseActivity.deviceWidth - Util.dp2px(context, 52);
        w = w / 3;
        int height = (int) (w * 0.53);
        View childOne = viewHolder.getView(R.id.specialOne);
        View childTwo = viewHolder.getView(R.id.specialTwo);
        View childThree = viewHolder.getView(R.id.specialThree);
        ViewGroup.LayoutParams layoutParamsOne = childOne.getLayoutParams();
        layoutParamsOne.height = height;
        ViewGroup.LayoutParams layoutParamsTwo = childTwo.getLayoutParams();
        layoutParamsTwo.height = height;
        ViewGroup.LayoutParams layoutParamsThree = childThree.getLayoutParams();
        layoutParamsThree.height = height;
        childOne.setLayoutParams(layoutParamsOne);
        childTwo.setLayoutParams(layoutParamsTwo);
        childThree.setLayoutParams(layoutParamsThree);
    }
}
