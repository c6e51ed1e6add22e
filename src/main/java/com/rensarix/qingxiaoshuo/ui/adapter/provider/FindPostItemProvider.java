/*
 * Binds one user post into a card with avatar, name, date, location, platform, title,
 * emoji-rendered text, pictures and support, comment and share counts. onCreateViewHolder always
 * returns a PostAdapter.PostHolder, and both convert overloads work through its typed view fields,
 * doing nothing for any other holder type. The full convert fills every view and wires the
 * support, more and comment buttons. The payload convert only refreshes the support button's
 * selected state and count. A tap on the whole card reports the position to whichever FindFragment
 * or FollowFragment was passed in, then opens the post details screen.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.PostAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.FindFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.FollowFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostRequestUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.SpanStringUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;

import java.util.List;

public class FindPostItemProvider extends BaseItemProvider<PostBean> {

    private FragmentActivity context;
    /**
     * Sends the support request when the support button is tapped.
     */
    private PostRequestUtils postRequestUtils;
    /**
     * Passed unchanged to PostCommentMoreDialog when the more button is tapped.
     */
    private String tag;
    private List<PostBean> data;
    /**
     * Each constructor sets at most one of these two fragments, so onClick notifies only the
     * fragment that created this provider.
     */
    private FindFragment findFragment;
    private FollowFragment followFragment;

    public FindPostItemProvider(FragmentActivity activity, PostRequestUtils postRequestUtils, String tag) {
        this.tag = tag;
        this.context = activity;
        this.postRequestUtils = postRequestUtils;
    }

    public FindPostItemProvider(FragmentActivity activity, List<PostBean> data,
                                PostRequestUtils postRequestUtils, String tag, FindFragment findFragment) {
        this.tag = tag;
        this.data = data;
        this.context = activity;
        this.postRequestUtils = postRequestUtils;
        this.findFragment = findFragment;
    }

    public FindPostItemProvider(FragmentActivity activity, PostRequestUtils postRequestUtils, String tag,
            FollowFragment followFragment) {
        this.tag = tag;
        this.context = activity;
        this.postRequestUtils = postRequestUtils;
        this.followFragment = followFragment;
    }

    @Override
    public int getItemViewType() {
        // Type 2 keeps post rows apart from the header providers, which report type 0.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_square_item_layout;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated here so the holder can be a PostHolder with typed view fields;
        // the default holder would make both convert overloads skip everything.
        View convertView = LayoutInflater.from(context).inflate(R.layout.home_square_item_layout, parent, false);
        return new PostAdapter.PostHolder(convertView);
    }

    @Override
    public void convert(BaseViewHolder helper, PostBean data, List<?> payloads) {
        super.convert(helper, data, payloads);
        if (helper instanceof PostAdapter.PostHolder) {
            PostAdapter.PostHolder holder = (PostAdapter.PostHolder) helper;
            // A partial bind updates only the support button's selected state and count, leaving
            // every other view as the last full bind set it.
            if (payloads != null) {
                holder.support.setSelected(data.getUser_support() == 1);
                // A count of 0 shows the plain support label; any other count, e.g. 12, is
                // formatted through the number string.
                holder.support.setText(data.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), data.getSupport()));
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, PostBean data) {
        if (helper instanceof PostAdapter.PostHolder) {
            PostAdapter.PostHolder holder = (PostAdapter.PostHolder) helper;
            GlideUtils.loadImg(holder.userAvatar, data.getUser_avatar());
            holder.userName.setText(data.getUser_nickname());
            // Create time is multiplied by 1000L, so the product is computed as a long and cannot
            // overflow int.
            holder.timeMonth.setText(TimeUtil.getMonth(data.getCreate_time() * 1000L));
            holder.timeDay.setText(TimeUtil.getDay(data.getCreate_time() * 1000L));
            holder.timeAndAddress.setText(PostUtils.getTimeAndAddress(data.getCreate_time(), data.getArea()));
            // The platform row is hidden when the platform text is null or empty.
            holder.phoneModel.setVisibility(TextUtils.isEmpty(data.getPlatform()) ? View.GONE : View.VISIBLE);
            holder.phoneModel.setText(data.getPlatform());
            if (!TextUtils.isEmpty(data.getSubject())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(data.getSubject());
            } else {
                holder.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getContent())) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(SpanStringUtils.getEmotionContent(1, context, holder.content, data.getContent()));
            } else {
                holder.content.setVisibility(View.GONE);
            }
            PostUtils.showPicture(context, holder, data);
            holder.support.setSelected(data.getUser_support() == 1);
            // Comment, support and share each show their label at 0 and the formatted count
            // otherwise.
            holder.comment.setText(data.getComment() == 0 ? context.getString(R.string.comment) : String.format(context.getString(R.string.number), data.getComment()));
            holder.support.setText(data.getSupport() == 0 ? context.getString(R.string.support) : String.format(context.getString(R.string.number), data.getSupport()));
            holder.share.setText(data.getShare() == 0 ? context.getString(R.string.share) : String.format(context.getString(R.string.number), data.getShare()));
            boolean isTop = data.getIs_top() == 1;
            // Only is_top equal to 1 shows the pinned badge; any other value hides it.
            holder.post_is_top.setVisibility(isTop ? View.VISIBLE : View.GONE);
            // Listeners are replaced on each bind, so a recycled holder always acts on the post
            // bound most recently.
            holder.support.setOnClickListener(v -> {
                // Not logged in means the tap is ignored.
                if (!AppUtils.isLogin(context)) return;
                int[] location = new int[2];
                holder.support.getLocationInWindow(location);
                // The button's window position and measured width are saved before the request is
                // sent.
                AppUtils.saveSupportLocal(location, holder.support.getMeasuredWidth());
                // getAdapterPosition is read at tap time, so it reflects inserts or removals made
                // after the bind.
                postRequestUtils.supportPost(data, holder.getAdapterPosition());
            });
            holder.more.setOnClickListener(v -> {
                if (!AppUtils.isLogin(context)) return;
                // The dialog receives the post, its current adapter position and this provider's
                // tag.
                PostCommentMoreDialog.getInstance(context, data, holder.getAdapterPosition(), tag);
            });
            holder.comment.setOnClickListener(v -> {
                ActivityUtils.toPostDetailsActivity(context, data.getId(), true);
            });
            // The time axis is hidden on every bind, so the month and day texts set above are not
            // shown from this provider.
            holder.time_axis_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, PostBean data, int position) {
        super.onClick(helper, view, data, position);
        // The position is recorded before the details screen opens, so the fragment knows which
        // row was opened.
        if(findFragment != null) findFragment.setClickPos(position);
        if(followFragment != null) followFragment.setClickPos(position);
        ActivityUtils.toPostDetailsActivity(context, data.getId());
    }
}
