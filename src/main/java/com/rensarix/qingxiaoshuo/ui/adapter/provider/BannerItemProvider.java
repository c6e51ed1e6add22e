/*
 * Binds a home-page row whose model carries a book list into an image carousel. convert turns the
 * list into image URLs in the same order and hands them to the banner with a fixed indicator
 * style. A tap at a given position is routed back to the book at that same index.
 * onViewHolderCreated runs once per new holder and sizes the banner height from the screen width,
 * so every later bind reuses that height. The Activity passed to the constructor serves both for
 * resources and for starting the next screen.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.ImageAdapter;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class BannerItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    private Activity context;

    public BannerItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // View type key the multi-type adapter uses to pick this provider for a row; it has to
        // differ from the keys of the other providers registered with the same adapter.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_banner_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, HomepageNovelOriginalModel homepageNovelOriginalModel) {
        // A missing book list leaves the row unbound, so a recycled holder keeps whatever banner it
        // showed before. An empty book list empties the banner.
        if (homepageNovelOriginalModel == null) return;
        if (homepageNovelOriginalModel.getBook_list() == null) return;
        if (homepageNovelOriginalModel.getBook_list().size() == 0) {
            ((Banner) baseViewHolder.getView(R.id.banner)).setDatas(new ArrayList<>());
            return;
        }
        //设置轮播图
        Banner banner = baseViewHolder.getView(R.id.banner);
        List<HomepageNovelOriginalModel.BookListBean> book_list = homepageNovelOriginalModel.getBook_list();
        List<String> list = new ArrayList<>();
        // Image URLs are collected by index so that banner position i and book_list position i
        // refer to the same book, which the tap handler below relies on.
        for (int i = 0; i < book_list.size(); i++) {
            list.add(book_list.get(i).getBook_image());
        }

        banner.setAdapter(new ImageAdapter(MyApplication.getInstance(), list))
                .setIndicator(new RectangleIndicator(context))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setBannerGalleryEffect(0, 0)
                .setIndicatorNormalColor(context.getResources().getColor(R.color.collect_tab_border))//指示器未选中颜色
                .setIndicatorSelectedColor(context.getResources().getColor(R.color.yellow_dot_color))//指示器选中颜色
                .setIndicatorNormalWidth(Util.dp2px(context, 4))
                .setIndicatorSelectedWidth(Util.dp2px(context, 16))
                .setIndicatorHeight(Util.dp2px(context, 4))
                .setIndicatorSpace(Util.dp2px(context, 4))
                .setBannerGalleryEffect(0, 0)
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, Util.dp2px(context, 16)));
        // A non-empty link wins; otherwise a fast-read flag of 1 opens the reader directly and any
        // other value opens the book details page.
        banner.setOnBannerListener((data, position) -> {
            if (!TextUtils.isEmpty(book_list.get(position).getLink())) {
                Util.getJumpUrl(context, null, null, book_list.get(position).getLink());
            } else if (book_list.get(position).getIs_fast_read() == 1) {
                ActivityUtils.toReadActivity(context, book_list.get(position).getBook_id());
            } else {
                ActivityUtils.toBookDetailsActivity(context, book_list.get(position).getBook_id());
            }
        });
    }

    /**
     * 可以在这个方法中实现自定义的视图大小
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
        // Height is 0.35 of the width left after subtracting the dp2px result for 32, plus the
        // result for 20; for example, with 1080 px, 96 and 60 that is (int)(984 * 0.35) + 60 = 344
        // + 60 = 404 px.
        int deviceWidth = BaseActivity.deviceWidth - Util.dp2px(context, 32);
        Banner banner = holder.getView(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = (int) (deviceWidth * 0.35) + Util.dp2px(context, 20);
        banner.setLayoutParams(layoutParams);
    }

}
