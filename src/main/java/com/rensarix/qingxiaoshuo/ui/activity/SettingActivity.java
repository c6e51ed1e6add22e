/*
 * A settings screen that shows the bound WeChat and QQ nicknames, opens related screens and web
 * pages, checks for updates and offers logout. fillState reads the shared UserInfo and the login
 * state into the labels. It runs at start, after the unbind screen returns RESULT_OK, and on any
 * login-state event other than OUT_LOGIN. The activity stays registered on EventBus from initData
 * until onDestroy, so the logout event can close it.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.ui.dialog.ExitLoginDialog;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置：第三方账号解绑、消息通知、协议、检查更新、退出登录
 */
public class SettingActivity extends BaseActivity {
    /**
     * Labels set by fillState; exitLogin is also one of the click targets.
     */
    private TextView wechatState, qqState, exitLogin;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_setting);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.setting);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; this pairs with the loginState subscriber
        // below.
        EventBus.getDefault().register(this);
        wechatState = findViewById(R.id.wechatState);
        qqState = findViewById(R.id.qqState);
        exitLogin = findViewById(R.id.exitLogin);
        ((TextView) findViewById(R.id.versionName)).setText(Util.getVersionName());
        fillState();
    }

    @Override
    public void initListener() {
        // Every listed row sends its clicks to onClick below, with this activity as the listener.
        for (int id : new int[]{R.id.wechatLayout, R.id.qqLayout, R.id.noticeManager, R.id.userAgreement,
                R.id.privacyPolicy, R.id.versionLayout, R.id.exitLogin}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * A bound account shows its nickname; logout is offered only while logged in.
     */
    private void fillState() {
        UserInfo info = UserInfo.getInstance();
        wechatState.setText(TextUtils.isEmpty(info.getWechat_nickname()) ? getString(R.string.not_bound) : info.getWechat_nickname());
        qqState.setText(TextUtils.isEmpty(info.getQq_nickname()) ? getString(R.string.not_bound) : info.getQq_nickname());
        exitLogin.setVisibility(AppUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The package name fills the placeholder in the agreement and privacy URL templates.
        String appName = MyApplication.getInstance().getPackageName();
        switch (view.getId()) {
            case R.id.wechatLayout:
            case R.id.qqLayout:
                boolean isWeChat = view.getId() == R.id.wechatLayout;
                // Only a bound account can be unbound here.
                if (TextUtils.isEmpty(isWeChat ? UserInfo.getInstance().getWechat_nickname() : UserInfo.getInstance().getQq_nickname()))
                    return;
                ActivityUtils.toUnbindActivity(this, isWeChat);
                break;
            case R.id.noticeManager:
                // Opens the notice settings only when AppUtils.isLogin(this) returns true.
                if (AppUtils.isLogin(this))
                    ActivityUtils.toCommonActivity(this, NoticeManagerActivity.class);
                break;
            case R.id.userAgreement:
                ActivityUtils.toWebViewActivity(this, String.format(Constants.SERVICE_AGREEMENT, appName));
                break;
            case R.id.privacyPolicy:
                ActivityUtils.toWebViewActivity(this, String.format(Constants.PRIVACY_POLICY, appName));
                break;
            case R.id.versionLayout:
                Util.chechForUpdata(this, true);
                break;
            case R.id.exitLogin:
                new ExitLoginDialog().show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the unbind screen refreshes the labels, so a just-unbound
        // account shows as not bound.
        if (requestCode == ActivityUtils.toUnBind && resultCode == RESULT_OK) fillState();
    }

    /**
     * ExitLoginDialog posts OUT_LOGIN after clearing the token; the screen closes then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginStateEnum state) {
        if (state == LoginStateEnum.OUT_LOGIN) finish();
        else fillState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
