/*
 * Adapter that fills one comment_item_layout row for each CommentModel.ChildBean in a
 * comment-details list. BaseQuickAdapter calls convert per row. convert writes the avatar, floor
 * number, name, text, relative time, and reply and vote counts into the ButterKnife-bound
 * ViewHolder fields, then setReplyContent may rewrite the text into a reply-to form. Support and
 * stamp taps go through one FollowUtils built with the adapter's tag.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.TagTextView;

import java.util.List;

public class CommentDetailsAdapter extends BaseQuickAdapter<CommentModel.ChildBean, CommentDetailsAdapter.ViewHolder> {

    private FragmentActivity context;
    /**
     * Same list instance given to super; read only for its size, to find the last row.
     */
    private List<CommentModel.ChildBean> list;
    private String tag;
    private FollowUtils followUtils;

    public CommentDetailsAdapter(FragmentActivity context, List<CommentModel.ChildBean> data, String tag) {
        super(R.layout.comment_item_layout, data);
        this.context = context;
        this.list = data;
        this.tag = tag;
        followUtils = new FollowUtils(context,tag);
    }

    @Override
    protected void convert(ViewHolder holder, CommentModel.ChildBean commentBean) {
        // A null entry returns early, leaving the recycled row's views as an earlier bind set
        // them.
        if (commentBean == null) {
            return;
        }
        // Captured once here. The click listeners below use this value, so they act on the
        // position the row had at bind time.
        int adapterPosition = holder.getAdapterPosition();
        GlideUtils.loadImg(holder.userAvatar, commentBean.getUser_avatar());
        // Floor numbers are 1-based: the item at adapter position 0 shows floor 1 through the
        // floor format string.
        holder.floor.setText(String.format(context.getString(R.string.floor), holder.getAdapterPosition() + 1));
        holder.userName.setContentAndAuthorTag(commentBean.getUser_name(), commentBean.getOccupation().isAuthor());
        holder.content.setText(commentBean.getContent());
        // create_time is in seconds. The 1000L literal makes the multiplication long, so large
        // timestamps don't overflow int before reaching TimeUtil.
        holder.commentTime.setText(TimeUtil.getTimeAgo(commentBean.getCreate_time() * 1000L));
        int replyNum = commentBean.getReply_count();
        // Zero shows the reply label. Otherwise the count comes first, e.g. 5 gives "5" followed
        // by the comment string.
        holder.replyNum.setText(replyNum == 0 ? context.getString(R.string.reply) : replyNum + context.getString(R.string.comment));
        // 判断是否已经点赞或盖章
        int supportType = commentBean.getIs_support();
        // is_support holds a single state for both buttons: 1 selects support, 2 selects stamp,
        // and any other value selects neither.
        holder.support.setSelected(supportType == 1);
        holder.stamp.setSelected(supportType == 2);
        // A zero count shows the button's label instead of a number.
        holder.support.setText(commentBean.getSupport_count() == 0 ? context.getString(R.string.support) : Util.addFloatK(commentBean.getSupport_count()));
        holder.stamp.setText(commentBean.getObject_count() == 0 ? context.getString(R.string.stamp) : Util.addFloatK(commentBean.getObject_count()));
        // 最后一个item显示底部空白占位
        holder.emptyView.setVisibility(adapterPosition + 1 == list.size() ? View.VISIBLE : View.GONE);
        // 设置回复内容
        setReplyContent(holder.content, commentBean);

        holder.more.setOnClickListener(v -> {
            // 点击更多，判断是否登录
            if (!AppUtils.isLogin(context)) {
            }
        });
        // Taps while logged out do nothing. Otherwise the animation runs, and FollowUtils receives
        // the id, the current is_support and the bind-time position, with true marking a support.
        holder.support.setOnClickListener(v -> {
            // 判断是否登录
            if (!AppUtils.isLogin(context)) {
                return;
            }
            // 点赞
            SupportAnimUtils.getSupportViewLocal(holder.support);
            followUtils.addSupport(commentBean.getId(), commentBean.getIs_support(), adapterPosition, true);
        });
        holder.stamp.setOnClickListener(v -> {
            // 盖章，判断是否登录
            if (!AppUtils.isLogin(context)) {
                return;
            }
            SupportAnimUtils.getStampViewLocal(holder.stamp);
            // Same call as support, but false marks a stamp.
            followUtils.addSupport(commentBean.getId(), commentBean.getIs_support(), adapterPosition, false);
        });
        // 判断是否官方账号
        if (commentBean.getUser_is_gov() == 1) {
            holder.systemId.setVisibility(View.VISIBLE);
            GlideUtils.loadImgGif(holder.systemId, R.mipmap.system_gif_img);
            ViewGroup.LayoutParams layoutParams = holder.systemId.getLayoutParams();
            // The badge is 36 by 36 pixels when BaseActivity.getSize() returns 2, otherwise 54 by
            // 54. The params are set back on the view so the new size takes effect.
            layoutParams.width = BaseActivity.getSize() == 2 ? 36 : 54;
            layoutParams.height = BaseActivity.getSize() == 2 ? 36 : 54;
            holder.systemId.setLayoutParams(layoutParams);
        } else {
            // Hidden explicitly because a recycled row may still show the badge from an earlier
            // bind where user_is_gov was 1.
            holder.systemId.setVisibility(View.GONE);
        }
    }

    /**
     * Only replies to another user (to_user_id not 0) change the text. The text is first formatted
     * with reply_to_user_content from to_user_name and content, then rebuilt by Util.setTextColor
     * using home_title_color and both user names. Plain comments keep the text convert already
     * set.
     */
    private void setReplyContent(TextView replyContent, CommentModel.ChildBean commentBean) {
        if (commentBean.getTo_user_id() == 0) {
            return;
        }
        replyContent.setText(String.format(context.getString(R.string.reply_to_user_content), commentBean.getTo_user_name(), commentBean.getContent()));
        replyContent.setText(Util.setTextColor(context, replyContent.getText().toString(), R.color.home_title_color, commentBean.getUser_name(), commentBean.getTo_user_name()));
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.floor)
        TextView floor;
        @BindView(R.id.userName)
        TagTextView userName;
        @BindView(R.id.godReview)
        ImageView godReview;
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.commentTime)
        TextView commentTime;
        @BindView(R.id.replyNum)
        TextView replyNum;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.stamp)
        TextView stamp;
        @BindView(R.id.replyContent1)
        TextView replyContent1;
        @BindView(R.id.replyContent2)
        TextView replyContent2;
        @BindView(R.id.replyContent3)
        TextView replyContent3;
        @BindView(R.id.replyContent4)
        TextView replyContent4;
        @BindView(R.id.alsoReplyNumber)
        TextView alsoReplyNumber;
        @BindView(R.id.replyLayout)
        LinearLayout replyLayout;
        @BindView(R.id.emptyView)
        View emptyView;
        @BindView(R.id.systemId)
        ImageView systemId;

        public ViewHolder(View view) {
            super(view);
            // Every row hides the more button once built. The field must already be bound when
            // super(view) returns, or this line throws.
            more.setVisibility(View.GONE);
        }
    }

}
