/*
 * Shows a list of posts in a RecyclerView, and getItemViewType gives every position the post type,
 * so each row is a DiscoverViewHolder. setData replaces the rows from a TopicListModel, and
 * addData appends pages; both keep the model's own list and the adapter's copy in step.
 * stateRefresh and supportRefresh patch one position in place and redraw it. Support taps go out
 * through the shared PostRequestUtils. onBindViewHolder chooses between a book-update layout and a
 * normal post layout, and on any exception it removes the row's click listeners.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.ui.model.TopicListModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 话题列表
 */
public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文和数据
    private Activity context;
    /**
     * Stays null until setData sees a non-null model list, so getItemCount reports 0 until then.
     * addData, stateRefresh and supportRefresh index into it directly, so setData must have run
     * first.
     */
    private List<PostBean> list;
    /**
     * Starts as an empty TopicListModel and is replaced by setData. addData and stateRefresh also
     * write into model.getLists(), so its positions mirror those of list.
     */
    private TopicListModel model;

    //两种布局类型
    private int searchType = 1;
    /**
     * This is the only type getItemViewType returns. searchType (1) is the only value that makes
     * onCreateViewHolder build a banner row.
     */
    private int illustrationType = 2;

    //帖子点赞，操作需要请求服务器
    private PostRequestUtils postRequestUtils;

    //页面tag
    private String tag;

    /**
     * The PostRequestUtils given here sends the post and book support requests triggered by taps
     * in the rows.
     */
    public TopicListAdapter(Activity context, PostRequestUtils postRequestUtils, String tag) {
        this.context = context;
        model = new TopicListModel();
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    /**
     * 设置数据
     */
    public void setData(TopicListModel model) {
        // The model is stored even when its list is null. In that case the old rows stay on screen
        // and no refresh is sent.
        this.model = model;

        if (model.getLists() == null) {
            return;
        }

        if (list == null) {
            list = new ArrayList<>();
        }

        // Rows are copied into the adapter's own ArrayList. Items added to model.getLists()
        // elsewhere do not show up until setData runs again.
        if (list.size() != 0) {
            list.clear();
        }

        list.addAll(model.getLists());

        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addData(List<PostBean> newList) {
        // Pages are dropped silently when there is no model or no model list. list must already
        // exist, because its size is read next.
        if (model == null) {
            return;
        }
        if (model.getLists() == null) {
            return;
        }

        // Example: with 20 rows and a page of 10, startPosition is 20 and rows 20 to 29 are
        // announced as inserted. Starting from an empty list, the whole set is reloaded instead.
        int startPosition = list.size();

        // Both lists receive the page, so a position means the same item in the model and in the
        // adapter.
        model.getLists().addAll(newList);
        list.addAll(newList);

        if (startPosition == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, newList.size());
        }
    }

    /**
     * 刷新帖子状态
     */
    public void stateRefresh(PostBean post, int pos) {
        //如果link为空的话就用旧数据覆盖
        if (TextUtils.isEmpty(post.getLink())) {
            // Keeps the old row's link when the refreshed post arrives without one, so a row tap
            // still has a target. pos must be a valid index in both lists.
            post.setLink(list.get(pos).getLink());
        }

        model.getLists().set(pos, post);
        list.set(pos, post);
        // The non-null payload lets the row be rebound in place. This adapter has no payload-aware
        // bind, so the full two-argument bind runs.
        notifyItemChanged(pos, true);
    }

    /**
     * 刷新帖子赞
     */
    public void supportRefresh(PostStateModel data, LottieAnimationView anim) {
        // Only an upper bound is checked on the position. The action string decides what is
        // patched: "support" updates the post's own fields, "book_support" updates its novel's
        // fields, and any other action does nothing. Example: "book_support" at position 3 with
        // state 1 and count 12 sets novel 3 to supported with 12, redraws row 3 and plays the
        // animation.
        if (data.getPos() < list.size() && data.getAction().equals("support")) {
            list.get(data.getPos()).setUser_support(data.getSupportState());
            list.get(data.getPos()).setSupport(data.getSupportNum());
            notifyItemChanged(data.getPos(), true);
            //点赞状态改变后，显示动画
            if (data.getSupportState() != 0) {
                // The animation plays only for a non-zero new state, so removing a support shows
                // none.
                SupportAnimUtils.showPostSupportAnim(anim, 119);
            }
        } else if (data.getPos() < list.size() && data.getAction().equals("book_support")) {
            list.get(data.getPos()).getNovel().setIs_support(data.getSupportState());
            list.get(data.getPos()).getNovel().setSupport_count(data.getSupportNum());
            notifyItemChanged(data.getPos(), true);
            //点赞状态改变后，显示动画
            if (data.getSupportState() != 0) {
                SupportAnimUtils.showPostSupportAnim(anim, 119);
            }
        }
    }

    /**
     * 瀑布流中独占一行
     */
    private void setFullColum(RecyclerView.ViewHolder holder) {
        // The cast assumes the item's layout params come from a StaggeredGridLayoutManager. With
        // any other layout manager it throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)
                holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than searchType, including illustrationType, gets a post row.
        if (viewType == searchType) {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_top_item_layout, parent, false);

            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_bottom_item_layout, parent, false);

            return new DiscoverViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof DiscoverViewHolder) {
                DiscoverViewHolder viewHolder = (DiscoverViewHolder) holder;
                // The post is read by getAdapterPosition, not by the position argument. If that
                // returns NO_POSITION (-1), list.get throws, and the catch below handles it.
                PostBean post = list.get(viewHolder.getAdapterPosition());

                // A null entry returns before any view is touched.
                if (post == null) {
                    return;
                }

                //这个是单页大图的封面
                viewHolder.oneImgMask.setVisibility(View.GONE);

                //用户头像
                GlideUtils.loadImg(viewHolder.userHead, post.getUser_avatar());

                //用户昵称
                viewHolder.userName.setText(post.getUser_nickname());

                //点赞状态和数量
                viewHolder.support.setSelected(post.getUser_support() == 1);
                // A user_support value of 1 means supported and gives selected, bold text. Any
                // other value shows the plain style.
                viewHolder.support.getPaint().setFakeBoldText(post.getUser_support() == 1);
                // Zero supports shows the support label instead of a number. Otherwise the count
                // is passed through the number format string.
                viewHolder.support.setText(post.getSupport() == 0 ? context.getString(R.string.support) :
                        String.format(context.getString(R.string.number), post.getSupport()));
                // Does nothing when AppUtils.isLogin returns false. Otherwise it stores the
                // button's window position and width, then sends the request with the position
                // read at tap time, so rows that have shifted since binding still send their
                // current index.
                viewHolder.support.setOnClickListener(view -> {
                    if (!AppUtils.isLogin(context)) {
                        return;
                    }

                    int[] location = new int[2];
                    viewHolder.support.getLocationInWindow(location);
                    AppUtils.saveSupportLocal(location, viewHolder.support.getMeasuredWidth());

                    postRequestUtils.supportPost(post, viewHolder.getAdapterPosition());
                });

                //更改题材更改封面比例
                ViewGroup.LayoutParams layoutParams = viewHolder.coverLayout.getLayoutParams();

                // Only book-update posts get this height. Example at 3 px per dp with a 1080 px
                // screen: 31 dp is 93 px, (1080 - 93) / 2 is about 493, and times 0.32 gives 157
                // px.
                if (post.getIs_novel_update_post() == 1) {
                    //书籍更新，需要显示封面，封面的高度要重新设置
                    layoutParams.height = (int) (((BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(), 31.0F)) / 2) * 0.32);
                }

                // Book-update branch. content has no click and shows the latest chapter name,
                // content2 shows the intro, and both tags use the selected style.
                if (post.getIs_novel_update_post() == 1) {
                    viewHolder.content.setOnClickListener(null);
                    viewHolder.content.setClickable(false);
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.imgNum.setVisibility(View.GONE);
                    viewHolder.topicTag.setVisibility(View.GONE);
                    viewHolder.isNovel.setVisibility(View.VISIBLE);
                    viewHolder.coverMask.setVisibility(View.VISIBLE);
                    viewHolder.bookName.setVisibility(View.VISIBLE);
                    viewHolder.content.setVisibility(View.VISIBLE);
                    viewHolder.content2.setVisibility(View.VISIBLE);
                    viewHolder.tag1.setSelected(true);
                    viewHolder.tag2.setSelected(true);

                    ReadHistoryModel.ListBean info = post.getNovel();
                    // Without novel info the bind stops here, before the cover, texts, tags and
                    // the name, avatar and row click handlers at the end are set.
                    if (info == null) {
                        return;
                    }

                    //封面
                    viewHolder.cover.setOnClickListener(view -> ActivityUtils.toBookDetailsActivity(context, info.getBook_id()));
                    PostUtils.setImageTransitionName(viewHolder.cover, 0, post.getId());
                    GlideUtils.loadIllustrationImg(viewHolder.cover, info.getBook_image());

                    //书名
                    viewHolder.bookName.setText(String.format(context.getString(R.string.book_name_add_expansion), info.getBook_name()));

                    //最新章节
                    viewHolder.content.setText(info.getLast_chapter() == null ? "" : info.getLast_chapter().getChapter_name());

                    //简介
                    viewHolder.content2.setText(info.getIntro());

                    //标签
                    if (info.getTags() == null || info.getTags().size() == 0) {
                        // No tags hides both tag views, two or more show only the first two, and
                        // exactly one shows tag1 and hides tag2. Example: tags [a, b, c] show a
                        // and b.
                        viewHolder.tag1.setVisibility(View.GONE);
                        viewHolder.tag2.setVisibility(View.GONE);
                    } else if (info.getTags().size() != 1) {
                        viewHolder.tag1.setVisibility(View.VISIBLE);
                        viewHolder.tag2.setVisibility(View.VISIBLE);
                        viewHolder.tag1.setText(info.getTags().get(0));
                        viewHolder.tag2.setText(info.getTags().get(1));
                    } else {
                        viewHolder.tag1.setVisibility(View.VISIBLE);
                        viewHolder.tag2.setVisibility(View.GONE);
                        viewHolder.tag1.setText(info.getTags().get(0));
                    }

                    //点赞状态和数量
                    viewHolder.support.setSelected(info.getIs_support() == 1);
                    viewHolder.support.getPaint().setFakeBoldText(info.getIs_support() == 1);
                    viewHolder.support.setText(info.getSupport_count() == 0 ? context.getString(R.string.support) :
                            String.format(context.getString(R.string.number), info.getSupport_count()));
                    // Replaces the post listener set earlier, so a book-update row sends
                    // supportBook instead of supportPost.
                    viewHolder.support.setOnClickListener(view -> {
                        if (!AppUtils.isLogin(context)) {
                            return;
                        }

                        int[] location = new int[2];
                        viewHolder.support.getLocationInWindow(location);
                        AppUtils.saveSupportLocal(location, viewHolder.support.getMeasuredWidth());

                        postRequestUtils.supportBook(post, viewHolder.getAdapterPosition());
                    });
                } else {
                    //内容和封面的点击事件
                    viewHolder.content.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, post.getId()));
                    viewHolder.cover.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, post.getId()));

                    //隐藏书籍更新相关的内容
                    viewHolder.isNovel.setVisibility(View.GONE);
                    viewHolder.coverMask.setVisibility(View.GONE);
                    viewHolder.bookName.setVisibility(View.GONE);

                    //隐藏收藏夹等内容控件
                    viewHolder.collectionLayout.setVisibility(View.GONE);
                    viewHolder.imgNum.setVisibility(View.GONE);
                    viewHolder.topicTag.setVisibility(View.GONE);

                    //重置标签样式
                    viewHolder.tag1.setSelected(false);
                    viewHolder.tag2.setSelected(false);

                    //将内容处理成文字
                    List<PostBean.AtBean> atList = new ArrayList<>();
                    // Builds a leading text of the topic and the @mentions, plus a matching AtBean
                    // list. Each AtBean carries the id, the display text and the color for one
                    // entry.
                    StringBuilder stringBuilder = new StringBuilder();

                    //添加话题
                    if (post.getTopic_id() != 0 && !TextUtils.isEmpty(post.getTopic_subject())) {
                        // The topic is added only when it has both an id and a non-empty subject.
                        // Its AtBean stores the topic id in the user id field, with topic set to
                        // true and the topic's link.
                        stringBuilder.append(post.getTopic_subject());

                        PostBean.AtBean atUserBean = new PostBean.AtBean();
                        atUserBean.setUser_id(post.getTopic_id());
                        atUserBean.setNickname(stringBuilder.toString().trim());
                        atUserBean.setColor(R.color.impress_two_color);
                        atUserBean.setTopic(true);
                        atUserBean.setLink(post.getTopic_link());
                        atList.add(atUserBean);
                    }

                    if (post.getAt_user_list() != null && post.getAt_user_list().size() != 0) {
                        for (int i = 0; i < post.getAt_user_list().size(); i++) {
                            // A space is added only once something non-blank is already present.
                            // Example: topic "Art" with mentions Ann and Bo gives "Art @Ann @Bo".
                            // Without the topic it gives "@Ann @Bo".
                            if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                                stringBuilder.append(" ");
                            }

                            //添加@
                            stringBuilder.append("@");
                            stringBuilder.append(post.getAt_user_list().get(i).getNickname());

                            PostBean.AtBean atUserBean = new PostBean.AtBean();
                            atUserBean.setUser_id(post.getAt_user_list().get(i).getUser_id());
                            atUserBean.setNickname("@" + post.getAt_user_list().get(i).getNickname());
                            atUserBean.setColor(R.color.at_color);
                            atUserBean.setTopic(false);
                            atList.add(atUserBean);
                        }
                    }

                    // When there is any topic or mention, the AtBean list goes to setRealContent.
                    // Otherwise the no-argument form is used. In both cases getRealContent below
                    // supplies the text that is shown.
                    if (atList.size() != 0) {
                        //如果有@人或话题就把@人或话题转换成内容
                        post.setRealContent(atList);
                        atList.clear();
                    } else {
                        //如果没有就把当前内容赋值到realContent里显示
                        post.setRealContent();
                    }

                    //如果帖子包含图片
                    if (post.getImages() != null && post.getImages().size() != 0) {
                        //多图标签
                        RelativeLayout.LayoutParams imgNumLayout = (RelativeLayout.LayoutParams) viewHolder.imgNum.getLayoutParams();

                        // More than one image shows the count badge with 5 dp right and bottom
                        // margins. The collection case below raises the bottom margin to 25 dp.
                        if (post.getImages().size() > 1) {
                            viewHolder.imgNum.setVisibility(View.VISIBLE);
                            //多图标签的数量
                            viewHolder.imgNum.setText(String.format(context.getString(R.string.number), post.getImages().size()));
                            //设置margin
                            imgNumLayout.setMargins(0, 0, Util.dp2px(context, 5.0F), Util.dp2px(context, 5.0F));
                        }

                        //来自收藏夹
                        if (post.getSpecial_topic_id() != 0 && post.getTopic_info() != null) {
                            viewHolder.collectionLayout.setVisibility(View.VISIBLE);
                            //来自收藏夹名
                            viewHolder.collection.setText(String.format(context.getString(R.string.from_collection_name), post.getTopic_info().getSubject()));
                            viewHolder.collectionLayout.setOnClickListener(view -> {
                                ActivityUtils.toCollectionActivity(context, post.getTopic_info().getId(), post.getTopic_info().getSubject());
                            });
                            //设置margin
                            imgNumLayout.setMargins(0, 0, Util.dp2px(context, 5.0F), Util.dp2px(context, 25.0F));
                        } else if (post.getImages() != null && post.getImages().size() == 1) {
                            //单张图片显示遮罩
                            viewHolder.oneImgMask.setVisibility(View.VISIBLE);
                        }

                        //隐藏content2
                        viewHolder.content2.setVisibility(View.GONE);

                        //设置封面大小
                        layoutParams.height = post.getImages().get(0).getHeightSize();
                        // The cover height has just been set from the first image's height size,
                        // and that image's URL loads the cover.
                        PostUtils.setImageTransitionName(viewHolder.cover, 0, post.getId());
                        GlideUtils.loadIllustrationImg(viewHolder.cover, post.getImages().get(0).getUrl());

                        // With images, the text goes in content and content2 stays hidden.
                        if (TextUtils.isEmpty(post.getRealContent())) {
                            viewHolder.content.setVisibility(View.GONE);
                        } else {
                            viewHolder.content.setVisibility(View.VISIBLE);
                            viewHolder.content.setText(post.getRealContent());
                            PostUtils.setTextColor(context, viewHolder.content, viewHolder.content.getText().toString(), post);
                        }
                    } else {
                        //如果帖子没有任何图，那么直接隐藏content控件和封面
                        viewHolder.content.setVisibility(View.GONE);
                        // With no images, a cover height of 0 collapses the cover, and the text
                        // moves to content2. This is the reverse of the image case.
                        layoutParams.height = 0;

                        if (TextUtils.isEmpty(post.getRealContent())) {
                            viewHolder.content2.setVisibility(View.GONE);
                        } else {
                            viewHolder.content2.setVisibility(View.VISIBLE);
                            viewHolder.content2.setText(post.getRealContent());
                            PostUtils.setTextColor(context, viewHolder.content2, viewHolder.content2.getText().toString(), post);
                        }
                    }

                    //标签
                    if (post.getTag() == null || post.getTag().size() == 0) {
                        // Same none, one or two rule as the book tags, but each view shows the
                        // tag's subject.
                        viewHolder.tag1.setVisibility(View.GONE);
                        viewHolder.tag2.setVisibility(View.GONE);
                    } else if (post.getTag().size() != 1) {
                        viewHolder.tag1.setVisibility(View.VISIBLE);
                        viewHolder.tag2.setVisibility(View.VISIBLE);
                        viewHolder.tag1.setText(post.getTag().get(0).getSubject());
                        viewHolder.tag2.setText(post.getTag().get(1).getSubject());
                    } else {
                        viewHolder.tag1.setVisibility(View.VISIBLE);
                        viewHolder.tag2.setVisibility(View.GONE);
                        viewHolder.tag1.setText(post.getTag().get(0).getSubject());
                    }
                }

                //用户昵称跳转个人主页
                viewHolder.userName.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, post.getUser_id()));
                viewHolder.userHead.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, post.getUser_id()));
                // A tap anywhere on the row opens the post's link through Util.getJumpUrl.
                // stateRefresh keeps this link filled when a refresh omits it.
                holder.itemView.setOnClickListener(view -> Util.getJumpUrl(context, null, null, post.getLink()));
            }
        } catch (Exception e) {
            // Catches every exception thrown while binding, including a bad adapter position or
            // null nested data, so one bad post does not stop the list. Views that were not yet
            // rebound keep what they last showed.
            e.printStackTrace();
            //出错时清除复用行上一个帖子的点击事件
            holder.itemView.setOnClickListener(null);
            if (holder instanceof DiscoverViewHolder) {
                DiscoverViewHolder viewHolder = (DiscoverViewHolder) holder;
                viewHolder.userName.setOnClickListener(null);
                viewHolder.userHead.setOnClickListener(null);
                viewHolder.cover.setOnClickListener(null);
                viewHolder.content.setOnClickListener(null);
                viewHolder.support.setOnClickListener(null);
                viewHolder.collectionLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports illustrationType, so onCreateViewHolder always builds a post row.
        return illustrationType;
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has created the list.
        return list == null ? 0 : list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * TopicListAdapter$DiscoverViewHolder_ViewBinding. Every id must exist in
     * discover_bottom_item_layout, which onCreateViewHolder inflates for this holder.
     */
    protected class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverLayout)
        RelativeLayout coverLayout;
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.userHead)
        ImageView userHead;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.support)
        TextView support;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.content2)
        TextView content2;
        @BindView(R.id.coverMask)
        View coverMask;
        @BindView(R.id.isNovel)
        TextView isNovel;
        @BindView(R.id.tag1)
        TextView tag1;
        @BindView(R.id.tag2)
        TextView tag2;
        @BindView(R.id.collectionLayout)
        LinearLayout collectionLayout;
        @BindView(R.id.collection)
        TextView collection;
        @BindView(R.id.imgNum)
        TextView imgNum;
        @BindView(R.id.bookName)
        TextView bookName;
        @BindView(R.id.topicTag)
        TextView topicTag;
        @BindView(R.id.oneImgMask)
        ImageView oneImgMask;

        public DiscoverViewHolder(View itemViews) {
            super(itemViews);
            ButterKnife.bind(this, itemViews);
        }
    }

    /**
     * Declared as an inner class because it reads the adapter's context to convert dp for its
     * sizes.
     */
    protected class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.toSearch)
        TextView toSearch;
        @BindView(R.id.task)
        ImageView task;
        @BindView(R.id.leftImage)
        ImageView leftImage;
        @BindView(R.id.imageLayout)
        LinearLayout imageLayout;
        @BindView(R.id.banner)
        Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Example at 3 px per dp with a 1080 px screen: 41 dp is 123 px, (1080 - 123) / 3.3 is
            // 290, and the height is 290 × 0.78, which is 226 px.
            int width = (int) ((BaseActivity.deviceWidth - Util.dp2px(context, 41.0F)) / 3.3);
            int height = (int) (width * 0.78);

            ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
            layoutParams.height = height;
            // leftImage and banner get the same height, so the two sit level.
            leftImage.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = banner.getLayoutParams();
            layoutParams1.height = height;
            banner.setLayoutParams(layoutParams1);
        }
    }
}
