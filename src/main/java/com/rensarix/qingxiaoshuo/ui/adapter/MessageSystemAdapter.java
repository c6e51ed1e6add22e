/*
 * Shows system notices in the message list: time, title, description and a banner cover that is
 * visible only for template type 2. Tapping a row passes the item's link to Util.getJumpUrl for
 * navigation. The holder sizes the cover once, when it is created, from the device width, so every
 * row's banner has the same height.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageSystemModel;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class MessageSystemAdapter extends BaseQuickAdapter<MessageSystemModel, MessageSystemAdapter.SystemHolder> {
    private MessageListActivity context;
    public MessageSystemAdapter(MessageListActivity context, List<MessageSystemModel> data) {
        super(R.layout.message_system_item_layout,data);
        this.context=context;
    }

    @Override
    protected void convert(SystemHolder helper, MessageSystemModel item) {
        // A null item leaves the row untouched.
        if (item==null)return;
        helper.time.setText(item.getTime());
        helper.title.setText(item.getTitle());
        helper.desc.setText(item.getDesc());
        // The cover is visible only for template type 2; the banner image is loaded whether or not
        // it is shown.
        boolean showCover=item.getTemplate_type()==2;
        helper.cover.setVisibility(showCover?View.VISIBLE:View.GONE);
        GlideUtils.loadImg(helper.cover,item.getBanner());
        helper.itemView.setOnClickListener(v->{
            Util.getJumpUrl(context,null,null,item.getLink());
        });
    }

    class SystemHolder extends BaseHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.cover)
        ImageView cover;

        public SystemHolder(View itemView) {
            super(itemView);
            // The height is 40% of the device width minus 32dp. For example, a width of 1080px at
            // 3x density gives (1080-96)*0.4 = 393.6, which is truncated to 393px. context is the
            // outer adapter's field, so it is set in the adapter constructor before any holder
            // exists.
            int coverHeight=(int)((BaseActivity.deviceWidth-Util.dp2px(context,32))*0.4);
            ViewGroup.LayoutParams params=cover.getLayoutParams();
            params.height=coverHeight;
            cover.setLayoutParams(params);
        }
    }


}
