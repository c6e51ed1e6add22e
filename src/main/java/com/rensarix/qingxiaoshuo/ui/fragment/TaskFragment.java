package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshMessageEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The task and welfare tab (and TaskActivity): the server's task page (UrlUtils.HOME_TASK) in a
 * WebView, loaded with the user's headers; its rensarix:// links go through Util.getJumpUrl as in
 * WebViewActivity. It reloads when the tab is shown again and when the login state changes.
 */
public class TaskFragment extends BaseFragment {
    private WebView webView;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return webView = (WebView) inflater.inflate(R.layout.fragment_task, null);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Util.getJumpUrl(getActivity(), webView, null, url);
            }
        });
        load();
    }

    private void load() {
        webView.loadUrl(UrlUtils.HOME_TASK, OKhttpRequest.headParams(""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMessageEnum e) {
        if (e == RefreshMessageEnum.REFRESH_TASK) load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginStateEnum e) {
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
