/*
 * Lists related books, filling each row with the book's image, name and author name from a
 * RecommendListBean.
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
 * <p>描述：作品相关Adapter</p>
 */
public class BookDetailsProductsAdapter extends BaseQuickAdapter<BookDetailsModel.RecommendListBean, BaseHolder> {


    /**
     * Rows inflate the caller's layout, which must hold views with the ids cover, title and
     * author, because convert looks up all three for every item.
     */
    public BookDetailsProductsAdapter(int layoutResId, List<BookDetailsModel.RecommendListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, BookDetailsModel.RecommendListBean model) {
        GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getBook_image());
        holder.setText(R.id.title, model.getBook_name());
        holder.setText(R.id.author, model.getAuthor_name());
    }
}
