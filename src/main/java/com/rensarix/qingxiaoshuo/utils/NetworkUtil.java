package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

import com.rensarix.qingxiaoshuo.url.NetType;
import com.rensarix.qingxiaoshuo.url.NetUtils;

public class NetworkUtil {

    /**
     * The network kind as sent in the "nstat" header: NONE, UNKNOWN, WIFI, 2G or 3G+.
     */
    public static String getNetWorkTypeName(Context context) {
        return NetUtils.checkNet(context).getDesc();
    }

    public static boolean isAvailable(Context context) {
        return NetUtils.checkNet(context) != NetType.TYPE_NONE;
    }
}
