/*
 * Binds recommendation ticket counts, each row showing the count with 张 and an icon chosen by
 * type. type 0 uses the monthly vote icon and any other value the site-wide one; the two-argument
 * constructor leaves it at 0. setSelect highlights one row by position and rebinds all rows.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;

import java.util.List;

public class RewardTicketAdapter extends BaseQuickAdapter<Integer,BaseHolder> {
    //标识 是每月推荐还是全站推荐
    int type = 0;
    int position;
    public RewardTicketAdapter(int type, int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
        this.type = type;
    }
    public RewardTicketAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    public void setSelect(int position){
       this.position = position;
       notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseHolder helper, Integer item) {
        // For example an item of 5 gives 5张.
        String data = item + "张";
        helper.setText(R.id.ticket_text, data);
        if (type ==0){
            //每月推荐
            helper.setImageResource(R.id.ticket_icon, R.mipmap.month_vote);
        }else {
            //全站推荐
            helper.setImageResource(R.id.ticket_icon, R.mipmap.recommend_vote);
        }
        // Same single-selection rule as the gift list: resource 0 clears the background on every
        // row except the selected position.
        helper.getView(R.id.relative_bg).setBackgroundResource(position == helper.getAdapterPosition() ?  R.drawable.black_radius_bg:0);
    }
}
