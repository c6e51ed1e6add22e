// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk): the carrier sign-in service is not
// rebuilt. getPhoneInfo and openLoginAuth answer on the main thread with FAILED (not the success code 1000), so
// the app falls back to its own phone-number sign-in; the sign-in page never opens.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code of every answer: one-key sign-in is not available. */
    public static final int FAILED = 1023;
    private static final String MESSAGE = "{\"message\":\"one-key sign-in is not available\"}";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getPhoneInfoStatus(FAILED, MESSAGE));
    }

    /** The sign-in page never opens, so neither its look nor its action listener is kept. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void setActionListener(ActionListener listener) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(() -> openListener.getOpenLoginAuthStatus(FAILED, MESSAGE));
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
    }
}
