/*
 * Shows guard ranking entries as avatar images in the cover view of each row.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.bookdetails;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

/**
 * <p>描述：守护详情Adapter</p>
 */
public class BookDetailsGuardAdapter extends BaseQuickAdapter<BookDetailsModel.GardRankingBean.ListBean, BaseHolder> {


    public BookDetailsGuardAdapter(int layoutResId, List<BookDetailsModel.GardRankingBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseHolder holder, BookDetailsModel.GardRankingBean.ListBean model) {

        // An entry that is null or has user id 0 is treated as empty and shows the local
        // book_details_into_icon image instead of an avatar.
        if (model != null && model.getUser_id() != 0) {
            GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getUser_avatar());
        } else {
            GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), R.mipmap.book_details_into_icon);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
