/*
 * Placeholder row for the home page: it supplies a view type key and a layout, and convert binds
 * nothing, so the row shows only what the layout itself contains.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;

/**
 * 用于占位变化
 */
public class EmptyItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {


    private Context context;

    public EmptyItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_empty_item_layout;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, HomepageNovelOriginalModel homepageNovelOriginalModel) {
    }

}
