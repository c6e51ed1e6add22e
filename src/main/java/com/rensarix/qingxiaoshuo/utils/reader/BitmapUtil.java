package com.rensarix.qingxiaoshuo.utils.reader;

import android.graphics.Bitmap;

public class BitmapUtil {
    /**
     * Scales a bitmap to the given size. A null bitmap gives null; without a size the bitmap is returned as it is.
     */
    public static Bitmap getZoomBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
