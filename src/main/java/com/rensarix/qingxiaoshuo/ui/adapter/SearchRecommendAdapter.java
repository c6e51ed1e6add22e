/*
 * Shows recommended search terms as plain rows, writing each string into the row's title view with
 * no other state or click handling.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<String, BaseHolder> {

    public SearchRecommendAdapter(List<String> list) {
        super(R.layout.search_recommend_item_layout, list);
    }

    @Override
    protected void convert(BaseHolder helper, String item) {
        helper.setText(R.id.title, item);

    }
}
