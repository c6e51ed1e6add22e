/*
 * Fills ranking rows with the book name, a retention line built from remain_percent, and a rank
 * number. Taps go to HomepageClickUtils.click with the book id, quick-read flag and link.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.HomepageClickUtils;

import java.util.List;

public class HomepageNovelRankingAdapter extends BaseQuickAdapter<HomepageNovelOriginalModel.RankingDataBean.BookListBean, BaseHolder> {

    private Activity context;

    public HomepageNovelRankingAdapter(Activity context, int layoutResId, @Nullable List<HomepageNovelOriginalModel.RankingDataBean.BookListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseHolder holder, HomepageNovelOriginalModel.RankingDataBean.BookListBean item) {
        holder.setText(R.id.title, item.getBook_name());
        // The cast drops any fractional part before formatting; for example, a value of 87.9 is
        // shown as 87.
        int retentionNumber = (int) item.getRemain_percent();
        holder.setText(R.id.reason, MyApplication.getInstance().getString(R.string.retention_text_and_number,retentionNumber));
        // Rank is the adapter position plus one, so the first row shows 1.
        holder.setText(R.id.index, MyApplication.getInstance().getString(R.string.number , holder.getAdapterPosition() + 1 ));
        holder.itemView.setOnClickListener(v -> {
            HomepageClickUtils.click(context,item.getBook_id(),item.getIs_fast_read(),item.getLink());
        });
    }
}
