/*
 * Binds daily recommendation rows: reason, star rating, book name, intro, golden sentence, cover
 * and a split date badge. The day string is expected as three dash-separated parts, of which the
 * second and third fill the month line and the day number. After layout, the underline below the
 * reason is resized to the reason's measured width. A spacer is shown only on the last row, judged
 * against the list reference kept at construction.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class RecommendTodayDataAdapter extends BaseQuickAdapter<RecommendModel, BaseHolder> {
    private List<RecommendModel> list;

    public RecommendTodayDataAdapter(List<RecommendModel> list) {
        super(R.layout.recommend_today_data_item_layout, list);
        this.list = list;
    }

    @Override
    protected void convert(BaseHolder helper, RecommendModel item) {
        TextView reason = helper.getView(R.id.reason);
        reason.setText(item.getRecommend_reason());
        View line = helper.getView(R.id.underLine);
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        float star = Util.getStar(item.getRecommend_percent());
        ratingBar.setRating(star);
        helper.setText(R.id.bookName, item.getBook_name());
        helper.setText(R.id.bookDesc, item.getIntro());
        // Taken now but only written inside the posted runnable, once the reason text has been
        // measured.
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        helper.setText(R.id.goldenSentences, item.getGolden_word());

        // setGone hides emptyView on every row whose position plus one differs from the size,
        // which is every row but the last.
        helper.setGone(R.id.emptyView, helper.getAdapterPosition() + 1 != list.size());


        ImageView cover = (ImageView) helper.getView(R.id.bookCover);
        GlideUtils.loadImg(cover, item.getBook_image());

        // Only a day with exactly three parts is shown; a value A-B-C shows B月 with the weekday on
        // the next line and C as the day. Any other shape leaves these views with text from a
        // previous binding.
        if (!TextUtils.isEmpty(item.getDay())){
            String day = item.getDay();
            String[] split = day.split("-");
            if (split.length==3){
                String week = split[1];
                String date = split[2];
                String weekday = item.getWeekday();
                helper.setText(R.id.monthWeek, week + "月" + "\n" + weekday);
                helper.setText(R.id.dateDay, date);
            }


        }

        //下划线宽度与推荐理由文字宽度一致
        reason.post(() -> {
            // Runs after the next layout pass, so getMeasuredWidth reflects the new text; read
            // synchronously it could still hold the recycled row's old width.
            layoutParams.width = reason.getMeasuredWidth();
            line.setLayoutParams(layoutParams);
        });


    }


}
