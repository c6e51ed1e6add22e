/*
 * Binds each PostBean to a square_item_layout row: author, time and place, title, content,
 * pictures, and the comment, like and share counters. convert fills a PostHolder and attaches
 * click handlers. The like and more handlers check login first, then pass the work to
 * PostRequestUtils or PostCommentMoreDialog; the comment handler opens the post details. A date
 * timeline runs down the list: each post's day is compared with the post just before it, and the
 * date block shows only on the first post of a day. The same data list goes to the base adapter
 * and is also kept here for that lookup.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.view.ExpandTextView;

import java.util.List;

public class PostAdapter extends BaseQuickAdapter<PostBean, PostAdapter.PostHolder> {
    private FragmentActivity context;
    private PostRequestUtils postRequestUtils;
    /**
     * The same list given to super, kept so convert can read the previous post by index.
     */
    private List<PostBean> data;
    /**
     * Passed on unchanged to PostCommentMoreDialog.
     */
    private String tag;
    /**
     * When false, convert hides time_axis_layout on every row.
     */
    private boolean showTimeBar = true;//是否显示时间轴

    public PostAdapter(FragmentActivity context, List<PostBean> data, PostRequestUtils postRequestUtils, String tag) {
        super(R.layout.square_item_layout, data);
        this.data = data;
        this.context = context;
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    //   是否显示时间轴
    public PostAdapter(FragmentActivity context, boolean showTimeBar, List<PostBean> data, PostRequestUtils postRequestUtils, String tag) {
        super(R.layout.square_item_layout, data);
        this.data = data;
        this.showTimeBar = showTimeBar;
        this.context = context;
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    @Override
    protected void convert(PostHolder helper, PostBean item) {
        //用户头像
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        helper.userName.setText(item.getUser_nickname());
        //时间轴时间
        helper.timeMonth.setText(TimeUtil.getMonth(item.getCreate_time() * 1000L));
        helper.timeDay.setText(TimeUtil.getDay(item.getCreate_time() * 1000L));
        //时间和地址
        helper.timeAndAddress.setText(PostUtils.getTimeAndAddress(item.getCreate_time(), item.getArea()));
        // The phone model line is hidden when the post has no platform.
        helper.phoneModel.setVisibility(TextUtils.isEmpty(item.getPlatform()) ? View.GONE : View.VISIBLE);
        // States "2" and "4" show the under-review mark. getState must not return null here,
        // because equals is called on it.
        if (item.getState().equals("2") || item.getState().equals("4")){
            helper.underReview.setVisibility(View.VISIBLE);
        }else {
            helper.underReview.setVisibility(View.GONE);
        }
        helper.phoneModel.setText(item.getPlatform());
        //内容
        if (!TextUtils.isEmpty(item.getSubject())) {
            helper.title.setVisibility(View.VISIBLE);
            helper.title.setText(item.getSubject());
        } else {
            helper.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.content.setVisibility(View.VISIBLE);
            helper.content.setText(SpanStringUtils.getEmotionContent(1, context, helper.content, item.getContent()));
        } else {
            helper.content.setVisibility(View.GONE);
        }
        //图片
        PostUtils.showPicture(context, helper, item);
        //评论，点赞，分享
        helper.support.setSelected(item.getUser_support() == 1);
        // A zero count shows the plain label string; any other count is formatted through the
        // number string resource.
        helper.comment.setText(item.getComment() == 0 ? context.getString(R.string.comment) : String.format(context.getString(R.string.number), item.getComment()));
        helper.support.setText(item.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), item.getSupport()));
        helper.share.setText(item.getShare() == 0 ? context.getString(R.string.share) : String.format(context.getString(R.string.number), item.getShare()));

        // Does nothing without login. The button's window position and measured width are saved
        // before the request. The position passed is read at click time, so it reflects the row's
        // current place.
        helper.support.setOnClickListener(view -> {
            if (!AppUtils.isLogin(context)) {
                return;
            }
            int[] location = new int[2];
            helper.support.getLocationInWindow(location);
            AppUtils.saveSupportLocal(location, helper.support.getMeasuredWidth());
            postRequestUtils.supportPost(item, helper.getAdapterPosition());

        });
        //更多
        helper.more.setOnClickListener(view -> {
            if (!AppUtils.isLogin(context)) {
                return;
            }
            // Also needs login; the dialog receives the post, its current adapter position and
            // tag.
            PostCommentMoreDialog.getInstance(context, item, helper.getAdapterPosition(),tag);
        });
        //评论
        helper.comment.setOnClickListener(v -> ActivityUtils.toPostDetailsActivity(context, item.getId(), true));
        //时间轴

        ViewGroup.LayoutParams layoutParams = helper.dateLayout.getLayoutParams();

        // Position 0 always shows its date. Later rows compare year, month and day with the entry
        // before them in data, using the adapter position directly as the index into data.
        // Example: two posts in a row on the same day leave the second with its date block hidden
        // and its dot unselected.
        if (helper.getAdapterPosition() > 0) {
            String currentYear = TimeUtil.getDateYear(item.getCreate_time() * 1000L);
            String currentMonth = TimeUtil.getMonth(item.getCreate_time() * 1000L);
            String currentDay = TimeUtil.getDay(item.getCreate_time() * 1000L);
            String preYear = TimeUtil.getDateYear(data.get(helper.getAdapterPosition() - 1).getCreate_time() * 1000L);
            String preMonth = TimeUtil.getMonth(data.get(helper.getAdapterPosition() - 1).getCreate_time() * 1000L);
            String preDay = TimeUtil.getDay(data.get(helper.getAdapterPosition() - 1).getCreate_time() * 1000L);

            if (currentDay.equals(preDay)
                    && currentMonth.equals(preMonth)
                    && currentYear.equals(preYear)) {

                //同一天
                helper.timeDot.setSelected(false);
                // INVISIBLE alone would still take up space; the zero height below collapses the
                // block.
                helper.dateLayout.setVisibility(View.INVISIBLE);
                layoutParams.height = 0;
            } else {
                //不是同一天
                helper.timeDot.setSelected(true);
                helper.dateLayout.setVisibility(View.VISIBLE);
                // Restores the height, because a recycled holder may have been set to 0 by an
                // earlier same-day row.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            helper.timeDot.setSelected(true);
            helper.dateLayout.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        helper.time_axis_layout.setVisibility(showTimeBar ? View.VISIBLE : View.GONE);
        // Applies the height changed above; editing the params object alone does not relayout the
        // view.
        helper.dateLayout.setLayoutParams(layoutParams);
    }

    /**
     * Fields are filled by PostAdapter$PostHolder_ViewBinding. convert does not set several of
     * them directly, such as the image, tag, topic, identity and chapter views.
     */
    public static class PostHolder extends BaseHolder {
        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.more)
        public ImageView more;
        @BindView(R.id.userName)
        public TextView userName;
        //时间和地址
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.content)
        public ExpandTextView content;
        @BindView(R.id.title)
        public TextView title;
        //仅有一张图片
        @BindView(R.id.image1)
        public ImageView image1;
        //多张图片的第一张
        @BindView(R.id.image2)
        public ImageView image2;
        //多张图片的上方的图片
        @BindView(R.id.rightTopImage)
        public ImageView rightTopImage;
        //多张图片的下方图片
        @BindView(R.id.rightBottomImage)
        public ImageView rightBottomImage;
        //多张图，展示在文字下方
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        //单张或者2张图片的布局
        @BindView(R.id.coverLayout)
        public LinearLayout coverLayout;
        //三张及以上图片的布局
        @BindView(R.id.rightImageLayout)
        public LinearLayout rightImageLayout;
        //评论，点赞，分享
        @BindView(R.id.comment)
        public TextView comment;
        /**
         * Its selected state is true when the post's user_support is 1.
         */
        @BindView(R.id.support)
        public TextView support;
        @BindView(R.id.share)
        public TextView share;
        @BindView(R.id.post_is_top)
        public ImageView post_is_top;
        @BindView(R.id.tag1)
        public TextView tag1;
        @BindView(R.id.tag2)
        public TextView tag2;
        //话题
        @BindView(R.id.topic)
        public TextView topic;
        // 下方身份标识
        @BindView(R.id.painterId)
        public ImageView painterId;
        @BindView(R.id.writerId)
        public ImageView writerId;
        @BindView(R.id.cvId)
        public ImageView cvId;
        @BindView(R.id.coserId)
        public ImageView coserId;
        @BindView(R.id.myIdentityLayout)
        public LinearLayout myIdentityLayout;
        //文章正在审核中
        @BindView(R.id.underReview)
        public ImageView underReview;

        /**
         * 章节
         */
        //整个章节布局
        @BindView(R.id.chapterLayout)
        public LinearLayout chapterLayout;
        //封面
        @BindView(R.id.cover)
        public ImageView bookCover;
        //书名
        @BindView(R.id.bookName)
        public TextView bookName;
        //作者
        @BindView(R.id.authorName)
        public TextView authorName;
        //简介
        @BindView(R.id.bookDesc)
        public TextView bookDesc;
        @BindView(R.id.tagRecyclerView)
        public RecyclerView tagRecyclerView;
        //系统身份  官方小编
        @BindView(R.id.systemId)
        public ImageView systemId;

        //时间轴的点儿
        @BindView(R.id.timeDot)
        public View timeDot;
        //日
        @BindView(R.id.timeDay)
        public TextView timeDay;
        //月
        @BindView(R.id.timeMonth)
        public TextView timeMonth;
        /**
         * Collapsed to zero height for a post on the same day as the post above it.
         */
        @BindView(R.id.dateLayout)
        public LinearLayout dateLayout;
        @BindView(R.id.time_axis_layout)
        public LinearLayout time_axis_layout;//时间轴布局

        /**
         * content is used right after super, so its binding must be in place once super returns.
         */
        public PostHolder(View view) {
            super(view);
            // Long content is cut to 5 lines, with "查看全部" as the expand label and "收起" as the
            // collapse label.
            content.setExpandAndCloseText("  查看全部", "  收起");
            content.setMaxLines(5);
        }
    }
}
