/*
 * Runs the post editor through the "+" button as the reader, filling each part of a post and
 * checking what the server, the saved drafts and other screens show afterwards. open logs in and
 * reaches the editor; submit waits past the app's double-tap guard; clickItem lays a list out so a
 * row exists before tapping it; feed searches nested fragments for the find feed's data.
 * Sub-screens (text, topic, mention, place, album) are each opened from the editor and their
 * result is handed back with Host.result. A published post is kept in the local drafts with its
 * post id, which the tests use to find it on the server and on screens.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.AlbumActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CreateDynamicDemoActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.FindAdapter;
import com.rensarix.qingxiaoshuo.ui.activity.LocationActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MentionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NewPersonalActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TalksActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WritePostContentAct;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.ExitEditDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostSuccessDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.FindFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.TalkFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: "+" -> create a post with text, topic, tag, mention, place, album and images; leaving keeps a draft. */
@RunWith(HostRunner.class)
public class CreatePostTest {

    @Before
    public void setUp() {
        // Every test starts from a reset host, so the drafts list is empty and the first draft
        // read below is the one this test made.
        Host.reset();
    }

    /** Logged in as the reader, whose profile the "me" tab loads, then "+" and "post". */
    static CreateDynamicDemoActivity open(String token) {
        Host.prefs(true, token);
        MainActivity main = Host.launch(MainActivity.class);
        // The me tab is looked up within the container that holds the homepage tab, not the whole
        // window.
        Host.click(((View) main.findViewById(R.id.homepage).getParent()).findViewById(R.id.me));
        Host.click(main.findViewById(R.id.createLayout));
        // The "+" opens a dialog, and its post entry starts the editor, returned as the next
        // started activity.
        Host.click(Host.dialog().findViewById(R.id.createPost));
        return (CreateDynamicDemoActivity) Host.next();
    }

    /** Taps the editor's submit the way a person does: not within the app's 500 ms double-tap guard of the last tap. */
    static void submit(android.app.Activity editor) {
        try {
            // The sleep is real time, 600 ms against the 500 ms guard; an interrupt is rethrown
            // unchecked so callers need no throws clause.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Host.click(editor.findViewById(R.id.submit));
    }

    static void clickItem(RecyclerView rv, int position) {
        // Measuring and laying the list out at 480 by 800 creates holders; a position outside that
        // height has none, and the next line then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // a swipe-menu list holds the row inside its menu layout, and the row has the click
        View row = item.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content);
        // When the row has no swipe content, the item view itself takes the click.
        Host.click(row == null ? item : ((ViewGroup) row).getChildAt(0));
    }

