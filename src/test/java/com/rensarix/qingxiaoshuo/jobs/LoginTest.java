/*
 * Checks login from the Me tab. The flows covered are phone code with its refusals, the one-key
 * page shown when the device reports a number, QQ through EmptyActivity, and WeChat with phone
 * binding, plus logout on a token the server rejects. openLogin, requestCode, enterCode, me and
 * meText are shared with other tests; requestCode reads the code the test server recorded for the
 * number so enterCode can type it as a user would. A non-empty "token" in PreferenceHelper marks
 * the user logged in, and its prefix, such as tk3x or tk4x, shows which account signed in.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.MeFragment;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: login by phone code from a gate of the Me tab; the Me tab then shows the user. */
@RunWith(HostRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The Me tab of a logged-out main screen, then its login button: the login page. */
    static LoginActivity openLogin(MainActivity main) {
        Host.click(main.findViewById(R.id.me));
        Host.click(me(main, R.id.login));
        return (LoginActivity) Host.next();
    }

    /** Types the number, ticks the agreement and asks for a code; answers the code the server sent. */
    static String requestCode(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.inputNumber)).setText(mobile);
        // A tap toggles the agreement, so it is tapped only when unticked; a second tap would
        // untick it.
        if (!login.findViewById(R.id.agree).isSelected()) Host.click(login.findViewById(R.id.agree));
        Host.click(login.findViewById(R.id.sendVerificationCode));
        // Null when the server sent no code to that number, as the refusal test checks.
        return Host.server().lastCode(mobile);
    }

    /** A view of the Me tab. */
    static View me(MainActivity main, int id) {
        // Searches the attached fragments for MeFragment; if the Me tab was never opened, the test
        // fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no Me tab");
    }

    static String meText(MainActivity main, int id) {
        return ((TextView) me(main, id)).getText().toString();
    }

    static void enterCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.codeInput)).setText(code);
        // Typing the code starts the login with no further tap; settling lets its request finish.
        Host.settle();
    }

    @Test
    public void phoneCodeLogsInAndMeTabShowsUser() {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        // The device reports no number, so the page shows the phone form instead of the one-key
        // page.
        assertEquals("no number on the device: the phone form", View.VISIBLE, login.findViewById(R.id.loginLayout).getVisibility());
        String code = requestCode(login, "13800000003");
        assertEquals(4, code.length());
        enterCode(login, code);
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk3x"));
        // Login closes only after a delay, so host time is advanced first.
        Host.later(200);
        assertTrue(login.isFinishing());
        assertEquals("小满", meText(main, R.id.userName));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStoresNothing() {
        Host.prefs(true, null);
        LoginActivity login = openLogin(Host.launch(MainActivity.class));
        String code = requestCode(login, "13800000003");
        // Picks any code other than the real one: 2222 if the real code is 1111, otherwise 1111.
        enterCode(login, code.equals("1111") ? "2222" : "1111");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceHelper.getString("token", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void badNumberOrNoConsentIsRefusedWithoutRequest() {
        Host.prefs(true, null);
        LoginActivity login = openLogin(Host.launch(MainActivity.class));
        // Three refusals in order: no number, a 7-digit number, then a valid number without the
        // agreement ticked.
        Host.click(login.findViewById(R.id.sendVerificationCode));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.inputNumber)).setText("1380000");
        Host.click(login.findViewById(R.id.sendVerificationCode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.inputNumber)).setText("13800000003");
        Host.click(login.findViewById(R.id.sendVerificationCode));
        assertEquals("请先勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server().lastCode("13800000003"));
    }

    /** The host gives the device a number (and a QQ account): the login page opens the one-key page over itself. */
    private static LoginActivity openOneKeyPage() {
        Context app = RuntimeEnvironment.getApplication();
        // The device's line number makes the login page open the one-key page; an openid is stored
        // under qq_account.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000003");
        app.getSharedPreferences("qq_account", Context.MODE_PRIVATE).edit().putString("openid", "qq-mobai").commit();
        return openLogin(Host.launch(MainActivity.class));
    }

    @Test
    public void oneKeyPageLogsInOnceAgreementIsTicked() {
        Host.prefs(true, null);
        LoginActivity login = openOneKeyPage();
        assertEquals(View.GONE, login.findViewById(R.id.loginLayout).getVisibility());
        // The number is shown masked: 138, four stars, then its last four digits.
        assertTrue(Host.texts(login).containsAll(Arrays.asList("138****0003", "本机号码一键登录", "微信", "QQ", "其他手机号")));
        View logIn = Host.withText(login, "本机号码一键登录");
        Host.click(logIn);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceHelper.getString("token", ""));

        // The one-key page's own checkbox, found from its root view, sets login.isAgree.
        Host.click(logIn.getRootView().findViewById(android.R.id.checkbox));
        assertTrue(login.isAgree);
        Host.click(logIn);
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk3x"));
        // last_login_type records the endpoint used for this login.
        assertEquals("login/shanyan", PreferenceHelper.getString("last_login_type", ""));
    }

    @Test
    public void oneKeyPageQqLogsInThroughEmptyActivity() {
        Host.prefs(true, null);
        LoginActivity login = openOneKeyPage();
        View qq = Host.withText(login, "QQ");
        Host.click(qq.getRootView().findViewById(android.R.id.checkbox));
        Host.click(qq);
        // QQ login passes through EmptyActivity, which stores the token and finishes; the login
        // page closes later.
        EmptyActivity empty = (EmptyActivity) Host.next();
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk2x"));
        assertEquals("login/qq", PreferenceHelper.getString("last_login_type", ""));
        assertTrue(empty.isFinishing());
        Host.later(200);
        assertTrue(login.isFinishing());
    }

    @Test
    public void invalidTokenReplyLogsOut() {
        // The server rejects this token, so opening the Me tab clears it and shows the login
        // button.
        Host.prefs(true, "tk-unknown");
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(main.findViewById(R.id.me));
        assertEquals("", PreferenceHelper.getString("token", ""));
        assertEquals(View.VISIBLE, me(main, R.id.login).getVisibility());
    }

    /** 微信 asks WeChat for a code; an account bound to no user binds a phone first, then signs straight in. */
    @Test
    public void weChatCodeBindsPhoneThenLogsIn() throws Exception {
        Host.prefs(true, null);
        WeChat.install();
        MainActivity main = Host.launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        // An unbound WeChat code stores no token; the login button turns into a phone-binding
        // step.
        weChatSignIn(login, "wx-qingning");
        assertEquals("", PreferenceHelper.getString("token", ""));
        assertEquals("绑定手机号", ((TextView) login.findViewById(R.id.login)).getText().toString());

        // Binding with a phone code signs in as that phone's account, tk4x.
        enterCode(login, requestCode(login, "13800000004"));
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk4x"));
        // After logout the same WeChat code now signs straight in to the bound account.
        PreferenceHelper.putString("token", "");
        weChatSignIn(openLogin(main), "wx-qingning");
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk4x"));
    }

    /** Taps 微信 with the agreement ticked; WeChat answers the sign-in request with the code. */
    private static void weChatSignIn(LoginActivity login, String code) {
        if (!login.findViewById(R.id.agree).isSelected()) Host.click(login.findViewById(R.id.agree));
        Host.click(login.findViewById(R.id.weChat));
        // The request sent to WeChat must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(WeChat.request()).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The reply is delivered to WXEntryActivity, which must finish after passing on the code.
        assertTrue(WeChat.answer(WXEntryActivity.class, resp).isFinishing());
        Host.settle();
    }
}
