package com.rensarix.qingxiaoshuo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageUtil {

    /**
     * A copy of src with the watermark drawn over its centre.
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, (src.getWidth() - watermark.getWidth()) / 2f, (src.getHeight() - watermark.getHeight()) / 2f, null);
        return result;
    }
}
