package com.rensarix.qingxiaoshuo;

import android.app.Application;

import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.PushHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

/**
 * The application: a process-wide Context for the utils, and the start-up work the screens rely on.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * WeChat login API, registered at start. The pay API is created by MainActivity once the server
     * has sent the pay app id.
     */
    public static IWXAPI mWxApi;
    public static IWXAPI mWxPayApi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        // The stored user (is_modify etc.) is needed at once: SplashActivity reads it on its way out.
        UserInfo.getInstance().restData();
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WX_LOGIN_KEY, true);
        mWxApi.registerApp(Constants.WX_LOGIN_KEY);
        // Pre-init collects nothing; the SDK starts only after the privacy consent (PushHelper).
        UMConfigure.preInit(this, Constants.UMENG_APP_KEY, Util.getChannel());
        if (PreferenceHelper.getBoolean(Constants.agreePrivacyProtocol, false)) {
            PushHelper.init(this);
        }
    }
}
