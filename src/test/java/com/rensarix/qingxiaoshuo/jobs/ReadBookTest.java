/*
 * Reads book 3 through ReadActivity and its PageLoader with the Reader helpers. It checks the
 * chapter id, the page text, the saved reading history, the progress preference and the server's
 * lists as the user taps and drags. A tap on the right of the page turns forward and a tap on the
 * left turns back. Every gesture ends with Host.later so the turn can finish. Reading history is
 * written on another thread, so the tests poll it with Reader.until before asserting. The last
 * test lays out a chapter with UtilityMeasure.getPageInfos, using a Paint with a fixed width per
 * character, and checks the page breaks.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadEndActivity;
import com.rensarix.qingxiaoshuo.ui.model.ChapterContent;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.ui.model.reader.PageInfoModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.ui.model.reader.TextModel;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.reader.ReadSettingInfo;
import com.rensarix.qingxiaoshuo.utils.reader.UtilityMeasure;
import com.rensarix.qingxiaoshuo.view.page.PageView;
import com.yanzhenjie.loading.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: reading a book, page by page and chapter by chapter, with its progress kept. */
@RunWith(HostRunner.class)
public class ReadBookTest {

    /** Whether book 3's reading history (written on a thread of its own) holds the chapter and page. */
    private static boolean saved(Activity read, int chapter, int page) {
        // A null history means no row has been written yet, and the check below counts that as not
        // saved.
        ReadHistory h = LitePalDBManger.newInstance(read).getReadHistory(3);
        return h != null && h.getChapter_id() == chapter && h.getPage() == page;
    }

    @Test
    public void readNowOpensTheBookAndTurnsThroughItToTheEnd() {
        // Font size 40. The page counts traced below, two pages each for chapters 9 to 11, depend
        // on this size.
        Reader.reset("tk-reader", 40);
        Activity details = Host.launch(BookDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("book_id", 3));
        Host.click(details.findViewById(R.id.readNow));
        Activity read = Host.next();
        // Gives the reader time to load the chapter before its state is read.
        Host.later(600);
        // Read now starts at chapter 9, the first of the book's three chapters.
        assertEquals(9, Reader.chapter(read));
        assertTrue(Reader.page(read).startsWith("第一章 荒原火种"));
        // A tap three quarters of the way across turns forward.
        Reader.tap(read, 0.75f, 0.5f);
        assertEquals("the chapter's second page", 9, Reader.chapter(read));
        assertTrue(Reader.page(read).contains("陆川把它揣进怀里"));
        Reader.tap(read, 0.75f, 0.5f);
        assertTrue(Reader.page(read).startsWith("第二章 觉醒"));
        // A tap a quarter of the way across turns back. From the first page of chapter 10 it lands
        // on the last page of chapter 9, not its first.
        Reader.tap(read, 0.25f, 0.5f);
        assertEquals("back to the previous chapter's last page", 9, Reader.chapter(read));
        assertTrue(Reader.page(read).contains("陆川把它揣进怀里"));
        // Starting on page 1 of chapter 9: the taps reach chapter 10 page 0, then chapter 10 page
        // 1, then chapter 11 page 0, then chapter 11 page 1.
        for (int i = 0; i < 4; i++) Reader.tap(read, 0.75f, 0.5f);
        assertEquals(11, Reader.chapter(read));
        // The server's read list records the last chapter reached, 11.
        assertTrue(Host.api("user/readList", "tk-reader").contains("\"last_read_chapterid\":11"));
        // Polls up to 100 times, 50 ms apart, for the history row written on the reader's own
        // thread.
        Reader.until(() -> saved(read, 11, 1));
        assertTrue("kept in the reading history", saved(read, 11, 1));
        // 100 means the last page of the last chapter: chapter 3 of 3 and page 2 of 2.
        assertEquals("chapter 3 of 3, page 2 of 2", 100f, PreferenceHelper.getFloat("book_progress3", 0), 0.01f);

        Reader.tap(read, 0.75f, 0.5f);
        // A forward tap past the book's last page opens ReadEndActivity.
        assertEquals(ReadEndActivity.class, Host.next().getClass());
        read.onBackPressed();
        // The bookshelf dialog is looked up by its tag only after pending work has run, so that it
        // is attached.
        Host.settle();
        DialogFragment offer = (DialogFragment) ((ReadActivity) read).getSupportFragmentManager().findFragmentByTag("bookShelf");
        Host.click(offer.getDialog().findViewById(R.id.yes));
        assertTrue(read.isFinishing());
        // Accepting the offer closes the reader and puts book 3 on the favourites list.
        assertTrue(Host.api("user/favorList", "tk-reader").contains("\"book_id\":3"));
    }

