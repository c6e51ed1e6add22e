// Stand-in for the QQ open SDK (com.tencent.tauth): QQ sign-in is a service that is not rebuilt here. There is
// never a session, and login() reports an error to its listener (on the main thread); no token is made.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(-1, "QQ登录不可用", "QQ sign-in is not available in this build")));
        return -1;
    }

    /** No QQ screen is ever opened, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
