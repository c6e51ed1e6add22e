/*
 * Static helpers that load images with GlideApp bound to the application context, so no request
 * follows an activity or fragment lifecycle. Most helpers load straight into an ImageView and add,
 * as needed, a crossfade, an error image, a blur transform, or the view's current drawable as
 * placeholder. Two helpers load into a bitmap target instead: one sets the bitmap and closes the
 * preview's loading dialog, and the others tile a downloaded image as an overlay. createRepeater
 * builds that tiled bitmap, and loadForGround2 combines it with an image through
 * ImageUtil.createWaterMaskCenter.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rensarix.qingxiaoshuo.GlideApp;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.ui.activity.PreviewActivity;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.view.BlurTransformation;

public class GlideUtils {


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param errorImg
     */
    public static void loadImgWithAnim(final ImageView imageView, final Object url, int errorImg) {

        // The crossfade runs for 1000 ms when the image arrives. errorImg is shown if the load
        // fails.
        GlideApp.with(MyApplication.getInstance())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .error(errorImg)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public static void loadImg(final ImageView imageView, final Object url) {
        GlideApp.with(MyApplication.getInstance())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param errorImg
     */
    public static void loadImg(final ImageView imageView, final Object url, int errorImg) {

        GlideApp.with(MyApplication.getInstance())
                .load(url)
                .error(errorImg)
                .into(imageView);
    }

    /**
     * 加载Gif
     *
     * @param imageView
     * @param url
     */
    public static void loadImgGif(final ImageView imageView, final Object url) {

        GlideApp.with(MyApplication.getInstance())
                .asGif()
                .load(url)
                .into(imageView);
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public static void loadIllustrationImg(final ImageView imageView, final Object url) {
        // dontTransform stops Glide from adding the transformation it would otherwise derive from
        // the view's scale type, so the image is decoded without scaling or cropping.
        GlideApp.with(MyApplication.getInstance())
                .load(url).dontTransform()
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public static void loadPreviewImg(final ImageView imageView, final Object url, PostBean postModel, PostBean.ImageBean imageModel) {
        GlideApp.with(MyApplication.getInstance())
                .load(url)
                .into(imageView);
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public static void loadPreviewOriginalImg(final ImageView imageView, final Object url, PostBean postModel, PostBean.ImageBean imageModel) {

        // The drawable currently shown becomes the placeholder, so the view keeps its old image
        // until the new one arrives instead of going blank.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(imageView.getDrawable());
        GlideApp.with(MyApplication.getInstance())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 加载图片
     * 的只是原图
     *
     * @param imageView
     * @param url
     */
    public static void loadPreviewOriginalImg(final PreviewActivity previewActivity, final ImageView imageView, final Object url, PostBean postModel, PostBean.ImageBean imageModel) {

        // The dialog is dismissed when the bitmap is delivered or when the load fails.
        previewActivity.showLoadingDialog();

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(imageView.getDrawable());
        // Loads into a SimpleTarget rather than the view. That is why the bitmap has to be set by
        // hand and the dialog closed in both callbacks.
        GlideApp.with(MyApplication.getInstance())
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        previewActivity.dismissDialog();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        previewActivity.dismissDialog();
                    }
                });


    }


    /**
     * 加载本地图片
     *
     * @param view
     * @param filePath
     */
    public static void loadLocalImage(ImageView view, String filePath) {
        // An empty or null path returns without loading, and the view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        GlideApp.with(MyApplication.getInstance())
                .load(filePath)
                .into(view);
    }

    /**
     * 加载本地图片
     *
     * @param view
     * @param id
     */
    public static void loadLocalImage(ImageView view, int id) {
        // Resource id 0 is ignored in the same way.
        if (id == 0) {
            return;
        }
        GlideApp.with(MyApplication.getInstance())
                .load(id)
                .into(view);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param isBlur
     */
    public static void loadImg(final ImageView imageView, final Object url, boolean isBlur) {
        // A null url returns early and leaves the view unchanged.
        if (url == null) {
            return;
        }
        try {
            if (isBlur) {
                // Uses blur 20 and sampling 1, the same two arguments the four-argument overload
                // takes as blur and sampling.
                GlideApp.with(MyApplication.getInstance())
                        .load(url)
                        .apply(new RequestOptions()
                                .transform(new BlurTransformation(MyApplication.getInstance(), 20, 1)))
                        .into(imageView);
            } else {
                loadImg(imageView, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param blur
     * @param sampling
     */
    public static void loadImg(final ImageView imageView, final Object url, int blur, int sampling) {
        if (url == null) {
            return;
        }
        try {
            GlideApp.with(MyApplication.getInstance())
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new BlurTransformation(MyApplication.getInstance(), blur, sampling)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     * @param blur
     * @param sampling
     */
    public static void loadImgPreview(final ImageView imageView, final Object url, int blur, int sampling) {
        if (url == null) {
            return;
        }
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(imageView.getDrawable());
            // The two apply calls are merged: the first supplies the blur transform and the second
            // supplies the placeholder.
            GlideApp.with(MyApplication.getInstance())
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new BlurTransformation(MyApplication.getInstance(), blur, sampling)))
                    .apply(requestOptions)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载平铺前景
     */
    public static void loadForGround(final ImageView imageView, String url) {
        GlideApp.with(MyApplication.getInstance())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {


                        // The downloaded bitmap is repeated in both directions across the whole
                        // foreground of the view, drawn over its image.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(MyApplication.getInstance().getResources(), resource);
                        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        imageView.setForeground(bitmapDrawable);
                    }
                });
    }


    /**
     * 加载平铺水印并合成到原图中央
     */
    public static void loadForGround2(Bitmap resultBitmap, final ImageView imageView, String url, PostBean.ImageBean imageModel) {
        GlideApp.with(MyApplication.getInstance())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {


                        // Tiles the downloaded bitmap to the width and height stored in
                        // imageModel.
                        Bitmap bitmap = createRepeater(imageModel.getWidth(), imageModel.getHeight(), resource);

                        // The tiled layer and resultBitmap are combined by
                        // ImageUtil.createWaterMaskCenter, and the result replaces the view's
                        // image.
                        imageView.setImageBitmap(ImageUtil.createWaterMaskCenter(resultBitmap, bitmap));
                    }
                });
    }


    /**
     * 获取平铺处理后的Bitmap
     *
     * @param width  宽
     * @param height 高
     * @param bitmap 原图
     * @return repeater
     */

    public static Bitmap createRepeater(int width, int height, Bitmap bitmap) {

        // 计算列数和行数
        // 向上取整，确保原图尺寸不能整除构建的Bitmap尺寸时也能够填满画布
        int mColsCount = (width + bitmap.getWidth() - 1) / bitmap.getWidth();
        // The tile bitmap must have a nonzero width and height, or these divisions fail. For
        // example, width 250 with a 100-pixel tile gives (250 + 99) / 100 = 3 columns, and the
        // third column is cut off at the canvas edge.
        int mRowsCount = (height + bitmap.getHeight() - 1) / bitmap.getHeight();

        // 创建图像
        Bitmap repeater = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint();
        // Alpha 102 of 255 draws each tile at about 40% opacity.
        paint.setAlpha(102);

        // 图像抗锯齿
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(repeater);

        // 计算每个位置，画图的时候用原图尺寸乘以当前所占行列即可得出下一张图的位置
        for (int rows = 0; rows < mRowsCount; ++rows) {
            for (int cols = 0; cols < mColsCount; ++cols) {
                // Each tile's top-left corner is its column and row index times the tile size.
                // With 100-pixel tiles, column 2 and row 1 start at (200, 100).
                canvas.drawBitmap(bitmap, cols * bitmap.getWidth(), rows * bitmap.getHeight(), paint);
            }
        }
        return repeater;
    }

}
