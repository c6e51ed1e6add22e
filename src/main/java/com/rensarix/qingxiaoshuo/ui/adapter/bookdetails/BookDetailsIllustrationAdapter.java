/*
 * Fills each illustration row with an image loaded from the model's url and with the model's tag
 * as text.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.bookdetails;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsTestModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

/**
 * <p>描述：插图Adapter</p>
 */
public class BookDetailsIllustrationAdapter extends BaseQuickAdapter<BookDetailsTestModel, BaseHolder> {


    /**
     * The layout id comes from the caller, so any layout used must have views with the ids cover
     * and tag.
     */
    public BookDetailsIllustrationAdapter(int layoutResId, List<BookDetailsTestModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, BookDetailsTestModel model) {
        GlideUtils.loadImg((ImageView) holder.getView(R.id.cover), model.getUrl());
        holder.setText(R.id.tag, model.getTag());
    }
}
