/*
 * Binds novel update message rows for MessageListActivity. convert fills each recycled row from a
 * MessageNovelUpdateModel with the avatar, cover, name, time and area, device, book name and
 * content. It also wires two taps: the row opens the book's details and the avatar opens the
 * user's personal page. The adapter sets no other click handlers and makes no network calls.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageNovelUpdateModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;

import java.util.List;

/**
 * Marked deprecated, so the compiler warns wherever it is used, but it still works as written.
 */
@Deprecated
public class MessageNovelUpdateAdapter extends BaseQuickAdapter<MessageNovelUpdateModel, MessageNovelUpdateAdapter.TaskHolder> {
    private MessageListActivity context;

    public MessageNovelUpdateAdapter(MessageListActivity context, List<MessageNovelUpdateModel> list) {
        super(R.layout.message_novel_update_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(TaskHolder helper, final MessageNovelUpdateModel item) {
        if (item == null) {
            return;
        }
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        GlideUtils.loadImg(helper.cover, item.getBook_image());
        helper.userName.setText(item.getUser_name());
        helper.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
        // The device line is hidden when the device string is null or empty. Its text is still set
        // each time, so a visible line never keeps a recycled row's old value.
        helper.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
        helper.phoneModel.setText(item.getDevice());
        helper.bookName.setText(item.getBook_name());
        // The author line shows the message's user name after a fixed label, the same name that
        // appears in userName.
        helper.authorName.setText("作者：" + item.getUser_name());
        helper.replyContent.setText(item.getContent());
        // Both listeners are replaced on each bind so they capture the current item's book and
        // user ids.
        helper.itemView.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(context, item.getBook_id()));
        helper.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
    }

    class TaskHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.timeAndAddress)
        TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        TextView phoneModel;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.bookName)
        TextView bookName;
        @BindView(R.id.authorName)
        TextView authorName;
        @BindView(R.id.replyContent)
        TextView replyContent;

        public TaskHolder(View itemView) {
            super(itemView);
        }
    }
}
