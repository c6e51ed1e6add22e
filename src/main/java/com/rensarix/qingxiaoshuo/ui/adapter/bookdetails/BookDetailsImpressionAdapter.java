/*
 * Adapter for impression strings whose rows use the layout supplied by the caller. convert sets
 * nothing, so each row shows that layout's content unchanged.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.bookdetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

/**
 * <p>描述：印象详情Adapter</p>
 */
public class BookDetailsImpressionAdapter extends BaseQuickAdapter<String, BaseHolder> {


    public BookDetailsImpressionAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseHolder holder, String model) {

    }
}
