/*
 * Shows a web page inside a dialog built through BaseDialog, with a close button. The constructor
 * runs init at once: it inflates the layout, caps the web view at 500dp high, loads the URL with
 * headers from OKhttpRequest.headParams, sets the clients and settings, wires the close button and
 * shows the dialog. Any exception during setup is printed and swallowed, so a failed setup leaves
 * the dialog unshown instead of crashing the caller.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.utils.Util;
import com.rensarix.qingxiaoshuo.view.MaxHeightWebView;

/**
 * 显示网页的弹窗
 */
public class WebViewDialog extends BaseDialog {
    private TextView close;
    private MaxHeightWebView webView;
    private String url;
    private Activity context;

    public WebViewDialog(Activity context, String url) {
        this.context = context;
        this.url = url;
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init() throws Exception {
        initDialog(context, null, R.layout.web_dialog_layout, 0, true);
        //关闭
        close = mDialog.findViewById(R.id.close);
        //H5
        webView = mDialog.findViewById(R.id.webView);
        // The height is converted from dp, so the cap is the same physical size on any screen
        // density.
        webView.setMaxHeight(Util.dp2px(context,500.0F));
        webView.loadUrl(url, OKhttpRequest.headParams(""));
        //添加client对象
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(mChromeClient);

        // Colour 0 is fully transparent, so the dialog layout behind the page shows through.
        webView.setBackgroundColor(0); // 设置背景色
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  // 支持js
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //缩放控制按钮，设置为 false 隐藏，true 显示
        webSettings.setDisplayZoomControls(false);
        // Pages loaded from file URLs may not read other file or web origins.
        webSettings.setAllowFileAccessFromFileURLs(false); //关闭file协议跨域请求
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP content instead of blocking all of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        initListener();

        mDialog.show();
    }

    public void initListener() throws Exception {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The check keeps a second close, or a close before the dialog is shown, from acting.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    WebChromeClient mChromeClient = new WebChromeClient() {

        // Only forwards to super; the page title is not used.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link navigation inside the page goes to Util.getJumpUrl. If it returns true
            // the WebView does not load the URL itself; if it returns false the WebView loads it.
            return Util.getJumpUrl(context, webView,WebViewDialog.this, url);
        }

    };

}
