package com.rensarix.qingxiaoshuo.view.page;

import android.content.res.Resources;
import android.util.TypedValue;

public class ScreenUtils {
    /**
     * dp to pixels by the screen's density; needs no Context.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
