/*
 * Both sizes are read from the application's resources on each call, so MyApplication must already
 * be created.
 */
package com.rensarix.qingxiaoshuo.utils;

import com.rensarix.qingxiaoshuo.MyApplication;

/**
 * Screen size in px.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
