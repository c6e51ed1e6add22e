/*
 * Pages through a post's images in PreviewActivity, one full-width zoomable image per page. Each
 * bind loads either the preview or the original image, sizes the view by the image's shape, and
 * reports the current zoom to the activity. isShowOriginal switches every page to the original and
 * rebinds them all, and taps toggle the activity's upper layout.
 */
package com.rensarix.qingxiaoshuo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.holder.BaseHolder;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;

import java.util.List;

public class GuideAdapter extends BannerAdapter<PostBean.ImageBean, GuideAdapter.BannerViewHolder> {
    private PreviewActivity context;
    private PostBean postBean;
    private boolean isShowOriginal = false;
    /**
     * Only the page at this position loads its original through the overload that also receives
     * the activity.
     */
    private int currentItem;

    public GuideAdapter(PreviewActivity context,List<PostBean.ImageBean> mDatas, PostBean bean) {
        super(mDatas);
        this.context = context;
        this.postBean = bean;
    }

    public void isShowOriginal(boolean isShowOriginal,int currentItem){
        this.isShowOriginal = isShowOriginal;
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_image_layout, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, PostBean.ImageBean data, int position, int size) {
        // Any exception is printed and swallowed, so a failing page stays partly bound instead of
        // crashing the banner.
        try {
            // Reports the scale before loading, so the activity has a value for this position even
            // before any zoom.
            setScale(holder.image, holder.getAdapterPosition());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            layoutParams.width = BaseActivity.deviceWidth;
            if (isShowOriginal) {
                if(currentItem==holder.getAdapterPosition()){
                    GlideUtils.loadPreviewOriginalImg(context,holder.image, data.getOriginalUrl(),postBean,data);
                }else{
                    GlideUtils.loadPreviewOriginalImg(holder.image, data.getOriginalUrl(),postBean,data);
                }

            } else {
                GlideUtils.loadPreviewImg(holder.image, data.getUrl(),postBean,data);
            }

            if (data.getWidth() != 0 && data.getHeight() != 0) {
                // Only images taller than they are wide and taller than the screen get a
                // scrollable height of deviceWidth times height over width. For example, 1000x4000
                // on a 1080x2340 screen gives 1080 x 4.0 = 4320. A 1000x2000 image is not taller
                // than the screen, so it gets the screen height.
                if (data.getHeight() > data.getWidth() && data.getHeight() > BaseActivity.deviceHeight) {
                    float aspectRatio = (float) (data.getHeight() * 1.0 / data.getWidth());
                    layoutParams.height = (int) (BaseActivity.deviceWidth * aspectRatio);
                    layoutParams.height = (int) (BaseActivity.deviceWidth * aspectRatio);
                    MLog.d("previewImage", "长图");
                } else {
                    layoutParams.height = BaseActivity.deviceHeight;
                    MLog.d("previewImage", "正常图");
                }
            } else {
                // Missing (zero) dimensions are treated like a normal image.
                layoutParams.height = BaseActivity.deviceHeight;
                MLog.d("previewImage", "正常图");
            }
            holder.image.setLayoutParams(layoutParams);

            holder.image.setOnClickListener(view -> {
                // The upper layout toggles only while wallpaperImage is gone; while it is shown,
                // taps change nothing.
                if (context.upperLayout.getVisibility() == View.VISIBLE && context.wallpaperImage.getVisibility() == View.GONE) {
                    context.upperLayout.setVisibility(View.GONE);
                } else if (context.upperLayout.getVisibility() == View.GONE && context.wallpaperImage.getVisibility() == View.GONE) {
                    context.upperLayout.setVisibility(View.VISIBLE);
                }
            });

            // Each zoom change sends the new scale to the activity under this page's position.
            holder.image.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> setScale(holder.image, holder.getAdapterPosition()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setScale(PhotoView photoView, int postion) {
        float scale = photoView.getScale();
        context.setImageScale(postion, scale);
    }

    class BannerViewHolder extends BaseHolder {
        @BindView(R.id.image)
        PhotoView image;

        @BindView(R.id.outBg)
        ImageView outBg;

        @BindView(R.id.scrollView)
        ScrollView scrollView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // image is used right after super(itemView), so its binding must already be done by
            // the BaseHolder constructor; zoom runs from 1.0x through 1.5x to 2.0x.
            image.setMinimumScale(1.0f);
            image.setMediumScale(1.5f);
            image.setMaximumScale(2.0f);

        }


    }
}