    @Test
    public void reopeningResumesTheLastPageFromTheCacheWithoutFetchingIt() {
        Reader.reset("tk-reader", 40);
        Activity read = Reader.open(3, 10);
        Reader.tap(read, 0.75f, 0.5f);
        // Page 1 of chapter 10 must be in the history before the reader closes, or the reopened
        // reader would have nothing to resume.
        Reader.until(() -> saved(read, 10, 1));
        read.finish();
        // Called for what it does to the request record, so the loop below only sees requests made
        // after the reopening.
        Host.requests();
        // Chapter 0 names no chapter, so the reader must resume from the saved history, which is
        // chapter 10.
        Activity again = Reader.open(3, 0);
        assertEquals(10, Reader.chapter(again));
        assertTrue(Reader.page(again).contains("怀里的火种轻轻跳了一下"));
        // No chapter-content request for chapter 10 means the page came from the cache.
        for (String r : Host.requests()) assertFalse(r, r.startsWith("novel/chaptercontent") && r.contains("chapter_id=10"));
    }

    @Test
    public void aDragTurnedBackAcrossAChapterStaysOnTheLastPage() {
        Reader.reset("tk-reader", 40);
        Activity read = Reader.open(3, 9);
        // The forward tap reaches page 1 of chapter 9, the chapter's last page.
        Reader.tap(read, 0.75f, 0.5f);
        View v = Reader.pageView(read);
        float y = v.getHeight() / 2f;
        // The drag heads left, starting a turn toward chapter 10, then ends moving right, which
        // must cancel that turn.
        Reader.gesture(v, new float[][]{{250, y}, {150, y}, {100, y}, {200, y}});
        Reader.tap(read, 0.5f, 0.5f);
        assertEquals(9, Reader.chapter(read));
        assertTrue(Reader.page(read).contains("陆川把它揣进怀里"));
    }

    @Test
    public void pagesHoldEveryLineOnceAndWithinThePage() {
        // A 320 by 470 view with no activity around it. The width and height limits checked below
        // come from this layout.
        PageView view = new PageView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 320, 470);
        ChapterContent chapter = new ChapterContent();
        chapter.setChapter_name("第一章 无人认领的信");
        chapter.setContent("雾港的早晨总是从汽笛声开始。林夏推开邮局的木门，潮湿的海风裹着鱼腥味涌进来。\n\n"
                + "她照例整理昨夜送来的邮袋，在最底层摸到一只泛黄的信封。\n\n信封没有封口，里面只有一张对折的纸。");
        // Every character as wide as the text size, as CJK text is; the host's own paint measures none.
        Paint paint = new Paint() {
            @Override
            public int breakText(CharSequence text, int start, int end, boolean forwards, float maxWidth, float[] measured) {
                // As many whole characters as fit, capped by what is left. For example, maxWidth
                // 300 at text size 30 gives 10.
                return Math.min(end - start, (int) (maxWidth / getTextSize()));
            }

            @Override
            public float measureText(String text) {
                return text.length() * getTextSize();
            }
        };
        ReadSettingInfo info = new ReadSettingInfo();
        // Size 30 makes this short chapter run over more than one page in 470 pixels.
        info.frontSize = 30;
        List<PageInfoModel> pages = UtilityMeasure.getPageInfos(chapter, paint, info, view);
        // The checks below only mean something if the chapter breaks across at least two pages.
        assertTrue(pages.size() > 1);
        StringBuilder all = new StringBuilder();
        for (PageInfoModel p : pages) {
            // Line heights are added from the top padding to find where each page's last line
            // ends.
            int bottom = view.getPaddingTop();
            for (TextModel t : p.lisText) {
                bottom += t.height;
                // Each line is measured at its own size, converted from dp to pixels, because a
                // title and the body text can have different sizes.
                paint.setTextSize(Utils.dip2px(view.getContext(), t.textSize));
                // Newlines are removed before measuring, because this paint would count each one
                // as a full character's width.
                assertTrue(t.text, paint.measureText(t.text.replace("\n", "")) <= 320 - view.getPaddingLeft() - view.getPaddingRight());
                all.append(t.text);
            }
            assertTrue("last baseline inside the page", bottom <= 470 - view.getPaddingBottom());
        }
        StringBuilder expected = new StringBuilder(chapter.getChapter_name());
        for (String p : chapter.getmParagraphList()) expected.append(p);
        // The pages joined together must equal the chapter name followed by every paragraph, so a
        // lost or repeated line fails.
        assertEquals(expected.toString(), all.toString());
    }
}
