/*
 * Hooks that forward touch events and key presses; the key hook returns a boolean result.
 */
package com.rensarix.qingxiaoshuo.callback;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DialogTouchListener {
    void touchHandle(MotionEvent event);

    boolean keyHandle(int keyCode, KeyEvent event);
}
