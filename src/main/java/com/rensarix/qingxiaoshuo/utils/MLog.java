/*
 * Wraps android.util.Log so a null message is logged as the text "null" instead of failing. For
 * errors a null tag is logged the same way, and the one-argument e uses the app tag.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.util.Log;

/**
 * android.util.Log with null-safe messages.
 */
public class MLog {
    private static final String TAG = "qingxiaoshuo";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
