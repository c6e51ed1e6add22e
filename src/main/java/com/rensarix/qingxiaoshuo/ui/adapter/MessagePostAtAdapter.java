/*
 * Binds post rows for MessageListActivity from MessagePostUpdateModel items. convert hides the
 * review-related views, fills in the author details and the message content with its first
 * character colored. It then picks one of three layouts for the referenced post, depending on
 * whether the post has images, text or both. Tapping the avatar opens the user's personal page,
 * and tapping the row opens the post's details.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.MessagePostUpdateImageAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessagePostUpdateModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class MessagePostAtAdapter extends BaseQuickAdapter<MessagePostUpdateModel, MessagePostAtAdapter.PostUpdateHolder> {
    private MessageListActivity context;

    public MessagePostAtAdapter(MessageListActivity context, List<MessagePostUpdateModel> list) {
        super(R.layout.message_post_update_item_layout, list);
        this.context = context;
    }

    @Override
    protected void convert(PostUpdateHolder helper, final MessagePostUpdateModel item) {
        if (item == null) {
            return;
        }

        // These review views are hidden on every bind and convert never shows them again, so they
        // stay hidden for all items.
        helper.post_pass.setVisibility(View.GONE);
        helper.post_no_pass.setVisibility(View.GONE);
        helper.again.setVisibility(View.GONE);
        helper.contentLogo.setVisibility(View.GONE);
        helper.auditState.setVisibility(View.GONE);

        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());

        helper.userName.setText(item.getUser_name());
        helper.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
        // phoneModel is hidden for a null or empty device, but its text is still set, so a visible
        // line never keeps a recycled value.
        helper.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
        helper.phoneModel.setText(item.getDevice());
        helper.content.setText(item.getContent());
        // Replaces the plain text set just above with the result of Util.setTextColor, using
        // at_color and the content's first character. The content must be non-null and non-empty,
        // or substring(0, 1) throws.
        helper.content.setText(Util.setTextColor(context, item.getContent(), R.color.at_color, item.getContent().substring(0, 1)));

        // Three cases by images and post text. Both present shows the cover and the text. Images
        // alone show a horizontal image list. Text alone hides the cover. Null images change none
        // of these views unless there is post text, which is then shown as text alone.
        if (item.getPost_images() != null && item.getPost_images().size() != 0 && !TextUtils.isEmpty(item.getPost_content())) {
            helper.cover.setVisibility(View.VISIBLE);
            helper.postLayout.setVisibility(View.VISIBLE);
            helper.recyclerView.setVisibility(View.GONE);
            // Only the first image is shown as the cover. The element is cast to
            // PostBean.ImageBean, so the list must hold that type or the cast throws
            // ClassCastException.
            GlideUtils.loadImg(helper.cover, ((PostBean.ImageBean) item.getPost_images().get(0)).getUrl());
            helper.postContent.setText(item.getPost_content());

        } else if (item.getPost_images() != null && item.getPost_images().size() != 0 && TextUtils.isEmpty(item.getPost_content())) {
            helper.postLayout.setVisibility(View.GONE);
            helper.recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new MessagePostUpdateImageAdapter are created on each
            // bind of this case, so a recycled row never shows a previous item's images.
            helper.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            helper.recyclerView.setAdapter(new MessagePostUpdateImageAdapter(context, item.getPost_images()));

        } else if ((item.getPost_images() == null || item.getPost_images().size() == 0) && !TextUtils.isEmpty(item.getPost_content())) {
            // cover is hidden explicitly here, while the images-only branch above does not set its
            // visibility.
            helper.cover.setVisibility(View.GONE);
            helper.postLayout.setVisibility(View.VISIBLE);
            helper.recyclerView.setVisibility(View.GONE);
            helper.postContent.setText(item.getPost_content());
        }
        // Listeners are set on every bind so they use the current item's user and post ids.
        helper.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
        helper.itemView.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, item.getPost_id()));
    }

    /**
     * Holder for one post row, filled by MessagePostAtAdapter$PostUpdateHolder_ViewBinding.
     * post_examine is bound, but convert never reads it.
     */
    class PostUpdateHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.timeAndAddress)
        TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        TextView phoneModel;
        @BindView(R.id.postContent)
        TextView postContent;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.postLayout)
        LinearLayout postLayout;
        @BindView(R.id.post_examine)
        LinearLayout post_examine;
        @BindView(R.id.post_pass)
        TextView post_pass;
        @BindView(R.id.post_no_pass)
        TextView post_no_pass;
        @BindView(R.id.again)
        TextView again;
        @BindView(R.id.contentLogo)
        TextView contentLogo;
        @BindView(R.id.auditState)
        ImageView auditState;

        public PostUpdateHolder(View itemView) {
            super(itemView);
        }
    }
}
