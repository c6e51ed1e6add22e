/*
 * Caps a WebView's height: it measures normally, then measures again with the height fixed at
 * exactly maxHeight when a positive cap is set and the page came out taller. setMaxHeight
 * therefore takes effect on the next layout pass.
 */
package com.rensarix.qingxiaoshuo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that grows with its page up to setMaxHeight pixels (0: no cap).
 */
public class MaxHeightWebView extends WebView {

    private int maxHeight;

    public MaxHeightWebView(Context context) {
        super(context);
    }

    public MaxHeightWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A cap of 0 or below means no cap. For example, a 900px page with maxHeight 600 is
        // measured again to exactly 600.
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }
}
