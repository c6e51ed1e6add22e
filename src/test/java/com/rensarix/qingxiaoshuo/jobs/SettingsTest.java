/*
 * Checks the settings screen reached from the Me tab's gear: logout, WeChat unbinding, and notice
 * switches kept on the server. Each effect is checked in the views and again against the server
 * through EditProfileTest's serverGet and serverUser helpers. openSettings switches to the Me tab,
 * taps the gear that LoginTest.me finds, and casts the next started activity. returnResult passes
 * a finished screen's result code and intent back to its caller by hand, then settles. The unbind
 * test reads its new label only after that step.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NoticeManagerActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NovelUpdateNoticeManagerActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SettingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.UnbindActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: settings from the Me tab's gear: logout, unbinding, notice switches saved on the server. */
@RunWith(HostRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    private static SettingActivity openSettings(MainActivity main) {
        // Switching to the Me tab comes first, so LoginTest.me looks up the gear inside that tab's
        // content.
        Host.click(main.findViewById(R.id.me));
        Host.click(LoginTest.me(main, R.id.setting));
        return (SettingActivity) Host.next();
    }

    /** The host's part when a screen started for a result finishes: its result goes back to the caller. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's own intent, result code and result intent go to the caller.
        // Settling then lets the caller's result handling update its views.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.settle();
    }

    @Test
    public void gearOpensSettingsAndLogoutEndsTheSession() throws Exception {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        SettingActivity setting = openSettings(main);
        Host.click(setting.findViewById(R.id.exitLogin));
        Host.click(Host.withText(setting, "确定"));
        assertEquals("", PreferenceHelper.getString("token", ""));
        assertTrue(setting.isFinishing());
        assertEquals(View.VISIBLE, LoginTest.me(main, R.id.login).getVisibility());
        // serverGet returns the parsed number as a Double, so it is compared as 11002.0. Asking
        // the server directly shows the session ended there, not only in local prefs.
        assertEquals(11002.0, EditProfileTest.serverGet(Host.server().apiBase() + "user/info", "tk-reader").get("code"));
    }

    @Test
    public void boundWeChatIsUnbound() throws Exception {
        Host.prefs(true, "tk-reader");
        SettingActivity setting = openSettings(Host.launch(MainActivity.class));
        TextView state = setting.findViewById(R.id.wechatState);
        assertEquals("小满", state.getText().toString());
        Host.click(setting.findViewById(R.id.qqLayout));
        // A null next activity shows the unbound row opened no screen at all.
        assertEquals("an unbound account has nothing to unbind", null, Host.next());

        Host.click(setting.findViewById(R.id.wechatLayout));
        UnbindActivity unbind = (UnbindActivity) Host.next();
        Host.click(unbind.findViewById(R.id.unbundling));
        assertTrue(unbind.isFinishing());
        returnResult(setting, unbind);
        assertEquals("未绑定", state.getText().toString());
        assertEquals("", EditProfileTest.serverUser("tk-reader").get("wechat_nickname"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noticeSwitchesAreSavedAndReadBack() throws Exception {
        Host.prefs(true, "tk-reader");
        SettingActivity setting = openSettings(Host.launch(MainActivity.class));
        Host.click(setting.findViewById(R.id.noticeManager));
        NoticeManagerActivity notice = (NoticeManagerActivity) Host.next();
        assertTrue(notice.findViewById(R.id.systemNoticeSwitch).isSelected());
        Host.click(notice.findViewById(R.id.systemNoticeSwitch));
        Host.click(notice.findViewById(R.id.followNoticeSwitch));

        // Settings opens a new notice screen here, so the states below come from what was saved,
        // not from the first screen's views.
        Host.click(setting.findViewById(R.id.noticeManager));
        Activity again = Host.next();
        assertFalse(again.findViewById(R.id.systemNoticeSwitch).isSelected());
        assertFalse(again.findViewById(R.id.followMeNoticeSwitch).isSelected());
        assertFalse(again.findViewById(R.id.followPostNoticeSwitch).isSelected());
        assertTrue(again.findViewById(R.id.supportNoticeSwitch).isSelected());

        Host.click(again.findViewById(R.id.workLayout));
        NovelUpdateNoticeManagerActivity novels = (NovelUpdateNoticeManagerActivity) Host.next();
        RecyclerView list = novels.findViewById(R.id.recyclerView);
        // Two followed novels. Turning off the first one's switch clears the all-novels switch and
        // saves is_allow_push 0 for the first and 1 for the second.
        assertEquals(2, list.getAdapter().getItemCount());
        Host.click(list.getChildAt(0).findViewById(R.id.novelSwitch));
        assertFalse(novels.findViewById(R.id.allNoticeSwitch).isSelected());
        // The saved list is read from the server's data.novels; numbers parse as Doubles, hence
        // 0.0 and 1.0.
        List<Map<String, Object>> saved = (List<Map<String, Object>>) ((Map<String, Object>) EditProfileTest.serverGet(
                Host.server().apiBase() + "message/setting", "tk-reader").get("data")).get("novels");
        assertEquals(0.0, saved.get(0).get("is_allow_push"));
        assertEquals(1.0, saved.get(1).get("is_allow_push"));
    }
}
