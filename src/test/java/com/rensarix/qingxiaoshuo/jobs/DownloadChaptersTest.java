/*
 * Checks the chapter-download screen opened from the reader. The screen lists free and paid
 * chapter ranges and prices only unbought chapters. It pays from the balance or opens recharge
 * when the balance is short, and stores chapter text in the LitePal database so the reader later
 * shows whole chapters without asking to buy. Reader.reset and Reader.open set up the account and
 * open book 1 at a chapter, and openDownloads presses the reader's download button.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.DownLoadChapterActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PayWebActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: downloading a book's chapters, paid ones bought with the balance, to read them from the device. */
@RunWith(HostRunner.class)
public class DownloadChaptersTest {

    /** From the reader's "download" button, as the app is used. */
    private static Activity openDownloads(ReadActivity read) {
        // The download button starts the download screen, which must be the next activity started.
        Host.click(read.findViewById(R.id.linear_download));
        Activity download = Host.next();
        assertEquals(DownLoadChapterActivity.class, download.getClass());
        return download;
    }

    @Test
    public void selectedChaptersAreBoughtStoredAndReadFromTheDevice() {
        Reader.reset("tk-reader", 20);
        Host.launch(MainActivity.class);
        ReadActivity read = Reader.open(1, 3);
        Activity download = openDownloads(read);
        List<String> shown = Host.texts(download);
        // Chapters 1 to 3 are free, 4 and 5 are paid, and the balance shows as 100.
        assertTrue(shown.toString(), shown.contains("第1-3章") && shown.contains("免费") && shown.contains("第4-5章") && shown.contains("100盐值"));
        // Select-all prices only chapters 4 and 5: 22 in all.
        Host.click(download.findViewById(R.id.title_rightText));
        assertNotNull("unbought chapters 4 and 5", Host.withText(download, "需支付 22盐值"));
        Host.click(download.findViewById(R.id.downLoad_chapter));
        assertNotNull(Host.withText(download, "78盐值"));
        // Pulls real_point out of the raw user/info JSON with a regex; 100 minus the 22 paid
        // leaves 78 on the server.
        assertEquals("78", Host.api("user/info", "tk-reader").replaceAll(".*\"real_point\":(\\d+).*", "$1"));
        for (int id = 1; id <= 5; id++) {
            // Every chapter 1 to 5, free or bought, must now have stored text on the device.
            ChapterContent c = LitePalDBManger.newInstance(read).getBookContent(1, id);
            assertFalse("chapter " + id, c.getContent().isEmpty());
        }

        download.finish();
        // The list is read once and dropped, so the check at the end only sees requests made after
        // this point.
        Host.requests();
        // A tap at three quarters across and half way down moves from chapter 3 into chapter 4.
        Reader.tap(read, 0.75f, 0.5f);
        assertEquals(4, Reader.chapter(read));
        assertTrue("the whole chapter, not the preview", Reader.page(read).contains("日志的最后一页"));
        // Gives a delayed purchase dialog 600 ms of host time to show; none may appear as a
        // fragment.
        Host.later(600);
        assertEquals("no purchase asked", 0, read.getSupportFragmentManager().getFragments().size());
        // Chapter 4 is read from the device, so no chapter-content request for it may be made.
        for (String r : Host.requests()) assertFalse(r, r.startsWith("novel/chaptercontent") && r.contains("chapter_id=4"));
    }

    @Test
    public void onlyUnboughtChaptersArePricedAndTooLittleBalanceOpensRecharge() {
        Reader.reset(null, 20);
        String token = Host.login("13800000004");
        Host.prefs(true, token);
        // Chapter 4 is bought beforehand, so only chapter 5 is priced at 12; with 22 for both,
        // chapter 4 cost 10.
        Host.api("novel/chaptercontent?book_id=1&chapter_id=4&auto_sub=1", token);
        Host.launch(MainActivity.class);
        Activity download = openDownloads(Reader.open(1, 1));
        Host.click(download.findViewById(R.id.title_rightText));
        assertNotNull("chapter 5 alone, above the balance of 10", Host.withText(download, "余额不足，充值购买: 12盐值"));
        // Clears earlier launches so the next started activity is the one the download button
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Host.requests();
        Host.click(download.findViewById(R.id.downLoad_chapter));
        assertEquals(PayWebActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A short balance opens recharge and buys nothing, so no chapter content is requested.
        assertFalse(Host.requests().toString().contains("novel/chaptercontent"));
    }

    @Test
    public void loggedOutTheScreenAsksForLoginAndSelectAllSelectsNothing() {
        Reader.reset(null, 20);
        Host.launch(MainActivity.class);
        Activity download = openDownloads(Reader.open(1, 1));
        // A logged-out download screen opens login at once, and select-all then ticks no chapters.
        assertEquals(LoginActivity.class, Host.next().getClass());
        Host.click(download.findViewById(R.id.title_rightText));
        assertNotNull(Host.withText(download, "已选0章"));
    }
}
