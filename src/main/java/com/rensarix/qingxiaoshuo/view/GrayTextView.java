/*
 * Turns the whole view grey, or back, by drawing it through a layer with a colour filter.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can be drawn in grey scale, text and icons alike.
 */
public class GrayTextView extends AppCompatTextView {

    public GrayTextView(Context context) {
        super(context);
    }

    public GrayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGray(boolean gray) {
        Paint paint = null;
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 keeps only brightness, so every colour, compound drawables included, is
            // drawn grey.
            matrix.setSaturation(0);
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        // false drops the layer, and its null paint removes the filter; true draws through a
        // hardware layer filtered by paint.
        setLayerType(gray ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, paint);
    }
}
