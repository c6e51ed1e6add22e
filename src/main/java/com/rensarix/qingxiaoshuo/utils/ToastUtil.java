package com.rensarix.qingxiaoshuo.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rensarix.qingxiaoshuo.MyApplication;

/**
 * Toasts from any thread. One toast at a time: a new text replaces the one shown.
 */
public class ToastUtil {
    /**
     * The toast currently shown. It is only read or replaced on the main thread, because every
     * show runs there.
     */
    private static Toast toast;

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(MyApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void show(String text, int duration) {
        Runnable r = () -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(MyApplication.getInstance(), text, duration);
            toast.show();
        };
        // From another thread the work is posted to the main looper, so it runs later, in posting
        // order.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
