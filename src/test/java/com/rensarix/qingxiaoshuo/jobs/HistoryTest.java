/*
 * Checks the reading-history screen opened from the reader's bookshelf: its two read books, adding
 * one to the shelf, and deleting by tick or by select-all. history opens the screen, count reads
 * the adapter, and row uses BookCommentsTest.row to reach a laid-out list item. The title's right
 * text switches delete mode, and the del button shows how many rows are ticked.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.HistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J22: reading history: the read books, add one to the shelf, delete one or all. */
@RunWith(HostRunner.class)
public class HistoryTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** History as the shelf's history icon opens it. */
    static Activity history() {
        // Opens the shelf for the reader account, whose history icon starts HistoryActivity.
        Activity shelf = BookshelfTest.shelf("tk-reader");
        Host.click(shelf.findViewById(R.id.history));
        Activity h = Host.next();
        assertEquals(HistoryActivity.class, h.getClass());
        return h;
    }

    static int count(Activity h) {
        // Counts the adapter's items, so rows that are off screen count too.
        return ((RecyclerView) h.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static View row(Activity h, int position) {
        return BookCommentsTest.row(h.findViewById(R.id.recyclerView), position);
    }

    @Test
    public void readBooksAreListedShelvedAndDeleted() {
        Activity h = history();
        assertEquals(2, count(h));
        assertTrue(Host.texts(h).containsAll(java.util.Arrays.asList("雾港来信", "晚风与猫")));
        // Row 0 is already on the shelf, so its add button is hidden; row 1's button hides once
        // added.
        assertEquals("on the shelf already", View.GONE, row(h, 0).findViewById(R.id.addBookshelf).getVisibility());
        Host.click(row(h, 1).findViewById(R.id.addBookshelf));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(h, 1).findViewById(R.id.addBookshelf).getVisibility());

        Host.click(h.findViewById(R.id.title_rightText));
        // In delete mode a tap ticks the row instead of opening the book, and del shows the count:
        // one.
        Host.click(row(h, 0));
        assertNull("a tap in delete mode ticks the row", Host.next());
        assertEquals("删除（1）", ((TextView) h.findViewById(R.id.del)).getText().toString());
        // Deleting the ticked row leaves 1 and closes the delete bar.
        Host.click(h.findViewById(R.id.del));
        assertEquals(1, count(h));
        assertEquals(View.GONE, h.findViewById(R.id.delLayout).getVisibility());

        Host.click(h.findViewById(R.id.title_rightText));
        // The left title text selects all, so del then empties the list.
        Host.click(h.findViewById(R.id.title_leftText));
        Host.click(h.findViewById(R.id.del));
        assertEquals(0, count(h));
    }

    @Test
    public void deleteWithNothingTickedSendsNothing() {
        Activity h = history();
        Host.click(h.findViewById(R.id.title_rightText));
        // Delete with nothing ticked keeps the bar open and both rows.
        Host.click(h.findViewById(R.id.del));
        assertEquals(View.VISIBLE, h.findViewById(R.id.delLayout).getVisibility());
        assertEquals(2, count(h));
    }
}
