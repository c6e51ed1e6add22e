/*
 * Binds the daily recommendation header row: one recommended book's cover, name, intro, reason,
 * author, word count and retention percent, plus a search box and entries to past picks and
 * reading history. convert fills the texts and the past and search clicks. The provider's onClick
 * opens the recommended book when the row itself is tapped. onViewHolderCreated wires the history
 * button once per holder and may hide it depending on the install channel.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.analytics.AnalyticsConfig;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.HistoryActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

/**
 * 推荐v2
 */
public class CalendarItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    private Activity context;

    public CalendarItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return 13;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_new_recommend_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, HomepageNovelOriginalModel homepageNovelOriginalModel) {
        // The row title is set before the recommend-book check, so a model without a recommended
        // book still updates the title while the other views keep what they last showed.
        baseViewHolder.setText(R.id.todayRecommend, homepageNovelOriginalModel.getTitle());
        HomepageNovelOriginalModel.RecommendBookBean recommendBookBean = homepageNovelOriginalModel.getRecommend_book();
        if (recommendBookBean == null) return;
        ImageView imageView = baseViewHolder.getView(R.id.cover);
        GlideUtils.loadImg(imageView, recommendBookBean.getBook_image());
        baseViewHolder.setText(R.id.title, recommendBookBean.getBook_name());
        baseViewHolder.setText(R.id.desc, recommendBookBean.getIntro());
        baseViewHolder.setText(R.id.recommendReason, recommendBookBean.getRecommend_reason());
        baseViewHolder.setText(R.id.author, MyApplication.getInstance().getString(R.string.author, recommendBookBean.getAuthor_name()));
        baseViewHolder.setText(R.id.textNumber, MyApplication.getInstance().getString(R.string.text_number, Util.addFloatW(recommendBookBean.getWord_count())));
        TextView retention = baseViewHolder.getView(R.id.retention);
        // The cast drops any fractional part, so a remain percent of 87.9 shows as 87.
        int remainPercent = (int) recommendBookBean.getRemain_percent();
        retention.setText(MyApplication.getInstance().getString(R.string.retentionNumber, remainPercent));
        baseViewHolder.setText(R.id.searchEdit, homepageNovelOriginalModel.getSearchText());
        baseViewHolder.getView(R.id.past).setOnClickListener(v -> ActivityUtils.toRecommendedTodayActivity(context));
        baseViewHolder.getView(R.id.searchEdit).setOnClickListener(v -> ActivityUtils.toCommonActivity(context, SearchActivity.class));
    }


    @Override
    public void onClick(BaseViewHolder helper, View view, HomepageNovelOriginalModel data, int position) {
        super.onClick(helper, view, data, position);
        // Tapping the row with no recommended book does nothing; otherwise
        // HomepageClickUtils.click gets the book id, fast-read flag and link to choose the
        // destination.
        if (data.getRecommend_book() == null) return;
        HomepageClickUtils.click(context, data.getRecommend_book().getBook_id(), data.getRecommend_book().getIs_fast_read(), data.getRecommend_book().getLink());
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
        super.onViewHolderCreated(baseViewHolder, viewType);
        ImageView history = baseViewHolder.getView(R.id.history);
        history.setOnClickListener(v -> {
            // Without a logged-in user, as judged by AppUtils.isLogin, the tap stops here and the
            // history screen is not opened.
            if (!AppUtils.isLogin(context)) return;
            ActivityUtils.toCommonActivity(context, HistoryActivity.class);
        });
        //部分渠道隐藏历史记录
        String channel = AnalyticsConfig.getChannel(MyApplication.getInstance());
        if (!TextUtils.isEmpty(channel)) {
            if (channel.equals("vivo") || channel.equals("huawei") || channel.equals("xiaomi") || channel.equals("yingyongbao")) {
                View emptyView = baseViewHolder.getView(R.id.emptyView);
                history.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }


}
