/*
 * Hosts a web page given by the "url" extra and turns links with the "rensarix" scheme into app
 * actions: opening another page, starting a WeChat login, or placing a payment order through
 * PayUtils. The user's balance is recorded at start, so when PayUtils reports success through the
 * AppPayResult callback, the recharge result can be checked against it. The page is loaded in
 * onResume with headers from OKhttpRequest.headParams. Titles reported by the web content are
 * written into the title builder. A loading dialog covers each page load.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.PayUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

public class PayWebActivity extends BaseActivity implements PayUtils.AppPayResult {
    @BindView(R.id.webView)
    WebView webView;

    private TitleBuilder titleBuilder;

    /**
     * The two "pay_type" values that pick an order path; any other value places no order.
     */
    private final String WECHAT = "wechat";
    private final String ALIPAY = "aliPay";
    private String url;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_web_view);
        titleBuilder = new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setLeftIcoColor(R.color.home_title_color)
                .setTitleTextColor(R.color.home_title_color)
                .hide();
    }

    /**
     * Read in initData before any payment starts, then handed to getRechargeResult as the balance
     * before recharge.
     */
    private int last_balance;

    @Override
    public void initData() {

        last_balance = UserInfo.getInstance().getReal_point();
        url = getIntent().getStringExtra("url");
        setWebView();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(url)) return;

        // Runs on every resume, so coming back from a payment app or another screen reloads the
        // starting url and drops in-page navigation.
        webView.loadUrl(url, OKhttpRequest.headParams(""));
    }


    @Override
    public void paySuccess() {

        PayUtils.getInstance(this,this).getRechargeResult(this, last_balance);
    }

    @Override
    public void payError() {

    }

    @Override
    public void onClick(View v) {

    }

    private void setWebView() {

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(mChromeClient);

        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);

        // Every load is fetched from the network rather than from cache.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setDisplayZoomControls(false);


        webViewSettings.setAllowFileAccessFromFileURLs(true);
        webViewSettings.setAllowFileAccess(true);
    }

    WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Empty titles are skipped, so the previous title stays.
            if ((titleBuilder != null) && (!TextUtils.isEmpty(title))) {
                titleBuilder.setTitle(title);
            }
        }
    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);

            String scheme = uri.getScheme();
            // A link with no scheme, or a scheme other than "rensarix", reaches none of the
            // branches and is still swallowed by the return below.
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("rensarix")) {
                    String action = uri.getQueryParameter("action");
                    if (!TextUtils.isEmpty(action)) {
                        switch (action) {
                            case "openpage": {
                                String pageUrl = uri.getQueryParameter("url");
                                if (!TextUtils.isEmpty(pageUrl)) {
                                    // Loads the inner url with the same request headers that the
                                    // first load used.
                                    view.loadUrl(pageUrl, OKhttpRequest.headParams(""));
                                }
                                break;
                            }
                            case "oauth": {
                                SendAuth.Req req = new SendAuth.Req();
                                req.scope = "snsapi_userinfo";
                                req.state = "wechat_sdk_rensarix_oauth";
                                if (MyApplication.mWxPayApi.isWXAppInstalled()) {

                                    // The redirect_uri is stored in a static field before the
                                    // request is sent, and only when the app is installed, so code
                                    // that handles the login reply can read it.
                                    UrlUtils.REDIRECT_URI = uri.getQueryParameter("redirect_uri");
                                    MyApplication.mWxPayApi.sendReq(req);
                                } else {
                                    ToastUtil.showShort("请先安装微信");
                                }
                                break;

                            } case "pay": {
                                String product_id = uri.getQueryParameter("product_id");
                                String amount = uri.getQueryParameter("amount");
                                String pay_type = uri.getQueryParameter("pay_type");

                                PayUtils payUtils = PayUtils.getInstance(PayWebActivity.this,PayWebActivity.this);

                                // Chooses the order path from pay_type; amount and product_id are
                                // passed on unchecked.
                                switch (pay_type) {
                                    case ALIPAY: {
                                        payUtils.getAliPayOrder(amount, product_id);
                                        break;
                                    }
                                    case WECHAT: {
                                        payUtils.getWeChatOrder(amount, product_id);
                                        break;
                                    }
                                }
                                break;
                            }
                            default: {
                                // Any other action hands the full link to Util.getJumpUrl.
                                Util.getJumpUrl(PayWebActivity.this, webView, null, url);
                                break;
                            }
                        }
                    }
                }
            }
            // Returning true for every link means the WebView never follows a link itself; only
            // the openpage branch loads anything.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // No dialog is shown while the activity is finishing.
            if (!isFinishing()) {
                showLoadingDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissDialog();
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and only closes the screen when there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
