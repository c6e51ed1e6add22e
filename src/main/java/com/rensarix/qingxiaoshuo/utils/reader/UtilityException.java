package com.rensarix.qingxiaoshuo.utils.reader;

import android.util.Log;

public class UtilityException {
    /**
     * Logs an exception the reader caught and goes on.
     */
    public static void catchException(Exception e) {
        Log.e("Reader", String.valueOf(e.getMessage()), e);
    }
}
