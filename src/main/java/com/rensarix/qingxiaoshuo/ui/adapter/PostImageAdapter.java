/*
 * Shows a post's images as square thumbnails, and each thumbnail loads its url through GlideUtils
 * in convert. The overridden onBindViewHolder runs the base bind and then sets each tile's size
 * and side margins by column. The column is position modulo 3, or modulo 2 when a nonzero
 * spanCount is given. When a PostBean is given, tapping an image opens the preview, and each image
 * gets a transition name built from its position and the post id. Without a PostBean, spacing is
 * wider and every row gets a top margin.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.List;

public class PostImageAdapter extends BaseQuickAdapter<PostBean.ImageBean, PostImageAdapter.ImageHolder> {

    private Activity context;
    private List<PostBean.ImageBean> list;
    /**
     * Stays 0 when the first constructor is used, which selects the three-column margins; any
     * other value selects the two-column margins.
     */
    private int spanCount;
    /**
     * A null model turns off the preview click and the transition names, and selects the wider
     * 44dp / 4dp / 2dp spacing.
     */
    private PostBean model;

    public PostImageAdapter(Activity context, List<PostBean.ImageBean> list, PostBean model) {
        super(R.layout.post_image_item_layout, list);
        this.context = context;
        this.list = list;
        this.model = model;
    }

    public PostImageAdapter(Activity context, List<PostBean.ImageBean> list, int spanCount, PostBean model) {
        super(R.layout.post_image_item_layout, list);
        this.context = context;
        this.list = list;
        this.spanCount = spanCount;
        this.model = model;
    }

    @Override
    protected void convert(ImageHolder holder, PostBean.ImageBean imageBean) {
        GlideUtils.loadImg(holder.cover, imageBean.getUrl());


        if (model != null) {
            // The position is read when the click happens, not captured at bind time, so it
            // reflects where the holder sits at that moment.
            holder.cover.setOnClickListener(view -> ActivityUtils.toPreviewActivity(context, model, holder.getAdapterPosition(), holder.cover));
            PostUtils.setImageTransitionName(holder.cover, holder.getAdapterPosition(), model.getId());
        }
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Three tiles share the width left after the total spacing. For example, on a 1080px
        // screen where 35dp converts to 105px, each tile is (1080 - 105) / 3 = 325px, and integer
        // division drops any remainder. The height equals the width, so tiles are square.
        int imageWidth = (BaseActivity.deviceWidth - Util.dp2px(context, model == null ? 44f : 35f)) / 3;
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
        linearLayoutParams.width = imageWidth;
        linearLayoutParams.height = imageWidth;

        if (spanCount == 0) {
            // The first column gets only a right margin, the middle column gets both, and the last
            // column gets only a left margin. Each gap is therefore 1 + 0.5 = 1.5dp with a model,
            // or 4 + 2 = 6dp without one.
            switch (position % 3) {
                case 0:
                    linearLayoutParams.setMargins(0, 0, Util.dp2px(context, model == null ? 4f : 1f), 0);
                    break;
                case 1:
                    linearLayoutParams.setMargins(Util.dp2px(context, model == null ? 2f : 0.5f), 0, Util.dp2px(context, model == null ? 2f : 0.5f), 0);
                    break;
                case 2:
                    linearLayoutParams.setMargins(Util.dp2px(context, model == null ? 4f : 1f), 0, 0, 0);
                    break;
            }
        } else {
            // Only two cases exist here, so the spanCount value itself never changes the modulus:
            // any nonzero value means two columns.
            switch (position % 2) {
                case 0:
                    linearLayoutParams.setMargins(0, 0, Util.dp2px(context, 1f), 0);
                    break;
                case 1:
                    linearLayoutParams.setMargins(Util.dp2px(context, 0.5f), 0, Util.dp2px(context, 0.5f), 0);
                    break;
            }
        }

        // Setting the params back makes the view lay out again with the new size and margins.
        holder.cover.setLayoutParams(linearLayoutParams);
    }


    class ImageHolder extends BaseHolder {
        @BindView(R.id.coverLayout)
        LinearLayout coverLayout;
        @BindView(R.id.cover)
        ImageView cover;

        public ImageHolder(View view) {
            super(view);

            // The cast requires coverLayout to be the item's root view, held directly by the
            // RecyclerView. The 6dp top margin separates rows only when no model is given.
            if (model == null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) coverLayout.getLayoutParams();
                params.setMargins(0, Util.dp2px(context, 6f), 0, 0);
            }
        }
    }

}
