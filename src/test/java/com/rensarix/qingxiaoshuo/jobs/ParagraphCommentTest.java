/*
 * Tests of paragraph comments on the reading screen, each opening book 1 chapter 1 as the reader
 * seed through Reader.reset and Reader.open. Comment marks come from the reader's PageLoader.
 * Tapping a mark where it was drawn opens either the paragraph's comment list (the dialog tagged
 * "Section") or, for a paragraph with no comments, the CommentEditDialog box directly. The tests
 * check counts on the marks, the list, the server, and the send button.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentEditDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SectionCommentDialog;
import com.rensarix.qingxiaoshuo.ui.model.CommentMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18: comment counts on paragraphs, a paragraph's comments and a new one. */
@RunWith(HostRunner.class)
public class ParagraphCommentTest {

    private static CommentMark mark(ReadActivity read, int paragraph) {
        // The first mark on that paragraph is returned; a missing mark fails with its paragraph
        // number.
        for (CommentMark m : Reader.loader(read).getCommentMarks()) if (m.getSectionIndex() == paragraph) return m;
        throw new AssertionError("no mark on paragraph " + paragraph);
    }

    /** Taps the paragraph's comment mark where PageLoader drew it. */
    private static void tapMark(ReadActivity read, int paragraph) {
        CommentMark m = mark(read, paragraph);
        // One point at the mark's drawn position makes a single tap there.
        Reader.gesture(Reader.pageView(read), new float[][]{{m.getPointX(), m.getPointY()}});
    }

    private static Dialog editDialog(ReadActivity read) {
        for (Fragment f : read.getSupportFragmentManager().getFragments()) {
            // The comment box is a DialogFragment, so its Dialog is taken from the first
            // CommentEditDialog the fragment manager holds.
            if (f instanceof CommentEditDialog) return ((DialogFragment) f).getDialog();
        }
        throw new AssertionError("no comment box");
    }

    @Test
    public void aParagraphsCommentsAreListedAndANewOneIsCounted() {
        Reader.reset("tk-reader", 20);
        ReadActivity read = Reader.open(1, 1);
        assertEquals("the seed's comment on paragraph 2", 1, mark(read, 2).getCommentNum());
        assertEquals(0, mark(read, 1).getCommentNum());
        // Paragraph 2 already has a comment, so its tap opens the list, not the box.
        tapMark(read, 2);
        View list = ((DialogFragment) read.getSupportFragmentManager().findFragmentByTag("Section")).getDialog().getWindow().getDecorView();
        assertNotNull(Host.withText(list, "全部评论(1)"));
        assertNotNull(Host.withText(list, "这里的伏笔好细。"));
        // The write-comment row of the list opens the same edit box the other tests use.
        Host.click(list.findViewById(R.id.linear_comment));
        Dialog edit = editDialog(read);
        ((EditText) edit.findViewById(R.id.inputComment)).setText("灯塔的数字是关键");
        Host.click(edit.findViewById(R.id.sendComment));
        assertNotNull(Host.withText(list, "全部评论(2)"));
        assertNotNull(Host.withText(list, "灯塔的数字是关键"));
        // The mark's count is loaded again after sending, from 1 to 2.
        assertEquals("counted again from the server", 2, mark(read, 2).getCommentNum());
        assertTrue(Host.api("bookcomment/chapterIdxList?book_id=1&chapter_id=1&idx_id=2", "tk-reader").contains("灯塔的数字是关键"));
        // After a recreate the paragraph list is not shown again.
        assertNull("closed after a rotation", Host.fragment(Host.recreate(read), SectionCommentDialog.class));
    }

    @Test
    public void anUncommentedParagraphOpensTheBoxAndAnEmptyCommentIsNotSent() {
        Reader.reset("tk-reader", 20);
        ReadActivity read = Reader.open(1, 1);
        // Paragraph 1 has no comments, so its tap goes straight to the box.
        tapMark(read, 1);
        Dialog edit = editDialog(read);
        assertTrue("the box opens at once", edit.isShowing());
        // Requests are read here and again below, where only the second result is checked for
        // bookcomment/add.
        Host.requests();
        Host.click(edit.findViewById(R.id.sendComment));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.requests().toString().contains("bookcomment/add"));
    }

    @Test
    public void deletingTheFirstCharacterKeepsSendOn() {
        Reader.reset("tk-reader", 20);
        ReadActivity read = Reader.open(1, 1);
        tapMark(read, 1);
        Dialog edit = editDialog(read);
        EditText input = edit.findViewById(R.id.inputComment);
        input.setText("灯塔的数字");
        // Deleting the first character still leaves four characters, so send stays enabled.
        input.getText().delete(0, 1);
        assertTrue("text is left to send", edit.findViewById(R.id.sendComment).isEnabled());
    }
}
