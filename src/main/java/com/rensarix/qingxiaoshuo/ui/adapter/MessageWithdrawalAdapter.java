/*
 * Fills each withdrawal message row from its model with the amount, a sentence with the amount
 * highlighted and the arrival time. Tapping the row opens the withdrawal details screen for that
 * model. Rows are inflated from message_arrival_item_layout, and their views reach
 * WithdrawalHolder through its annotated fields.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageWithdrawalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class MessageWithdrawalAdapter extends BaseQuickAdapter<MessageWithdrawalModel, MessageWithdrawalAdapter.WithdrawalHolder> {
    private MessageListActivity context;

    public MessageWithdrawalAdapter(MessageListActivity context, List<MessageWithdrawalModel> datas) {
        super(R.layout.message_arrival_item_layout, datas);
        this.context = context;
    }

    @Override
    protected void convert(WithdrawalHolder holder, MessageWithdrawalModel item) {
        if (item == null) return;
        // The model holds the amount in hundredths, so 1234 becomes 12.34 before it is formatted.
        double money = item.getRmb() / 100d;
        String txt = Util.myDoubleTwo(money);
        holder.money.setText(txt);
        // The sentence reads "the X yuan you withdrew has arrived". It is read back on the next
        // lines so that the amount-plus-yuan substring can be passed with a colour resource.
        holder.desc.setText("您提现的"+txt+"元已到账");

        String txt2 = Util.myDoubleTwo(money) + "元";
        String descStr = holder.desc.getText().toString();

        holder.desc.setText(Util.setTextColor(context, descStr,
                R.color.impress_two_color, txt2
        ));

        long time = item.getTo_account_time();
        // The stored time is scaled by 1000 before formatting, so 60 becomes 60000.
        holder.time.setText(TimeUtil.getTimeFormatText(time * 1000));

        // A listener is set on every bind and replaces the one left by the previous item of a
        // recycled row.
        holder.itemView.setOnClickListener(v -> {
            ActivityUtils.toWithdrawalDetailsActivity(context, item);
        });
    }

    class WithdrawalHolder extends BaseHolder {

        @BindView(R.id.moneyType)
        TextView moneyType;
        @BindView(R.id.moneyLogo)
        ImageView moneyLogo;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.desc)
        TextView desc;

        public WithdrawalHolder(View view) {
            super(view);
        }
    }

}
