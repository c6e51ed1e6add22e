package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rensarix.qingxiaoshuo.url.NetUtils;

public class NetworkUtil {

    /**
     * The network kind as sent in the "nstat" header: NONE, UNKNOWN, WIFI, 2G or 3G+.
     */
    public static String getNetWorkTypeName(Context context) {
        return NetUtils.checkNet(context).getDesc();
    }

    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
