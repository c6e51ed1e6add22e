/*
 * Binds post-audit message rows in a multi-type list: onCreateViewHolder inflates the row and
 * wraps it in PostAuditsHolder, and convert fills that holder from a MessageAllAuditsModel.
 * Because holders are reused, convert first resets every audit widget. It then lays out the post
 * preview by whether the post has images and text, and applies the pending or reviewed look chosen
 * by content type. Next it wires the click handlers, and last it lets a deleted post override
 * visibility and the row click. Review decisions go to PostUtils.post_examine with the post id and
 * the post_examine container.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyHintActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.second.MessagePostUpdateImageAdapter;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;

public class PostItemProvider extends BaseItemProvider<MessageAllAuditsModel> {

    /**
     * Activity used for inflation, colors, the image list and every navigation started from a row.
     */
    private Activity context;

    public PostItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageAllAuditsModel item) {
        // Only holders made by onCreateViewHolder below are filled; any other holder, or a null
        // item, is left untouched.
        if (helper instanceof PostAuditsHolder) {
            PostAuditsHolder holder = (PostAuditsHolder) helper;
            if (item == null) {
                return;
            }
            // Holders are recycled, so each optional widget is hidden here and shown again only by
            // the branches below that need it.
            holder.post_pass.setVisibility(View.GONE);
            holder.post_no_pass.setVisibility(View.GONE);
            holder.again.setVisibility(View.GONE);
            holder.contentLogo.setVisibility(View.GONE);
            holder.auditState.setVisibility(View.GONE);
            // Restores the default icon, because the deleted-post branch at the end swaps a
            // different image into this same view.
            holder.auditState.setImageResource(R.drawable.message_audit_status);
            //头像
            GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
            //昵称
            holder.userName.setText(item.getUser_name());
            //时间
            //地区
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getTime(), item.getUser_area()));
            //机型
            holder.phoneModel.setVisibility(TextUtils.isEmpty(item.getDevice()) ? View.GONE : View.VISIBLE);
            holder.phoneModel.setText(item.getDevice());
            //内容
            holder.content.setText(item.getContent());
            // Image and text: the first image becomes the cover. Images only: all of them go in a
            // horizontal list. Text only: the cover is hidden. If post_images is null, only the
            // text-only branch can run.
            if (item.getPost_images() != null && item.getPost_images().size() != 0 && !TextUtils.isEmpty(item.getPost_content())) {
                //有图有文：首图作封面
                holder.cover.setVisibility(View.VISIBLE);
                holder.coverLayout.setVisibility(View.VISIBLE);
                holder.postLayout.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.GONE);
                GlideUtils.loadImg(holder.cover, item.getPost_images().get(0).getUrl());
                holder.postContent.setText(item.getPost_content());
            } else if (item.getPost_images() != null && item.getPost_images().size() != 0 && TextUtils.isEmpty(item.getPost_content())) {
                //只有图片：横向列表
                holder.postLayout.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and a new adapter are built on every bind, so
                // the list always holds this item's images.
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.recyclerView.setAdapter(new MessagePostUpdateImageAdapter(context, item.getPost_images()));
            } else if ((item.getPost_images() == null || item.getPost_images().size() == 0) && !TextUtils.isEmpty(item.getPost_content())) {
                //0张图文
                holder.postLayout.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.GONE);
                holder.cover.setVisibility(View.GONE);
                holder.coverLayout.setVisibility(View.GONE);
                holder.postContent.setText(item.getPost_content());
            }
            // Type 28 gives the pending-review look and type 29 the reviewed look; any other type
            // keeps the defaults set above. In the pending look, an is_pass of -1 shows both
            // decision buttons. Any other value hides the buttons and shows auditState, which is
            // selected only when is_pass is 1.
            if (item.getContent_type() == 28) {
                //待审核
                holder.phoneModel.setVisibility(View.VISIBLE);
                //内容
                holder.content.setTextColor(context.getColor(R.color.setting_second_color));
                holder.post_pass.setVisibility(item.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                holder.post_no_pass.setVisibility(item.getIs_pass() == -1 ? View.VISIBLE : View.GONE);
                holder.post_pass.setSelected(true);
                if (item.getIs_pass() != -1) {
                    holder.auditState.setVisibility(View.VISIBLE);
                    holder.auditState.setSelected(item.getIs_pass() == 1);
                }
            } else if (item.getContent_type() == 29) {
                //已审核
                holder.contentLogo.setSelected(item.getIs_pass() == 1);
                holder.phoneModel.setVisibility(View.GONE);
                holder.contentLogo.setVisibility(View.VISIBLE);
                holder.content.setText("\t\t\t" + item.getContent());
                holder.timeAndAddress.setText(R.string.to_examine_my_post);
                holder.content.setTextColor(context.getColor(R.color.home_title_color));
                // again is offered only when the post did not pass; for example, is_pass 0 shows
                // it and 1 hides it.
                holder.again.setVisibility(item.getIs_pass() == 1 ? View.GONE : View.VISIBLE);
                holder.again.setSelected(true);
            }
            //通过
            holder.post_pass.setOnClickListener((v) -> {
                // The post id and the post_examine container are passed to PostUtils, which
                // handles the decision from there.
                PostUtils.post_examine(holder.post_examine, item.getPost_id(), true);
            });
            //不通过
            holder.post_no_pass.setOnClickListener((v) -> {
                PostUtils.post_examine(holder.post_examine, item.getPost_id(), false);
            });
            //再来
            holder.again.setOnClickListener((v) -> {
                // Opening the create-post screen needs a logged-in user; when there is none, the
                // click stops here.
                if (!AppUtils.isLogin(context)) {
                    return;
                }
                ActivityUtils.toCreatePostActivity(context);
            });
            //user details
            holder.userAvatar.setOnClickListener((v) -> {
                ActivityUtils.toPersonalActivity(context, item.getUser_id());
            });
            //item click
            holder.itemView.setOnClickListener((v) -> {
                // Set on every bind so the handler carries this item's post id; the deleted-post
                // branch below replaces it.
                ActivityUtils.toPostDetailsActivity(context, item.getPost_id());
            });
            // Runs after the listeners above so that its item click replaces the post-details one.
            // A deleted post shows the delete icon, never offers the review buttons and opens
            // EmptyHintActivity instead of the details screen.
            if (item.getIs_delete() == 1) {
                holder.auditState.setImageResource(R.mipmap.message_del_icon);
                holder.auditState.setVisibility(View.VISIBLE);
                holder.post_pass.setVisibility(View.GONE);
                holder.post_no_pass.setVisibility(View.GONE);
                holder.itemView.setOnClickListener((v) -> {
                    ActivityUtils.toCommonActivity(context, EmptyHintActivity.class);
                });
            }
        }
    }

    @Override
    public PostAuditsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get layout params but not attached; the returned
        // PostAuditsHolder is the type that convert checks for.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return new PostAuditsHolder(view);
    }

    @Override
    public int getItemViewType() {
        // Rows whose item type resolves to 28 go to this provider, the same value that convert
        // treats as pending review.
        return 28;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_post_update_item_layout2;
    }

    /**
     * View slots for one row; the matching _ViewBinding class assigns each field from the view
     * with the same id and sets them to null on unbind.
     */
    class PostAuditsHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.postContent)
        public TextView postContent;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.cover)
        public ImageView cover;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.postLayout)
        public LinearLayout postLayout;
        @BindView(R.id.post_examine)
        public LinearLayout post_examine;
        @BindView(R.id.post_pass)
        public TextView post_pass;
        @BindView(R.id.post_no_pass)
        public TextView post_no_pass;
        @BindView(R.id.again)
        public TextView again;
        @BindView(R.id.contentLogo)
        public TextView contentLogo;
        @BindView(R.id.auditState)
        public ImageView auditState;
        @BindView(R.id.illustrationTips)
        public TextView illustrationTips;
        @BindView(R.id.coverLayout)
        public RelativeLayout coverLayout;


        public PostAuditsHolder(View itemView) {
            super(itemView);
        }
    }
}
