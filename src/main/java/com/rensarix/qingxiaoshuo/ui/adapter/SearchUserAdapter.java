/*
 * Shows user search results with an avatar, nickname, either an intro or a fan count, and a follow
 * button. Tapping follow records the row in clickPos and asks FollowUtils to change the follow
 * state. When the result comes back through refreshFollow with the matching tag, the row's follow
 * flag and fan count are updated in the list and that row is redrawn. Tapping the avatar opens the
 * user's profile.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchUserFragment;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.RefreshCommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MessageUtils;
import com.rensarix.qingxiaoshuo.view.HtmlTextView;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<FansModel, SearchUserAdapter.UserHolder> {

    private FollowUtils followUtils;
    private List<FansModel> list;
    private Context context;
    private boolean isRecommend = false;
    /**
     * Row position of the pending follow tap, or -1 when none is pending; refreshFollow ignores
     * results while it is -1.
     */
    private int clickPos;
    /**
     * Set only by the first constructor; when present, a loading dialog is shown on each follow
     * tap.
     */
    private SearchUserFragment userFragment;

    public SearchUserAdapter(Context context, List<FansModel> list, FollowUtils followUtils, SearchUserFragment userFragment) {
        super(R.layout.message_follow_item_layout, list);
        this.followUtils = followUtils;
        this.context = context;
        this.list = list;
        this.userFragment = userFragment;
    }

    public SearchUserAdapter(Context context, List<FansModel> list, FollowUtils followUtils, boolean isRecommend) {
        super(R.layout.message_follow_item_layout, list);
        this.followUtils = followUtils;
        this.context = context;
        this.list = list;
        this.isRecommend = isRecommend;
        // Without a FollowUtils, this adapter creates its own, tagged search_all_in_adapter and
        // given this adapter, and starts with no pending tap.
        if (followUtils == null) {
            clickPos = -1;
            this.followUtils = new FollowUtils(context, "search_all_in_adapter", this);
        }
    }


    //综合搜索
    public SearchUserAdapter(Context context, List<FansModel> list, FollowUtils followUtils) {
        super(R.layout.message_follow_item_layout, list);
        this.followUtils = followUtils;
        this.context = context;
        this.list = list;
        if (followUtils == null) {
            clickPos = -1;
            this.followUtils = new FollowUtils(context, "search_all_in_adapter", this);
        }
    }

    public void refreshFollow(RefreshCommentModel model) {
        if (clickPos == -1) return;
        if (model == null) return;
        // Only results carrying this adapter's tag are applied. model.getPos() picks the row to
        // update, and clickPos is reset so the next tap can be recorded.
        if (model.getTag().equals("search_all_in_adapter")) {
            clickPos = -1;
            this.list.get(model.getPos()).setIs_follow(model.getFollowState());
            // MessageUtils recomputes the fan count from the new follow state and the old count.
            this.list.get(model.getPos()).setFans(MessageUtils.getFansNumber(model.getFollowState(), this.list.get(model.getPos()).getFans()));
            notifyItemChanged(model.getPos());
        }
    }

    @Override
    protected void convert(UserHolder helper, FansModel item) {
        if (item == null) return;
        GlideUtils.loadImg(helper.userAvatar, item.getUser_avatar());
        helper.userName.setText(item.getUser_nickname());
        // Recommended lists show the user's intro; other lists show the fan count formatted into
        // the fans_text_num string.
        if (isRecommend) {
            helper.content.setText(item.getIntro());
        } else {
            helper.content.setText(String.format(context.getString(R.string.fans_text_num), item.getFans()));
        }
        helper.follow.setText(MessageUtils.getFollowText(item.getIs_follow()));
        helper.follow.setSelected(MessageUtils.getFollowClickState(item.getIs_follow()));
        helper.follow.setOnClickListener(v -> {
            if (userFragment != null) userFragment.showLoadingDialog();
            // Only the first tap since the last refresh sets clickPos; later taps still send a
            // follow request with their own position.
            if (clickPos == -1) {
                clickPos = helper.getAdapterPosition();
            }
            followUtils.addFollow(item.getUser_id(), item.getIs_follow(), helper.getAdapterPosition());
        });
        helper.userAvatar.setOnClickListener(v -> ActivityUtils.toPersonalActivity(context, item.getUser_id()));
    }

    class UserHolder extends BaseHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.userAvatar)
        ImageView userAvatar;

        @BindView(R.id.userName)
        TextView userName;

        @BindView(R.id.content)
        HtmlTextView content;

        @BindView(R.id.follow)
        TextView follow;

        public UserHolder(View convertView) {
            super(convertView);
        }
    }
}
