/*
 * Delegates to Util: width comes from the display metrics, status bar height from Util, and each
 * is converted to dp only on request.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

/**
 * Screen sizes in px, or in dp when isDp is true.
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        return Util.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context, boolean isDp) {
        int px = context.getResources().getDisplayMetrics().widthPixels;
        return isDp ? Util.px2dip(context, px) : px;
    }

    public static int getStatusHeight(Context context, boolean isDp) {
        int px = Util.getStatusBarHeight(context);
        return isDp ? Util.px2dip(context, px) : px;
    }
}
