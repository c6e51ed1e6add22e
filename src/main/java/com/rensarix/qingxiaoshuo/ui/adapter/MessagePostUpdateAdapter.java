/*
 * Binds rows about posts in a MessageListActivity message list: sender avatar, name, time and
 * area, device, message text, and a preview of the post as a cover card or a horizontal image
 * strip. convert first hides every optional view, then applies the post preview, then the content
 * type (28 or 29), and last the deleted flag, so a later step overrides an earlier one. Click
 * listeners are set anew on each bind, so a reused row acts on its current item.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.res.ColorStateList;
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
import com.rensarix.qingxiaoshuo.ui.activity.EmptyHintActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.MessagePostUpdateImageAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessagePostUpdateModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;

import java.util.List;

public class MessagePostUpdateAdapter extends BaseQuickAdapter<MessagePostUpdateModel, MessagePostUpdateAdapter.PostUpdateHolder> {
    /**
     * Activity used for layout managers and colors, and as the starting point of each navigation
     * from a row.
     */
    private MessageListActivity context;

    public MessagePostUpdateAdapter(MessageListActivity context, List<MessagePostUpdateModel> data) {
        super(R.layout.message_post_update_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(PostUpdateHolder holder, MessagePostUpdateModel item) {
        // A null item returns at once, and the reused row keeps whatever it showed before.
        if (item == null) return;
        // Rows are reused, so each view a branch below may show is put back to its default before
        // this item is applied. The audit icon is reset too, because the deleted branch swaps its
        // image.
        holder.post_pass.setVisibility(View.GONE);
        holder.post_no_pass.setVisibility(View.GONE);
        holder.again.setVisibility(View.GONE);
        holder.contentLogo.setVisibility(View.GONE);
        holder.auditState.setVisibility(View.GONE);
        holder.auditState.setImageResource(R.drawable.message_audit_status);
        //用户头像
        GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
        //用户昵称
        holder.userName.setText(item.getUser_name());
        holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
        // Device text is hidden when empty, but type 28 below shows it anyway and type 29 hides
        // it.
        holder.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
        holder.phoneModel.setText(item.getDevice());
        holder.content.setText(item.getContent());
        // The layout's own text colors are saved on the first bind, before any branch below
        // recolors content, so each later bind can restore them. Without this, a color set for
        // type 28 or 29 would stay on a reused row.
        if (holder.defaultContentColors == null) holder.defaultContentColors = holder.content.getTextColors();
        holder.content.setTextColor(holder.defaultContentColors);
        // Images plus text shows the card, images alone show the strip, and text alone hides the
        // cover; a null image list counts as no images. No images and no text matches no branch
        // and leaves these views as they were.
        if (item.getPost_images() != null && item.getPost_images().size() != 0 && !TextUtils.isEmpty(item.getPost_content())) {
            holder.cover.setVisibility(View.VISIBLE);
            holder.postLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            GlideUtils.loadImg(holder.cover, item.getPost_images().get(0).getUrl());
            holder.postContent.setText(item.getPost_content());
        } else if (item.getPost_images() != null && item.getPost_images().size() != 0 && TextUtils.isEmpty(item.getPost_content())) {
            holder.postLayout.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.recyclerView.setAdapter(new MessagePostUpdateImageAdapter(context, item.getPost_images()));
        } else if ((item.getPost_images() == null || item.getPost_images().size() == 0) && !TextUtils.isEmpty(item.getPost_content())) {
            holder.cover.setVisibility(View.GONE);
            holder.postLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.postContent.setText(item.getPost_content());
        }
        // For type 28, content is grayed and the pass and fail buttons appear only when
        // is_show_audit is 1. When it is 0 the audit icon shows instead, selected if is_pass is 1,
        // and any other value shows neither.
        if (item.getContent_type() == 28) {
            holder.phoneModel.setVisibility(View.VISIBLE);
            holder.content.setTextColor(context.getColor(R.color.setting_second_color));
            holder.post_pass.setVisibility(item.getIs_show_audit() == 1 ? View.VISIBLE : View.GONE);
            holder.post_no_pass.setVisibility(item.getIs_show_audit() == 1 ? View.VISIBLE : View.GONE);
            holder.post_pass.setSelected(true);
            if (item.getIs_show_audit() == 0) {
                holder.auditState.setVisibility(View.VISIBLE);
                holder.auditState.setSelected(item.getIs_pass() == 1);
            }
        } else if (item.getContent_type() == 29) {
            // For type 29, the logo and the again button follow is_pass: with is_pass 1 the logo
            // is selected and again stays hidden, otherwise again is shown.
            holder.contentLogo.setSelected(item.getIs_pass() == 1);
            holder.phoneModel.setVisibility(View.GONE);
            holder.contentLogo.setVisibility(View.VISIBLE);
            // Replaces the text set above with the same content behind three tabs, and the time
            // line with a fixed string.
            holder.content.setText("\t\t\t" + item.getContent());
            holder.timeAndAddress.setText(R.string.to_examine_my_post);
            holder.content.setTextColor(context.getColor(R.color.home_title_color));
            holder.again.setVisibility(item.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
            holder.again.setSelected(true);
        }
        // Both buttons send the post id to PostUtils.post_examine together with the buttons'
        // layout, true for pass and false for fail.
        holder.post_pass.setOnClickListener(v -> PostUtils.post_examine(holder.post_examine, item.getPost_id(), true));
        holder.post_no_pass.setOnClickListener(v -> PostUtils.post_examine(holder.post_examine, item.getPost_id(), false));
        holder.again.setOnClickListener(v -> {
            //重发
            if (!AppUtils.isLogin(context)) return;
            ActivityUtils.toCreatePostActivity(context);
        });
        holder.userAvatar.setOnClickListener(v -> {
            ActivityUtils.toPersonalActivity(context, item.getUser_id());
        });
        // The default row click opens the post's details, and the deleted branch below replaces
        // it.
        holder.itemView.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(context, item.getPost_id()));
        //处理删除的情况
        if (item.getIs_delete() == 1) {
            // This comes after the type checks so it overrides them: the audit icon switches to
            // the delete image and is shown, and pass and fail stay hidden even when type 28
            // showed them.
            holder.auditState.setImageResource(R.mipmap.message_del_icon);
            holder.auditState.setVisibility(View.VISIBLE);
            holder.post_pass.setVisibility(View.GONE);
            holder.post_no_pass.setVisibility(View.GONE);
            // Replacing the listener from above sends taps on a deleted post to EmptyHintActivity
            // instead of its details page.
            holder.itemView.setOnClickListener(v -> {
                ActivityUtils.toCommonActivity(context, EmptyHintActivity.class);
            });
        }
    }

    /**
     * Its fields are filled from the row layout by
     * MessagePostUpdateAdapter$PostUpdateHolder_ViewBinding.
     */
    class PostUpdateHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;//用户的头像
        @BindView(R.id.userName)
        TextView userName;//用户的昵称
        @BindView(R.id.timeAndAddress)
        TextView timeAndAddress;//拼接的时间+地址
        @BindView(R.id.phoneModel)
        TextView phoneModel;//手机的品牌+型号
        @BindView(R.id.postContent)
        TextView postContent;//帖子的文字
        @BindView(R.id.content)
        TextView content;//帖子后面的文字
        @BindView(R.id.cover)
        ImageView cover;//帖子的封面
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;//帖子图片
        @BindView(R.id.postLayout)
        LinearLayout postLayout;//整个帖子布局
        @BindView(R.id.post_examine)
        LinearLayout post_examine;//帖子审核布局
        @BindView(R.id.post_pass)
        TextView post_pass;//帖子通过
        @BindView(R.id.post_no_pass)
        TextView post_no_pass;//帖子不通过
        @BindView(R.id.again)
        TextView again;//帖子重发
        @BindView(R.id.contentLogo)
        TextView contentLogo;
        @BindView(R.id.auditState)
        ImageView auditState;//审核的状态
        /**
         * Content colors from the layout, captured on the first bind and null until then.
         */
        ColorStateList defaultContentColors;

        public PostUpdateHolder(View view) {
            super(view);
        }
    }
}
