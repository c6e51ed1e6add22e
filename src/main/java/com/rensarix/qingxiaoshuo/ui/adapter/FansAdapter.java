/*
 * Shows followers in a three-column grid. convert fills each cell from a FansModel and wires up
 * the follow and avatar taps. onBindViewHolder runs the base binding first, then sizes the cell
 * and sets its margins by column, so that the three cells and their gaps span the screen width.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FollowUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansModel, FansAdapter.FansHolder> {
    private Context context;

    public FansAdapter(Context context, List<FansModel> data) {
        super(R.layout.fans_item_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull FansAdapter.FansHolder holder, final FansModel bean) {
        GlideUtils.loadImg(holder.userAvatar, bean.getUser_avatar());
        holder.userName.setText(bean.getUser_nickname());
        holder.userSignIn.setText(bean.getIntro());
        holder.userFansNum.setText(String.format(context.getString(R.string.fans_number), bean.getUser_fans()));

        // Only 1 and 3 change the icon, to the gray icon and the mutual-follow icon; 0, 2, 4 and
        // any other value keep the yellow one.
        int resId = R.mipmap.fans_yellow_icon;
        if (bean.getIs_follow() == 0) {
            resId = R.mipmap.fans_yellow_icon;
        } else if (bean.getIs_follow() == 1) {
            resId = R.mipmap.fans_gray_icon;
        } else if (bean.getIs_follow() == 2) {
            resId = R.mipmap.fans_yellow_icon;
        } else if (bean.getIs_follow() == 3) {
            resId = R.mipmap.each_other_follow_icon;
        } else if (bean.getIs_follow() == 4) {
            resId = R.mipmap.fans_yellow_icon;
        }
        holder.follow.setImageResource(resId);

        // A new FollowUtils is built on each bind. The tap passes the follow state as it was when
        // bound, and the holder's position as read at tap time, so it reflects rows that moved
        // since binding.
        final FollowUtils followUtils = new FollowUtils(context, "fans_page");
        holder.follow.setOnClickListener(view -> followUtils.addFollow(bean.getUser_id(), bean.getIs_follow(), holder.getAdapterPosition()));

        holder.userAvatar.setOnClickListener(view -> ActivityUtils.toPersonalActivity(context, bean.getUser_id()));
    }

    @Override
    public void onBindViewHolder(@NonNull FansHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The column is the position modulo 3; for example, position 7 is column 1. A holder with
        // no position (-1) gives -1, which matches no case and leaves both side margins at 0.
        int i = holder.getAdapterPosition() % 3;
        int left = 0, right = 0;
        LinearLayout llt = holder.getView(R.id.fansLayout);
        // The cast holds only while fansLayout's params are RecyclerView's, as they are for the
        // item's root view.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llt.getLayoutParams();
        switch (i) {
            case 0:
                left = Util.dp2px(MyApplication.getInstance(), 16);
                right = Util.dp2px(MyApplication.getInstance(), 1.3f);
                break;
            case 1:
                left = Util.dp2px(MyApplication.getInstance(), 8.6f);
                right = Util.dp2px(MyApplication.getInstance(), 8.6f);
                break;
            case 2:
                left = Util.dp2px(MyApplication.getInstance(), 1.3f);
                right = Util.dp2px(MyApplication.getInstance(), 16);
                break;
        }
        // 51.8dp is the sum of the side margins across a row: (16 + 1.3) + (8.6 + 8.6) + (1.3 +
        // 16). On a 1080px-wide screen at 3x density that is about 155px, leaving about 308px per
        // cell.
        layoutParams.width = (BaseActivity.deviceWidth - Util.dp2px(MyApplication.getInstance(), 51.8f)) / 3;
        layoutParams.setMargins(left, Util.dp2px(MyApplication.getInstance(), 10), right, 0);
        llt.setLayoutParams(layoutParams);
    }

    class FansHolder extends BaseHolder {
        /**
         * These fields are filled by FansAdapter$FansHolder_ViewBinding and cleared by its unbind.
         */
        @BindView(R.id.userAvatar)
        ImageView userAvatar;
        @BindView(R.id.userName)
        TextView userName;
        @BindView(R.id.userSignIn)
        TextView userSignIn;
        @BindView(R.id.userFansNum)
        TextView userFansNum;
        @BindView(R.id.follow)
        ImageView follow;

        public FansHolder(@NonNull View itemView) {
            super(itemView);
        }


    }
}
