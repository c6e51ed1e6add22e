/*
 * Blurs images for Glide: transform draws the source, shrunk by sampling, into a pooled bitmap,
 * then runs blurRows twice when radius is above zero. Each pass blurs along rows and writes its
 * result turned, so the second pass blurs the original columns and also turns the pixels back. The
 * cache key, equals and hashCode all depend on radius and sampling, so copies blurred differently
 * are cached apart.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that shrinks the image by sampling and blurs it with radius (in pixels of
 * the shrunk image): two box-blur passes, one along the rows and one along the columns.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.rensarix.qingxiaoshuo.view.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = Math.max(0, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 1080 x 720 source with sampling 4 becomes 270 x
        // 180.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas makes the whole source fill the small bitmap; the filter flag smooths
        // the reduction.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (radius > 0) {
            int[] pixels = new int[w * h];
            int[] turned = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            blurRows(pixels, turned, w, h);
            // turned is h pixels wide and w tall, so the sizes swap here, and the result lands
            // back in pixels at w x h.
            blurRows(turned, pixels, h, w);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        return bitmap;
    }

    /**
     * Averages each pixel of in (w x h) with radius neighbours on its row, edges repeated, and
     * writes the result turned by 90 degrees into out (h x w).
     */
    private void blurRows(int[] in, int[] out, int w, int h) {
        // Keeps a running sum per channel over a window of div pixels: each step adds the pixel
        // entering on the right and removes the one leaving on the left, with indices clamped to
        // the row. With radius 2, the first window reads indices 0,0,0,1,2; after x 0 it adds
        // index 3 and removes index 0.
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                // Channels are alpha, red, green and blue; each sum is at most 255*div, so each
                // quotient fits in one byte.
                out[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, in[row + Math.min(x + radius + 1, w - 1)], 1);
                add(sum, in[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) {
            // c 0 reads the alpha bits 24-31, down to c 3 at bits 0-7; a sign of -1 subtracts.
            sum[c] += sign * (pixel >>> (24 - 8 * c) & 0xFF);
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "," + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
