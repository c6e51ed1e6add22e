/*
 * Draws the header row of a post list: a search box, an image banner and a task shortcut, all
 * filled from one PostBean. The banner is set up only when the bean carries banner entries, and
 * the search text only when it carries search terms. Tapping a banner slide passes that entry's id
 * and link to HomepageClickUtils. Tapping the search box opens SearchActivity, and tapping the
 * task button switches the running MainActivity to tab 1. onViewHolderCreated fixes the banner
 * height once per holder, before any convert call.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.ImageAdapter;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FindBannerItemProvider extends BaseItemProvider<PostBean> {

    /**
     * The host activity, used to build the indicator, read colours, convert dp sizes and start the
     * screens opened by taps.
     */
    private Activity context;

    public FindBannerItemProvider(Activity activity) {
        this.context = activity;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.post_banner_item_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, PostBean data) {
        if(data == null) return;
        // The banner is configured only when at least one entry exists; with a null or empty list
        // it is left as it was.
        if (data.getBannerList() != null && data.getBannerList().size() != 0) {
            if (data.getSearchList() != null && data.getSearchList().size() != 0) {
                helper.setText(R.id.searchEdit, data.getSearchList().get(0));
            }
            Banner banner = helper.getView(R.id.banner);
            List<FindModel.BannerBean> dataList = data.getBannerList();
            List<String> images = new ArrayList<>();
            // Image URLs are collected in the same order as dataList, so a banner position is also
            // a valid index into dataList.
            for (int i = 0; i < dataList.size(); i++) {
                images.add(dataList.get(i).getImage());
            }
            banner.setAdapter(new ImageAdapter(MyApplication.getInstance(), images))
                    .setIndicator(new RectangleIndicator(context))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setBannerGalleryEffect(0, 0)
                    .setIndicatorNormalColor(context.getResources().getColor(R.color.collect_tab_border))
                    .setIndicatorSelectedColor(context.getResources().getColor(R.color.yellow_dot_color))
                    .setIndicatorNormalWidth(Util.dp2px(context, 4))
                    .setIndicatorSelectedWidth(Util.dp2px(context, 16))
                    .setIndicatorHeight(Util.dp2px(context, 4))
                    .setIndicatorSpace(Util.dp2px(context, 4))
                    .setBannerGalleryEffect(0, 0)
                    .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Util.dp2px(context, 16)));
            // The position is an index into images, which lines up with dataList, so it picks the
            // tapped entry's id and link.
            banner.setOnBannerListener((data1, position) -> {
                HomepageClickUtils.click(context, dataList.get(position).getId(),
                        0, dataList.get(position).getLink());
            });
        }
        if (data.getSearchList() != null && data.getSearchList().size() != 0) {
            helper.setText(R.id.searchEdit, data.getSearchList().get(0));
        }
        // These two listeners are set on every bind, whether or not banner data was present.
        helper.getView(R.id.searchEdit).setOnClickListener(v -> ActivityUtils.toCommonActivity(context, SearchActivity.class));
        helper.getView(R.id.task).setOnClickListener(v -> {
            // The running MainActivity instance is fetched from ActivityCollector rather than held
            // here, and tab index 1 is selected on it.
            ActivityCollector.getActivity(MainActivity.class).selectTabFirst(1);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder helper, int viewType) {
        super.onViewHolderCreated(helper, viewType);
        // The banner spans the device width minus 16 dp on each side.
        int bannerWidth = BaseActivity.deviceWidth - Util.dp2px(context, 16 * 2);
        Banner banner = helper.getView(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height is 35% of that width plus 20 dp; e.g. a 1080 px device where Util.dp2px gives 96
        // for 32 and 60 for 20 yields width 984, (int) 344.4 = 344, and height 404.
        layoutParams.height = (int) (bannerWidth * 0.35) +  Util.dp2px(context, 20);
        banner.setLayoutParams(layoutParams);
    }
}
