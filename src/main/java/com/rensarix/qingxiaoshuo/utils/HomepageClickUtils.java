/*
 * Opens a homepage item's destination. A non-empty target_url goes to Util.getJumpUrl. Otherwise
 * target_type 1 opens the reader for novel_id, and any other value opens its detail page.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.text.TextUtils;

//首页各个控件点击事件
public class HomepageClickUtils {

    public static void click (Activity activity, int novel_id, int target_type, String target_url){
        if (!TextUtils.isEmpty(target_url))
            Util.getJumpUrl(activity,null,null,target_url);
        else {
            if (target_type == 1) {
                ActivityUtils.toReadActivity(activity, novel_id);
            } else
                ActivityUtils.toBookDetailsActivity(activity, novel_id);
        }
    }
}
