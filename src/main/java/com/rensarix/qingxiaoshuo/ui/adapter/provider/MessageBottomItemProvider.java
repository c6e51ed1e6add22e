package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.MessageModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.EmotionUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

/**
 * A message-list row for MessageModel.bottom entries. It covers both notification categories and
 * chat sessions, which are types above 10000000.
 */
public class MessageBottomItemProvider extends BaseItemProvider<MessageModel> {

    private Context context;

    public MessageBottomItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        return MessageModel.bottom;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageModel data) {
        // The whole bind is wrapped in a try block, so a malformed entry only logs and leaves the
        // row partly bound.
        try {
            helper.setText(R.id.title, data.getTitle());
            // image holds either a drawable resource id or an avatar URL, and loadImg is given
            // whichever one is set. Types not listed in the switch keep this default icon.
            Object image = R.mipmap.message_gw_icon;

            switch (data.getType()) {
                case 7:
                case 12:
                    image = data.getUser_avatar();
                    helper.setText(R.id.title, data.getNickname());

                    break;
                case 13:
                case 14:
                case 15:
                case 27:
                    // These types use the sender's avatar, falling back to the default icon when
                    // it is empty.
                    image = TextUtils.isEmpty(data.getUser_avatar()) ? R.mipmap.message_gw_icon : data.getUser_avatar();
                    break;
                case 25:
                    image = R.mipmap.message_kf_icon;
                    break;
                case 20:
                    image = R.mipmap.message_cz_icon;
                    break;
                case 24:
                    image = R.mipmap.message_tx_icon;
                    break;
                case 30:
                    image = R.mipmap.message_at_icon;
                    break;
                case 18:
                    image = R.mipmap.message_impression_icon;
                    break;
                case 17:
                    image = R.mipmap.message_task_icon;
                    break;
                case 49:
                    image = R.mipmap.message_purchase_icon;
                    break;
            }
            // Chat sessions show the peer's avatar, nickname and a preview of the last chat
            // message. onClick uses the same threshold to open the chat.
            if (data.getType() > 10000000) {//im回话
                image = data.getUser_avatar();
                helper.setText(R.id.title, data.getNickname());

                String content = EmotionUtils.getMessageForType(data.getChat_content().getType(), data.getChat_content().getContent());
                // When the message type yields no preview text, type 6 falls back to the first
                // entry of its list, if there is one.
                if (TextUtils.isEmpty(content) && data.getChat_content() != null) {
                    if (data.getChat_content().getType() == 6 && data.getChat_content().getList() != null && data.getChat_content().getList().length != 0) {
                        content = data.getChat_content().getList()[0];
                    }
                }
                helper.setText(R.id.desc, SpanStringUtils.getEmotionContent(1,
                        context, ((TextView) helper.getView(R.id.desc)), content));
            } else {
                HtmlTextView tv = helper.getView(R.id.desc);
                tv.setTextColor(context.getResources().getColor(R.color.ke_text_color));
                tv.setHtmlFromString(data.getContent(), false, false);
                // When the content mentions the nickname, "@nickname" is recoloured in at_color.
                if (!TextUtils.isEmpty(data.getNickname()) && data.getContent().contains(data.getNickname())) {
                    tv.setText(Util.setTextColor(context, tv.getText().toString(), R.color.at_color, "@" + data.getNickname()));
                }
            }
            GlideUtils.loadImg((ImageView) helper.getView(R.id.image), image);

            helper.setText(R.id.time, data.getTime());
            helper.setGone(R.id.time, TextUtils.isEmpty(data.getTime()));
            TextView messageNum = helper.getView(R.id.messageNum);
            TextView messageDot = helper.getView(R.id.messageDot);
            // Zero unread hides both the count and the dot. Otherwise is_show_num 1 shows the
            // count, capped so that 100 or more reads "99+", and any other value shows only the
            // dot.
            if (data.getUnread_msg_num() != 0) {
                if (data.getIs_show_num() == 1) {
                    messageNum.setVisibility(View.VISIBLE);
                    messageDot.setVisibility(View.GONE);

                    helper.setText(R.id.messageNum, data.getUnread_msg_num() < 100 ? (data.getUnread_msg_num() + "") : "99+");
                } else {
                    messageNum.setVisibility(View.GONE);
                    messageDot.setVisibility(View.VISIBLE);
                }
            } else {
                messageNum.setVisibility(View.GONE);
                messageDot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, MessageModel data, int position) {
        super.onClick(helper, view, data, position);
        // Must stay in step with the chat threshold used in convert.
        if (data.getType() > 10000000) {
            ActivityUtils.toChatActivity(context, data.getUser_id(), data.getNickname());
        } else {
            ActivityUtils.toMessageListActivity(context, data.getTitle(), data.getType());

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_bottom_item_layout;
    }

}
