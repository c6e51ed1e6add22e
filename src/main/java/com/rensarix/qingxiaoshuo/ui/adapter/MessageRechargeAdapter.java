/*
 * Binds recharge messages. Each row shows the confirm time, the paid amount, and a line saying how
 * much 盐值 arrived, with that phrase colored. Tapping a row opens the recharge details for that
 * item.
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
import com.rensarix.qingxiaoshuo.ui.model.MessageRechargeModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class MessageRechargeAdapter extends BaseQuickAdapter<MessageRechargeModel, MessageRechargeAdapter.RechargeHolder> {
    private MessageListActivity context;

    public MessageRechargeAdapter(MessageListActivity context, List<MessageRechargeModel> data) {
        super(R.layout.message_recharge_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(RechargeHolder helper, MessageRechargeModel item) {
        if (item == null) return;
        // confirm_time is multiplied by 1000L, which makes the product a long, before TimeUtil
        // formats it.
        helper.time.setText(TimeUtil.getTimeFormatText(item.getConfirm_time() * 1000L));
        // rmb is divided by 100, so 1999 gives 19.99 before Util.myDoubleTwo formats it.
        String money = Util.myDoubleTwo(item.getRmb() / 100d);
        helper.money.setText(money);
        helper.desc.setText(item.getReal_point() + "盐值已到账");
        // Re-reads the text just set and passes it to Util.setTextColor along with the real_point
        // plus 盐值 phrase and the reward color, replacing the plain text.
        helper.desc.setText(Util.setTextColor(context, helper.desc.getText().toString(), R.color.task_reward_num_color, item.getReal_point() + "盐值"));
        helper.itemView.setOnClickListener(v -> ActivityUtils.toRechargeDetailsActivity(context, item));
    }

    class RechargeHolder extends BaseHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.moneyLogo)
        ImageView moneyLogo;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.desc)
        TextView desc;

        public RechargeHolder(View view) {
            super(view);
        }
    }
}
