/*
 * Maps emotion text tokens to drawable resource ids in one shared static table, filled once by a
 * static initializer when the class loads. The table is a LinkedHashMap, so iterating it gives
 * entries back in the order they were added. getImgByName looks a single token up and returns -1
 * when the type or token is unknown. getEmojiMap hands out the whole table, or a shared empty map
 * for any other type. Both select by a type code, and EMOTION_CLASSIC_TYPE is the only code either
 * switch recognises. getMessageForType chooses what message text to return from a separate set of
 * type codes.
 */
package com.rensarix.qingxiaoshuo.utils;

import androidx.collection.ArrayMap;

import com.rensarix.qingxiaoshuo.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class EmotionUtils {

    /**
     * Type code for the classic table; it is the only case in getImgByName and getEmojiMap, and
     * the same value 1 also matches case 0x0001 in getMessageForType.
     */
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;
    /**
     * Returned by getEmojiMap for any unrecognised type so callers get a map instead of null; it
     * is public and mutable, so anything put into it would show up for every unknown type.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    /**
     * emotion type
     */
    public static Map<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        // The static block runs once on first use of the class, so the table is complete before
        // any static method can read it.
        EMOTION_CLASSIC_MAP.put("", R.drawable.weixiao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.penxue);
        EMOTION_CLASSIC_MAP.put("", R.drawable.piezui);
        EMOTION_CLASSIC_MAP.put("", R.drawable.se);
        EMOTION_CLASSIC_MAP.put("", R.drawable.fadai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.deyi);
        EMOTION_CLASSIC_MAP.put("", R.drawable.qinqin);
        EMOTION_CLASSIC_MAP.put("", R.drawable.liulei);
        EMOTION_CLASSIC_MAP.put("", R.drawable.leiben);
        EMOTION_CLASSIC_MAP.put("", R.drawable.haixiu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.bizui);
        EMOTION_CLASSIC_MAP.put("", R.drawable.shui);
        EMOTION_CLASSIC_MAP.put("", R.drawable.daku);
        EMOTION_CLASSIC_MAP.put("", R.drawable.lenghan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.ganga);
        EMOTION_CLASSIC_MAP.put("", R.drawable.liuhan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.fanu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.tiaopi);
        EMOTION_CLASSIC_MAP.put("", R.drawable.ciya);
        EMOTION_CLASSIC_MAP.put("", R.drawable.jingya);
        EMOTION_CLASSIC_MAP.put("", R.drawable.kun);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xieyanxiao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.jingxi);
        EMOTION_CLASSIC_MAP.put("", R.drawable.koubi);
        // Worked lookup: getImgByName(EMOTION_CLASSIC_TYPE, "[doge]") finds this entry and returns
        // R.drawable.doge.
        EMOTION_CLASSIC_MAP.put("[doge]", R.drawable.doge);
        EMOTION_CLASSIC_MAP.put("", R.drawable.wunai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.tuosai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xiaoku);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zhemo);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zaijian);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.tu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zhayanjian);
        EMOTION_CLASSIC_MAP.put("", R.drawable.weiqu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.touxiao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.qiaoda);
        EMOTION_CLASSIC_MAP.put("", R.drawable.nanguo);
        EMOTION_CLASSIC_MAP.put("", R.drawable.ku);
        EMOTION_CLASSIC_MAP.put("", R.drawable.keai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.jingkong);
        EMOTION_CLASSIC_MAP.put("", R.drawable.cahan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.aoman);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zuohengheng);
        EMOTION_CLASSIC_MAP.put("", R.drawable.youhengheng);
        EMOTION_CLASSIC_MAP.put("", R.drawable.yiwen);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zhuakuang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.zhouma);
        EMOTION_CLASSIC_MAP.put("", R.drawable.yun);
        EMOTION_CLASSIC_MAP.put("", R.drawable.yinxian);
        EMOTION_CLASSIC_MAP.put("", R.drawable.baiyan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xia);
        EMOTION_CLASSIC_MAP.put("", R.drawable.qiudale);
        EMOTION_CLASSIC_MAP.put("", R.drawable.kuaikule);
        EMOTION_CLASSIC_MAP.put("", R.drawable.wozuimei);
        EMOTION_CLASSIC_MAP.put("", R.drawable.bishi);
        EMOTION_CLASSIC_MAP.put("", R.drawable.jie);
        EMOTION_CLASSIC_MAP.put("", R.drawable.guzhang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.haqian);
        EMOTION_CLASSIC_MAP.put("", R.drawable.hanxiao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.fendou);
        EMOTION_CLASSIC_MAP.put("", R.drawable.huaixiao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.shuai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.kelian);
        EMOTION_CLASSIC_MAP.put("", R.drawable.saorao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xiaojiujie);
        EMOTION_CLASSIC_MAP.put("", R.drawable.gouyin);
        EMOTION_CLASSIC_MAP.put("", R.drawable.qiang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.ok);
        EMOTION_CLASSIC_MAP.put("", R.drawable.aini);
        EMOTION_CLASSIC_MAP.put("", R.drawable.baoquan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.shengli);
        EMOTION_CLASSIC_MAP.put("", R.drawable.quantou);
        EMOTION_CLASSIC_MAP.put("", R.drawable.woshou);
        EMOTION_CLASSIC_MAP.put("", R.drawable.dabing);
        EMOTION_CLASSIC_MAP.put("", R.drawable.kulou);
        EMOTION_CLASSIC_MAP.put("", R.drawable.pijiu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.caidao);
        EMOTION_CLASSIC_MAP.put("", R.drawable.qiang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.hecai);
        EMOTION_CLASSIC_MAP.put("", R.drawable.baojin);
        EMOTION_CLASSIC_MAP.put("", R.drawable.hexie);
        EMOTION_CLASSIC_MAP.put("", R.drawable.dan);
        EMOTION_CLASSIC_MAP.put("", R.drawable.juhua);
        EMOTION_CLASSIC_MAP.put("", R.drawable.haobang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.chi);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xiaoyanger);
        EMOTION_CLASSIC_MAP.put("", R.drawable.yangtuo);
        EMOTION_CLASSIC_MAP.put("", R.drawable.bangbangtang);
        EMOTION_CLASSIC_MAP.put("", R.drawable.xigua);
        EMOTION_CLASSIC_MAP.put("", R.drawable.lanqiu);
        EMOTION_CLASSIC_MAP.put("", R.drawable.youling);
        EMOTION_CLASSIC_MAP.put("", R.drawable.aixin);
    }

    /**
     * Resolves a token to a drawable id through the table chosen by type, folding both failure
     * cases (unknown type, token not in the table) into -1. For example, getImgByName(1, "[doge]")
     * gives R.drawable.doge, while getImgByName(2, "[doge]") logs an error and gives -1.
     */
    public static int getImgByName(int type, String imgName) {
        Integer integer = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                // An unknown type is only logged; integer stays null, so the method falls through
                // to -1 instead of throwing.
                MLog.e("the emojiMap is null!! Handle Yourself ");
                break;
        }
        // The null test avoids a NullPointerException from auto-unboxing a missing Integer;
        // callers must check for -1 before using the result as a resource id.
        return integer == null ? -1 : integer;
    }

    /**
     * Never returns null, because the default branch supplies EMPTY_MAP. For type 1 it returns the
     * live table rather than a copy, so a caller's put or remove changes what getImgByName sees
     * afterwards.
     */
    public static Map<String, Integer> getEmojiMap(int type) {
        Map<String, Integer> map = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                map = EMOTION_CLASSIC_MAP;
                break;
            default:
                map = EMPTY_MAP;
                break;
        }
        return map;
    }

    /**
     * Selects the message text by type: 1 returns message unchanged, 2 and 4 return the fixed
     * string set in their case, and every other type returns null.
     */
    public static String getMessageForType(int type,String message){
        String value = null;
        switch (type){
            case 0x0001:
                value = message;
                break;
            case 0x02:
                value = "";
                break;
            case 0x04:
                value = "";
                break;
        }
        // A type with no case, such as 3, leaves value null, so callers must handle a null result.
        return value;
    }
}
