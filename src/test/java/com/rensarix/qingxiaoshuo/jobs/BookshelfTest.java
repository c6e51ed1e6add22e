/*
 * Checks the bookshelf screen reached from the Me tab and its link to each book's page. shelf()
 * logs in with the given token, opens MainActivity, taps Me and then the bookshelf entry in
 * MeFragment, and asserts that BookShelfActivity started. Tests call it again after changing the
 * shelf, so each call reads the shelf afresh.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.BookShelfActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.MeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21: the bookshelf lists the books on the user's shelf; a book opens its page. */
@RunWith(HostRunner.class)
public class BookshelfTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The shelf as the Me tab's shelf entry opens it. */
    static Activity shelf(String token) {
        Host.prefs(true, token);
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(main.findViewById(R.id.me));
        // The Me tab's fragment is found by type among all attached fragments, because its
        // bookshelf entry lives inside its view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) Host.click(f.getView().findViewById(R.id.bookshelf));
        }
        Activity shelf = Host.next();
        assertEquals(BookShelfActivity.class, shelf.getClass());
        return shelf;
    }

    @Test
    public void theShelfListsItsBooksAndABookOpensItsPage() {
        // The reader's shelf holds two books, and tapping row 1 must open the page of book 2.
        Activity s = shelf("tk-reader");
        assertTrue(Host.texts(s).containsAll(Arrays.asList("雾港来信", "第五章 潮汐表", "山河旧梦")));
        Host.click(BookCommentsTest.row(s.findViewById(R.id.recyclerView), 1));
        Activity book = Host.next();
        assertEquals(BookDetailsActivity.class, book.getClass());
        assertEquals(2, book.getIntent().getIntExtra("book_id", 0));
    }

    @Test
    public void aBookAddedFromItsPageIsShelvedAndAnEmptyShelfSaysSo() {
        // Book 3 is added through the hint its page shows after 15 seconds, so the reader's shelf
        // grows from 2 to 3 rows and includes 星火营地.
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 3);
        Host.later(15000);
        Host.click(BookDetailsTest.dialog(a, "autoBookShelf").getDialog().findViewById(R.id.yes));
        Activity s = shelf("tk-reader");
        assertEquals(3, ((RecyclerView) s.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(Host.texts(s).contains("星火营地"));

        // tk-admin has nothing on the shelf, so the screen shows noDataLayout and hides the list.
        Activity empty = shelf("tk-admin");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }
}