    static List<PostBean> feed(MainActivity main) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof FindFragment) {
                RecyclerView rv = all.get(i).getView().findViewById(R.id.recyclerView);
                return ((FindAdapter) rv.getAdapter()).getData();
            }
            // Child fragments are appended to the list being scanned, so nested fragments are
            // searched breadth-first and the first FindFragment found is used.
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no feed");
    }

    @Test
    public void publishesPostWithItsPartsForReview() {
        CreateDynamicDemoActivity c = open("tk-reader");
        Host.click(c.findViewById(R.id.linear_post_content));
        WritePostContentAct w = (WritePostContentAct) Host.next();
        ((EditText) w.findViewById(R.id.input_content)).setText("雨后的小区");
        // The text editor's submit finishes it; Host.result then delivers its result to the post
        // editor.
        Host.click(w.findViewById(R.id.submit));
        Host.result(w, c);

        Host.click(c.findViewById(R.id.addTalk));
        TalksActivity t = (TalksActivity) Host.next();
        // The tab label's parent is tapped, since the label itself takes no click.
        Host.click((View) Host.withText(t, "日常").getParent());
        clickItem(Host.fragment(t, TalkFragment.class).getView().findViewById(R.id.recyclerView), 0);
        Host.result(t, c);

        Host.click(c.findViewById(R.id.mention));
        MentionActivity m = (MentionActivity) Host.next();
        clickItem(m.findViewById(R.id.recyclerView), 0);
        Host.result(m, c);

        // The location permission and a last known GPS fix at 31.25, 121.5 are set before the
        // place screen opens, so it can read them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(31.25);
        at.setLongitude(121.5);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
        Host.click(c.findViewById(R.id.add_location));
        LocationActivity l = (LocationActivity) Host.next();
        ((EditText) l.findViewById(R.id.areaInput)).setText("梧桐小区");
        // The typed place name is confirmed with the title bar's right button.
        Host.click(l.findViewById(R.id.title_rightText));
        Host.result(l, c);

        // Here the first tap on the album entry opens the create dialog, and after the album is
        // made the same tap opens the album list.
        Host.click(c.findViewById(R.id.createCollectionLayout));
        View album = Host.fragment(c, CreateAlbumDialog.class).getView();
        Host.pick(c, album.findViewById(R.id.addImage), 1);
        ((EditText) album.findViewById(R.id.input)).setText("雨天");
        Host.click(album.findViewById(R.id.post));
        Host.click(c.findViewById(R.id.createCollectionLayout));
        AlbumActivity albums = (AlbumActivity) Host.next();
        // Position 1 of the album list is picked.
        clickItem(albums.findViewById(R.id.recyclerView), 1);
        Host.result(albums, c);
        // The chosen album is new and not yet reviewed, so the editor shows its review state.
        assertEquals("the new album awaits review", View.VISIBLE, c.findViewById(R.id.album_state).getVisibility());
        Host.pick(c, c.findViewById(R.id.add_photo), 2);

        // With text, topic, mention, place, album and two images set, the submit succeeds.
        submit(c);
        PostSuccessDialog ok = Host.fragment(c, PostSuccessDialog.class);
        assertEquals("发布成功，审核通过后所有人可见", ((TextView) ok.getView().findViewById(R.id.text)).getText().toString());
        Host.click(ok.getView().findViewById(R.id.know));
        // Tapping the success dialog's button closes the editor.
        assertTrue(c.isFinishing());

        // kept as a draft with its post id until the review is done
        PostBean kept = (PostBean) LitePalDBManger.getPostDraftList().get(0);
        // Longitude and latitude are stored as strings: 121.5 and 31.25.
        assertEquals("121.5", kept.getLocation_lng());
        assertEquals("31.25", kept.getLocation_lat());
        PostDetailsActivity d = Host.launch(PostDetailsActivity.class, new Intent(c, PostDetailsActivity.class).putExtra("post_id", kept.getPost_id()));
        List<String> shown = Host.texts(d);
        // The shown text joins the mention, the topic and the typed text.
        assertTrue(shown.toString(), shown.contains("@墨白  今天读了什么 雨后的小区"));
        // The second shown text ends with the place name after 来自.
        assertTrue(shown.toString(), shown.get(1).endsWith("来自梧桐小区"));
        assertTrue(shown.contains("雨天"));
        assertEquals(View.VISIBLE, d.coverLayout.getVisibility());
        assertEquals(1, d.tagRecyclerView.getAdapter().getItemCount());
        // The author's profile (user 3) already lists the post.
        NewPersonalActivity me = Host.launch(NewPersonalActivity.class, new Intent(c, NewPersonalActivity.class).putExtra("user_id", 3));
        assertTrue("in the profile", Host.texts(me).contains("@墨白  今天读了什么 雨后的小区"));
        boolean inFeed = false;
        // The author sees the post in the find feed although it awaits review.
        for (PostBean p : feed(Host.launch(MainActivity.class))) inFeed |= p.getId() == kept.getPost_id();
        assertTrue("in the feed, for its author", inFeed);
    }

    @Test
    public void aTopicPickedWhileWritingTheTextIsSentWithThePost() {
        CreateDynamicDemoActivity c = open("tk-reader");
        Host.click(c.findViewById(R.id.linear_post_content));
        WritePostContentAct w = (WritePostContentAct) Host.next();
        EditText input = w.findViewById(R.id.input_content);
        input.setText("雨后的小区");
        input.setSelection(input.length());
        // Appending # at the end of the text opens the topic list.
        input.getText().append("#");
        TalksActivity t = (TalksActivity) Host.next();
        clickItem(Host.fragment(t, TalkFragment.class).getView().findViewById(R.id.recyclerView), 0);
        Host.result(t, w);
        // The picked topic's name is put in the text at the end, followed by a space.
        assertEquals("雨后的小区 今天读了什么 ", input.getText().toString());
        Host.click(w.findViewById(R.id.submit));
        Host.result(w, c);
        Host.pick(c, c.findViewById(R.id.add_photo), 1);
        submit(c);
        PostBean sent = (PostBean) LitePalDBManger.getPostDraftList().get(0);
        // The server files the post under topic 1, the one picked from the text.
        assertEquals("filed under the topic", List.of(1L), Host.server().row("posts", sent.getPost_id()).get("_topic_ids"));
    }

    @Test
    public void leavingWithChangesKeepsADraft() {
        CreateDynamicDemoActivity c = open("tk-reader");
        // With nothing written, back closes the editor at once, with no dialog.
        c.onBackPressed();
        assertTrue("nothing written: no question", c.isFinishing());

        c = open("tk-reader");
        ((TextView) c.findViewById(R.id.input_text)).setText("没写完的话");
        Host.pick(c, c.findViewById(R.id.add_photo), 1);
        // With text and an image, back first shows the exit dialog; settling lets it appear.
        c.onBackPressed();
        Host.settle();
        // Agreeing in the exit dialog saves the draft and closes the editor.
        Host.click(Host.fragment(c, ExitEditDialog.class).getView().findViewById(R.id.yes));
        assertTrue(c.isFinishing());
        PostBean draft = (PostBean) LitePalDBManger.getPostDraftList().get(0);
        assertEquals("没写完的话", draft.getContent());
        // The draft keeps its images as a string holding the picked file's path.
        assertTrue(draft.getStringImages().contains(".png"));
        // The next editor shows that a draft exists.
        assertEquals(View.VISIBLE, open("tk-reader").findViewById(R.id.draft).getVisibility());
    }

    @Test
    public void refusesPostWithoutTextAndTopicPostWithoutImage() {
        CreateDynamicDemoActivity c = open("tk-reader");
        // An empty post is refused with the content hint toast.
        submit(c);
        assertEquals(c.getString(R.string.post_content_hine), ShadowToast.getTextOfLatestToast());

        Host.click(c.findViewById(R.id.addTalk));
        TalksActivity t = (TalksActivity) Host.next();
        // The topic at position 1 needs an image, so submitting without one is refused with the
        // image hint.
        clickItem(Host.fragment(t, TalkFragment.class).getView().findViewById(R.id.recyclerView), 1);
        Host.result(t, c);
        submit(c);
        assertEquals(c.getString(R.string.post_image_hint), ShadowToast.getTextOfLatestToast());
        // No success dialog exists, so nothing was sent.
        assertNull("nothing was sent", Host.fragment(c, PostSuccessDialog.class));

        Host.click(c.findViewById(R.id.createCollectionLayout));
        View album = Host.fragment(c, CreateAlbumDialog.class).getView();
        ((EditText) album.findViewById(R.id.input)).setText("没有封面");
        // An album without a cover is refused with the add-image toast.
        Host.click(album.findViewById(R.id.post));
        assertEquals(c.getString(R.string.please_add_image), ShadowToast.getTextOfLatestToast());
        // After a rotation, the create dialog is not restored.
        assertNull("closed after a rotation", Host.fragment(Host.recreate(c), CreateAlbumDialog.class));
    }

    @Test
    public void createdLabelIsListedForItsAuthor() {
        CreateDynamicDemoActivity c = open("tk-reader");
        Host.click(c.findViewById(R.id.addTalk));
        TalksActivity t = (TalksActivity) Host.next();
        ((androidx.viewpager.widget.ViewPager) t.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.click(t.findViewById(R.id.title_rightText));
        View label = Host.fragment(t, CreateAlbumDialog.class).getView();
        ((EditText) label.findViewById(R.id.input)).setText("夜景");
        Host.click(label.findViewById(R.id.post));
        // The new label is picked by tapping its parent, then confirmed with createLabel and
        // handed back to the editor.
        Host.click((View) Host.withText(t, "夜景").getParent());
        Host.click(t.findViewById(R.id.createLabel));
        Host.result(t, c);
        assertTrue(Host.texts(c).contains("夜景"));
    }
}
