/*
 * Drives the pay and withdrawal pages from the "me" tab and checks that recharge orders reach the
 * payment SDKs but leave the balance alone until the server marks them paid. setUp resets Host,
 * stores a reader token, launches MainActivity, switches to the me tab and waits. open clicks a
 * button there and returns the PayWebActivity it started. tap finds a link in the rendered page by
 * its text and hands it to the web view client. A paid balance needs two steps:
 * Host.server().markPaid on the order, then a WeChat answer sent to WXPayEntryActivity.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.view.View;
import android.webkit.WebView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PayWebActivity;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: recharge on the pay page through WeChat or Alipay (unpaid here), withdrawal page, first-recharge badge. */
@RunWith(HostRunner.class)
public class PayTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset runs before prefs and launch, so the token and the launched screen belong to this
        // test alone.
        Host.reset();
        Host.prefs(true, "tk-reader");
        main = Host.launch(MainActivity.class);
        Ui.tab(main, R.id.me);
        // The 300 wait gives the me tab time to load the profile, including the balance and the
        // first-recharge badge, before any test reads it.
        Host.later(300);
    }

    /**
     * The cast fails if the click opens any other screen, so each button id used by a test also
     * pins down where that button leads.
     */
    private PayWebActivity open(int button) {
        Host.click(main.findViewById(button));
        return (PayWebActivity) Host.next();
    }

    /** Taps the pay page's link as the web view would hand it on. */
    private void tap(PayWebActivity pay, String text) throws Exception {
        WebView web = pay.findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(web);
        // The link goes through shouldOverrideUrlLoading, as it would on a real click, so the
        // page's own handling of pay links runs instead of a plain load.
        sw.getWebViewClient().shouldOverrideUrlLoading(web, Ui.link(Ui.page(sw), text));
        // Settling lets the order request and any toast finish before the caller asserts.
        Host.settle();
    }

    @Test
    public void rechargeOrdersAreHandedToTheSdksAndStayUnpaid() throws Exception {
        assertEquals("first recharge badge", View.VISIBLE, main.findViewById(R.id.firstRechargeText).getVisibility());
        PayWebActivity pay = open(R.id.wallet);
        ShadowWebView sw = shadowOf((WebView) pay.findViewById(R.id.webView));
        // The wallet button loads the pay variant of the page; the withdrawal page further down
        // uses the same activity with &transfers=1.
        assertTrue(sw.getLastLoadedUrl().endsWith("web/page?p=pay"));
        assertTrue(Ui.page(sw).contains("当前盐值：100"));

        // Without WeChat installed, the order is still created on the server before the
        // install-first toast appears.
        tap(pay, "6元 600盐值（微信支付）");
        assertNotNull("pay/appwechat made an order", Host.server().lastOrder());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        tap(pay, "30元 3300盐值（支付宝）");
        // The Alipay failure arrives later, so this polls in up to 100 steps of 100 until the
        // failure toast appears; if it never does, the next assert reports the last toast.
        for (int i = 0; i < 100 && !"支付失败,请重试".equals(ShadowToast.getTextOfLatestToast()); i++) Host.later(100);
        assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the stored points, the shown balance (100) and the open page
        // unchanged.
        assertEquals(100, UserInfo.getInstance().getReal_point());
        assertTrue("the balance stays", Ui.page(sw).contains("当前盐值：100"));
        assertFalse(pay.isFinishing());

        // The withdrawal page opens over the pay page, shows the same 100 as withdrawable and has
        // no pay links.
        PayWebActivity withdrawal = open(R.id.withdrawal);
        ShadowWebView ww = shadowOf((WebView) withdrawal.findViewById(R.id.webView));
        assertTrue(ww.getLastLoadedUrl().endsWith("&transfers=1"));
        String page = Ui.page(ww);
        assertTrue(page.contains("可提现盐值：100"));
        assertFalse(page.contains("action=pay"));
    }

    /** WeChat's answer to the order reaches the page: a cancel (-2) looks nothing up, success (0) the paid balance. */
    @Test
    public void aPaidOrderRaisesTheBalanceClosesThePageAndEndsTheBadge() throws Exception {
        // Installing WeChat first makes the tap hand the order to the SDK instead of showing the
        // toast.
        WeChat.install();
        PayWebActivity pay = open(R.id.balanceLayout);
        tap(pay, "6元 600盐值（微信支付）");
        PayReq req = new PayReq();
        // The request given to WeChat is read back into a PayReq; its prepayId is the server's
        // last order id with "wx" in front.
        req.fromBundle(WeChat.request());
        assertEquals("wx" + Host.server().lastOrder(), req.prepayId);
        // The order is marked paid before the cancel, so a balance of 100 afterwards shows that a
        // cancel (-2) never looks the balance up.
        Host.server().markPaid(Host.server().lastOrder());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WeChat.answer(WXPayEntryActivity.class, resp);
        Host.settle();
        assertEquals(100, UserInfo.getInstance().getReal_point());
        assertFalse(pay.isFinishing());
        // The same response now carries ERR_OK: the lookup runs, 100 plus the 600 from the 6 yuan
        // item gives 700, and the page finishes.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChat.answer(WXPayEntryActivity.class, resp);
        Host.settle();
        assertEquals(700, UserInfo.getInstance().getReal_point());
        assertTrue(pay.isFinishing());

        // A new main screen reads the profile again; after a paid order the badge is INVISIBLE.
        MainActivity later = Host.launch(MainActivity.class);
        Ui.tab(later, R.id.me);
        Host.later(300);
        assertEquals("no first-recharge badge once paid", View.INVISIBLE, later.findViewById(R.id.firstRechargeText).getVisibility());
    }

    /** A pay page opened after an earlier one was closed gets WeChat's answer to its own order. */
    @Test
    public void aPayPageOpenedAgainGetsTheAnswerToItsOrder() throws Exception {
        WeChat.install();
        PayWebActivity first = open(R.id.balanceLayout);
        tap(first, "6元 600盐值（微信支付）");
        // The first page's request is taken and the page closed before a second page places its
        // own order.
        WeChat.request();
        Host.close(first);
        PayWebActivity pay = open(R.id.balanceLayout);
        tap(pay, "6元 600盐值（微信支付）");
        WeChat.request();
        // Only the latest order is marked paid, so 700 shows that the answer was matched with the
        // second page's order.
        Host.server().markPaid(Host.server().lastOrder());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WeChat.answer(WXPayEntryActivity.class, resp);
        Host.settle();
        assertEquals(700, UserInfo.getInstance().getReal_point());
        assertTrue("the open page takes the answer and closes", pay.isFinishing());
    }
}
