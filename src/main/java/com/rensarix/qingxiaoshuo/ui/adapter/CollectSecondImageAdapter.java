/*
 * Renders one date group's posts as square cover cells. convert picks the cover, shows or hides
 * the selection mark from the delete flag, and wires taps: in delete mode a tap posts a
 * CollectDelModel with the post id on the default EventBus, otherwise it opens the post details.
 * onBindViewHolder runs after convert and resizes each cell to a third of the usable screen width.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectSecondActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.CollectDelModel;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectSecondImageAdapter extends BaseQuickAdapter<PostBean, CollectSecondImageAdapter.ViewHolder> {
    private Activity context;
    private boolean isDel;

    public CollectSecondImageAdapter(Activity context, List<PostBean> list) {
        super(R.layout.collect_second_image_item_layout, list);
        this.context = context;
    }

    /**
     * Unlike the outer adapter this does not refresh. It is set before the adapter is attached, so
     * the first bind already uses it.
     */
    public void setDelState(boolean isDel) {
        this.isDel = isDel;
    }

    @Override
    protected void convert(ViewHolder holder, PostBean postBean) {
        // Posts with no images, null or empty, get a placeholder icon, and otherwise the first
        // image's URL is loaded.
        if (postBean.getImages() == null || postBean.getImages().size() == 0) {
            GlideUtils.loadImg(holder.cover, R.mipmap.collect_no_img_icon);
        } else {
            GlideUtils.loadImg(holder.cover, postBean.getImages().get(0).getUrl());
        }
        holder.select.setVisibility(isDel ? View.VISIBLE : View.GONE);
        // The mark shows the post's own isSelect value. The click below does not change it here.
        holder.select.setSelected(postBean.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // The lambda reads the isDel field when the tap happens, not the value it had at bind
            // time.
            if (isDel) {
                CollectDelModel model = new CollectDelModel();
                model.setId(postBean.getId());
                EventBus.getDefault().post(model);
            } else {
                ActivityUtils.toPostDetailsActivity(context, postBean.getId());
            }
        });
        if (!isDel) {
            // Long press enters delete mode only when the host is CollectSecondActivity. Returning
            // true consumes the press, so the click does not fire on release.
            holder.itemView.setOnLongClickListener(v -> {
                if (context instanceof CollectSecondActivity) {
                    ((CollectSecondActivity) context).setDelState();
                }
                return true;
            });
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Three equal squares fill the width left after 37dp is taken off. For example, if dp2px
        // gives 111 for 37 on a 1080px-wide screen, each side is (1080 - 111) / 3 = 323px, with
        // integer division dropping any remainder.
        int imageHeight = (BaseActivity.deviceWidth - Util.dp2px(context, 37)) / 3;
        // The cast assumes the cover container sits inside a LinearLayout in the item layout, and
        // it throws otherwise.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.coverLayout.getLayoutParams();
        lp.width = imageHeight;
        lp.height = imageHeight;
        lp.setMargins(Util.dp2px(context, 3.5f), 0, Util.dp2px(context, 3.5f), 0);
        holder.coverLayout.setLayoutParams(lp);
    }

    class ViewHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.select)
        ImageView select;
        @BindView(R.id.coverLayout)
        RelativeLayout coverLayout;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
