/*
 * Checks drafts kept on the device. Leaving the post editor with "yes" on ExitEditDialog stores a
 * draft, and the drafts screen reached from the me tab lists it. A tap on a row reopens the draft
 * in CreateDynamicActivity with its text, mention, topic and images, and a draft can be sent from
 * the editor or straight from the list. The stored list is read through LitePalDBManger to find
 * the sent post's id. The admin then passes that post through the API, which drops the draft. A
 * draft without text is refused, and drafts picked in select mode are deleted.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MentionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDraftActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TalksActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.ExitEditDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SelectCommunityLabelDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J24: the drafts kept on the device are listed, opened in the editor and sent again. */
@RunWith(HostRunner.class)
public class PostDraftTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** Leaves the editor with this text added (and images), keeping a draft. */
    private static void keepDraft(CreateDynamicDemoActivity c, String text, int images) {
        ((TextView) c.findViewById(R.id.input_text)).append(text);
        if (images > 0) Host.pick(c, c.findViewById(R.id.add_photo), images);
        // Back on a changed editor brings up ExitEditDialog; settling lets it show before its yes
        // button is looked up.
        c.onBackPressed();
        Host.settle();
        Host.click(Host.fragment(c, ExitEditDialog.class).getView().findViewById(R.id.yes));
    }

    private static PostDraftActivity drafts() {
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(R.id.me));
        Host.click(main.findViewById(R.id.drafts));
        return (PostDraftActivity) Host.next();
    }

    @Test
    public void draftIsOpenedInTheEditorAndSentAgain() {
        // One picked image along with the text.
        keepDraft(CreatePostTest.open("tk-reader"), "窗外的雨", 1);
        PostDraftActivity list = drafts();
        assertTrue(Host.texts(list).contains("窗外的雨"));
        CreatePostTest.clickItem(list.findViewById(R.id.recyclerView), 0);
        CreateDynamicActivity e = (CreateDynamicActivity) Host.next();
        assertEquals("窗外的雨", ((TextView) e.findViewById(R.id.input_text)).getText().toString());
        Host.click(e.findViewById(R.id.add_lable));
        // The label picker is opened and the editor recreated to check the picker is not restored;
        // it is then opened again to choose.
        e = Host.recreate(e);
        assertNull("closed after a rotation", Host.fragment(e, SelectCommunityLabelDialog.class));
        Host.click(e.findViewById(R.id.add_lable));
        SelectCommunityLabelDialog labels = Host.fragment(e, SelectCommunityLabelDialog.class);
        // The label row takes the click, so the click goes to the parent of the label's text view.
        Host.click((View) Host.withText(e, "插画").getParent());
        Host.click(labels.getView().findViewById(R.id.btnOk));
        assertTrue(Host.texts(e).contains("插画"));
        CreatePostTest.submit(e);
        Host.click(Host.fragment(e, PostSuccessDialog.class).getView().findViewById(R.id.know));
        assertTrue(e.isFinishing());

        // After sending, the draft stays listed as under review with its submit button gone.
        list = drafts();
        View row = ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("under review", View.VISIBLE, row.findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.submit).getVisibility());
        int id = ((PostBean) LitePalDBManger.getPostDraftList().get(0)).getPost_id();
        // Once the admin passes the post, opening the list again removes the draft from local
        // storage.
        Host.api("community/post/audit?post_id=" + id + "&is_pass=1", "tk-admin");
        drafts();
        assertTrue("passed: no longer kept", LitePalDBManger.getPostDraftList().isEmpty());
    }

    @Test
    public void draftKeepsItsFieldsInTheEditorAndWhenSentFromTheList() {
        CreateDynamicDemoActivity c = CreatePostTest.open("tk-reader");
        Host.click(c.findViewById(R.id.mention));
        MentionActivity m = (MentionActivity) Host.next();
        CreatePostTest.clickItem(m.findViewById(R.id.recyclerView), 0);
        // Host.result carries the mention screen's result back to the editor; the topic screen
        // below works the same way.
        Host.result(m, c);
        Host.click(c.findViewById(R.id.addTalk));
        TalksActivity t = (TalksActivity) Host.next();
        Host.click((View) Host.withText(t, "日常").getParent());
        Host.click(t.findViewById(R.id.createLabel));
        Host.result(t, c);
        keepDraft(c, "看这两张", 2);

        PostDraftActivity list = drafts();
        CreatePostTest.clickItem(list.findViewById(R.id.recyclerView), 0);
        CreateDynamicActivity e = (CreateDynamicActivity) Host.next();
        // The mention's name comes before the typed text; trim drops the spaces around them.
        assertEquals("@墨白 看这两张", ((TextView) e.findViewById(R.id.input_text)).getText().toString().trim());
        assertTrue(Host.texts(e).contains("日常"));
        // Two picked images plus the add cell make 3 items.
        assertEquals("two images and the add cell", 3, ((RecyclerView) e.findViewById(R.id.recycler_view_photo)).getAdapter().getItemCount());
        e.onBackPressed();
        Host.settle();
        // "No" leaves the editor; the draft is still in the list, as the submit click below needs
        // row 0.
        Host.click(Host.fragment(e, ExitEditDialog.class).getView().findViewById(R.id.no));

        list = drafts();
        // Submit sends from the list without the editor. The sent post's details show a cover and
        // one tag, so the images and the topic went with it.
        Host.click(((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submit));
        Host.click(Host.fragment(list, PostSuccessDialog.class).getView().findViewById(R.id.know));
        int id = ((PostBean) LitePalDBManger.getPostDraftList().get(0)).getPost_id();
        PostDetailsActivity d = Host.launch(PostDetailsActivity.class, new Intent(list, PostDetailsActivity.class).putExtra("post_id", id));
        assertEquals(View.VISIBLE, d.coverLayout.getVisibility());
        assertEquals(1, d.tagRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void draftWithoutTextIsNotSentAndSelectedDraftsAreDeleted() {
        CreateDynamicDemoActivity c = CreatePostTest.open("tk-reader");
        // A draft holding only an image and no text.
        Host.pick(c, c.findViewById(R.id.add_photo), 1);
        c.onBackPressed();
        Host.settle();
        Host.click(Host.fragment(c, ExitEditDialog.class).getView().findViewById(R.id.yes));

        PostDraftActivity list = drafts();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        Host.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submit));
        // Submitting a draft with no text shows the post_content_hine toast.
        assertEquals(list.getString(R.string.post_content_hine), ShadowToast.getTextOfLatestToast());

        // The title's right text switches to select mode. Row 0 is then selected and deleted,
        // which leaves the empty layout and no stored drafts.
        Host.click(list.findViewById(R.id.title_rightText));
        CreatePostTest.clickItem(rv, 0);
        Host.click(list.findViewById(R.id.del));
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
        assertTrue(LitePalDBManger.getPostDraftList().isEmpty());
    }
}
