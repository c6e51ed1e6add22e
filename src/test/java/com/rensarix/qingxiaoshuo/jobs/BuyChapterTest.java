/*
 * Covers buying book 1's paid chapters in ReadActivity: from the buy dialog, after a rotation,
 * with too little balance, while logged out and with auto-subscribe on. Each test resets the
 * reader through Reader.reset with a token or null, may turn on auto_subscribe, then opens chapter
 * 4 or 5. Results are read three ways: buyDialog() for the offer, balance() for the account's
 * balance on the server, and started() for the next activity the app asked to start.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PayWebActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.BuyChapterDialog;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: buying a paid chapter in the reader (book 1's chapters 4 and 5 cost 10 and 12). */
@RunWith(HostRunner.class)
public class BuyChapterTest {

    private static Dialog buyDialog(ReadActivity read) {
        for (Fragment f : read.getSupportFragmentManager().getFragments()) {
            // Returns the first BuyChapterDialog's Dialog, or null when none is attached, which
            // tests use to show that no offer was made.
            if (f instanceof BuyChapterDialog) return ((DialogFragment) f).getDialog();
        }
        return null;
    }

    private static String balance(String token) {
        // Keeps the digits after "real_point": in the raw user/info response; if the field is
        // absent, replaceAll returns the whole response and the comparison fails.
        return Host.api("user/info", token).replaceAll(".*\"real_point\":(\\d+).*", "$1");
    }

    /** The app as started: the main screen holds the user's balance, which the reader asks it to refresh. */
    private static ReadActivity openPaidChapter(int chapterId) {
        Host.launch(MainActivity.class);
        return Reader.open(1, chapterId);
    }

    private static String started() {
        // getNextStartedActivity takes the entry off the queue, so repeated calls step through the
        // starts in order; callers clear the queue when earlier starts would come first.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aPaidChapterIsBoughtFromTheDialogAndShown() {
        Reader.reset("tk-reader", 20);
        // With a balance of 100, chapter 4 shows a preview and asks 10; buying leaves 90 and puts
        // the whole chapter on the page.
        ReadActivity read = openPaidChapter(4);
        assertTrue("a preview", Reader.page(read).contains("旧书店藏在码头后面的巷子里"));
        assertTrue(!Reader.page(read).contains("日志的最后一页"));
        Dialog buy = buyDialog(read);
        assertNotNull(Host.withText(buy.getWindow().getDecorView(), "需支付10盐值"));
        assertNotNull(Host.withText(buy.getWindow().getDecorView(), "100盐值"));
        Host.click(buy.findViewById(R.id.buyNow));
        Host.later(300);
        assertEquals("90", balance("tk-reader"));
        assertTrue("the whole chapter", Reader.page(read).contains("日志的最后一页"));
    }

    @Test
    public void aRotationAsksForThePriceAgain() {
        Reader.reset("tk-reader", 20);
        ReadActivity read = Host.recreate(openPaidChapter(4));
        // Reader.until waits until the recreated reader shows a buy dialog again, which must carry
        // the same price of 10.
        Reader.until(() -> buyDialog(read) != null);
        assertNotNull("the reader asks again", Host.withText(buyDialog(read).getWindow().getDecorView(), "需支付10盐值"));
    }

    @Test
    public void tooLittleBalanceOpensRechargeAndChargesNothing() {
        Reader.reset(null, 20);
        // A user freshly logged in by phone has a balance of 0, so buying must start
        // PayWebActivity; earlier starts are cleared so started() sees that one.
        Host.prefs(true, Host.login("13800000006"));
        ReadActivity read = openPaidChapter(4);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.click(buyDialog(read).findViewById(R.id.buyNow));
        assertEquals(PayWebActivity.class.getName(), started());

        // Buying as the chapter opens: the server answers 12011 and the reader sends the user to recharge.
        PreferenceHelper.putBoolean("auto_subscribe", true);
        // With auto_subscribe on, chapter 5 opens without a dialog, goes straight to recharge and
        // leaves the balance at 0.
        read = Reader.open(1, 5);
        assertNull(buyDialog(read));
        assertEquals(PayWebActivity.class.getName(), started());
        assertEquals("0", balance(PreferenceHelper.getString("token", "")));
    }

    @Test
    public void aLoggedOutReaderIsSentToLogin() {
        Reader.reset(null, 20);
        Reader.open(1, 4);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void autoSubscribeBuysAsTheReaderGoesWithoutAsking() {
        Reader.reset("tk-reader", 20);
        PreferenceHelper.putBoolean("auto_subscribe", true);
        // Chapters 4 and 5 are both bought without a dialog, so the balance falls from 100 by 10
        // and 12 to 78.
        ReadActivity read = openPaidChapter(4);
        assertNull(buyDialog(read));
        assertTrue(Reader.page(read).contains("日志的最后一页"));
        assertEquals("chapter 4 and the next one, fetched ahead", "78", balance("tk-reader"));
    }
}
