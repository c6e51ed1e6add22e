/*
 * Shows the recharge price options as a single-choice list of RechargeBean.Recharge items. Each
 * row shows the real point count, an optional bonus line and a yuan price, and its selected look
 * mirrors the item's selectPos flag. A tap rewrites selectPos on every item so only the tapped one
 * is set, reports the position through OnItemClick, then rebinds all rows. Selection state
 * therefore lives in the list the caller passes in, not in the adapter.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.RechargeBean;

import java.util.List;

/**
 * 充值金额适配器
 */

public class RechargeSaltAdapter extends RecyclerView.Adapter<RechargeSaltAdapter.ViewPriceViewHolder> {
    //上下文
    private Context context;
    //监听
    private OnItemClick click;
    /**
     * Held by reference and mutated on tap; getItemCount treats null as an empty list.
     */
    private List<RechargeBean.Recharge> list;

    public RechargeSaltAdapter(Context context, List<RechargeBean.Recharge> list, OnItemClick onClick) {
        this.context = context;
        this.click = onClick;
        this.list = list;
    }

    @Override
    public ViewPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_price_item_layout, parent, false);
        return new ViewPriceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewPriceViewHolder holder, final int position) {
        try {
            // The whole bind sits inside try, so an index or null-field error only prints a stack
            // trace and leaves the row showing what it showed before.
            final RechargeBean.Recharge date = list.get(position);
            if (date == null) {
                return;
            }
            // Appending "" turns the numeric point value into its text.
            holder.virtualCurrency.setText(date.getReal_point() + "");
            String giftNum = "";
            // No bonus text when false_point is 0; for example false_point 50 gives 送50U币.
            if (date.getFalse_point() != 0) {
                giftNum = "送" + date.getFalse_point() + "U币";
            }
            holder.giftNum.setText(giftNum);
            // The price is real_point divided by ten; if real_point is an integer type the
            // division truncates, so 1000 shows ¥100 and 105 shows ¥10.
            holder.realy_money.setText("¥" + date.getReal_point() / 10);

            boolean isSelect = date.isSelectPos();
            holder.imgBg.setSelected(isSelect);
            holder.realy_money.setSelected(isSelect);
            holder.virtualCurrency.setSelected(isSelect);
            holder.checkBox.setChecked(isSelect);
            // The position captured here belongs to this bind; since every tap ends in
            // notifyDataSetChanged, all rows are rebound and their listeners refreshed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets only the tapped index and clears every other item, so at most one item
                    // stays selected.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelectPos(i == position);
                    }
                    // The callback runs after the flags are rewritten and before the rebind, so it
                    // already sees the new selection.
                    if (click != null) {
                        click.itemClick(position);
                    }
                    RechargeSaltAdapter.this.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks each view up once per created holder, so binding only sets text and selected state.
     */
    public class ViewPriceViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgBg;        //背景
        private CheckBox checkBox;     //是否选中
        private TextView realy_money;  //金额
        private TextView virtualCurrency;//虚拟币
        private TextView giftNum;       //赠送数量
        private RelativeLayout layout;

        public ViewPriceViewHolder(View itemView) {
            super(itemView);
            imgBg = (ImageView) itemView.findViewById(R.id.imgBg);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            realy_money = (TextView) itemView.findViewById(R.id.realy_money);
            virtualCurrency = (TextView) itemView.findViewById(R.id.virtualCurrency);
            giftNum = (TextView) itemView.findViewById(R.id.giftNum);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Receives the tapped adapter position after the selection flags are updated.
     */
    public interface OnItemClick {
        void itemClick(int pos);
    }
}
