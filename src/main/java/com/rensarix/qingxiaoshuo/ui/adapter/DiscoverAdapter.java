/*
 * Feeds a staggered grid. Adapter position 0 is a full-width header showing a left image and an
 * image carousel built from the model's banners, and each later position shows one post from a
 * list kept in step with the model's own post list. setData replaces the posts and addData appends
 * to both lists. stateRefresh and supportRefresh patch one entry and notify that row with a
 * payload, which routes to a lighter bind that loads no images. Adapter positions are list index
 * plus one throughout, so list reads subtract one and notifications add one. Post cards take two
 * shapes: novel update cards, and ordinary posts laid out by their images, topic, collection and
 * mentions.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.ui.model.ReadHistoryModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used for inflation, resources, navigation and image sizing; the inner
     * BannerViewHolder also reads it.
     */
    private Activity context;
    /**
     * View type returned for position 0; onCreateViewHolder inflates the header layout only for
     * this value.
     */
    private int searchType = 1;
    /**
     * View type returned for every position after the header; it inflates the post card layout.
     */
    private int illustrationType = 2;
    /**
     * Source of the header banners and a second holder of the post list, which addData and
     * stateRefresh update alongside list.
     */
    private FindModel model;
    /**
     * The posts actually shown, indexed as adapter position minus one. It stays null until setData
     * receives posts, and while null getItemCount reports no rows.
     */
    private List<PostBean> list;
    /**
     * Receives support taps from post and novel cards together with the tapped bean and its
     * adapter position.
     */
    private PostRequestUtils postRequestUtils;
    private String tag;
    /**
     * Card background colors for the full bind, picked with Random.nextInt(4). The array needs at
     * least four entries, and entries past the fourth are never chosen.
     */
    private int[] colors = {R.color.find_book_bg1, R.color.find_book_bg2, R.color.find_book_bg3, R.color.find_book_bg4};

    /**
     * A new FindModel is stored, but list stays null, so no row, header included, appears until
     * setData supplies posts.
     */
    public DiscoverAdapter(Activity context, PostRequestUtils postRequestUtils, String tag) {
        this.context = context;
        this.model = new FindModel();
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    /**
     * Stores model before checking it. When it has no post list, the method returns without
     * touching list or notifying, so the new banners appear only when the header is next bound.
     */
    public void setData(FindModel model) {
        this.model = model;
        if (model.getPost() == null){
            return;
        }

        // list is a separate ArrayList filled with the same bean references, so later edits must
        // write to both model.getPost() and list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() != 0) {
            list.clear();
        }
        list.addAll(model.getPost());
        // A full redraw also rebinds the header with the new model's banners.
        notifyDataSetChanged();
    }

    /**
     * Appends a page of posts to both the model's list and the adapter's list so the two keep the
     * same length. Nothing happens when there is no model or it has no post list.
     */
    public void addData(List<PostBean> list) {
        if (model == null){
            return;
        }
        if (model.getPost() == null){
            return;
        }
        // Size before appending; list index temp is shown at adapter position temp + 1 because of
        // the header.
        int temp = this.list.size();
        model.getPost().addAll(list);
        this.list.addAll(list);
        // With no posts before, a full redraw also brings the header up to date. Otherwise only
        // the new rows are inserted: for example, 10 existing posts plus 5 new ones insert adapter
        // positions 11 to 15.
        if (temp == 0){
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(temp+1,list.size());
        }
    }

    /**
     * Replaces the post at list index pos with a new bean and notifies adapter position pos + 1
     * with a payload, so only the light bind runs for that row.
     */
    public void stateRefresh(PostBean bean, int pos) {
        // An empty link on the incoming bean is filled from the bean it replaces, so taps on the
        // card still have a target.
        if (TextUtils.isEmpty(bean.getLink())){
            bean.setLink(list.get(pos).getLink());
        }
        // Both lists get the new bean, because they are separate lists holding the same entries.
        model.getPost().set(pos, bean);
        list.set(pos, bean);
        notifyItemChanged(pos + 1, true);
    }

    /**
     * Applies a support result to one row. model.getPos() is an adapter position, so the post sits
     * at list index pos - 1. "support" updates the post's own flag and count, "book_support"
     * updates the attached novel's, and any other action is ignored.
     */
    public void supportRefresh(PostStateModel model, LottieAnimationView lav) {
        // pos must be at most list.size(), the last post row: with 20 posts, pos 20 maps to index
        // 19 and pos 21 is skipped.
        if (model.getPos() < list.size() + 1 && model.getAction().equals("support")) {
            list.get(model.getPos() - 1).setUser_support(model.getSupportState());
            list.get(model.getPos() - 1).setSupport(model.getSupportNum());
            notifyItemChanged(model.getPos(), true);
            // The animation plays only for a nonzero new state; its second argument is 105 while
            // HomepageTwoFragment.isTabShow is set, otherwise 65.
            if (model.getSupportState() != 0) {
                SupportAnimUtils.showPostSupportAnim(lav,HomepageTwoFragment.isTabShow?105:65);
            }
        } else if (model.getPos() < list.size() + 1 && model.getAction().equals("book_support")) {
            list.get(model.getPos() - 1).getNovel().setIs_support(model.getSupportState());
            list.get(model.getPos() - 1).getNovel().setSupport_count(model.getSupportNum());
            notifyItemChanged(model.getPos(), true);
            if (model.getSupportState() != 0) {
                SupportAnimUtils.showPostSupportAnim(lav,HomepageTwoFragment.isTabShow?105:65);
            }
        }
    }

    /**
     * Makes the header span every column of the grid.
     */
    private void setFullColum(@NonNull RecyclerView.ViewHolder holder) {
        // The cast needs the RecyclerView to use a StaggeredGridLayoutManager; any other manager's
        // params make it throw inside the bind's try block.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than searchType gets a post card.
        if (viewType == searchType) {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_top_item_layout, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_bottom_item_layout, parent, false);
            return new DiscoverViewHolder(view);
        }
    }

    /**
     * Partial bind for rows notified with a payload, as stateRefresh and supportRefresh do. It
     * re-applies text, selection, visibility, sizes and click handlers, but loads no avatar or
     * cover image and leaves the background color as it was, so a support change does not reload
     * pictures or pick a new color.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The library's default for this overload calls the two-argument onBindViewHolder, so
        // without a payload a full bind runs before the rest of this method re-applies state.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
        // Holds the caught exception only so it can be printed.
        Exception ex;
        try {
            if (holder instanceof BannerViewHolder) {
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                setFullColum(bannerHolder);
                // The header's image area needs at least two banners, one for leftImage and at
                // least one for the carousel; with fewer, or no model, it is hidden.
                if (model == null || model.getBanner() == null || model.getBanner().size() < 2) {
                    bannerHolder.imageLayout.setVisibility(View.GONE);
                } else {
                    bannerHolder.imageLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(bannerHolder.leftImage, model.getBanner().get(0).getImage());
                    // The carousel gets banners 1 to n-1, so carousel page i is banner i + 1: with
                    // 4 banners the carousel has 3 pages, and page 0 opens banner 1's link.
                    List<String> list = new ArrayList();
                    for (int i = 1; i < model.getBanner().size(); i++) {
                        list.add(model.getBanner().get(i).getImage());
                    }
                    // A new ImageAdapter and indicator are built on every header bind, payload
                    // binds included.
                    bannerHolder.banner
                            .setAdapter(new ImageAdapter(context, list, true))
                            .setIndicator(new RectangleIndicator(context))
                            .setIndicatorGravity(2)
                            .setBannerGalleryEffect(0, 0)
                            .setIndicatorNormalColor(context.getResources().getColor(R.color.collect_tab_border))
                            .setIndicatorSelectedColor(context.getResources().getColor(R.color.yellow_dot_color))
                            .setIndicatorNormalWidth(Util.dp2px(context, 4))
                            .setIndicatorSelectedWidth(Util.dp2px(context, 16))
                            .setIndicatorHeight(Util.dp2px(context, 4))
                            .setIndicatorSpace(Util.dp2px(context, 4))
                            .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, Util.dp2px(context, 10), Util.dp2px(context, 8)));
                    // holderPosition + 1 maps the carousel page back to the banner list, skipping
                    // banner 0, which leftImage shows.
                    bannerHolder.banner.setOnBannerListener((data, holderPosition) -> {
                        Util.getJumpUrl(context,null, null, model.getBanner().get(holderPosition+1).getLink());
                    });
                    bannerHolder.leftImage.setOnClickListener(view -> Util.getJumpUrl(context,null, null, model.getBanner().get(0).getLink()));
                }
            } else if (holder instanceof DiscoverViewHolder) {
                DiscoverViewHolder discoverHolder = (DiscoverViewHolder) holder;
                // The post is read through the holder's current adapter position, minus one for
                // the header, rather than through the position argument.
                PostBean postBean = list.get(discoverHolder.getAdapterPosition() - 1);
                // A null entry returns early, leaving the card with whatever its previous binding
                // set.
                if (postBean == null) {
                    return;
                }
                // Hidden by default; only the single-image branch without a collection shows it
                // again.
                discoverHolder.oneImgMask.setVisibility(View.GONE);
                discoverHolder.userName.setText(postBean.getUser_nickname());
                // A support state of 1 marks the label selected and draws it in fake bold; any
                // other value clears both.
                discoverHolder.support.setSelected(postBean.getUser_support() == 1 ? true : false);
                discoverHolder.support.getPaint().setFakeBoldText(postBean.getUser_support() == 1 ? true : false);
                // A zero count shows the plain support label; any other count is formatted through
                // the number string.
                discoverHolder.support.setText(postBean.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), postBean.getSupport()));
                discoverHolder.support.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context)) {
                        return;
                    }
                    //记录点赞的坐标，用来显示点赞动画
                    int[] location = new int[2];
                    discoverHolder.support.getLocationInWindow(location);
                    AppUtils.saveSupportLocal(location,discoverHolder.support.getMeasuredWidth());
                    // The adapter position goes with the request, and supportRefresh later turns
                    // it back into a list index by subtracting one.
                    postRequestUtils.supportPost(postBean, discoverHolder.getAdapterPosition());
                });
                // The cover container's params are changed in place by each branch and applied
                // once near the end of the bind.
                ViewGroup.LayoutParams contentLayoutParams = discoverHolder.coverLayout.getLayoutParams();
                if (postBean.getIs_novel_update_post() == 1) {//小说追更
                    // A novel update cover is 0.32 of half the width left after 31dp. At a density
                    // where 31dp is 93px, a 1080px screen gives (1080 - 93) / 2 ≈ 493 and a height
                    // of 157.
                    contentLayoutParams.height = (int) (((BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(), 31)) / 2) * 0.32);
                    // Clears any post-details handler that an earlier binding of this recycled
                    // holder left on content, since novel cards do not open post details from it.
                    discoverHolder.content.setOnClickListener(null);
                    discoverHolder.content.setClickable(false);
                    discoverHolder.collectionLayout.setVisibility(View.GONE);
                    discoverHolder.imgNum.setVisibility(View.GONE);
                    discoverHolder.topicTag.setVisibility(View.GONE);
                    discoverHolder.isNovel.setVisibility(View.VISIBLE);
                    discoverHolder.coverMask.setVisibility(View.VISIBLE);
                    discoverHolder.bookName.setVisibility(View.VISIBLE);
                    discoverHolder.content.setVisibility(View.VISIBLE);
                    discoverHolder.content2.setVisibility(View.VISIBLE);
                    // Tags are drawn selected on novel cards and unselected on ordinary posts.
                    discoverHolder.tag1.setSelected(true);
                    discoverHolder.tag2.setSelected(true);
                    ReadHistoryModel.ListBean bookBean = postBean.getNovel();
                    // Without a novel, the return also skips applying the cover height and the
                    // shared click handlers below.
                    if (bookBean == null) {
                        return;
                    }
                    discoverHolder.cover.setOnClickListener(view -> {
                        ActivityUtils.toBookDetailsActivity(context, bookBean.getBook_id());
                    });
                    discoverHolder.bookName.setText(String.format(context.getString(R.string.book_name_add_expansion), bookBean.getBook_name()));
                    // Shows the latest chapter's name, or nothing when the novel has no last
                    // chapter.
                    discoverHolder.content.setText(bookBean.getLast_chapter() == null ? "" : bookBean.getLast_chapter().getChapter_name());
                    discoverHolder.content2.setText(bookBean.getIntro());
                    // At most two tags are shown; any beyond the second are ignored.
                    if (bookBean.getTags() == null || bookBean.getTags().size() == 0) {
                        discoverHolder.tag1.setVisibility(View.GONE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                    } else if (bookBean.getTags().size() == 1) {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                        discoverHolder.tag1.setText(bookBean.getTags().get(0));
                    } else {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.VISIBLE);
                        discoverHolder.tag1.setText(bookBean.getTags().get(0));
                        discoverHolder.tag2.setText(bookBean.getTags().get(1));
                    }
                    // Novel cards replace the post's support display, set above, with the novel's
                    // own flag and count.
                    discoverHolder.support.setSelected(bookBean.getIs_support() == 1 ? true : false);
                    discoverHolder.support.getPaint().setFakeBoldText(bookBean.getIs_support() == 1 ? true : false);
                    discoverHolder.support.setText(bookBean.getSupport_count() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), bookBean.getSupport_count()));
                    // Replaces the post support handler set earlier, so a tap on a novel card
                    // requests book support instead.
                    discoverHolder.support.setOnClickListener(v -> {
                        if (!AppUtils.isLogin(context)) {
                            return;
                        }
                        //记录点赞的坐标，用来显示点赞动画
                        int[] location = new int[2];
                        discoverHolder.support.getLocationInWindow(location);
                        AppUtils.saveSupportLocal(location,discoverHolder.support.getMeasuredWidth());
                        postRequestUtils.supportBook(postBean, discoverHolder.getAdapterPosition());
                    });
                } else {
                    // Only this bind gives ordinary posts a content tap that opens post details;
                    // the full bind never sets one.
                    discoverHolder.content.setOnClickListener(view -> ActivityUtils.toPostDetailsActivity(context, postBean.getId()));
                    discoverHolder.cover.setOnClickListener(view -> ActivityUtils.toPreviewActivity(context, postBean, 0, discoverHolder.cover));
                    discoverHolder.isNovel.setVisibility(View.GONE);
                    discoverHolder.coverMask.setVisibility(View.GONE);
                    discoverHolder.bookName.setVisibility(View.GONE);
                    discoverHolder.collectionLayout.setVisibility(View.GONE);
                    discoverHolder.imgNum.setVisibility(View.GONE);
                    discoverHolder.topicTag.setVisibility(View.GONE);
                    discoverHolder.tag1.setSelected(false);
                    discoverHolder.tag2.setSelected(false);
                    // Collects highlight entries for the post text, topic first and then each
                    // mentioned user. Topic "Cats" with users A and B gives entries "Cats", "@A",
                    // "@B" and builder text "Cats @A @B".
                    List<PostBean.AtBean> list = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    // The topic counts only with both a nonzero id and a nonempty subject; its
                    // entry carries the topic link and the topic color.
                    if (postBean.getTopic_id() != 0 && !TextUtils.isEmpty(postBean.getTopic_subject())) {
                        stringBuilder.append(postBean.getTopic_subject());
                        PostBean.AtBean bean = new PostBean.AtBean();
                        bean.setUser_id(postBean.getTopic_id());
                        bean.setNickname(stringBuilder.toString().trim());
                        bean.setColor(R.color.impress_two_color);
                        bean.setTopic(true);
                        bean.setLink(postBean.getTopic_link());
                        list.add(bean);
                    }
                    if (postBean.getAt_user_list() != null && postBean.getAt_user_list().size() != 0) {
                        for (int i = 0; i < postBean.getAt_user_list().size(); i++) {
                            // A space goes before a mention only if the builder already holds
                            // text, so without a topic the text starts directly with the first
                            // "@".
                            if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append("@");
                            stringBuilder.append(postBean.getAt_user_list().get(i).getNickname());
                            PostBean.AtBean bean = new PostBean.AtBean();
                            bean.setUser_id(postBean.getAt_user_list().get(i).getUser_id());
                            bean.setNickname("@" + postBean.getAt_user_list().get(i).getNickname());
                            bean.setColor(R.color.at_color);
                            bean.setTopic(false);
                            list.add(bean);
                        }
                    }
                    // With no topic or mentions the no-argument overload is used; either call
                    // prepares the text that getRealContent returns below.
                    if (list.size() != 0) {
                        postBean.setRealContent(list);
                        list.clear();
                    } else {
                        postBean.setRealContent();
                    }
                    // Text-only post: the cover area collapses to height 0, and the text goes into
                    // content2 instead of content.
                    if (postBean.getImages() == null || postBean.getImages().size() == 0) {
                        discoverHolder.content.setVisibility(View.GONE);
                        contentLayoutParams.height = 0;
                        if (TextUtils.isEmpty(postBean.getRealContent())) {
                            discoverHolder.content2.setVisibility(View.GONE);
                        } else {
                            discoverHolder.content2.setVisibility(View.VISIBLE);
                            discoverHolder.content2.setText(postBean.getRealContent());
                            PostUtils.setTextColor(context,discoverHolder.content2, discoverHolder.content2.getText().toString(), postBean);
                        }
                    } else {
                        // The count badge's params are changed in place: bottom margin 5dp when
                        // several images are shown, 25dp when the collection label is shown, and
                        // unchanged from the last binding otherwise.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discoverHolder.imgNum.getLayoutParams();
                        // The image count appears only for two or more images.
                        if (postBean.getImages().size() > 1) {
                            discoverHolder.imgNum.setVisibility(View.VISIBLE);
                            discoverHolder.imgNum.setText(String.format(context.getString(R.string.number), postBean.getImages().size()));
                            layoutParams.setMargins(0, 0, Util.dp2px(context, 5), Util.dp2px(context, 5));
                        }
                        // A collection label needs both a nonzero special topic id and topic info;
                        // without them a single-image post shows oneImgMask instead.
                        if (postBean.getSpecial_topic_id() != 0 && postBean.getTopic_info() != null) {
                            discoverHolder.collectionLayout.setVisibility(View.VISIBLE);
                            discoverHolder.collection.setText(String.format(context.getString(R.string.from_collection_name), postBean.getTopic_info().getSubject()));
                            discoverHolder.collectionLayout.setOnClickListener(view -> {
                                ActivityUtils.toCollectionActivity(context, postBean.getTopic_info().getId(), postBean.getTopic_info().getSubject());
                            });
                            layoutParams.setMargins(0, 0, Util.dp2px(context, 5), Util.dp2px(context, 25));
                        } else if (postBean.getImages() != null && postBean.getImages().size() == 1) {
                            discoverHolder.oneImgMask.setVisibility(View.VISIBLE);
                        }
                        discoverHolder.imgNum.setLayoutParams(layoutParams);
                        // This bind makes the topic tag open the post's link; the full bind shows
                        // the tag without setting a handler.
                        if (!TextUtils.isEmpty(postBean.getTopic_subject())) {
                            discoverHolder.topicTag.setVisibility(View.VISIBLE);
                            discoverHolder.topicTag.setText(postBean.getTopic_subject());
                            discoverHolder.topicTag.setOnClickListener(view -> Util.getJumpUrl(context,null, null, postBean.getLink()));
                        }
                        discoverHolder.content2.setVisibility(View.GONE);
                        // Cover height comes from the first image's getHeightSize, so image cards
                        // vary in height across the grid.
                        contentLayoutParams.height = postBean.getImages().get(0).getHeightSize();
                        if (TextUtils.isEmpty(postBean.getRealContent())) {
                            discoverHolder.content.setVisibility(View.GONE);
                        } else {
                            discoverHolder.content.setVisibility(View.VISIBLE);
                            discoverHolder.content.setText(postBean.getRealContent());
                            PostUtils.setTextColor(context,discoverHolder.content, discoverHolder.content.getText().toString(), postBean);
                        }
                    }

                    // Same two-tag rule as novel cards, reading each tag's subject.
                    if (postBean.getTag() == null || postBean.getTag().size() == 0) {
                        discoverHolder.tag1.setVisibility(View.GONE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                    } else if (postBean.getTag().size() == 1) {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                        discoverHolder.tag1.setText(postBean.getTag().get(0).getSubject());
                    } else {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.VISIBLE);
                        discoverHolder.tag1.setText(postBean.getTag().get(0).getSubject());
                        discoverHolder.tag2.setText(postBean.getTag().get(1).getSubject());
                    }
                }
                // Applies the cover height chosen by whichever branch ran.
                discoverHolder.coverLayout.setLayoutParams(contentLayoutParams);
                discoverHolder.userName.setOnClickListener(view ->
                        ActivityUtils.toPersonalActivity(context, postBean.getUser_id()));
                discoverHolder.userHead.setOnClickListener(view ->
                        ActivityUtils.toPersonalActivity(context, postBean.getUser_id()));
                // The whole card and content2 open the post's link, while the name and avatar open
                // the author's profile.
                holder.itemView.setOnClickListener(view -> Util.getJumpUrl(context,null, null, postBean.getLink()));
                discoverHolder.content2.setOnClickListener(view->Util.getJumpUrl(context,null, null, postBean.getLink()));
            }
        } catch (Exception e) {
            // Any exception while binding is printed and dropped, so the row keeps whatever was
            // set before it.
            ex=e;
            ex.printStackTrace();
        }
    }

    /**
     * Full bind for new or recycled rows, also reached through the payload overload when a row has
     * no payload. It does what the payload bind does and also loads the avatar and cover images,
     * sets the cover transition name and picks a background color.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Exception ex;
        try {
            if (holder instanceof BannerViewHolder) {
                BannerViewHolder bannerHolder = (BannerViewHolder) holder;
                setFullColum(bannerHolder);
                if (model == null || model.getBanner() == null || model.getBanner().size() < 2) {
                    bannerHolder.imageLayout.setVisibility(View.GONE);
                } else {
                    bannerHolder.imageLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(bannerHolder.leftImage, model.getBanner().get(0).getImage());
                    List<String> list = new ArrayList();
                    for (int i = 1; i < model.getBanner().size(); i++) {
                        list.add(model.getBanner().get(i).getImage());
                    }
                    bannerHolder.banner
                            .setAdapter(new ImageAdapter(context, list, true))
                            .setIndicator(new RectangleIndicator(context))
                            .setIndicatorGravity(2)
                            .setBannerGalleryEffect(0, 0)
                            .setIndicatorNormalColor(context.getResources().getColor(R.color.collect_tab_border))
                            .setIndicatorSelectedColor(context.getResources().getColor(R.color.yellow_dot_color))
                            .setIndicatorNormalWidth(Util.dp2px(context, 4))
                            .setIndicatorSelectedWidth(Util.dp2px(context, 16))
                            .setIndicatorHeight(Util.dp2px(context, 4))
                            .setIndicatorSpace(Util.dp2px(context, 4))
                            .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, Util.dp2px(context, 10), Util.dp2px(context, 8)));
                    bannerHolder.banner.setOnBannerListener((data, holderPosition) -> {
                        Util.getJumpUrl(context,null, null, model.getBanner().get(holderPosition+1).getLink());
                    });
                    bannerHolder.leftImage.setOnClickListener(view -> Util.getJumpUrl(context,null, null, model.getBanner().get(0).getLink()));
                }
            } else if (holder instanceof DiscoverViewHolder) {
                DiscoverViewHolder discoverHolder = (DiscoverViewHolder) holder;
                // Same adapter position minus one mapping as the payload bind, so the header row
                // is never read from list.
                PostBean postBean = list.get(discoverHolder.getAdapterPosition() - 1);
                if (postBean == null) {
                    return;
                }
                discoverHolder.oneImgMask.setVisibility(View.GONE);
                // Only the full bind loads the avatar; payload binds keep the image already shown.
                GlideUtils.loadImg(discoverHolder.userHead, postBean.getUser_avatar());
                discoverHolder.userName.setText(postBean.getUser_nickname());
                discoverHolder.support.setSelected(postBean.getUser_support() == 1 ? true : false);
                discoverHolder.support.getPaint().setFakeBoldText(postBean.getUser_support() == 1 ? true : false);
                discoverHolder.support.setText(postBean.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), postBean.getSupport()));
                discoverHolder.support.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context)) {
                        return;
                    }
                    int[] location = new int[2];
                    discoverHolder.support.getLocationInWindow(location);
                    AppUtils.saveSupportLocal(location,discoverHolder.support.getMeasuredWidth());
                    postRequestUtils.supportPost(postBean, discoverHolder.getAdapterPosition());
                });
                ViewGroup.LayoutParams params = discoverHolder.coverLayout.getLayoutParams();
                // A new Random picks a color on each full bind, so the same post can get a
                // different background after being recycled and bound again.
                int random = new Random().nextInt(4);
                discoverHolder.relative.setBackgroundColor(ContextCompat.getColor(context, colors[random]));
                if (postBean.getIs_novel_update_post() == 1) {//小说追更
                    // Same cover height formula as the payload bind: 157px on a 1080px screen
                    // where 31dp is 93px.
                    params.height = (int) (((BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(), 31)) / 2) * 0.32);
                    discoverHolder.collectionLayout.setVisibility(View.GONE);
                    discoverHolder.imgNum.setVisibility(View.GONE);
                    discoverHolder.topicTag.setVisibility(View.GONE);
                    discoverHolder.isNovel.setVisibility(View.VISIBLE);
                    discoverHolder.coverMask.setVisibility(View.VISIBLE);
                    discoverHolder.bookName.setVisibility(View.VISIBLE);
                    discoverHolder.content.setVisibility(View.VISIBLE);
                    discoverHolder.content2.setVisibility(View.VISIBLE);
                    discoverHolder.tag1.setSelected(true);
                    discoverHolder.tag2.setSelected(true);
                    ReadHistoryModel.ListBean bookBean = postBean.getNovel();
                    // Returning here also skips applying params and the shared click handlers at
                    // the end.
                    if (bookBean == null) {
                        return;
                    }
                    discoverHolder.cover.setOnClickListener(view -> {
                        ActivityUtils.toBookDetailsActivity(context, bookBean.getBook_id());
                    });
                    // The transition name is set before loading so the cover carries it whenever
                    // the preview or detail screen opens from this card.
                    PostUtils.setImageTransitionName(discoverHolder.cover, 0, postBean.getId());
                    // Novel cards show the book image in the cover instead of a post image.
                    GlideUtils.loadIllustrationImg(discoverHolder.cover, bookBean.getBook_image());
                    discoverHolder.bookName.setText(String.format(context.getString(R.string.book_name_add_expansion), bookBean.getBook_name()));
                    discoverHolder.content.setText(bookBean.getLast_chapter() == null ? "" : bookBean.getLast_chapter().getChapter_name());
                    discoverHolder.content2.setText(bookBean.getIntro());
                    if (bookBean.getTags() == null || bookBean.getTags().size() == 0) {
                        discoverHolder.tag1.setVisibility(View.GONE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                    } else if (bookBean.getTags().size() == 1) {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                        discoverHolder.tag1.setText(bookBean.getTags().get(0));
                    } else {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.VISIBLE);
                        discoverHolder.tag1.setText(bookBean.getTags().get(0));
                        discoverHolder.tag2.setText(bookBean.getTags().get(1));
                    }
                    discoverHolder.support.setSelected(bookBean.getIs_support() == 1 ? true : false);
                    discoverHolder.support.getPaint().setFakeBoldText(bookBean.getIs_support() == 1 ? true : false);
                    discoverHolder.support.setText(bookBean.getSupport_count() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), bookBean.getSupport_count()));
                    discoverHolder.support.setOnClickListener(v -> {
                        if (!AppUtils.isLogin(context)) {
                            return;
                        }
                        int[] location = new int[2];
                        discoverHolder.support.getLocationInWindow(location);
                        AppUtils.saveSupportLocal(location,discoverHolder.support.getMeasuredWidth());
                        postRequestUtils.supportBook(postBean, discoverHolder.getAdapterPosition());
                    });
                } else {
                    // Unlike the payload bind, this branch sets no content tap handler.
                    discoverHolder.cover.setOnClickListener(view -> ActivityUtils.toPreviewActivity(context, postBean, 0, discoverHolder.cover));
                    discoverHolder.isNovel.setVisibility(View.GONE);
                    discoverHolder.coverMask.setVisibility(View.GONE);
                    discoverHolder.bookName.setVisibility(View.GONE);
                    discoverHolder.collectionLayout.setVisibility(View.GONE);
                    discoverHolder.imgNum.setVisibility(View.GONE);
                    discoverHolder.topicTag.setVisibility(View.GONE);
                    discoverHolder.tag1.setSelected(false);
                    discoverHolder.tag2.setSelected(false);
                    List<PostBean.AtBean> list = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Topic and mention entries are built exactly as in the payload bind; both
                    // binds must keep this logic in step.
                    if (postBean.getTopic_id() != 0 && !TextUtils.isEmpty(postBean.getTopic_subject())) {
                        stringBuilder.append(postBean.getTopic_subject());
                        PostBean.AtBean bean = new PostBean.AtBean();
                        bean.setUser_id(postBean.getTopic_id());
                        bean.setNickname(stringBuilder.toString().trim());
                        bean.setColor(R.color.impress_two_color);
                        bean.setTopic(true);
                        bean.setLink(postBean.getTopic_link());
                        list.add(bean);
                    }
                    if (postBean.getAt_user_list() != null && postBean.getAt_user_list().size() != 0) {
                        for (int i = 0; i < postBean.getAt_user_list().size(); i++) {
                            if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                                stringBuilder.append(" ");
                            }
                            stringBuilder.append("@");
                            stringBuilder.append(postBean.getAt_user_list().get(i).getNickname());
                            PostBean.AtBean bean = new PostBean.AtBean();
                            bean.setUser_id(postBean.getAt_user_list().get(i).getUser_id());
                            bean.setNickname("@" + postBean.getAt_user_list().get(i).getNickname());
                            bean.setColor(R.color.at_color);
                            bean.setTopic(false);
                            list.add(bean);
                        }
                    }
                    if (list.size() != 0) {
                        postBean.setRealContent(list);
                        list.clear();
                    } else {
                        postBean.setRealContent();
                    }
                    // Text-only posts collapse the cover to height 0 and show their text in
                    // content2.
                    if (postBean.getImages() == null || postBean.getImages().size() == 0) {
                        discoverHolder.content.setVisibility(View.GONE);
                        params.height = 0;
                        if (TextUtils.isEmpty(postBean.getRealContent())){
                            discoverHolder.content2.setVisibility(View.GONE);
                        }else {
                            discoverHolder.content2.setVisibility(View.VISIBLE);
                            discoverHolder.content2.setText(postBean.getRealContent());
                            PostUtils.setTextColor(context,discoverHolder.content2,discoverHolder.content2.getText().toString(),postBean);
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) discoverHolder.imgNum.getLayoutParams();
                        // The badge appears only for two or more images, with the same 5dp and
                        // 25dp margins as the payload bind.
                        if (postBean.getImages().size() > 1) {
                            discoverHolder.imgNum.setVisibility(View.VISIBLE);
                            discoverHolder.imgNum.setText(String.format(context.getString(R.string.number), postBean.getImages().size()));
                            layoutParams.setMargins(0, 0, Util.dp2px(context, 5), Util.dp2px(context, 5));
                        }
                        if (postBean.getSpecial_topic_id() != 0 && postBean.getTopic_info() != null) {
                            discoverHolder.collectionLayout.setVisibility(View.VISIBLE);
                            discoverHolder.collection.setText(String.format(context.getString(R.string.from_collection_name), postBean.getTopic_info().getSubject()));
                            discoverHolder.collectionLayout.setOnClickListener(view -> {
                                ActivityUtils.toCollectionActivity(context, postBean.getTopic_info().getId(), postBean.getTopic_info().getSubject());
                            });
                            layoutParams.setMargins(0, 0, Util.dp2px(context, 5), Util.dp2px(context, 25));
                        } else if(postBean.getImages() != null && postBean.getImages().size() == 1){
                            discoverHolder.oneImgMask.setVisibility(View.VISIBLE);
                        }
                        discoverHolder.imgNum.setLayoutParams(layoutParams);
                        // The tag only becomes visible here; no tap handler is set on it in this
                        // bind.
                        if (!TextUtils.isEmpty(postBean.getTopic_subject())) {
                            discoverHolder.topicTag.setVisibility(View.VISIBLE);
                            discoverHolder.topicTag.setText(postBean.getTopic_subject());
                        }
                        discoverHolder.content2.setVisibility(View.GONE);
                        // The first image drives both the cover height and the image loaded just
                        // below.
                        params.height = postBean.getImages().get(0).getHeightSize();
                        PostUtils.setImageTransitionName(discoverHolder.cover, 0, postBean.getId());
                        GlideUtils.loadIllustrationImg(discoverHolder.cover, postBean.getImages().get(0).getUrl());
                        if (TextUtils.isEmpty(postBean.getRealContent())){
                            discoverHolder.content.setVisibility(View.GONE);
                        }else {
                            discoverHolder.content.setVisibility(View.VISIBLE);
                            discoverHolder.content.setText(postBean.getRealContent());
                            PostUtils.setTextColor(context,discoverHolder.content,discoverHolder.content.getText().toString(),postBean);
                        }
                    }
                    // Shows up to two tag subjects; extra tags are ignored.
                    if (postBean.getTag() == null || postBean.getTag().size() == 0) {
                        discoverHolder.tag1.setVisibility(View.GONE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                    } else if (postBean.getTag().size() == 1) {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.GONE);
                        discoverHolder.tag1.setText(postBean.getTag().get(0).getSubject());
                    } else {
                        discoverHolder.tag1.setVisibility(View.VISIBLE);
                        discoverHolder.tag2.setVisibility(View.VISIBLE);
                        discoverHolder.tag1.setText(postBean.getTag().get(0).getSubject());
                        discoverHolder.tag2.setText(postBean.getTag().get(1).getSubject());
                    }
                }
                // Applies the cover height computed by the branch that ran.
                discoverHolder.coverLayout.setLayoutParams(params);
                discoverHolder.userName.setOnClickListener(view ->
                        ActivityUtils.toPersonalActivity(context, postBean.getUser_id()));
                discoverHolder.userHead.setOnClickListener(view ->
                        ActivityUtils.toPersonalActivity(context, postBean.getUser_id()));
                holder.itemView.setOnClickListener(view -> Util.getJumpUrl(context,null, null, postBean.getLink()));
                discoverHolder.content2.setOnClickListener(view->Util.getJumpUrl(context,null, null, postBean.getLink()));
            }
        } catch (Exception e) {
            // Binding errors are printed and swallowed, leaving the row partially filled.
            ex=e;
            ex.printStackTrace();
        }
    }

    /**
     * Position 0 is the header and every other position is a post card; getItemCount adds one row
     * for it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return searchType;
        } else {
            return illustrationType;
        }
    }

    /**
     * With no list there are no rows at all, not even the header; otherwise there is one header
     * plus one row per post.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size() + 1;
    }

    /**
     * Holds the views of one post card; onBindViewHolder chooses which of them are visible for
     * novel or ordinary posts.
     */
    protected class DiscoverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coverLayout)
        RelativeLayout coverLayout;
        @BindView(R.id.relative)
        RelativeLayout relative;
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

        public DiscoverViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills every @BindView field from the row and throws if any id is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row; as an inner class it reads the adapter's context to size its images.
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

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // leftImage and the carousel get the same height: the screen width less 41dp, divided
            // by 3.3, times 0.78. With 41dp at 123px on a 1080px screen, 957 / 3.3 = 290 and the
            // height is 226.
            int width = (int) ((BaseActivity.deviceWidth - Util.dp2px(context, 41)) / 3.3);
            int height = (int) (width * 0.78);
            ViewGroup.LayoutParams layoutParams1 = leftImage.getLayoutParams();
            layoutParams1.height = height;
            leftImage.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = banner.getLayoutParams();
            layoutParams2.height = height;
            banner.setLayoutParams(layoutParams2);
        }
    }
}
