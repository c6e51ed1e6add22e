/*
 * Stateless helpers; most of them read or write preferences through PreferenceHelper under
 * Constants keys. The token key decides whether the user counts as logged in, and clearToken also
 * resets the cached UserInfo. The remaining methods query the package manager, notification
 * settings, window insets or the running processes.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowInsets;

import androidx.core.app.NotificationManagerCompat;

import com.rensarix.qingxiaoshuo.ui.model.UserInfo;

import java.util.List;

/**
 * Login state, consent, the last unsent comment and a few device checks.
 */
public class AppUtils {

    /**
     * Logged in means a token is stored (set at login, cleared by clearToken).
     */
    public static boolean isLogin() {
        // A missing key and an empty string both count as logged out, which is why clearToken
        // stores "" rather than removing the key.
        return !TextUtils.isEmpty(PreferenceHelper.getString(Constants.TOKEN, ""));
    }

    /**
     * Like isLogin(), and opens the login screen when not logged in.
     */
    public static boolean isLogin(Context context) {
        if (isLogin()) return true;
        // Opens the login screen and still returns false, so callers stop the action that needed a
        // login.
        ActivityUtils.toLoginActivity(context);
        return false;
    }

    public static void clearToken() {
        PreferenceHelper.putString(Constants.TOKEN, "");
        // The token is emptied first, so isLogin is already false while the cached user is being
        // cleared.
        UserInfo.getInstance().exit();
    }

    public static boolean isAgree() {
        return PreferenceHelper.getBoolean(Constants.LOGIN_AGREE, false);
    }

    public static void putAgreeState(boolean agree) {
        PreferenceHelper.putBoolean(Constants.LOGIN_AGREE, agree);
    }

    /**
     * Keeps a support button's window position and width for SupportAnimUtils.
     */
    public static void saveSupportLocal(int[] location, int width) {
        // location holds x at index 0 and y at index 1, as filled by View.getLocationInWindow, so
        // it needs at least two elements.
        PreferenceHelper.putInt(Constants.supportX, location[0]);
        PreferenceHelper.putInt(Constants.supportY, location[1]);
        PreferenceHelper.putInt(Constants.viewWidth, width);
    }

    public static String getLastCommentContent() {
        return PreferenceHelper.getString(Constants.LAST_COMMENT_CONTENT, "");
    }

    public static void recordLastCommentContent(String content) {
        PreferenceHelper.putString(Constants.LAST_COMMENT_CONTENT, content);
    }

    public static void clearLastCommentContent() {
        PreferenceHelper.putString(Constants.LAST_COMMENT_CONTENT, "");
    }

    /**
     * A manifest meta-data value as text, or null.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, which is handled
            // here as an absent key.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // toString turns non-string values into text, so an integer value of 5 comes back as
            // "5".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is reported as null, the same as a missing
            // key.
            return null;
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when the screen has a cutout (API 28+); call once the window is attached.
     */
    public static boolean hasNotchInScreen(Activity activity) {
        // Before Android P there is no cutout API, so the answer is false even on notched devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // The root insets are null until the window is attached, which also gives false.
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Only a foreground process whose name equals the package name counts, so processes
            // named with a ":suffix" never match.
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && p.processName.equals(context.getPackageName())) return true;
        }
        return false;
    }
}
