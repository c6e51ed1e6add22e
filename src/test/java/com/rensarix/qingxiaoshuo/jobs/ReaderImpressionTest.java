/*
 * Covers reader impressions on a book: posting one from BookDetailsActivity through
 * CreateImpressionDialog, the rules for blank and overlong text, and the list in
 * ReaderImpressionActivity. That list shows new entries as under review and supports likes, stamps
 * and paging. post and button are static helpers that reuse BookCommentsTest's dialog and row
 * lookups. Every test starts from Host.reset and opens book 1 as tk-reader.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReaderImpressionActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateImpressionDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateImpressionSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J15: reader impressions: the list, adding one (sent for review) and likes. */
@RunWith(HostRunner.class)
public class ReaderImpressionTest {

    /**
     * Runs before every test, so the impressions one test adds do not show up in the next.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    /** Taps the book page's "add impression" chip and posts the text; returns the impression dialog. */
    static Dialog post(BookDetailsActivity a, String text) {
        // The chip's text sits inside the clickable view, so the click goes to its parent.
        Host.click((View) Host.withText(a, "+ 添加印象").getParent());
        // The last dialog must be CreateImpressionDialog at this point, or the cast fails.
        Dialog d = ((CreateImpressionDialog) BookCommentsTest.lastDialog(a)).getDialog();
        ((EditText) d.findViewById(R.id.input)).setText(text);
        // Returns the dialog so callers can check whether posting closed it.
        Host.click(d.findViewById(R.id.post));
        return d;
    }

    static TextView button(ReaderImpressionActivity r, int row, int id) {
        return BookCommentsTest.row(r.findViewById(R.id.recyclerView), row).findViewById(id);
    }

    @Test
    public void anAddedImpressionWaitsForReviewAndIsListedWithLikes() {
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        // An accepted impression closes the input dialog and is followed by the success dialog.
        assertFalse(post(a, "很有画面感").isShowing());
        assertTrue(BookCommentsTest.lastDialog(a) instanceof CreateImpressionSuccessDialog);
        Host.click(BookCommentsTest.lastDialog(a).getDialog().findViewById(R.id.know));

        Host.click(a.findViewById(R.id.more1));
        ReaderImpressionActivity r = (ReaderImpressionActivity) Host.next();
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // Three rows: the two seeded impressions plus the new one.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Host.texts(r).containsAll(Arrays.asList("悬疑感十足", "文笔细腻")));
        assertEquals("很有画面感", button(r, 2, R.id.impression).getText().toString());
        // The new impression in row 2 shows its review state and has no support button until it
        // passes.
        assertEquals(View.VISIBLE, button(r, 2, R.id.state).getVisibility());
        assertEquals("no votes before review", View.GONE, button(r, 2, R.id.support).getVisibility());

        Host.click(button(r, 1, R.id.support));
        // A like on row 1 updates its count to 1 right away.
        assertEquals("1", button(r, 1, R.id.support).getText().toString());
    }

    @Test
    public void anEmptyImpressionIsNotSentAndARefusedOneShowsTheReason() {
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        // Text of only spaces counts as empty: nothing is sent, a toast appears and the dialog
        // stays open.
        Dialog d = post(a, "  ");
        assertEquals("请输入印象", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        d.dismiss();

        // Eleven characters is over the limit: the dialog closes, but the refusal's reason appears
        // as a toast instead of the success dialog.
        assertFalse(post(a, "这是一个超过十个字的读者印象").isShowing());
        assertEquals("印象为1到10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(BookCommentsTest.lastDialog(a) instanceof CreateImpressionSuccessDialog);

        // The dialog is reopened with blank text so it is still showing when the activity is
        // recreated.
        post(a, "  ");
        assertFalse("closed after a rotation", BookCommentsTest.lastDialog(Host.recreate(a)) instanceof CreateImpressionDialog);
    }

    @Test
    public void aStampAfterALikeMovesTheVote() {
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        Host.click(a.findViewById(R.id.more1));
        ReaderImpressionActivity r = (ReaderImpressionActivity) Host.next();
        Host.click(button(r, 0, R.id.support));
        // A like on row 0 takes its count to 2.
        assertEquals("2", button(r, 0, R.id.support).getText().toString());
        Host.click(button(r, 0, R.id.stamp));
        // The stamp moves the vote: support drops back to 1, stamp counts 1 and shows as selected.
        assertEquals("1", button(r, 0, R.id.support).getText().toString());
        assertEquals("1", button(r, 0, R.id.stamp).getText().toString());
        assertTrue(button(r, 0, R.id.stamp).isSelected());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Ten more impressions are added through the API first, so the list holds more than one
        // page.
        for (int i = 1; i <= 10; i++) Host.api("bookimpression/add?book_id=1&content=imp" + i, "tk-reader");
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        Host.click(a.findViewById(R.id.more1));
        ReaderImpressionActivity r = (ReaderImpressionActivity) Host.next();
        RecyclerView list = r.findViewById(R.id.recyclerView);
        // The first page holds ten impressions, fewer than the twelve stored.
        assertEquals("the first page of ten", 10, list.getAdapter().getItemCount());
        Host.loadMore(list);
        // Loading more appends the rest: 2 + 10 = 12.
        assertEquals("two seeded and ten added", 12, list.getAdapter().getItemCount());
    }
}
