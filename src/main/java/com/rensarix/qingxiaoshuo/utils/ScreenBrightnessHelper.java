package com.rensarix.qingxiaoshuo.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The reader's brightness, 0 to 255, set on the activity's window (no system setting is changed).
 * Automatic brightness means the window follows the system again.
 */
public class ScreenBrightnessHelper {

    public static int getBrightness(Context context) {
        if (context instanceof Activity) {
            float value = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (value >= 0) return Math.round(value * 255);
        }
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(Context context, int brightness) {
        setWindow(context, Math.max(0, Math.min(255, brightness)) / 255f);
    }

    public static void openAutoBrightness(Context context) {
        setWindow(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /**
     * Keeps the brightness seen now, no longer following the system.
     */
    public static void closeAutoBrightness(Context context) {
        setBrightness(context, getBrightness(context));
    }

    private static void setWindow(Context context, float value) {
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.screenBrightness = value;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
