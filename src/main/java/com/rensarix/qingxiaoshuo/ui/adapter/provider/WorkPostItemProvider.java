/*
 * Renders one post as an entry in a timeline-style list. onCreateViewHolder inflates
 * personal_post_item_layout into a NovelHolder, and convert fills that holder from a PostBean:
 * author info, review badge, content, image count, action counts and the click handlers. convert
 * also decides whether the entry shows its date header by comparing the post's creation day with
 * that of the item just before it. It reads that earlier item from the list given to the
 * constructor, indexed by the holder's adapter position. For the comparison to be right, that list
 * must hold the same items, in the same order, as the adapter shows. A tap on the whole item opens
 * the post details through onClick.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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

/**
 * 作品动态adapter
 */
public class WorkPostItemProvider extends BaseItemProvider<PostBean> {

    /**
     * Read only to find the previous post by adapter position for the date-header check, so it
     * must mirror the adapter's data.
     */
    private List<PostBean> list;
    /**
     * Sends the support (like) request when the support button is tapped, together with the row
     * position.
     */
    private PostRequestUtils postRequestUtils;
    private FragmentActivity context;
    /**
     * Passed unchanged to PostCommentMoreDialog when the more button is tapped.
     */
    private String tag;


    public WorkPostItemProvider(FragmentActivity context, List<PostBean> list, PostRequestUtils postRequestUtils, String tag) {
        this.context = context;
        this.list = list;
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    @Override
    public void convert(BaseViewHolder holder, PostBean data) {
        // Only holders made by onCreateViewHolder are NovelHolders and get filled. A holder of any
        // other class is left as it is.
        if (holder instanceof NovelHolder) {
            NovelHolder novelHolder = (NovelHolder) holder;
            // Holders are reused across items, so the count badge and image1Layout are reset to
            // GONE first. Otherwise a recycled holder would keep the previous post's state.
            novelHolder.imgHaveNum.setVisibility(View.GONE);//右下角的数字
            novelHolder.image1Layout.setVisibility(View.GONE);
            //时间
            novelHolder.timeMonth.setText(TimeUtil.getMonth(data.getCreate_time() * 1000L));
            novelHolder.timeDay.setText(TimeUtil.getDay(data.getCreate_time() * 1000L));
            //头像
            GlideUtils.loadImg(novelHolder.userAvatar, data.getUser_avatar());
            //用户名
            novelHolder.userName.setText(data.getUser_nickname());
            //时间地址
            novelHolder.timeAndAddress.setText(PostUtils.getTimeAndAddress(data.getCreate_time(), data.getArea()));
            //手机型号
            novelHolder.phoneModel.setVisibility(TextUtils.isEmpty(data.getPlatform()) ? View.GONE : View.VISIBLE);
            // The under-review badge is shown only for state "2" or "4". Every other state hides
            // it.
            novelHolder.underReview.setVisibility((data.getState().equals("2") || data.getState().equals("4")) ? View.VISIBLE : View.GONE);
            novelHolder.phoneModel.setText(data.getPlatform());
            //内容
            if (!TextUtils.isEmpty(data.getContent())) {
                novelHolder.content.setVisibility(View.VISIBLE);
                novelHolder.content.setText(SpanStringUtils.getEmotionContent(1, context, novelHolder.content, data.getContent()));
            } else {
                novelHolder.content.setVisibility(View.GONE);
            }
            // The badge appears only when the image list exists and holds more than one entry. For
            // example, 3 images show "3", while a single image leaves the badge hidden from the
            // reset above.
            if (data.getImages() != null) {
                if (data.getImages().size() > 1) {//右下角的数字
                    novelHolder.imgHaveNum.setVisibility(View.VISIBLE);
                    novelHolder.imgHaveNum.setText(String.valueOf(data.getImages().size()));
                }
            }
            //显示图片
            PostUtils.showPicture(context, novelHolder, data);
            //是否点赞
            novelHolder.support.setSelected(data.getUser_support() == 1);
            //评论数
            novelHolder.comment.setText(data.getComment() == 0 ? context.getString(R.string.comment) :
                    String.format(context.getString(R.string.number), data.getComment()));
            //点赞数
            novelHolder.support.setText(data.getSupport() == 0 ? context.getString(R.string.support) :
                    String.format(context.getString(R.string.number), data.getSupport()));
            //分享
            novelHolder.share.setText(data.getShare() == 0 ? context.getString(R.string.share) :
                    String.format(context.getString(R.string.number), data.getShare()));

            //点赞
            novelHolder.support.setOnClickListener(view -> {
                // Taps are ignored whenever AppUtils.isLogin returns false.
                if (!AppUtils.isLogin(context)) return;
                //获取位置
                int[] location = new int[2];
                // The button's window coordinates and measured width are saved before the request
                // is sent.
                novelHolder.support.getLocationInWindow(location);
                //保存点赞按钮位置
                AppUtils.saveSupportLocal(location, novelHolder.support.getMeasuredWidth());
                //网络点赞
                postRequestUtils.supportPost(data, novelHolder.getAdapterPosition());
            });
            //更多
            novelHolder.more.setOnClickListener(view -> {
                if (!AppUtils.isLogin(context)) return;
                // The dialog receives the post, its current position and this provider's tag.
                PostCommentMoreDialog.getInstance(context, data, novelHolder.getAdapterPosition(), tag);
            });
            //评论
            novelHolder.comment.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, data.getId(), true));

            //获取日期布局参数
            ViewGroup.LayoutParams params = novelHolder.dateLayout.getLayoutParams();
            //时间轴逻辑
            if (novelHolder.getAdapterPosition() > 0) {
                String year = TimeUtil.getDateYear(data.getCreate_time() * 1000L);
                String month = TimeUtil.getMonth(data.getCreate_time() * 1000L);
                String day = TimeUtil.getDay(data.getCreate_time() * 1000L);
                //上一项日期
                String lastYear = TimeUtil.getDateYear(list.get(novelHolder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                String lastMonth = TimeUtil.getMonth(list.get(novelHolder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                String lastDay = TimeUtil.getDay(list.get(novelHolder.getAdapterPosition() - 1).getCreate_time() * 1000L);
                // Year, month and day must all match before the header is hidden, so two posts on
                // the same day and month of different years still each show a header.
                if (day.equals(lastDay) && month.equals(lastMonth) && year.equals(lastYear)) {
                    novelHolder.timeDot.setSelected(false);
                    // The header is made invisible and also given a height of 0, which collapses
                    // it so it takes no space. The timeline dot is unselected at the same time.
                    novelHolder.dateLayout.setVisibility(View.INVISIBLE);
                    params.height = 0;
                } else {
                    //不一样就显示图标
                    novelHolder.timeDot.setSelected(true);
                    novelHolder.dateLayout.setVisibility(View.VISIBLE);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                novelHolder.timeDot.setSelected(true);
                novelHolder.dateLayout.setVisibility(View.VISIBLE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // 重新设置布局
            novelHolder.dateLayout.setLayoutParams(params);
        }
    }


    @Override
    public NovelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. parent is passed
        // so that the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_post_item_layout, parent, false);
        return new NovelHolder(view);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, PostBean data, int position) {
        // Opens the post details for the tapped item after the base handling has run.
        super.onClick(helper, view, data, position);
        ActivityUtils.toPostDetailsActivity(context, data.getId());
    }

    @Override
    public int getItemViewType() {
        // Returns a fixed view type for this provider. Items meant for it must report the same
        // type.
        return 1;
    }

    @Override
    public int getLayoutId() {
        // This is the same layout that onCreateViewHolder inflates.
        return R.layout.personal_post_item_layout;
    }


    /**
     * The view fields are public so that convert and PostUtils.showPicture can set them directly.
     * NovelHolder$ViewBinding fills them by id.
     */
    public static class NovelHolder extends BaseHolder {

        @BindView(R.id.userAvatar)
        public ImageView userAvatar;
        @BindView(R.id.more)
        public ImageView more;
        @BindView(R.id.userName)
        public TextView userName;
        @BindView(R.id.timeAndAddress)
        public TextView timeAndAddress;
        @BindView(R.id.phoneModel)
        public TextView phoneModel;
        @BindView(R.id.content)
        public ExpandTextView content;
        @BindView(R.id.image1)
        public ImageView image1;
        @BindView(R.id.image2)
        public ImageView image2;
        @BindView(R.id.rightTopImage)
        public ImageView rightTopImage;
        @BindView(R.id.rightBottomImage)
        public ImageView rightBottomImage;
        @BindView(R.id.recyclerView)
        public RecyclerView recyclerView;
        @BindView(R.id.coverLayout)
        public LinearLayout coverLayout;
        @BindView(R.id.rightImageLayout)
        public LinearLayout rightImageLayout;
        @BindView(R.id.comment)
        public TextView comment;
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
        @BindView(R.id.topic)
        public TextView topic;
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
        @BindView(R.id.underReview)
        public ImageView underReview;
        @BindView(R.id.chapterLayout)
        public LinearLayout chapterLayout;
        /**
         * Bound to R.id.cover, not to an id named bookCover.
         */
        @BindView(R.id.cover)
        public ImageView bookCover;
        @BindView(R.id.bookName)
        public TextView bookName;
        @BindView(R.id.authorName)
        public TextView authorName;
        @BindView(R.id.bookDesc)
        public TextView bookDesc;
        @BindView(R.id.tagRecyclerView)
        public RecyclerView tagRecyclerView;

        /**
         * These two are typed as plain View because only their visibility and selected state are
         * used.
         */
        @BindView(R.id.timeDot)
        public View timeDot;
        @BindView(R.id.timeLine)
        public View timeLine;
        @BindView(R.id.timeDay)
        public TextView timeDay;
        @BindView(R.id.timeMonth)
        public TextView timeMonth;
        @BindView(R.id.dateLayout)
        public LinearLayout dateLayout;
        @BindView(R.id.image1Layout)
        public RelativeLayout image1Layout;
        @BindView(R.id.imgHaveNum)
        public TextView imgHaveNum;


        public NovelHolder(View itemView) {
            super(itemView);
        }
    }
}
