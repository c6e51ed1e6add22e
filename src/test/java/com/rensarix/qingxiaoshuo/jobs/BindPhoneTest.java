package com.rensarix.qingxiaoshuo.jobs;

import android.view.View;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: a QQ login that the server answers with 12001 turns the page into the bind form; binding logs in. */
@RunWith(HostRunner.class)
public class BindPhoneTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The login page's QQ button, the agreement ticked: QQ answers with this device's account. */
    private static void qq(LoginActivity login) {
        if (!login.findViewById(R.id.agree).isSelected()) Host.click(login.findViewById(R.id.agree));
        Host.click(login.findViewById(R.id.qq));
    }

    @Test
    public void unboundQqAccountBindsPhoneAndLogsIn() {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        LoginActivity login = LoginTest.openLogin(main);
        qq(login);
        assertEquals("", PreferenceHelper.getString("token", ""));
        assertEquals("绑定手机号", ((TextView) login.findViewById(R.id.login)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.qq).getVisibility());

        LoginTest.enterCode(login, LoginTest.requestCode(login, "13800000006"));
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk6x"));
        Host.later(200);
        assertEquals("阿远", LoginTest.meText(main, R.id.userName));

        // the next QQ login with that account goes straight in
        PreferenceHelper.putString("token", "");
        LoginActivity again = LoginTest.openLogin(main);
        qq(again);
        assertTrue(PreferenceHelper.getString("token", "").startsWith("tk6x"));
    }
}
