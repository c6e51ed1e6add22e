/*
 * Tests of the admin's review flow, reached from the audit notices in the message tab through
 * MessageCentreTest's helpers. decide finds a row by content type and taps pass or reject. field
 * reads the changed server rows and turns numbers into longs so they compare against literals. The
 * last test follows a rejection through RejectDialog and QuickReasonsDialog: a rotation, an empty
 * reason, and a reason filled from the quick list.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MessageListActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.QuickReasonsDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.RejectDialog;
import com.rensarix.qingxiaoshuo.ui.model.MessageAllAuditsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J34: an admin passes or rejects what waits for review, from the audit notices of the message tab. */
@RunWith(HostRunner.class)
public class ModerationTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    static MessageListActivity audits() {
        // The audit notices are the row of type impression in the admin's message tab; the cast
        // expects that row to open a MessageListActivity.
        MainActivity main = MessageCentreTest.messageTab("tk-admin");
        return (MessageListActivity) MessageCentreTest.open(main, MessageListActivity.impression);
    }

    @SuppressWarnings("unchecked")
    static List<MessageAllAuditsModel> rows(Activity a) {
        // The rows are the MessageAllAuditsAdapter's own data, so a decision that updates a row
        // model shows up here.
        return ((com.rensarix.qingxiaoshuo.ui.adapter.MessageAllAuditsAdapter) MessageCentreTest.list(a).getAdapter()).getData();
    }

    /** Taps pass or reject on the row about the given content type; returns the row's view. */
    static View decide(Activity a, int contentType, boolean pass) {
        List<MessageAllAuditsModel> rows = rows(a);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getContent_type() != contentType) continue;
            View item = MessageCentreTest.row(MessageCentreTest.list(a), i).itemView;
            // Most rows use yes and no buttons; a row whose layout has neither uses post_pass and
            // post_no_pass instead, as the post row of type 28 does.
            View button = item.findViewById(pass ? R.id.yes : R.id.no);
            if (button == null) button = item.findViewById(pass ? R.id.post_pass : R.id.post_no_pass);
            // The visibility check comes before the click so a row that shows no controls fails
            // with its content type in the message.
            assertEquals("controls shown for " + contentType, View.VISIBLE, button.getVisibility());
            Host.click(button);
            // The row's view is returned so a caller can check how it changed after the tap, as
            // the post row's post_examine is checked below.
            return item;
        }
        throw new AssertionError("no audit row of type " + contentType);
    }

    static Object field(String table, Object id, String key) {
        Object v = Host.server().row(table, id).get(key);
        // Numbers become Long so they can be compared with 1L or 0L whatever numeric type the
        // server keeps. Other values come back as stored, which is why posts' state is compared
        // with the string "1".
        return v instanceof Number ? (Object) ((Number) v).longValue() : v;
    }

    @Test
    public void adminPassesOrRejectsEachKindAndTheServerChangesIt() {
        MessageListActivity list = audits();
        // The admin sees nine audit rows, one for each of the nine content types decided below.
        assertEquals(9, rows(list).size());
        assertTrue(Host.texts(MessageCentreTest.row(MessageCentreTest.list(list), indexOf(list, 31)).itemView).contains("作者：墨白"));
        decide(list, 18, true);
        decide(list, 31, false);
        decide(list, 32, false);
        decide(list, 28, true);
        decide(list, 33, false);
        decide(list, 51, true);
        decide(list, 39, false);
        decide(list, 41, true);
        decide(list, 47, false);

        assertEquals(1L, field("impressions", 3, "is_pass"));
        assertEquals(0L, field("book_comments", 3, "is_pass"));
        assertEquals(0L, field("post_comments", 3, "is_pass"));
        assertEquals("1", field("posts", 3, "state"));
        assertEquals(0L, field("topics", 3, "is_pass"));
        assertEquals(1L, field("tags", 4, "is_pass"));
        assertEquals(0L, field("collections", 2, "is_pass"));
        assertEquals(1L, field("certifications", 1, "is_pass"));
        assertEquals(1L, field("users", 4, "painter_original_certification"));
        assertEquals("a rejected avatar goes back", "png:b0bec5", field("users", 6, "avatar"));

        // A second seed user, logged in through Host.login, opens their own audit notices to see
        // the rejections from the other side.
        MessageListActivity writer = (MessageListActivity) MessageCentreTest.open(MessageCentreTest.messageTab(Host.login("13800000006")), MessageListActivity.impression);
        // Rows of types 35 and 36 carry the again button, which is visible only for the rejected
        // comments.
        View again = MessageCentreTest.row(MessageCentreTest.list(writer), indexOf(writer, 35)).itemView.findViewById(R.id.again);
        assertEquals("the rejected book comment can be written again", View.VISIBLE, again.getVisibility());
        again = MessageCentreTest.row(MessageCentreTest.list(writer), indexOf(writer, 36)).itemView.findViewById(R.id.again);
        assertEquals("and so can the rejected post comment", View.VISIBLE, again.getVisibility());
    }

    @Test
    public void aDecidedRowShowsItsStateInsteadOfTheButtons() {
        MessageListActivity list = audits();
        decide(list, 18, false);
        // The rejection is written into the row model, so is_pass reads 0 without a reload.
        assertEquals(0, rows(list).get(indexOf(list, 18)).getIs_pass());
        View impression = MessageCentreTest.row(MessageCentreTest.list(list), indexOf(list, 18)).itemView;
        assertEquals(View.GONE, impression.findViewById(R.id.yes).getVisibility());
        assertEquals(View.VISIBLE, impression.findViewById(R.id.auditState).getVisibility());
        // auditState is shown in place of the buttons, and not being selected is how it marks a
        // rejection.
        assertEquals(false, impression.findViewById(R.id.auditState).isSelected());

        View post = decide(list, 28, false);
        assertEquals(View.GONE, post.findViewById(R.id.post_examine).getVisibility());
        // A rejected post hides its whole post_examine block, and its state becomes "5".
        assertEquals("5", field("posts", 3, "state"));
    }

    static int indexOf(Activity a, int contentType) {
        List<MessageAllAuditsModel> rows = rows(a);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getContent_type() == contentType) return i;
        // -1 means no row of that type.
        return -1;
    }

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> cls) {
        // Settling first lets a pending fragment transaction finish, so a dialog that was just
        // asked for is in the list.
        Host.settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void rejectingACertificationNeedsAReasonWhichAQuickReasonFills() {
        MessageListActivity list = audits();
        decide(list, 41, false);
        // Opening the quick reasons before rotating checks that a recreate also closes that second
        // dialog.
        Host.click(shown(list, RejectDialog.class).getDialog().findViewById(R.id.quickReasons));
        shown(list, QuickReasonsDialog.class);
        // Host.recreate returns a new activity, so list is reassigned and the old one is not used
        // again.
        list = Host.recreate(list);
        assertNull("closed after a rotation", Host.fragment(list, RejectDialog.class));
        assertNull(Host.fragment(list, QuickReasonsDialog.class));
        // The same row can be rejected again after the rotation because the first attempt never
        // reached the server.
        decide(list, 41, false);
        RejectDialog reject = shown(list, RejectDialog.class);
        // The decor view is kept and used again below, after the quick reasons dialog closes,
        // because the reason lands in this same reject dialog.
        View dialog = reject.getDialog().getWindow().getDecorView();
        Host.click(dialog.findViewById(R.id.post));
        assertEquals(list.getString(R.string.please_input_reject_reason), ShadowToast.getTextOfLatestToast());
        // With an empty reason nothing is sent, and the certification keeps is_pass -1, the value
        // it has while still waiting.
        assertEquals(-1L, field("certifications", 1, "is_pass"));

        Host.click(dialog.findViewById(R.id.quickReasons));
        QuickReasonsDialog reasons = shown(list, QuickReasonsDialog.class);
        RecyclerView rv = reasons.getDialog().findViewById(R.id.recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 1 of the three quick reasons fills the reject dialog's input with its text.
        Host.click(MessageCentreTest.row(rv, 1).itemView);
        assertEquals("图片不清晰", ((EditText) dialog.findViewById(R.id.input)).getText().toString());
        Host.click(dialog.findViewById(R.id.post));
        assertEquals(0L, field("certifications", 1, "is_pass"));
        // The rejection also writes a message to the certification's owner, user 4, with the
        // reason as its unpass_reason.
        Map<String, Object> told = Host.server().row("messages", 19);
        assertEquals("图片不清晰", told.get("unpass_reason"));
        assertEquals(4L, ((Number) told.get("_to")).longValue());
        assertEquals("the row shows the rejection", 0, rows(list).get(indexOf(list, 41)).getIs_pass());
    }
}
