/*
 * Shows a post's images as thumbnails. Tapping one opens a full-screen preview of all of them,
 * starting at the tapped position. The list passed to the constructor is both the adapter's data
 * and mList, which the click handler reads to build the preview set.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.second;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.GlideEngine;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagePostUpdateImageAdapter extends BaseQuickAdapter<PostBean.ImageBean, MessagePostUpdateImageAdapter.ImageHolder> {

    private Activity mContext;
    /**
     * Read at click time, so the preview reflects the list's contents when the tap happens, not
     * when the row was bound.
     */
    private List<PostBean.ImageBean> mList;

    public MessagePostUpdateImageAdapter(Activity mContext, List<PostBean.ImageBean> mList) {
        super(R.layout.message_post_update_image_item_layout, mList);
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    protected void convert(ImageHolder holder, PostBean.ImageBean item) {
        GlideUtils.loadImg(holder.cover, item.getUrl());
        holder.itemView.setOnClickListener(v -> {
            // A new preview list is built on every tap. The preview disables downloading and loads
            // images through the Glide engine.
            List<LocalMedia> selectList = new ArrayList<>();
            // Every image is converted, not just the tapped one, so the preview can page through
            // the whole post. The same URL goes into each path field of LocalMedia, so the preview
            // finds it whichever path it reads.
            for (int i = 0; i < mList.size(); i++) {
                PostBean.ImageBean localMedia = mList.get(i);
                LocalMedia media = new LocalMedia();
                media.setRealPath(localMedia.getUrl());
                media.setAndroidQToPath(localMedia.getUrl());
                media.setCompressPath(localMedia.getUrl());
                media.setCutPath(localMedia.getUrl());
                media.setOriginalPath(localMedia.getUrl());
                media.setPath(localMedia.getUrl());
                selectList.add(media);
            }
            // 图片预览
            PictureSelector.create(mContext)
                    .themeStyle(R.style.picture_default_style)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(holder.getAdapterPosition(), selectList);
        });
    }

    class ImageHolder extends BaseHolder {
        @BindView(R.id.cover)
        ImageView cover;

        public ImageHolder(View view) {
            super(view);
        }
    }
}
