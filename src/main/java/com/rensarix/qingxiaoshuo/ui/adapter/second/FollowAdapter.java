/*
 * Shows a horizontal row of user cards with avatar, name, intro and a follow button. Each card's
 * background is a top-to-bottom gradient from one of four colours, picked at random, into white.
 * Tapping the avatar opens that user's personal page. Tapping follow while logged in passes the
 * user id, current follow state and position to one FollowUtils instance created for the adapter.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;
import java.util.Random;

public class FollowAdapter extends BaseQuickAdapter<FansModel, FollowAdapter.FollowHolder> {

    private Context context;
    private FollowUtils followUtils;
    /**
     * Candidate top colours for the card gradient. convert indexes this array with nextInt(4), so
     * it needs at least four entries; a shorter array would throw, and entries past the fourth are
     * never picked.
     */
    private int[] colors = new int[]{R.color.follow_bg1, R.color.follow_bg2, R.color.follow_bg3, R.color.follow_bg4};

    public FollowAdapter(Context context, @Nullable List<FansModel> data) {
        super(R.layout.homepage_follow_in_item_layout, data);
        this.context = context;
        // Created once with the context and a fixed tag string, then shared by every card's follow
        // button.
        followUtils = new FollowUtils(context,"follow_second_fragment");
    }

    @Override
    protected void convert(FollowHolder holder, FansModel item) {
        if (item == null) return;
        // A new Random on each bind means a card's colour can change whenever it is rebound, for
        // example after scrolling back to it.
        Random random = new Random();
        int[] colorFill = new int[]{ContextCompat.getColor(context, colors[random.nextInt(4)]), ContextCompat.getColor(context, R.color.white)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorFill);
        drawable.setCornerRadius(Util.dp2px(context, 10));
        holder.linear.setBackground(drawable);
        // Only the card at position 0 shows the leading spacer.
        holder.leftView.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
        holder.userName.setText(item.getUser_nickname());
        holder.desc.setText(item.getIntro());
        // is_follow values 1 and 3 count as followed: they show follow_with and leave the button
        // unselected. Any other value shows add_follow and selects the button.
        holder.follow.setText(item.getIs_follow() != 1 && item.getIs_follow() != 3 ? R.string.add_follow  : R.string.follow_with);
        holder.follow.setSelected(item.getIs_follow() == 1 || item.getIs_follow() == 3 ? false : true);
        holder.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context,item.getUser_id()));
        holder.follow.setOnClickListener(view -> {
            // When not logged in, the tap returns here without calling addFollow.
            if(!AppUtils.isLogin(context)){
                return;
            }
            // Position is read when the button is clicked rather than when the card is bound, so
            // it reflects any moves since binding.
            followUtils.addFollow(item.getUser_id(), item.getIs_follow(),holder.getAdapterPosition());
        });
    }

    class FollowHolder extends BaseHolder {
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.leftView)
        View leftView;
        @BindView(R.id.rightView)
        View rightView;

        public FollowHolder(View view) {
            super(view);
        }
    }
}
