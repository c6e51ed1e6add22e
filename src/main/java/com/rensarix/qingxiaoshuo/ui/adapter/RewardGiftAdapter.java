/*
 * Binds reward gift options, showing name, icon, price and a highlight on the selected one. A
 * price of 0 shows as free with the free limit in parentheses and no coin icon; other prices get
 * the small coin drawn to the left. setSelect stores the chosen position and rebinds every row so
 * only that row gets the highlighted background.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.RewardData;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class RewardGiftAdapter extends BaseQuickAdapter<RewardData,BaseHolder> {
    int type = 0;
    /**
     * Selected adapter position, 0 by default, so the first gift is highlighted before any
     * setSelect call.
     */
    int position;
    public RewardGiftAdapter(int type, int layoutResId, @Nullable List<RewardData> data) {
        super(layoutResId, data);
        this.type = type;
    }
    public RewardGiftAdapter(int layoutResId, @Nullable List<RewardData> data) {
        super(layoutResId, data);
    }

    public void setSelect(int position){
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseHolder helper, RewardData item) {
        int num = item.getReward_num();
        // For example reward_num 0 with free_limit 3 shows 免费(3); reward_num 20 shows 20.
        String rewardNum = num == 0 ? "免费(" + item.getFree_limit() + ")" : String.valueOf(num);
        TextView tv = (TextView) helper.getView(R.id.coin_text);
        helper.setText(R.id.coin_text, rewardNum);
        helper.setText(R.id.gift_name, item.getTitle());
        ImageView gift = (ImageView) helper.getView(R.id.ticket_icon);
        GlideUtils.loadImg(gift,item.getImage_icon());
        //设置小币图标
        if (num == 0) {
            // Cleared explicitly because a recycled view may still carry the coin from a paid
            // gift.
            tv.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = MyApplication.getInstance().getDrawable(R.mipmap.small_coin);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // intrinsic size first; without them the icon would have zero size.
            drawable.setBounds(0, 0, w, h);
            tv.setCompoundDrawables(drawable, null, null, null);
        }

        // Resource 0 removes the background, so only the row at the selected position shows
        // black_radius_bg.
        helper.getView(R.id.relative_bg).setBackgroundResource(position == helper.getAdapterPosition() ?  R.drawable.black_radius_bg:0);
    }
}
