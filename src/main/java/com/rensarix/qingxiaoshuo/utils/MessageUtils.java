/*
 * Maps a follow_status code to button text, tap state and an adjusted fan count. Codes 0, 2 and 4
 * are treated alike (shown as follow/subscribe), and so are 1 and 3 (3 is shown as mutual).
 */
package com.rensarix.qingxiaoshuo.utils;

public class MessageUtils {
    //获取关注点击后状态
    public static boolean getFollowClickState(int follow_status) {
        // Codes outside 0–4 fall through and keep true.
        boolean click = true;
        switch (follow_status) {
            case 0:
            case 2:
            case 4:
                click = true;
                break;
            case 1:
            case 3:
                click = false;
                break;
        }
        return click;
    }

    //根据关注状态变化来改变关注数量
    public static int getFansNumber(int follow_status, int fans_number) {
        // With 10 fans, status 1 or 3 gives 11 and status 0, 2 or 4 gives 9. Any other code
        // returns 10 unchanged.
        int new_fans_numer = fans_number;
        switch (follow_status) {
            case 0:
            case 2:
            case 4:
                new_fans_numer--;
                break;
            case 1:
            case 3:
                new_fans_numer++;
                break;
        }
        return new_fans_numer;
    }

    //根据状态改变关注p显示状态
    public static String getFollowText(int follow_status) {
        // Unknown codes return an empty string.
        String result = "";
        switch (follow_status) {
            case 0:
            case 2:
            case 4:
                result = "✚ 关注";
                break;
            case 1:
                result = "已关注";
                break;
            case 3:
                result = "互相关注";
                break;
        }
        return result;
    }

    //根据状态改变关注p显示状态
    public static String getFollowText1(int follow_status) {
        // Unknown codes return an empty string here too.
        String result = "";
        switch (follow_status) {
            case 0:
            case 2:
            case 4:
                result = "订阅";
                break;
            case 1:
            case 3:
                result = "取消订阅";
                break;
        }
        return result;
    }
}
