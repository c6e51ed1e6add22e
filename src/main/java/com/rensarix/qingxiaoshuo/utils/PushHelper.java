package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng SDK once the privacy agreement is accepted (and at each later start), so that
 * MobclickAgent's events are sent. No push SDK is in the build, so no push channel is registered.
 */
public class PushHelper {

    public static void init(Context context) {
        UMConfigure.init(context, Constants.UMENG_APP_KEY, Util.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, Constants.UMENG_MESSAGE_SECRET);
    }
}
