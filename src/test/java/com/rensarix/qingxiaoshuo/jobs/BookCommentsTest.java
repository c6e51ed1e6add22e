/*
 * Exercises the comment features of a book's page end to end: the hot and newest tabs, posting
 * through the comment box, a comment's replies page, liking, reporting, the all-comments list and
 * the admin's elite, top and delete actions. Each test starts from Host.reset() and a token that
 * picks the role, "tk-reader" or "tk-admin", then opens the page through BookDetailsTest.open. The
 * static helpers find a pager page, the newest dialog fragment and a laid-out list row, and fill
 * the comment box; BookshelfTest reuses row. The counts asserted within a test build on one
 * another, so a step that changes the data shifts every later expectation.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CommentDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.CommentAdapter;
import com.rensarix.qingxiaoshuo.ui.adapter.CommentDetailsAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.model.CommentModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14: the book's comment tabs, posting, the comment's replies, like, report and the admin's elite, top, delete. */
@RunWith(HostRunner.class)
public class BookCommentsTest {

    /**
     * Host.reset() runs before each test so that comments posted, liked or deleted in one test
     * don't change the counts the next one asserts.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    /** The newest (1) or hot (0) comment list on the book's page. */
    static RecyclerView tab(BookDetailsActivity a, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so 0 finds
        // the hot page and 1 the newest; only pages the pager has already created are found.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return f.getView().findViewById(R.id.recyclerView);
    }

