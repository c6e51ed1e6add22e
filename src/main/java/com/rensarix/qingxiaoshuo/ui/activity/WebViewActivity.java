/*
 * Hosts a web page in a WebView, loading the address from the "url" intent extra with request
 * headers from OKhttpRequest.headParams. Intent extras pick the layout variant, the title bar
 * colours and visibility, and whether page titles reported by the WebChromeClient replace the
 * bar's title. When the address has p=activeCome or activeComeV1 plus a topic_id, the bar gains a
 * share icon and a sign-in history link built from that topic. A loading dialog covers each page
 * load, and login-state or post-refresh events received over EventBus reload the address from the
 * intent.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.PostRefreshEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.ShareDialog;
import com.rensarix.qingxiaoshuo.ui.model.ShareBean;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebViewActivity extends BaseActivity {
    private String url;
    @BindView(R.id.webView)
    WebView webView;
    private TitleBuilder titleBuilder;
    private boolean showTitle;
    /**
     * Set from the "is_transparent" extra; it selects the alternative layout and a transparent
     * title bar.
     */
    private boolean isTransparent;/*透明*/
    /**
     * Taken from the "color" extra; 0 means no colour was given, so the default title colours
     * stay.
     */
    private int color;/*字体颜色*/
    WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {//网页标题
            super.onReceivedTitle(view, title);
            // Stored even when the bar is not updated, because the share dialog uses it as the
            // share title; it stays null until the page reports a title.
            mTitle = title;
            // Skipped when "is_show_title" was false, so the bar keeps whatever title it already
            // had.
            if (titleBuilder != null && !TextUtils.isEmpty(title)&&showTitle) {
                titleBuilder.setTitle(title);
            }
        }
    };
    private String mTitle;

    @Override
    public void initLayout() {
        showTitle = getIntent().getBooleanExtra("is_show_title", true);
        isTransparent = getIntent().getBooleanExtra("is_transparent", false);/*透明*/
        boolean isHideTitleBar = getIntent().getBooleanExtra("is_hide_title_bar", false);
        color = getIntent().getIntExtra("color", 0);/*字体颜色*/
        setContent(isTransparent ? R.layout.activity_web_view2 : R.layout.activity_web_view);
        titleBuilder = new TitleBuilder(this).isImmersive(true)
                .setLeftIcoShow()
                .setLeftIcoColor(R.color.home_title_color)
                .setTitleTextColor(R.color.home_title_color);
        if (isTransparent) {
            titleBuilder.setTitleBarColor(R.color.transparent);
        }
        if (color != 0) {
            titleBuilder.setTitleTextColor(color);
            titleBuilder.setLeftIcoColor(color);
        }

        // Only the bar view is hidden; titleBuilder still exists, so initData can add icons to it
        // without null checks.
        if (isHideTitleBar) {
            titleBuilder.titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy; the two @Subscribe methods reload the page only
        // while this registration holds.
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("url");
        // The page starts loading before the query is parsed. The code below uses titleBuilder, so
        // initLayout must have run before this method.
        setWebView();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String p = uri.getQueryParameter("p");
            topicId = uri.getQueryParameter("topic_id");
            // Both parameters must be present, so the topicId used later by onClick and the
            // history link is never empty there. For example "...?p=activeCome&topic_id=7" adds
            // the icons, while "...?p=activeCome" adds nothing.
            if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(topicId)) {
                if (p.equals("activeCome") || p.equals("activeComeV1")) {
                    titleBuilder.setRightIco(R.mipmap.book_details_top_share_icon);
                    titleBuilder.setRightIcoListening(this);
                    titleBuilder.setRightIconLeftText(R.string.clock_in_history);
                    titleBuilder.rightIconLeftText.setOnClickListener(view -> ActivityUtils.toWebViewActivity(this, UrlUtils.REQUEST_INTERFACE + "web/page?p=historySign&topic_id=" + topicId));
                }
            }
        }

    }

    private String topicId;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_rightIco) {
            // mTitle may still be null if the page has not reported a title yet.
            ShareDialog shareDialog = new ShareDialog(this, new ShareBean(UrlUtils.REQUEST_INTERFACE + "web/page?p=activeComeShare&topic_id=" + topicId, mTitle, null));
            shareDialog.show();
        }
    }

    private void setWebView() {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(mChromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        if (!TextUtils.isEmpty(url)) {
            Log.d("webUrl", "url=" + url);
            // Mixed-content mode exists only from Lollipop on; compatibility mode lets an HTTPS
            // page load some HTTP sub-resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.loadUrl(url, OKhttpRequest.headParams(""));
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the link itself and leaves it to
            // Util.getJumpUrl; false lets the WebView navigate normally.
            return Util.getJumpUrl(WebViewActivity.this, webView, null, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Prevents a dialog from being shown for an activity that is already closing.
            if (!isFinishing()) {
                showLoadingDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pairs with showLoadingDialog in onPageStarted, so each navigation, including back
            // steps, shows the dialog and then dismisses it.
            dismissDialog();
        }
    };

    /**
     * Reloads the address from the intent rather than the current page, so any in-page navigation
     * is dropped. It does nothing when no address was given.
     */
    private void refreshPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url, OKhttpRequest.headParams(""));
        }
    }

    /**
     * 登录状态变化，刷新页面
     */
    @Subscribe
    public void getMessageNum(LoginStateEnum loginStateEnum) {
        refreshPage();
    }

    @Subscribe
    public void postSendSuccess(PostRefreshEnum postRefreshEnum) {
        refreshPage();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            WebSettings webSettings = webView.getSettings();
            // Switches the cache mode before stepping back so the earlier page is fetched again
            // instead of served from cache. The mode stays in force for every later load in this
            // WebView.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();   //后退
            return;
        }
        // The activity handles back itself only when the WebView has no history left.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
