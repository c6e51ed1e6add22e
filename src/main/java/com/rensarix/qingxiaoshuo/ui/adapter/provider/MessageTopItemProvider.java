/*
 * Binds a message category row with an icon chosen by message type, the title and an unread badge,
 * and opens that category's message list on tap.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.MessageModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

public class MessageTopItemProvider extends BaseItemProvider<MessageModel> {

    private Context context;

    public MessageTopItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return MessageModel.top;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel data) {
        try {
            // Type 1 picks the comment icon, type 6 the follow icon, and every other type the
            // support icon.
            int imgRes = data.getType() == 1 ? R.mipmap.message_comment_icon : data.getType() == 6 ? R.mipmap.message_follow_icon : R.mipmap.message_support_icon;
            GlideUtils.loadImg((ImageView) helper.getView(R.id.image), Integer.valueOf(imgRes));
            helper.setText(R.id.title, data.getTitle());
            // The badge is hidden at zero; counts up to 99 show as they are and 100 or more show
            // "99+", so 150 becomes "99+".
            helper.setGone(R.id.messageNum, data.getUnread_msg_num() == 0);
            if (data.getUnread_msg_num() != 0) {
                helper.setText(R.id.messageNum, data.getUnread_msg_num() < 100 ? data.getUnread_msg_num() + "" : "99+");

            }
        } catch (Exception e) {
            // Any binding error is only printed, and the row keeps whatever it already showed.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, MessageModel data, int position) {
        super.onClick(helper, view, data, position);
        // Opens the list with this row's title and type.
        ActivityUtils.toMessageListActivity(context, data.getTitle(), data.getType());

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_top_item_layout;
    }
}
