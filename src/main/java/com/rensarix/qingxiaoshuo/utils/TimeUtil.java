package com.rensarix.qingxiaoshuo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. Every time argument is in milliseconds.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 刚刚, N分钟前, N小时前, N天前 within a month, then the date.
     */
    public static String getTimeAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (diff < DAY) return diff / HOUR + "小时前";
        if (diff < 30 * DAY) return diff / DAY + "天前";
        return format(time, "yyyy-MM-dd");
    }

    public static String getTimeFormatText(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTimeToString(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String getTextTime(long time) {
        return format(time, "yyyy.MM.dd") + "更新";
    }

    public static String getDateYear(long time) {
        return format(time, "yyyy");
    }

    public static String getMonth(long time) {
        return format(time, "M月");
    }

    public static String getDay(long time) {
        return format(time, "dd");
    }

    public static String getTimeDay(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Today as yyyyMMdd, a suffix for once-a-day preference keys.
     */
    public static String getDatetoDay() {
        return format(System.currentTimeMillis(), "yyyyMMdd");
    }

    /**
     * Whole days from the time until now.
     */
    public static long getDaysNum(long time) {
        return (System.currentTimeMillis() - time) / DAY;
    }

    /**
     * For a finished book: how long ago it was finished.
     */
    public static String getDaysText(long time) {
        return "完结" + Math.max(getDaysNum(time), 0) + "天";
    }
}
