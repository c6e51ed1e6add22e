/*
 * Drives the "my works" screens through the app's own views and checks each step against the
 * author's data on the server, fetched as raw text with Ui.author. writeList reaches the works
 * list from MainActivity's me tab, chapters taps the first work to open its chapter list, and tab
 * turns the chapter list's ViewPager to one state and returns that page's RecyclerView, so the
 * tests chain these helpers. setUp first posts one chapter to book 1, and that chapter is the
 * single draft the tests count and move between states.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PreViewNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WriteNovelChapterListActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J38: my works: list, delete, chapters by state (drafts, published, recycle bin), delete and restore, preview. */
@RunWith(HostRunner.class)
public class WorksTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
        Ui.author("tk-author", "novel/chapter/dopost", "book_id", "1", "name", "第六章 雾散", "content", "雾散了，港口露出了轮廓。");
    }

    /** "+" -> write, as the author (user 2) with works: their list. */
    static FragmentActivity writeList() {
        // Set before MainActivity is launched, so the screens opened below act as tk-author.
        Host.prefs(true, "tk-author");
        MainActivity main = Host.launch(MainActivity.class);
        Ui.tab(main, R.id.me);
        Host.click(main.findViewById(R.id.createLayout));
        // The create button opens a dialog, and its writing entry starts the works list, which is
        // taken with Host.next.
        Host.click(Host.dialog().findViewById(R.id.createWriting));
        return (FragmentActivity) Host.next();
    }

    /** The chapter list of the first work (雾港来信). */
    static WriteNovelChapterListActivity chapters() {
        Activity list = writeList();
        Ui.tapRow(list.findViewById(R.id.recyclerView), 0);
        return (WriteNovelChapterListActivity) Host.next();
    }

    /** The list of one tab: 0 drafts, 1 published, 2 recycle bin. */
    static RecyclerView tab(WriteNovelChapterListActivity ch, int type) {
        ((ViewPager) ch.findViewById(R.id.viewPager)).setCurrentItem(type);
        // Lets the page change finish and its fragment's view be built before the fragments are
        // read.
        Host.settle();
        List<Fragment> pages = ch.getSupportFragmentManager().getFragments();
        // Takes the fragment manager's list to be in tab order, so index type is the page for that
        // tab.
        return pages.get(type).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Finds the ConfirmDialog shown in the activity and presses yes or no in it.
     */
    private static void confirm(FragmentActivity a, int button) {
        Host.click(Ui.in(Ui.frag(a, ConfirmDialog.class), button));
    }

    @Test
    public void worksAreListedAndDeletedAndChaptersMoveBetweenStates() throws Exception {
        FragmentActivity list = writeList();
        List<String> shown = Host.texts(list);
        assertTrue(shown.contains("雾港来信") && shown.contains("更新至：第五章 潮汐表") && shown.contains("2024.04.13更新"));
        RecyclerView works = list.findViewById(R.id.recyclerView);
        assertEquals(6, works.getAdapter().getItemCount());
        // Swipes row 1 open and taps its first menu item, which deletes 山河旧梦; the server list and
        // the row count, 6 down to 5, are then checked.
        Ui.swipeMenu(works, 1, 0);
        assertFalse(Ui.author("tk-author", "novel/books/lists").contains("山河旧梦"));
        assertEquals(5, works.getAdapter().getItemCount());

        Ui.tapRow(works, 0);
        WriteNovelChapterListActivity ch = (WriteNovelChapterListActivity) Host.next();
        shown = Host.texts(ch);
        // Tab titles carry counts: the draft posted in setUp, five published chapters and an empty
        // recycle bin.
        assertTrue(shown.contains("草稿箱·1") && shown.contains("已发布·5") && shown.contains("回收站·0"));
        assertTrue("state names from novel/books/state", shown.contains("草稿") && shown.contains("已发布"));
        // Deleting the draft and confirming moves it to the recycle bin, as the count and the
        // server's recycles list show; the first menu item in the bin then restores it to drafts.
        Ui.swipeMenu(tab(ch, 0), 0, 0);
        confirm(ch, R.id.yes);
        assertTrue(Host.texts(ch).contains("回收站·1"));
        assertTrue(Ui.author("tk-author", "novel/chapter/recycles", "book_id", "1").contains("第六章 雾散"));
        Ui.swipeMenu(tab(ch, 2), 0, 0);
        confirm(ch, R.id.yes);
        assertTrue(Host.texts(ch).contains("草稿箱·1"));
        assertTrue(Ui.author("tk-author", "novel/chapter/drafts", "book_id", "1").contains("第六章 雾散"));

        // A published chapter opens in the preview rather than the editor, showing its own text.
        Ui.tapRow(tab(ch, 1), 0);
        Activity preview = Host.next();
        assertEquals(PreViewNovelActivity.class, preview.getClass());
        assertTrue(Host.texts(preview).contains("第一章 无人认领的信"));
    }

    @Test
    public void cancelKeepsADraftAndTheRecycleBinDeletesForGood() throws Exception {
        WriteNovelChapterListActivity ch = chapters();
        RecyclerView drafts = tab(ch, 0);
        Ui.swipeMenu(drafts, 0, 0);
        // Pressing no leaves the draft in place; the second attempt, with yes, sends it to the
        // bin.
        confirm(ch, R.id.no);
        assertEquals(1, drafts.getAdapter().getItemCount());
        Ui.swipeMenu(drafts, 0, 0);
        confirm(ch, R.id.yes);
        // In the recycle bin the second menu item (index 1) deletes for good, so afterwards the
        // chapter is in neither drafts nor recycles.
        Ui.swipeMenu(tab(ch, 2), 0, 1);
        confirm(ch, R.id.yes);
        assertTrue(Host.texts(ch).contains("回收站·0"));
        for (String state : new String[]{"drafts", "recycles"}) {
            assertFalse(Ui.author("tk-author", "novel/chapter/" + state, "book_id", "1").contains("第六章 雾散"));
        }
    }

    @Test
    public void aWorkWithNothingPublishedOpensTheEditor() throws Exception {
        // A new book posted before the list opens comes after the six works, at index 6, and has
        // no published chapters.
        Ui.author("tk-author", "novel/books/dopost", "name", "新书", "intro", "简介", "category_id", "11");
        FragmentActivity list = writeList();
        RecyclerView works = list.findViewById(R.id.recyclerView);
        // Scrolls first so row 6 is laid out before it is tapped.
        works.scrollToPosition(6);
        Host.settle();
        Ui.tapRow(works, 6);
        assertEquals(WriteNovelActivity.class, Host.next().getClass());
    }
}
