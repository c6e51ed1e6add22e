/*
 * Renders task-reward messages. Each row shows when the reward arrived, an icon and an amount for
 * the first non-zero reward kind, and a description in which the task name and the reward are
 * highlighted in two colors. Tapping a row opens the award details for the item id.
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
import com.rensarix.qingxiaoshuo.ui.model.MessageTaskModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class MessageTaskAdapter extends BaseQuickAdapter<MessageTaskModel, MessageTaskAdapter.TaskHolder> {
    private MessageListActivity context;
    public MessageTaskAdapter(MessageListActivity context, List<MessageTaskModel> data) {
        super(R.layout.message_task_item_layout,data);
        this.context=context;
    }

    @Override
    protected void convert(TaskHolder helper, MessageTaskModel item) {
        if (item==null)return;
        // The model time is in seconds; multiplying by 1000L turns it into milliseconds as a long,
        // so large values do not overflow an int.
        helper.time.setText(TimeUtil.getTimeFormatText(item.getTime()*1000L));
        // These defaults (the money icon with an empty amount and unit) stay in place when every
        // reward field is 0.
        int imgId=R.mipmap.rmb_icon;
        String money="";
        String unit="";
        // Only one reward kind is shown, checked in this order: points, recommend tickets, month
        // tickets, money. For example, 0 points and 3 recommend tickets shows "3" with the
        // recommend-ticket icon.
        if (item.getReal_point()!=0){
            money=item.getReal_point()+"";
            imgId=R.mipmap.salt_icon;
            unit="盐值";
        }else if (item.getRecommend_ticket()!=0){
            money=item.getRecommend_ticket()+"";
            imgId=R.mipmap.recommend_ticket_icon;
            unit="推荐票";
        }else if (item.getMonth_ticket()!=0){
            money=item.getMonth_ticket()+"";
            imgId=R.mipmap.month_ticket_icon;
            unit="月票";
        }else if (item.getRmb()!=0){
            // The money value is divided by 100 before Util.myDoubleTwo formats it; this branch
            // keeps the default icon.
            money=Util.myDoubleTwo(item.getRmb()/100);
            unit="人民币";
        }
        helper.moneyLogo.setImageResource(imgId);
        helper.money.setText(money);
        helper.getReward.setText(String.format(context.getString(R.string.get_money),unit));
        helper.desc.setText(String.format(context.getString(R.string.finish_task_desc),item.getTask_name(),money,unit));
        // The text is built from the template first, then read back and passed to
        // Util.setTaskTextColor, which receives the task name and the amount plus unit as the
        // parts to color.
        helper.desc.setText(Util.setTaskTextColor(context,helper.desc.getText().toString(),item.getTask_name(),money+unit,R.color.home_title_color,R.color.task_reward_num_color));
        helper.itemView.setOnClickListener(v->{
            ActivityUtils.toAwardDetailsActivity(context,item.getId());
        });
    }

    class TaskHolder extends BaseHolder {
        @BindView(R.id.moneyLogo)
        ImageView moneyLogo;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.getReward)
        TextView getReward;

        public TaskHolder(View itemView) {
            super(itemView);
        }
    }


}
