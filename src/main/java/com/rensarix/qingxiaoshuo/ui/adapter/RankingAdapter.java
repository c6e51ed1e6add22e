/*
 * Renders a ranked list of RecommendModel books, showing the cover, title, rank text, a heat
 * figure formatted by Util.addFloatW, and up to two tags. convert fills the content. The
 * overridden onBindViewHolder runs the base bind and then styles the row by its position. The
 * first three positions each get their own number color, badge background and card mask, while
 * every other row gets the default title color and no backgrounds. Colors, drawables and strings
 * all come from the MyApplication instance.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RecommendModel, RankingAdapter.RankingHolder> {

    public RankingAdapter(List<RecommendModel> data) {
        super(R.layout.ranking_item_layout, data);
    }


    @Override
    protected void convert(RankingHolder holder, RecommendModel model) {

        GlideUtils.loadImg(holder.cover, model.getBook_image());
        holder.title.setText(model.getBook_name());
        // The rank is the adapter position plus one, so the first row passes 1 to the
        // ranking_number format string.
        holder.number.setText(MyApplication.getInstance().getString(R.string.ranking_number, holder.getAdapterPosition() + 1));
        holder.hot.setText(Util.addFloatW(model.getExt_para()));

        List<String> tagList = model.getTags();

        // A null or empty tag list hides both labels. One tag shows only tag1. Two or more tags
        // show the first two and ignore the rest, so [a, b, c] shows a and b.
        if (tagList == null || tagList.size() == 0) {
            holder.tag1.setVisibility(View.GONE);
            holder.tag2.setVisibility(View.GONE);
        } else {
            if (tagList.size() == 1) {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.GONE);

                holder.tag1.setText(tagList.get(0));
            } else {
                holder.tag1.setVisibility(View.VISIBLE);
                holder.tag2.setVisibility(View.VISIBLE);

                holder.tag1.setText(tagList.get(0));
                holder.tag2.setText(tagList.get(1));
            }
        }

    }

    @Override
    public void onBindViewHolder(RankingHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Styling depends only on the position passed in. The default branch clears both
        // backgrounds, so a view that showed a top-three badge and is reused further down the list
        // loses it.
        switch (position) {
            case 0:
                holder.number.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.ranking_one_color));
                holder.bg.setBackground(MyApplication.getInstance().getResources().getDrawable(R.mipmap.rank_number_one_icon));
                holder.cardMask.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.rank_list_item_one_mask));
                break;
            case 1:
                holder.number.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.ranking_two_color));
                holder.bg.setBackground(MyApplication.getInstance().getResources().getDrawable(R.mipmap.rank_number_two_icon));
                holder.cardMask.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.rank_list_item_two_mask));
                break;
            case 2:
                holder.number.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.ranking_three_color));
                holder.bg.setBackground(MyApplication.getInstance().getResources().getDrawable(R.mipmap.rank_number_three_icon));
                holder.cardMask.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.rank_list_item_three_mask));
                break;
            default:
                holder.number.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.home_title_color));
                holder.bg.setBackground(null);
                holder.cardMask.setBackground(null);
                break;
        }

    }

    /**
     * The generated binding fills these fields, and it throws if ranking_item_layout lacks any of
     * these ids.
     */
    class RankingHolder extends BaseHolder {
        @BindView(R.id.cardMask)
        LinearLayout cardMask;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.bg)
        RelativeLayout bg;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.hot)
        TextView hot;
        @BindView(R.id.title)
        TextView title;

        public RankingHolder(View view) {
            super(view);
        }
    }

}
