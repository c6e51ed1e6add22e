/*
 * Shows participants with avatar, nickname, intro, a three-column grid of their images and a
 * follow button. Full binds go through the two-argument convert. Binds with payloads go through
 * the three-argument one, which reapplies only the follow button from user_follow. Follow taps go
 * to one FollowUtils shared by all rows, and taps on the row or on any grid image open that user's
 * personal page.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.ParticipateInModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.List;

public class ParticipateInAdapter extends BaseQuickAdapter<ParticipateInModel, ParticipateInAdapter.ViewHolder> {

    private Activity mContext;
    private FollowUtils followUtils;

    public ParticipateInAdapter(Activity context, List<ParticipateInModel> list) {
        super(R.layout.participate_in_item_layout, list);
        mContext = context;
        // A single instance for the whole adapter, created with the page tag participate_in_page.
        followUtils = new FollowUtils(mContext,"participate_in_page");
    }

    @Override
    protected void convert(ViewHolder holder, ParticipateInModel item) {

        GlideUtils.loadImg(holder.userAvatar, item.getUser_avatar());
        holder.userName.setText(item.getUser_nickname());
        holder.userSignIn.setText(item.getUser_intro());

        // A new layout manager and a new PostImageAdapter are made on every bind, so a recycled
        // row shows only the current item's images.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PostImageAdapter adapter = new PostImageAdapter(mContext, item.getImages(), null);
        holder.recyclerView.setAdapter(adapter);

        // user_follow values 1 and 3 count as followed, giving the cancel-follow label and an
        // unselected button. Any other value shows the follow label and a selected button.
        holder.follow.setText(item.getUser_follow()==1 || item.getUser_follow()==3 ?
                R.string.cancel_follow_ : R.string.follow);
        holder.follow.setSelected(!(item.getUser_follow()==1 || item.getUser_follow()==3));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ActivityUtils.toPersonalActivity(mContext, item.getUser_id());
        });

        holder.itemView.setOnClickListener(v -> {
            ActivityUtils.toPersonalActivity(mContext, item.getUser_id());
        });

        holder.follow.setOnClickListener(v->{
            // Reads user_follow and the adapter position when the button is tapped, not when the
            // row is bound.
            followUtils.addFollow(item.getUser_id(),item.getUser_follow(),holder.getAdapterPosition());
        });
    }
    @Override
    protected void convert(ViewHolder helper, ParticipateInModel item, List<?> payloads) {
        super.convert(helper, item, payloads);

        // Same follow rule as the full bind, applied after the superclass has handled the payload.
        helper.follow.setText(item.getUser_follow()==1 || item.getUser_follow()==3 ?
                R.string.cancel_follow_ : R.string.follow);
        helper.follow.setSelected(!(item.getUser_follow()==1 || item.getUser_follow()==3));
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userSignIn)
        TextView userSignIn;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
