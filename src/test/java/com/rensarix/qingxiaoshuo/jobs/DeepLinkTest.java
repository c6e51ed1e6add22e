package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SettingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TopicListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WebViewActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: rensarix:// links open their screens with the right id; WebViewActivity loads the server's pages. */
@RunWith(HostRunner.class)
public class DeepLinkTest {

    /**
     * Runs before every test so each one starts from the same host state.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even when reading
        // throws, and any I/O error fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Tapping a link on the page, as the WebView hands it to its client. */
    private static boolean tap(WebViewActivity web, String url) {
        WebView view = web.findViewById(R.id.webView);
        // Calls the client as the WebView would for a click; true means the app consumed the link
        // instead of letting the view navigate to it.
        boolean handled = shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        // Settles so that a screen the link started is ready for Host.next() when the caller asks.
        Host.settle();
        return handled;
    }

    @Test
    public void linksOnAServerPageOpenTheirScreens() throws Exception {
        // Logged in with the reader token, which must then travel in the page request's "token"
        // header.
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(main.findViewById(R.id.me));
        Host.click(LoginTest.me(main, R.id.monthTicket));
        WebViewActivity web = (WebViewActivity) Host.next();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        // The month-ticket page is the API base plus web/page, with the page key in p.
        assertEquals(Host.server().apiBase() + "web/page?p=monthTicket", page.getLastLoadedUrl());
        assertEquals("tk-reader", page.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(fetch(page.getLastLoadedUrl()).contains("<h1>月票说明</h1>"));

        // Each app link names an action and an id; the opened screen must be of the right class
        // and show that id's data, e.g. book 2's title.
        assertTrue(tap(web, "rensarix://?action=bookInfo&book_id=2"));
        Activity book = Host.next();
        assertEquals(BookDetailsActivity.class, book.getClass());
        assertTrue(Host.texts(book).contains("山河旧梦"));
        assertTrue(tap(web, "rensarix://?action=postDetail&post_id=3"));
        Activity post = Host.next();
        assertEquals(PostDetailsActivity.class, post.getClass());
        assertTrue(Host.texts(post).contains("速写练习，求指点。"));
        assertTrue(tap(web, "rensarix://?action=topicPostList&topic_id=2"));
        Activity topic = Host.next();
        assertEquals(TopicListActivity.class, topic.getClass());
        assertTrue(Host.texts(topic).contains("画画打卡"));
    }

    @Test
    public void agreementPagesLoginAndOpenpageLinks() throws Exception {
        // A null token means logged out, so the first login link below must open LoginActivity.
        Host.prefs(true, null);
        Activity setting = Host.launch(SettingActivity.class);
        Host.click(setting.findViewById(R.id.userAgreement));
        WebViewActivity web = (WebViewActivity) Host.next();
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertTrue(fetch(page.getLastLoadedUrl()).contains("<h1>用户服务协议</h1>"));
        // The privacy page opens a second WebViewActivity; all later taps still go to the first
        // one, web.
        Host.click(setting.findViewById(R.id.privacyPolicy));
        assertTrue(fetch(shadowOf((WebView) Host.next().findViewById(R.id.webView)).getLastLoadedUrl()).contains("<h1>隐私政策</h1>"));

        assertTrue(tap(web, "rensarix://?action=login"));
        assertEquals(LoginActivity.class, Host.next().getClass());
        // A stored token counts as logged in, so the same login link now starts nothing.
        PreferenceHelper.putString("token", "tk-reader");
        assertTrue(tap(web, "rensarix://?action=login"));
        assertNull("logged in: no login page", Host.next());

        // openpage carries a URL-encoded target: on the API host the same view reloads it with the
        // token header; on another host it loads with no headers; neither case opens a new screen.
        String task = Host.server().apiBase() + "web/page?p=task";
        assertTrue(tap(web, "rensarix://?action=openpage&url=" + Uri.encode(task)));
        assertEquals(task, page.getLastLoadedUrl());
        assertEquals("tk-reader", page.getLastAdditionalHttpHeaders().get("token"));
        assertTrue(tap(web, "rensarix://?action=openpage&url=" + Uri.encode("https://elsewhere.example/a")));
        assertEquals("https://elsewhere.example/a", page.getLastLoadedUrl());
        assertNull("no headers for another host", page.getLastAdditionalHttpHeaders());
        assertNull(Host.next());
    }
}
