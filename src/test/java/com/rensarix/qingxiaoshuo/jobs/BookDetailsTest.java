/*
 * Exercises a book's details page: the chapter popup, like, follow, monthly tickets, gifts,
 * sharing and the timed add-to-shelf hint. open() sets the login state, launches MainActivity and
 * taps the Me tab so the user's info is loaded, then starts BookDetailsActivity with the book_id
 * extra. The token picks the account, and its holdings decide each outcome; "tk-author", for one,
 * holds a single ticket. Dialogs are found by fragment tag ("MonthlyTicket", "RewardGift",
 * "autoBookShelf"), and the page's counts are read only after a dialog is dismissed and
 * Host.settle() has run.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: a book's details page, its chapter list, like, follow, tickets, gifts, share and the shelf hint. */
@RunWith(HostRunner.class)
public class BookDetailsTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Logged in, with the user's info loaded as the Me tab does, then the book's page as the app opens it. */
    static BookDetailsActivity open(String token, int bookId) {
        Host.prefs(true, token);
        // The Me tab is tapped because that is how the app loads the user's info, ahead of opening
        // the book page.
        Host.click(Host.launch(MainActivity.class).findViewById(R.id.me));
        return Host.launch(BookDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("book_id", bookId));
    }

    static String text(BookDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(BookDetailsActivity a, String tag) {
        // Returns null when no fragment carries the tag, which the tests use to show that a dialog
        // never opened.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The dialog's give button: the shown ticket page's (dialog type 0) or the gift grid's (type 1). */
    static View give(DialogFragment d) {
        // The ticket dialog holds a pager whose page 0 carries the give button; the gift dialog
        // has no such page, so the lookup is null and the button is searched in the dialog's own
        // window.
        Fragment page = d.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        return (page != null ? page.getView() : d.getDialog().getWindow().getDecorView()).findViewById(R.id.give);
    }

    @Test
    public void detailsShowTheBookAndEveryActionReachesTheServer() {
        // Book 3 as "tk-reader" shows its title, author, latest chapter and the followed state,
        // and the chapter popup lists 3 chapters.
        BookDetailsActivity a = open("tk-reader", 3);
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("星火营地", "墨白", "第三章 商队", "已关注")));

        Host.click(a.findViewById(R.id.more2));
        PopupWindow chapters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chapters.isShowing());
        RecyclerView list = chapters.getContentView().findViewById(R.id.pop_contents_recycle_view);
        assertEquals(3, list.getAdapter().getItemCount());
        chapters.dismiss();

        // Each action is checked by what the page shows after the server answers: the like count
        // becomes 1 and follow turns from 已关注 to 关注.
        Host.click(a.findViewById(R.id.addBookshelfLayout));
        assertEquals("1", text(a, R.id.novelSupport));
        Host.click(a.findViewById(R.id.follow));
        assertEquals("关注", text(a, R.id.follow));

        // Voting one ticket toasts success, but the page's ticket number reads 1 only after the
        // dialog is dismissed and Host.settle() runs.
        Host.click(a.findViewById(R.id.monthTicketImage));
        DialogFragment tickets = dialog(a, "MonthlyTicket");
        Host.click(give(tickets));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        tickets.dismiss();
        Host.settle();
        assertEquals("1", text(a, R.id.monthTicketNumber));

        // Giving the first gift must show a balance of 90 in the dialog and raise the reward
        // number to 1.
        Host.click(a.findViewById(R.id.rewardImage));
        DialogFragment gifts = dialog(a, "RewardGift");
        Host.click(give(gifts));
        assertEquals("余额：90", ((TextView) gifts.getDialog().findViewById(R.id.balance)).getText().toString());
        gifts.dismiss();
        Host.settle();
        assertEquals("1", text(a, R.id.rewardNumber));

        // Sharing to WeChat with no client installed only toasts, and the share dialog is then
        // dismissed by the test.
        Host.click(a.findViewById(R.id.shareImage));
        Host.click(Host.withText(a, "微信"));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        Host.dialog().dismiss();

        // After 15 seconds on a book not yet on the shelf the autoBookShelf hint appears, and yes
        // adds the book.
        Host.later(15000);
        Host.click(dialog(a, "autoBookShelf").getDialog().findViewById(R.id.yes));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ticketsAreCappedByThoseHeldAndGiftsByTheBalance() {
        BookDetailsActivity a = open("tk-author", 3);
        Host.click(a.findViewById(R.id.monthTicketImage));
        DialogFragment tickets = dialog(a, "MonthlyTicket");
        // The give button's grandparent is the ticket page, which holds both the count grid and
        // the no-ticket layout.
        View page = (View) give(tickets).getParent().getParent();
        RecyclerView counts = page.findViewById(R.id.gridView);
        assertEquals("one ticket held: only the count 1", 1, counts.getAdapter().getItemCount());
        // With its only ticket spent, the page must switch to the no-ticket layout and disable
        // give.
        Host.click(give(tickets));
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_yuepiao_layout).getVisibility());
        assertFalse(give(tickets).isEnabled());
        tickets.dismiss();
        Host.settle();

        // The flying-knife gift costs more than this account's balance, so it toasts a recharge
        // request and the count stays 0.
        Host.click(a.findViewById(R.id.flyingKnifeImage));
        DialogFragment gifts = dialog(a, "RewardGift");
        Host.click(give(gifts));
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        gifts.dismiss();
        Host.settle();
        assertEquals("0", text(a, R.id.flyingKnifeNumber));
    }

    @Test
    public void aBookOnTheShelfGetsNoHintAndLoggedOutTapsAskForLogin() {
        // Book 1 is already on the reader's shelf, so no hint appears even after 16 seconds.
        BookDetailsActivity a = open("tk-reader", 1);
        Host.later(16000);
        assertNull(dialog(a, "autoBookShelf"));

        Host.prefs(true, "");
        // With an empty token, a tap on the ticket image opens no dialog and starts LoginActivity
        // instead.
        Host.click(a.findViewById(R.id.monthTicketImage));
        assertNull(dialog(a, "MonthlyTicket"));
        assertEquals(LoginActivity.class, Host.next().getClass());
    }
}
