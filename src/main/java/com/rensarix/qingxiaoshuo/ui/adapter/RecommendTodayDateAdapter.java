/*
 * Binds a list of date strings, showing the part after the dash, and marks one row as selected.
 * setIndex only stores the index; the caller must notify the adapter afterwards for rows to
 * redraw.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.libra.TextUtils;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class RecommendTodayDateAdapter extends BaseQuickAdapter<String, BaseHolder> {
    /**
     * Selected adapter position; defaults to 0, so the first row is selected until setIndex is
     * called.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public RecommendTodayDateAdapter(List<String> list) {
        super(R.layout.recommend_date_item_layout, list);
    }

    @Override
    protected void convert(BaseHolder helper, String item) {
        if (!TextUtils.isEmpty(item)) {
            String[] split = item.split("-");
            // Exactly two parts are required, so X-Y shows Y; other strings leave the row unbound.
            // leftView is shown only at position 0.
            if (split.length == 2) {
                String month = split[1];
                helper.setText(R.id.month, month);
                helper.setGone(R.id.leftView, helper.getAdapterPosition() != 0);
                helper.getView(R.id.layout).setSelected(index == helper.getAdapterPosition());
            }

        }

    }
}
