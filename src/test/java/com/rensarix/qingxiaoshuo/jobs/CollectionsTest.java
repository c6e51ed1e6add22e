/*
 * Checks collections as a reader and as their author, through the me tab, the collection list, one
 * collection's screen and a post's "more" sheet. postMenu logs in with a token, opens the me tab
 * so the user's info loads, opens a post's details and taps its own "more" button. info reads the
 * collection header, whose text has the form author · works · subscriptions, for example 青柠画师 ·
 * 1作品 · 1订阅. Changes are confirmed by launching fresh screens, which read the server again.
 * CommunityScreens supplies the tapping and dialog lookup.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.CollectionActivity;
import com.rensarix.qingxiaoshuo.ui.activity.CollectionListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.dialog.CollectionDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentMoreDialog;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J29: collections (合集): mine and subscribed, one collection and its subscription, moving a post into one. */
@RunWith(HostRunner.class)
public class CollectionsTest {

    @Before
    public void setUp() {
        // Every test starts from a reset host, so the seeded counts asserted below are the
        // starting values.
        Host.reset();
    }

    private static FragmentActivity postMenu(String token, int postId) {
        Host.prefs(true, token);
        MainActivity main = Host.launch(MainActivity.class);
        // The returned view is not used; the tab is opened so the signed-in user's info is loaded
        // before the post is shown.
        CommunityScreens.meTab(main);
        ActivityUtils.toPostDetailsActivity(main, postId);
        // The details screen is opened through ActivityUtils and then picked up as the next
        // started activity.
        FragmentActivity post = (FragmentActivity) Host.next();
        // own finds the screen's "more" button, not one inside a list row with the same id.
        Host.click(CommunityScreens.own(post, R.id.more));
        return post;
    }

    private static String info(Activity collection) {
        return ((TextView) collection.findViewById(R.id.info)).getText().toString();
    }

    @Test
    public void subscribedCollectionOpensFromMeAndUnsubscribesOnTheServer() {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        Host.click(CommunityScreens.meTab(main).findViewById(R.id.collection));
        Activity lists = Host.next();
        assertEquals(CollectionListActivity.class, lists.getClass());
        // The list shows the empty text for collections the reader made, while the subscribed one
        // is still listed.
        assertTrue("nothing made yet", Host.texts(lists).contains("还没有创建合集"));
        CommunityScreens.tap(lists, "青柠的四季");
        Activity collection = Host.next();
        assertEquals(CollectionActivity.class, collection.getClass());
        assertEquals("青柠画师 · 1作品 · 1订阅", info(collection));

        // On a collection already subscribed, the button unsubscribes: its label returns to 订阅 and
        // the count goes from 1 to 0.
        Host.click(collection.findViewById(R.id.subscribe));
        assertEquals("订阅", ((TextView) collection.findViewById(R.id.subscribe)).getText().toString());
        assertEquals("青柠画师 · 1作品 · 0订阅", info(collection));
        // Freshly launched screens read the server, so the dropped subscription is gone from the
        // list and the count stays 0.
        assertFalse(Host.texts(Host.launch(CollectionListActivity.class)).contains("青柠的四季"));
        assertEquals("青柠画师 · 1作品 · 0订阅", info(Host.launch(CollectionActivity.class, collection.getIntent())));
    }

    @Test
    public void authorMovesAPostIntoAnotherOfHisCollections() {
        // Logged in with the painter's token on post 2, so the sheet offers the author's actions.
        FragmentActivity post = postMenu("tk-painter", 2);
        Host.click(CommunityScreens.sheet(post, PostCommentMoreDialog.class).getDialog().findViewById(R.id.moveToCollection));
        CollectionDialog pick = CommunityScreens.sheet(post, CollectionDialog.class);
        List<String> offered = CommunityScreens.texts(pick);
        assertTrue(offered.contains("青柠的四季") && offered.contains("夏日速写"));
        int toasts = ShadowToast.shownToastCount();
        Host.click(pick.getDialog().findViewById(R.id.sure));
        // Confirming with nothing picked shows no toast, so the toast count is unchanged.
        assertEquals("none picked, nothing sent", toasts, ShadowToast.shownToastCount());

        CommunityScreens.tap(post, "夏日速写");
        Host.click(pick.getDialog().findViewById(R.id.sure));
        // With 夏日速写 picked, the move is sent and its success toast is shown.
        assertEquals("移入合集成功", ShadowToast.getTextOfLatestToast());
        // The picker dialog is dismissed once the move succeeded.
        assertNull(CommunityScreens.sheet(post, CollectionDialog.class));

        ActivityUtils.toCollectionActivity(post, 2, null);
        Activity summer = Host.next();
        // The collection opened here now shows one work.
        assertEquals("青柠画师 · 1作品 · 0订阅", info(summer));
        // On a collection of one's own, the create button shows and the subscribe button is gone.
        assertEquals("his own: post, not subscribe", View.VISIBLE, summer.findViewById(R.id.create).getVisibility());
        assertEquals(View.GONE, summer.findViewById(R.id.subscribe).getVisibility());

        Host.click(CommunityScreens.own(post, R.id.more));
        Host.click(CommunityScreens.sheet(post, PostCommentMoreDialog.class).getDialog().findViewById(R.id.moveToCollection));
        // After the activity is recreated, the move dialog is not restored.
        assertNull("closed after a rotation", CommunityScreens.sheet(Host.recreate(post), CollectionDialog.class));
    }

    @Test
    public void onlyTheAuthorIsOfferedToMoveOrDeleteAPost() {
        // The same post, seen by the reader, offers no author actions.
        FragmentActivity post = postMenu("tk-reader", 2);
        List<String> offered = CommunityScreens.texts(CommunityScreens.sheet(post, PostCommentMoreDialog.class));
        assertTrue(offered.contains("举报"));
        assertFalse(offered.toString(), offered.contains("移入合集") || offered.contains("删除") || offered.contains("置顶"));
    }
}
