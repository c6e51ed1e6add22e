/*
 * Feeds a RecyclerView on a staggered grid with one search header row followed by one row per
 * post. Adapter position 0 is always the header, and each post row sits one position after its
 * index in list, so every bridge between the two adds or subtracts 1. setData fills list from a
 * FindModel, addData appends further pages, and supportRefresh and stateRefresh patch one post and
 * ask for a payload rebind. The header reads search hints and banners from model, post rows read
 * only list, and support taps go out through postRequestUtils.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.model.FindModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.PostStateModel;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.SupportAnimUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class IllustrationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Posts shown below the header; index i appears at adapter position i + 1. It stays null until
     * setData receives a non-null post list, and while it is null the adapter reports no rows at
     * all, header included.
     */
    private List<PostBean> list;
    /**
     * Source of the header's search hint and banners; it starts as a fresh FindModel rather than
     * null. addData and stateRefresh also write into its post list so that it keeps step with
     * list.
     */
    private FindModel model;
    private Activity context;
    private String tag;
    /**
     * View type ids returned by getItemViewType: 1 for the header at position 0, 2 for every post
     * row.
     */
    private int searchType = 1;
    private int illustrationType = 2;
    /**
     * Receives support taps from post rows, together with the tapped row's adapter position.
     */
    private PostRequestUtils postRequestUtils;

    public IllustrationAdapter(Activity context, PostRequestUtils postRequestUtils,String tag) {
        this.context = context;
        this.model = new FindModel();
        this.postRequestUtils = postRequestUtils;
        this.tag = tag;
    }

    /**
     * Replaces the model, then the shown posts. When the new model has no post list, the method
     * returns after swapping the model, leaving list unchanged and sending no change notice.
     * Otherwise list is rebuilt as its own copy of the model's posts, so later edits must be made
     * to both lists, as addData and stateRefresh do, and the whole adapter is refreshed.
     */
    public void setData(FindModel model) {
        this.model = model;
        if (model.getPost() == null)
            return;
        if (list == null)
            list = new ArrayList<>();
        if (list.size() != 0) {
            list.clear();
        }
        this.list.addAll(model.getPost());
        notifyDataSetChanged();
    }

    /**
     * Appends a page of posts to both the model's post list and list. It relies on list already
     * existing, which setData ensures once it has seen a post list.
     */
    public void addData(List<PostBean> list) {
        if (model == null)
            return;
        if (model.getPost() == null)
            return;
        int startPos = this.list.size();
        this.model.getPost().addAll(list);
        this.list.addAll(list);
        // An empty list means only the header was on screen, so a full refresh is used. Otherwise
        // the insert starts one past the old size because of the header: with 10 posts at
        // positions 1 to 10, 5 new posts are announced from position 11 with count 5.
        if (startPos == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(startPos + 1, list.size());
    }

    /**
     * Applies a support result for the post at adapter position model.getPos(), which maps to list
     * index pos - 1. The guard pos < size + 1 admits positions up to size, the last post row. Only
     * the "support" action is handled. The row gets a payload change, so the three-argument bind
     * runs. The icon animation plays only when the new support state is nonzero, and it is passed
     * 102 or 62 depending on HomepageTwoFragment.isTabShow.
     */
    public void supportRefresh(PostStateModel model, LottieAnimationView supportIcon) {
        if (model.getPos() < list.size() + 1) {
            if (model.getAction().equals("support")) {
                this.list.get(model.getPos() - 1).setUser_support(model.getSupportState());
                this.list.get(model.getPos() - 1).setSupport(model.getSupportNum());
                notifyItemChanged(model.getPos(), true);
                if (model.getSupportState() != 0) {
                    SupportAnimUtils.showPostSupportAnim(supportIcon, HomepageTwoFragment.isTabShow ? 102 : 62);
                }
            }
        }
    }

    /**
     * Unlike supportRefresh, pos here is a 0-based list index. The post is replaced in both the
     * model and list, and the row at pos + 1 is rebound with a payload; positions at or past the
     * end are ignored. Example: pos 0 replaces the first post and refreshes adapter position 1.
     */
    public void stateRefresh(PostBean item, int pos) {
        if (pos >= list.size())
            return;
        this.model.getPost().set(pos, item);
        this.list.set(pos, item);
        notifyItemChanged(pos + 1, true);
    }

    /**
     * Lets the header stretch across every column of the staggered grid; the cast requires the
     * RecyclerView to use a StaggeredGridLayoutManager.
     */
    private void setFullColum(RecyclerView.ViewHolder viewHolder) {
        ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
    }

    /**
     * Clears what an earlier bind left on a recycled post row.
     */
    private void resetIllustrationHolder(IllustrationViewHolder holder) {
        holder.cover.setImageDrawable(null);
        holder.userHead.setImageDrawable(null);
        holder.content.setText(null);
        holder.userName.setText(null);
        holder.support.setText(null);
        holder.support.setSelected(false);
        holder.content.setOnClickListener(null);
        holder.itemView.setOnClickListener(null);
        holder.support.setOnClickListener(null);
        holder.cover.setOnClickListener(null);
    }

    /**
     * viewType comes from getItemViewType; anything other than the header type gets a post row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == searchType) {
            View view = LayoutInflater.from(context).inflate(R.layout.illustration_top_item_layout, parent, false);
            return new SearchViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.illustration_bottom_item_layout, parent, false);
            return new IllustrationViewHolder(view);
        }
    }

    /**
     * Payload bind, reached through notifyItemChanged(pos, true) from supportRefresh and
     * stateRefresh. RecyclerView.Adapter's default three-argument bind calls the two-argument one,
     * so the super call already performs the full bind, images included. The code after it then
     * sets the header or the post's text, support state and listeners once more, without loading
     * images or reading the payload contents.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Any exception is printed and the rest of that row's binding is skipped, leaving the row
        // partly updated.
        try {
            if (holder instanceof SearchViewHolder) {
                SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                setFullColum(searchViewHolder);
                searchViewHolder.toSearch.setOnClickListener(v -> {
                    ActivityUtils.toCommonActivity(context, SearchActivity.class);
                });
                searchViewHolder.task.setOnClickListener(v -> {
                    ActivityCollector.getActivity(MainActivity.class).selectTabFirst(1);
                });
                if (model != null && model.getSearch() != null && model.getSearch().size() != 0)
                    searchViewHolder.toSearch.setText(model.getSearch().get(0));
                if (model != null && model.getBanner() != null && model.getBanner().size() >= 2) {
                    searchViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(searchViewHolder.leftImage, model.getBanner().get(0).getImage());
                    GlideUtils.loadImg(searchViewHolder.rightImage, model.getBanner().get(1).getImage());
                    // These handlers read the model field when tapped, not when bound, so after
                    // setData swaps the model a tap follows the new model's banners.
                    searchViewHolder.leftImage.setOnClickListener(v -> {
                        Util.getJumpUrl(context, null, null, model.getBanner().get(0).getLink());
                    });
                    searchViewHolder.rightImage.setOnClickListener(v -> {
                        Util.getJumpUrl(context, null, null, model.getBanner().get(1).getLink());
                    });
                } else {
                    searchViewHolder.imageLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof IllustrationViewHolder) {
                IllustrationViewHolder illustrationViewHolder = (IllustrationViewHolder) holder;
                // adapter position 0 is the search header
                final PostBean item = list.get(illustrationViewHolder.getAdapterPosition() - 1);
                // A row whose post is null or has no images returns here and keeps whatever the
                // full bind, run by super, left on it.
                if (item == null)
                    return;
                if (item.getImages() == null)
                    return;
                if (item.getImages().size() == 0)
                    return;
                // The cover frame takes the first image's height value, so cells in the staggered
                // grid can differ in height from post to post.
                illustrationViewHolder.coverLayout.getLayoutParams().height = item.getImages().get(0).getHeightSize();
                illustrationViewHolder.content.setText(item.getContent());
                illustrationViewHolder.userName.setText(item.getUser_nickname());
                illustrationViewHolder.support.setSelected(item.getUser_support() == 1);

                // Non-empty content is shown as the span built by SpanStringUtils, in place of the
                // plain text set just above; empty or null content hides the view.
                if (!TextUtils.isEmpty(item.getContent())) {
                    illustrationViewHolder.content.setVisibility(View.VISIBLE);
                    illustrationViewHolder.content.setText(SpanStringUtils.getEmotionContent(1, context,
                            illustrationViewHolder.content, item.getContent()));
                } else
                    illustrationViewHolder.content.setVisibility(View.GONE);

                // setTextColor receives whatever text content holds at this point, so it has to
                // run after the span has been applied.
                PostUtils.setTextColor(context, illustrationViewHolder.content, illustrationViewHolder.content.getText().toString(), item);
                // A count of zero shows the plain support label; any other count is formatted into
                // R.string.number.
                illustrationViewHolder.support.setText(item.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number),
                        item.getSupport()));
                illustrationViewHolder.content.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(context, item.getId());
                });
                illustrationViewHolder.itemView.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(context, item.getId());
                });
                // Taps need a logged-in user. The button's window position and measured width are
                // stored through AppUtils before the request, and the row's current adapter
                // position is passed on with the header offset included, the same convention
                // supportRefresh uses.
                illustrationViewHolder.support.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context))
                        return;
                    int location[] = new int[2];
                    illustrationViewHolder.support.getLocationInWindow(location);
                    AppUtils.saveSupportLocal(location, illustrationViewHolder.support.getMeasuredWidth());
                    postRequestUtils.supportPost(item, illustrationViewHolder.getAdapterPosition());
                });
                illustrationViewHolder.cover.setOnClickListener(v -> {
                    ActivityUtils.toPreviewActivity(context, item, 0, illustrationViewHolder.cover);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full bind for new or recycled rows. Header rows get full span, click targets for search and
     * task, the first search term as the hint, and the two banner images. Post rows get cover,
     * avatar, texts, support state and click targets.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof SearchViewHolder) {
                SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                setFullColum(searchViewHolder);
                searchViewHolder.toSearch.setOnClickListener(v -> {
                    ActivityUtils.toCommonActivity(context, SearchActivity.class);
                });
                searchViewHolder.task.setOnClickListener(v -> {
                    ActivityCollector.getActivity(MainActivity.class).selectTabFirst(1);
                });
                // Only the first search term is used; with no terms, the hint keeps its previous
                // text.
                if (model != null && model.getSearch() != null && model.getSearch().size() != 0)
                    searchViewHolder.toSearch.setText(model.getSearch().get(0));
                // At least two banners are needed for the image strip. Entries 0 and 1 fill the
                // left and right images and any further banners are not shown; with fewer than
                // two, the strip is hidden.
                if (model != null && model.getBanner() != null && model.getBanner().size() >= 2) {
                    searchViewHolder.imageLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImg(searchViewHolder.leftImage, model.getBanner().get(0).getImage());
                    GlideUtils.loadImg(searchViewHolder.rightImage, model.getBanner().get(1).getImage());
                    searchViewHolder.leftImage.setOnClickListener(v -> {
                        Util.getJumpUrl(context, null, null, model.getBanner().get(0).getLink());
                    });
                    searchViewHolder.rightImage.setOnClickListener(v -> {
                        Util.getJumpUrl(context, null, null, model.getBanner().get(1).getLink());
                    });
                } else {
                    searchViewHolder.imageLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof IllustrationViewHolder) {
                IllustrationViewHolder illustrationViewHolder = (IllustrationViewHolder) holder;
                // The holder's adapter position is used instead of the position argument, minus 1
                // for the header. Position 0 never reaches here because it is always a
                // SearchViewHolder.
                final PostBean item = list.get(illustrationViewHolder.getAdapterPosition() - 1);
                // A recycled row whose new post has no usable images is cleared first, so it does
                // not keep the previous post's cover, texts or listeners, and the method then
                // returns.
                if (item == null || item.getImages() == null || item.getImages().size() == 0)
                    resetIllustrationHolder(illustrationViewHolder);
                if (item == null)
                    return;
                if (item.getImages() == null)
                    return;
                if (item.getImages().size() == 0)
                    return;
                illustrationViewHolder.coverLayout.getLayoutParams().height = item.getImages().get(0).getHeightSize();
                // The cover's transition name is built from image index 0 and the post id, the
                // same index the cover click passes to the preview screen.
                PostUtils.setImageTransitionName(illustrationViewHolder.cover, 0, item.getId());
                GlideUtils.loadIllustrationImg(illustrationViewHolder.cover, item.getImages().get(0).getUrl());
                GlideUtils.loadImg(illustrationViewHolder.userHead, item.getUser_avatar());
                illustrationViewHolder.content.setText(item.getContent());
                illustrationViewHolder.userName.setText(item.getUser_nickname());
                illustrationViewHolder.support.setSelected(item.getUser_support() == 1);

                if (!TextUtils.isEmpty(item.getContent())) {
                    illustrationViewHolder.content.setVisibility(View.VISIBLE);
                    illustrationViewHolder.content.setText(SpanStringUtils.getEmotionContent(1, context,
                            illustrationViewHolder.content, item.getContent()));
                } else
                    illustrationViewHolder.content.setVisibility(View.GONE);
                List<PostBean.AtBean> atBeans = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                if (item.getTopic_id() != 0 && !TextUtils.isEmpty(item.getTopic_subject())) {
                    stringBuilder.append(item.getTopic_subject());
                    PostBean.AtBean bean = new PostBean.AtBean();
                    bean.setUser_id(item.getTopic_id());
                    bean.setNickname(stringBuilder.toString().trim());
                    bean.setColor(R.color.impress_two_color);
                    bean.setTopic(true);
                    bean.setLink(item.getTopic_link());
                    atBeans.add(bean);
                }
                if (item.getAt_user_list() != null && item.getAt_user_list().size() != 0) {
                    for (int i = 0; i < item.getAt_user_list().size(); i++) {
                        if (!TextUtils.isEmpty(stringBuilder.toString().trim()))
                            stringBuilder.append(" ");
                        stringBuilder.append("@").append(item.getAt_user_list().get(i).getNickname());
                        PostBean.AtBean bean = new PostBean.AtBean();
                        bean.setUser_id(item.getAt_user_list().get(i).getUser_id());
                        bean.setNickname("@" + item.getAt_user_list().get(i).getNickname());
                        bean.setColor(R.color.at_color);
                        bean.setTopic(false);
                        atBeans.add(bean);
                    }
                }
                PostUtils.setTextColor(context, illustrationViewHolder.content, illustrationViewHolder.content.getText().toString(), item);
                illustrationViewHolder.support.setText(item.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number),
                        item.getSupport()));
                illustrationViewHolder.content.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(context, item.getId());
                });
                illustrationViewHolder.itemView.setOnClickListener(v -> {
                    ActivityUtils.toPostDetailsActivity(context, item.getId());
                });
                illustrationViewHolder.support.setOnClickListener(v -> {
                    if (!AppUtils.isLogin(context))
                        return;
                    int location[] = new int[2];
                    illustrationViewHolder.support.getLocationInWindow(location);
                    AppUtils.saveSupportLocal(location, illustrationViewHolder.support.getMeasuredWidth());
                    postRequestUtils.supportPost(item, illustrationViewHolder.getAdapterPosition());
                });
                // Opens the preview at the post's first image and hands over the cover view.
                illustrationViewHolder.cover.setOnClickListener(v -> {
                    ActivityUtils.toPreviewActivity(context, item, 0, illustrationViewHolder.cover);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only position 0 is the header; every other position is a post row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return searchType;
        } else
            return illustrationType;
    }

    /**
     * Once list exists there is one extra row for the header. A null list yields no rows, while an
     * empty list still yields the header alone.
     */
    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size() + 1;
    }

    /**
     * Header row views. ButterKnife.bind fills the fields from the row and throws if any id is
     * missing.
     */
    protected class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.toSearch)
        TextView toSearch;
        @BindView(R.id.task)
        ImageView task;
        @BindView(R.id.leftImage)
        ImageView leftImage;
        @BindView(R.id.rightImage)
        ImageView rightImage;
        @BindView(R.id.imageLayout)
        LinearLayout imageLayout;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Post row views, bound the same way as the header's.
     */
    protected class IllustrationViewHolder extends RecyclerView.ViewHolder {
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

        public IllustrationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
