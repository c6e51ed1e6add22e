// Stand-in for the QQ open SDK (com.tencent.tauth): QQ sign-in is a service that is not rebuilt here. login() answers
// its listener's onComplete (on the main thread) with this device's QQ account: an openid made once per device and
// kept in the stand-in's own SharedPreferences, with a new access token. That answer is this instance's session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private String openId;
    private String accessToken;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        SharedPreferences account = activity.getSharedPreferences("qq_account", Context.MODE_PRIVATE);
        if (!account.contains("openid")) account.edit().putString("openid", "qq-" + UUID.randomUUID()).apply();
        try {
            openId = account.getString("openid", "");
            accessToken = UUID.randomUUID().toString();
            JSONObject answer = new JSONObject().put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", 7776000);
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return 0;
    }

    /** No QQ screen is ever opened, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
