package com.rensarix.qingxiaoshuo.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration as feedback (needs the VIBRATE permission).
 */
public class VibrateHelp {

    public static void vSimple(Context context, int millisecond) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(millisecond);
    }
}