    static DialogFragment lastDialog(FragmentActivity a) {
        // Keeps the last DialogFragment in the manager's list, taken as the one most recently
        // shown, and returns null when no dialog is attached.
        DialogFragment d = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) d = (DialogFragment) f;
        return d;
    }

    /** Types into the open comment box and sends it. */
    static Dialog send(FragmentActivity a, String text) {
        // The cast fails unless the newest dialog is a CommentBoxDialog, so the box must already
        // be open, for example after a click on R.id.comment.
        Dialog box = ((CommentBoxDialog) lastDialog(a)).getDialog();
        ((EditText) box.findViewById(R.id.inputComment)).setText(text);
        Host.click(box.findViewById(R.id.send));
        // The box is returned so a caller can check whether it stayed open after sending, as with
        // an empty comment.
        return box;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the list
        // is scrolled there and given time to lay out before the lookup.
        list.scrollToPosition(position);
        Host.later(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentsArePostedListedRepliedLikedAndReported() {
        // Book 1 read as "tk-reader" starts with 1 hot and 2 newest comments; posting one must
        // raise both the header and the newest tab to 3.
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        assertEquals(1, tab(a, 0).getAdapter().getItemCount());
        assertEquals(2, tab(a, 1).getAdapter().getItemCount());
        Host.click(a.findViewById(R.id.comment));
        send(a, "灯塔那段写得真好");
        assertEquals("评论（3）", ((TextView) a.findViewById(R.id.commentNumber)).getText().toString());
        assertEquals(3, tab(a, 1).getAdapter().getItemCount());

        // The newest tab's third row opens a details page that must show the comment and the
        // author's reply to it.
        Host.click(row(tab(a, 1), 2));
        CommentDetailsActivity d = (CommentDetailsActivity) Host.next();
        assertTrue(Host.texts(d).containsAll(java.util.Arrays.asList("开头那封信太抓人了，一口气看到第三章。", "谢谢喜欢，后面还有反转。")));
        Host.click(d.findViewById(R.id.bottomContent));
        send(d, "同意楼主");
        RecyclerView replies = d.findViewById(R.id.recyclerView);
        // The reply just sent is expected at index 1 of the reply data, after the entry already at
        // 0.
        assertEquals("同意楼主", ((CommentDetailsAdapter) replies.getAdapter()).getData().get(1).getContent());

        Host.click(d.findViewById(R.id.support));
        // Host.later(3000) gives the like time to be sent and the count to refresh before the test
        // expects 3.
        Host.later(3000);
        assertEquals("3", ((TextView) d.findViewById(R.id.support)).getText().toString());

        // Reporting takes three taps: more opens the action dialog, its report opens a second
        // dialog, label4 picks a reason and that dialog's report button sends it.
        Host.click(d.findViewById(R.id.more));
        Host.click(lastDialog(d).getDialog().findViewById(R.id.report));
        Host.click(Host.dialog().findViewById(R.id.label4));
        Host.click(Host.dialog().findViewById(R.id.report));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // The all-comments page opened directly with book 1 and count 3 must show the header
        // count, the new comment and replies prefixed with the replier's name.
        ActivityUtils.toBookCommentActivity(a, 1, 3);
        FragmentActivity all = (FragmentActivity) Host.next();
        assertTrue(Host.texts(all).containsAll(java.util.Arrays.asList("书评（3）", "灯塔那段写得真好", "小满：同意楼主")));
        assertTrue("only the author's own reply is tagged", Host.texts(all).contains("墨白(作者)：谢谢喜欢，后面还有反转。"));
    }

    @Test
    public void adminMarksEliteTopsAndDeletes() {
        // As admin on book 1, marking the newest tab's first row elite reloads the hot tab, whose
        // ids must then be {1, 3}.
        BookDetailsActivity a = BookDetailsTest.open("tk-admin", 1);
        Host.click(row(tab(a, 1), 0).findViewById(R.id.more));
        Host.click(lastDialog(a).getDialog().findViewById(R.id.refining));
        assertEquals("加精成功", ShadowToast.getTextOfLatestToast());
        java.util.Set<Integer> hot = new java.util.HashSet<>();
        for (CommentModel.ListBean c : ((CommentAdapter) tab(a, 0).getAdapter()).getData()) hot.add(c.getId());
        assertEquals("the hot tab reloads with it", new java.util.HashSet<>(java.util.Arrays.asList(1, 3)), hot);

        // Topping the newest tab's second row moves that comment to row 0, which the content check
        // confirms.
        Host.click(row(tab(a, 1), 1).findViewById(R.id.more));
        Host.click(lastDialog(a).getDialog().findViewById(R.id.top));
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        assertEquals("开头那封信太抓人了，一口气看到第三章。", String.valueOf(((TextView) row(tab(a, 1), 0).findViewById(R.id.content)).getText()));

        // Deleting the topped comment leaves 1 of the 2, and a freshly opened page must show that
        // count in its header too.
        Host.click(row(tab(a, 1), 0).findViewById(R.id.more));
        Host.click(lastDialog(a).getDialog().findViewById(R.id.del));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tab(a, 1).getAdapter().getItemCount());
        assertEquals("评论（1）", ((TextView) BookDetailsTest.open("tk-admin", 1).findViewById(R.id.commentNumber)).getText().toString());
    }

    @Test
    public void deletingTheLastCommentShowsTheEmptyHint() {
        // Book 2 has a single newest comment; deleting it empties the adapter, and the page's
        // noDataLayout must then be visible.
        BookDetailsActivity a = BookDetailsTest.open("tk-admin", 2);
        RecyclerView newest = tab(a, 1);
        assertEquals(1, newest.getAdapter().getItemCount());
        Host.click(row(newest, 0).findViewById(R.id.more));
        Host.click(lastDialog(a).getDialog().findViewById(R.id.del));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, newest.getAdapter().getItemCount());
        View page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void anEmptyCommentIsNotSentAndReaderSeesNoAdminActions() {
        // A comment of only spaces is refused with a toast and the box stays open, so the test
        // dismisses it itself before going on.
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        Host.click(a.findViewById(R.id.comment));
        Dialog box = send(a, "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(box.isShowing());
        box.dismiss();

        // Row 0 is someone else's comment, so the reader's action dialog hides del, top and
        // refining; row 1 is the reader's own and keeps del.
        Host.click(row(tab(a, 1), 0).findViewById(R.id.more));
        View others = lastDialog(a).getDialog().getWindow().getDecorView();
        for (int id : new int[]{R.id.del, R.id.top, R.id.refining}) assertEquals(View.GONE, others.findViewById(id).getVisibility());
        lastDialog(a).dismiss();
        Host.click(row(tab(a, 1), 1).findViewById(R.id.more));
        assertEquals("own comment", View.VISIBLE, lastDialog(a).getDialog().findViewById(R.id.del).getVisibility());
        lastDialog(a).dismiss();
        // The box is opened and the activity recreated; no CommentBoxDialog may be found in the
        // new activity.
        Host.click(a.findViewById(R.id.comment));
        assertNull("closed after a rotation", Host.fragment(Host.recreate(a), CommentBoxDialog.class));
    }

    @Test
    public void likeAndDislikeInTheNewCommentBoxLeaveItOpen() {
        // Liking and stamping from inside the new comment box must not dismiss it.
        BookDetailsActivity a = BookDetailsTest.open("tk-reader", 1);
        Host.click(a.findViewById(R.id.comment));
        Dialog box = ((CommentBoxDialog) lastDialog(a)).getDialog();
        Host.click(box.findViewById(R.id.support));
        Host.click(box.findViewById(R.id.stamp));
        assertTrue(box.isShowing());
    }

    @Test
    public void aReplyToAReplyGoesToItsParentComment() {
        // Comment 1's details are opened directly; tapping reply row 0 replies to that reply, yet
        // the new entry is stored with pid 1, the parent comment, and shown as a reply to 墨白.
        Host.prefs(true, "tk-reader");
        CommentDetailsActivity d = Host.launch(CommentDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentDetailsActivity.class).putExtra("book_id", 1).putExtra("comment_id", 1));
        RecyclerView replies = d.findViewById(R.id.recyclerView);
        Host.click(row(replies, 0));
        send(d, "好期待");
        CommentDetailsAdapter adapter = (CommentDetailsAdapter) replies.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals(1, adapter.getData().get(1).getPid());
        assertEquals("回复 墨白：好期待", ((TextView) row(replies, 1).findViewById(R.id.content)).getText().toString());
    }
}
