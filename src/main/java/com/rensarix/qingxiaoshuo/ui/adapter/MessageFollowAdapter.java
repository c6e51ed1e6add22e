/*
 * Fills rows of a list of follow messages with avatar, name, HTML content and a follow button
 * whose text and selected state come from the item's follow flag. A tap on the button shows the
 * activity's loading dialog and hands the user id, the current flag and the row position to the
 * FollowUtils supplied by the caller. A tap on the avatar opens the user's profile.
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
import com.rensarix.qingxiaoshuo.ui.model.MessageFollowModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MessageUtils;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

import java.util.List;

public class MessageFollowAdapter extends BaseQuickAdapter<MessageFollowModel, MessageFollowAdapter.FollowHolder> {
    private FollowUtils followUtils;
    private MessageListActivity context;

    public MessageFollowAdapter(MessageListActivity context, List<MessageFollowModel> roleData, FollowUtils followUtils) {
        super(R.layout.message_follow_item_layout, roleData);
        this.followUtils = followUtils;
        this.context = context;
    }

    @Override
    protected void convert(FollowHolder helper, MessageFollowModel item) {
        // A null item returns before any view is touched, so the row keeps whatever the holder
        // showed before.
        if(item==null)return;

        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        helper.userName.setText(item.getUser_name());
        helper.content.setHtmlFromString(item.getContent(), false, false);

        // Text and selected state both come from the same is_follow value through MessageUtils, so
        // they change together.
        helper.follow.setText(MessageUtils.getFollowText(item.getIs_follow()));
        helper.follow.setSelected(MessageUtils.getFollowClickState(item.getIs_follow()));

        // The position is read at tap time, so it reflects moves since binding; it is
        // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        helper.follow.setOnClickListener(v -> {
            context.showLoadingDialog();
            followUtils.addFollow(item.getUser_id(), item.getIs_follow(), helper.getAdapterPosition());
        });

        helper.userAvatar.setOnClickListener(v->{
            ActivityUtils.toPersonalActivity(context, item.getUser_id());
        });
    }

    /**
     * Row holder whose annotated fields are filled by
     * MessageFollowAdapter$FollowHolder_ViewBinding and read by convert.
     */
    class FollowHolder extends BaseHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.content)
        HtmlTextView content;
        @BindView(R.id.follow)
        TextView follow;

        public FollowHolder(View itemView) {
            super(itemView);
        }
    }

}
