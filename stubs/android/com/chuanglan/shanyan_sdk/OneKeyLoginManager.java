// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk): the carrier sign-in service is not
// rebuilt. It answers on the main thread. Without a number on the device (TelephonyManager.getLine1Number(), which
// the host sets) getPhoneInfo and openLoginAuth answer FAILED (not the success code 1000), so the app falls back to
// its own phone-number sign-in. With one, getPhoneInfo answers 1022 and openLoginAuth opens a plain sign-in page, a
// full-screen dialog over the activity whose views the config holds: those views, the masked number, the log-in
// button and the agreement box (its changes told to the ActionListener as action 2). The log-in button, with the box
// ticked, answers 1000 with a token that stands for the number (the number in URL-safe Base64); leaving the page
// answers 1011.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code of every answer when the device has no number: one-key sign-in is not available. */
    public static final int FAILED = 1023;
    private static final String MESSAGE = "{\"message\":\"one-key sign-in is not available\"}";
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private ShanYanUIConfig config;
    private ActionListener actionListener;
    private Dialog page;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean has = !TextUtils.isEmpty(number());
            listener.getPhoneInfoStatus(has ? 1022 : FAILED, has ? "{}" : MESSAGE);
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String number = number();
            if (TextUtils.isEmpty(number)) {
                openListener.getOpenLoginAuthStatus(FAILED, MESSAGE);
                return;
            }
            open((Activity) config.customViews.get(0).getContext(), number, loginListener);
            openListener.getOpenLoginAuthStatus(1000, "{}");
        });
    }

    private void open(Activity activity, String number, OneKeyLoginListener loginListener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setGravity(Gravity.CENTER);
        TextView masked = new TextView(activity);
        masked.setText(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        CheckBox box = new CheckBox(activity);
        box.setId(android.R.id.checkbox);
        box.setChecked(config.privacyState);
        box.setOnCheckedChangeListener((v, checked) -> actionListener.ActionListner(2, checked ? 1 : 0, ""));
        Button logIn = new Button(activity);
        logIn.setText(config.logBtnText);
        logIn.setOnClickListener(v -> {
            if (box.isChecked()) {
                String token = Base64.encodeToString(number.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
            } else {
                Toast.makeText(activity, config.privacyToastText, Toast.LENGTH_SHORT).show();
            }
        });
        form.addView(masked);
        form.addView(logIn);
        form.addView(box);
        RelativeLayout root = new RelativeLayout(activity);
        int full = RelativeLayout.LayoutParams.MATCH_PARENT;
        root.addView(form, full, full);
        for (View v : config.customViews) root.addView(v);
        root.addView(config.loadingView);
        page = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        page.setContentView(root);
        page.setOwnerActivity(activity);
        page.setOnCancelListener(d -> loginListener.getOneKeyLoginStatus(1011, "{}"));
        page.show();
    }

    /** This device's number (the host sets it); none without the permission to read it. */
    private static String number() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } catch (ReflectiveOperationException | SecurityException e) {
            return null;
        }
    }

    public void setLoadingVisibility(boolean visible) {
        if (page != null) config.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Closes the page, unless its activity is already gone (and the page with it). */
    public void finishAuthActivity() {
        if (page != null && !page.getOwnerActivity().isDestroyed()) page.dismiss();
        page = null;
    }
}
