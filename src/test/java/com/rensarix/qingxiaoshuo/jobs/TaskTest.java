/*
 * Checks the task tab's web page, month-ticket giving, and the web screens for tickets, invites
 * and tasks. ShadowWebView records the last URL and headers a web view was asked to load. Ui.page
 * fetches that URL again with those headers, so the page's text can be asserted. Ui.link pulls a
 * link's target from that HTML, and the target is passed to the web view client's
 * shouldOverrideUrlLoading, as a tap would do. The ticket test instead reads the dialog's views
 * and the counter UserInfo keeps.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.DownLoadChapterActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TaskActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WebViewActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.MonthlyTicketDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.TaskFragment;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.url.UrlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the task tab and TaskActivity show the server's tasks and rewards; tickets are given; ticket and invite pages open. */
@RunWith(HostRunner.class)
public class TaskTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void taskTabShowsTasksAndRewardsAndItsLinksOpenPages() throws Exception {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        // The bottom-bar bookshelf button must bring the pager to page 1, where the task page
        // sits.
        Ui.tab(main, R.id.bookshelf);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        WebView web = (WebView) Ui.frag(main, TaskFragment.class).getView();
        ShadowWebView sw = shadowOf(web);
        assertEquals(UrlUtils.HOME_TASK, sw.getLastLoadedUrl());
        // The page is requested with the reader's token header, so the rewards shown are that
        // reader's.
        assertEquals("tk-reader", sw.getLastAdditionalHttpHeaders().get("token"));
        String page = Ui.page(sw);
        assertTrue(page.contains("每日签到</a> +10盐值"));
        assertTrue(page.contains("邀请好友</a> +1张月票"));

        // After the sign-in link is handed over, settling lets the app switch tabs; page 0 is the
        // book tab.
        sw.getWebViewClient().shouldOverrideUrlLoading(web, Ui.link(page, "每日签到"));
        Host.settle();
        assertEquals("the task's link leads to the book tab", 0, pager.getCurrentItem());
        sw.getWebViewClient().shouldOverrideUrlLoading(web, Ui.link(page, "邀请好友"));
        // The invite link must load the invite page in the same web view, so refetching its last
        // URL shows the code XIAOMAN.
        assertTrue("the invite page, as the Me tab's 邀请 opens it", Ui.page(sw).contains("我的邀请码：XIAOMAN"));
    }

    @Test
    public void monthTicketsAreGivenUntilNoneAreLeft() {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        Ui.tab(main, R.id.me);
        // The book screen is launched directly with book_id 4 rather than reached by taps.
        FragmentActivity book = Host.launch(BookDetailsActivity.class, new Intent(main, BookDetailsActivity.class).putExtra("book_id", 4));
        Host.click(book.findViewById(R.id.monthTicketImage));
        // The dialog's views sit in its first child fragment, so lookups go through it.
        View v = Ui.frag(book, MonthlyTicketDialog.class).getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(Host.texts(book).contains("拥有 2 张"));
        RecyclerView grid = v.findViewById(R.id.gridView);
        Host.click(grid.findViewHolderForAdapterPosition(1).itemView);
        Host.click(v.findViewById(R.id.give));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserInfo.getInstance().getMonth_ticket());
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_yuepiao_layout).getVisibility());
        assertFalse("nothing left to give", v.findViewById(R.id.give).isEnabled());
    }

    @Test
    public void ticketAndInvitePagesAndTaskActivityOpen() throws Exception {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        Ui.tab(main, R.id.me);
        Host.click(main.findViewById(R.id.monthTicket));
        Activity tickets = Host.next();
        assertEquals(WebViewActivity.class, tickets.getClass());
        assertTrue(Ui.page(shadowOf((WebView) tickets.findViewById(R.id.webView))).contains("月票说明"));
        Host.click(main.findViewById(R.id.invite));
        Activity invite = Host.next();
        assertTrue(Ui.page(shadowOf((WebView) invite.findViewById(R.id.webView))).contains("我的邀请码：XIAOMAN"));

        // Launched directly with book_id 1.
        Activity download = Host.launch(DownLoadChapterActivity.class, new Intent(main, DownLoadChapterActivity.class).putExtra("book_id", 1));
        Host.click(download.findViewById(R.id.free_read));
        Activity task = Host.next();
        assertEquals(TaskActivity.class, task.getClass());
        assertEquals(UrlUtils.HOME_TASK, shadowOf((WebView) task.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
