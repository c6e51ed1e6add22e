/*
 * Reports click events to Umeng analytics through MobclickAgent, with the application instance
 * supplying the Context. The three eventMethod overloads send either an attribute map, a single
 * string value, or the id itself as the value. A blank id or a missing value skips the report
 * silently. Exceptions are printed and never passed to the caller, so tracking cannot interrupt
 * the calling code. The constants further down are id and value strings for callers to pass in.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.rensarix.qingxiaoshuo.MyApplication;

import java.util.Map;

/**
 * event 点击事件友盟统计
 * 1.参数一：key，参数二value,map集合；
 * 2.参数一：key，参数二既是key也是value；
 * 3.参数一：key，参数二，value
 */
public class EventUtils {

    /**
     * 参数一-event id , 参数二 - 自定义的 value map
     * @param id
     * @param map
     */
    public static void eventMethod(String id,Map<String,String> map){
        try {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            if (map == null) {
                return;
            }
            // MyApplication.getInstance() supplies the Context; anything it or the SDK throws is
            // caught below.
            MobclickAgent.onEvent(MyApplication.getInstance(), id, map);
        }catch (Exception e){
            e.printStackTrace();
        }
     }

    /**
     * 参数一-event id , 参数二 - value = 参数一
     * @param id
     */
    public static void eventMethod(String id){
       try {
           // Reuses the id as the value, so eventMethod("ringtone") sends id "ringtone" with value
           // "ringtone"; the blank-id check happens in the two-string overload.
           eventMethod(id,id);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 参数一-event id , 参数二 - value
     * @param id
     * @param params
     */
    public static void eventMethod(String id,String params){
        try{
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // An empty value drops the event here, whereas the map overload still sends an empty
            // map.
            if (TextUtils.isEmpty(params)) {
                return;
            }
            // Every event that passes the checks is also logged through MLog.d before it is sent.
            MLog.d("eventMethod",""+id+"------params="+params);
            MobclickAgent.onEvent(MyApplication.getInstance(), id, params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Event ids and values for callers to pass to eventMethod; some are lowercase identifiers and
     * others are Chinese labels.
     */
    public static final String CATEGORY = "category";

    public static final String RINGTONE = "ringtone";
    public static final String RINGTONE_SEARCH = "ringtone_search";
    public static final String CLICK_SEARCH_BOX = "";
    public static final String PREVIEW_live = "";
    public static final String SET_PHONE_RINGTONE = "";
    public static final String SET_PHONE_RBT = "";
    public static final String SET_live = "";
    public static final String SET_CALL_SHOW = "";
    public static final String NEW_LIST = "";
    public static final String HOT_LIST = "";
    public static final String CATEGORY_LIST = "";
    public static final String LIVE_liveS = "live_lives";
    public static final String SET_ALL_live = "同时设置锁屏和桌面壁纸";
    public static final String SET_LOCK_SCREEN_live = "";
    public static final String SET_DESKTOP_live = "设置桌面壁纸";

    public static final String PREVIEW_LOCK_SCREEN_live = "";
    public static final String PREVIEW_DESKTOP_live = "预览桌面壁纸";

    public static final String CLOSE_PLAYER = "";

    public static final String LAST_SING = "";
    public static final String NEXT_SING = "";

    public static final String HOME_PAGE_BTN = "home_page_btn";
    public static final String DETAIL_PAGE = "detail_page";
    public static final String CLICK_COVER_PLAY_RINGTONE = "点击封面播放铃声";
    public static final String CLICK_COVER_STOP_RINGTONE = "点击封面暂停播放";

    public static final String DYNAMIC_live = "dynamic_live";
    public static final String COLLECT_live = "";
    public static final String DOWNLOAD_live = "";
    public static final String PLAY_BTN = "";
    public static final String STOP_BTN = "";
}
