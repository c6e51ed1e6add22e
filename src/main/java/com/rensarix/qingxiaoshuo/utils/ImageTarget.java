/*
 * Glide target that hands a loaded bitmap either to a VirtualView image or to an ImageLoader
 * listener, depending on which constructor built it. The other field stays null and is skipped.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader;
import com.tmall.wireless.vaf.virtualview.view.image.ImageBase;

//异步加载VirtualView中的Image
public class ImageTarget extends SimpleTarget<Bitmap> {

    ImageLoader.Listener mListener;
    ImageBase mImageBase;

    public ImageTarget(ImageBase mImageBase){
        this.mImageBase = mImageBase;
    }

    public ImageTarget(ImageLoader.Listener listener){
        this.mListener = listener;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if(mImageBase != null)
            mImageBase.setBitmap(resource, true);
        if(mListener != null)
            mListener.onImageLoadSuccess(resource);
    }

    /**
     * Only the listener hears about failure; a target built with an ImageBase leaves that image
     * unchanged.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if(mListener != null)
            mListener.onImageLoadFailed();
    }
}
