/*
 * Checks the splash screen's two launch paths. On a first launch, the consent dialog blocks any
 * way on until 同意 is tapped, which stores the agreement and opens the main screen. On a later
 * launch, no dialog appears, splash data is stored for the next launch, and the main screen starts
 * only after Host.later(3000).
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SplashActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1: splash, privacy consent, splash data for the next launch. */
@RunWith(HostRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMain() {
        Activity splash = Host.launch(SplashActivity.class);
        assertTrue(Host.texts(splash).contains("同意"));
        // Waiting 5000 ms, longer than the 3000 ms a later launch needs, shows that time alone
        // never gets past the dialog.
        Host.later(5000);
        assertNull("no consent, no way on", Host.next());

        Host.click(Host.withText(splash, "同意"));
        assertTrue(PreferenceHelper.getBoolean("agreePrivacyProtocol", false));
        assertEquals(MainActivity.class, Host.next().getClass());
    }

    @Test
    public void laterLaunchLoadsSplashDataAndMovesOnAfterThreeSeconds() {
        // No token is stored, so this path runs with no reader logged in.
        Host.prefs(true, null);
        Activity splash = Host.launch(SplashActivity.class);
        assertFalse(Host.texts(splash).contains("同意"));
        assertNotNull(PreferenceHelper.getString("splash_slogan_img", null));
        assertEquals(1, PreferenceHelper.getInt("showNovel", -1));
        // Nothing may start before the 3000 ms wait.
        assertNull(Host.next());
        Host.later(3000);
        assertEquals(MainActivity.class, Host.next().getClass());
    }
}
