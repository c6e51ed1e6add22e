/*
 * Adapter for cover tags whose rows inflate the layout supplied by the caller. convert binds no
 * model data, so each item shows that layout as it is.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.bookdetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.BookDetailsTestModel;

import java.util.List;

/**
 * <p>描述：封面标签Adapter</p>
 */
public class BookDetailsTagAdapter extends BaseQuickAdapter<BookDetailsTestModel, BaseHolder> {


    public BookDetailsTagAdapter(int layoutResId, List<BookDetailsTestModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, BookDetailsTestModel model) {

    }
}
