/*
 * Binds book recommendations to rows showing cover, title, intro, author and up to three tags. The
 * first tag always shows the finish or serial state; the second and third come from the first two
 * entries of the model's tag list. The adapter keeps the same list it gives the base adapter so it
 * can tell when a row is the last one and show the bottom spacer.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendModel, RecommendAdapter.RecommendHolder> {
    private Context context;
    /**
     * Same list object passed to the base adapter; read only to find the last row.
     */
    private List<RecommendModel> list;

    public RecommendAdapter(Context context, List<RecommendModel> list) {
        super(R.layout.special_bottom_item_layout, list);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void convert(RecommendHolder helper, RecommendModel item) {
        if (item == null) return;
        GlideUtils.loadImg(helper.cover, item.getBook_image());
        helper.title.setText(item.getBook_name());
        helper.desc.setText(item.getIntro());
        helper.author.setText(item.getAuthor_name());
        // Selected marks a finished book, and the text switches between the finish and serial
        // strings on the same flag.
        helper.tag1.setSelected(item.getBookIsFinish());
        helper.tag1.setText(context.getString(item.getBookIsFinish() ? R.string.finish : R.string.serial));
        // Null or empty tags hide both extra tags; one tag shows tag2 only; two or more show the
        // first two and ignore the rest, so [a, b, c] shows a and b.
        if (item.getTags() == null || item.getTags().size() == 0) {
            helper.tag2.setVisibility(View.GONE);
            helper.tag3.setVisibility(View.GONE);
        } else {
            if (item.getTags().size() == 1) {
                helper.tag2.setVisibility(View.VISIBLE);
                helper.tag3.setVisibility(View.GONE);
                helper.tag2.setText(item.getTags().get(0));
            } else {
                helper.tag2.setVisibility(View.VISIBLE);
                helper.tag3.setVisibility(View.VISIBLE);
                helper.tag2.setText(item.getTags().get(0));
                helper.tag3.setText(item.getTags().get(1));
            }
        }

        // Only the last row shows emptyView: with 5 items, position 4 gives 4 + 1 == 5. A row
        // bound earlier keeps its state until rebound, so after items are appended the former last
        // row needs refreshing to hide its spacer.
        helper.emptyView.setVisibility(helper.getAdapterPosition() + 1 == list.size() ? View.VISIBLE : View.GONE);
    }

    /**
     * Fields are assigned by RecommendAdapter$RecommendHolder_ViewBinding.
     */
    class RecommendHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.tag3)
        TextView tag3;
        @BindView(R.id.emptyView)
        View emptyView;

        public RecommendHolder(View itemView) {
            super(itemView);
        }
    }
}
