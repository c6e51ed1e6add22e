/*
 * Walks through profiles the way a signed-in user does, starting from the Me tab, a fans list or a
 * user id. It checks what NewPersonalActivity, FansActivity and FollowHintDialog show and what
 * follow changes leave on the server. setUp resets the Host before each test. meTab and
 * strangerProfile store a sign-in token through Host.prefs before launching MainActivity, and
 * Host.next returns the activity each click opened. Follow counts are checked on screen and again
 * after relaunching the profile with the same intent, so a count that changed only in the view
 * would fail.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.FansActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.NewPersonalActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.FansAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.FollowHintDialog;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J31: a user's profile with its posts, works and collections tabs, following, fans and follows. */
@RunWith(HostRunner.class)
public class ProfileTest {

    /**
     * JUnit runs this before every test, so each one starts from Host.reset and not from what an
     * earlier test left behind.
     */
    @Before
    public void setUp() {
        Host.reset();
    }

    private static View meTab(String token) {
        // The token is stored before the launch on the next line, so the Me tab that comes back
        // belongs to that token's user.
        Host.prefs(true, token);
        return CommunityScreens.meTab(Host.launch(MainActivity.class));
    }

    private static String text(Activity a, int id) {
        // Expects the id to name a TextView in the activity: another view type throws
        // ClassCastException, and a missing id throws NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fanOpensProfileWhoseFollowCountsOnTheServer() {
        // The fans layout on the reader's Me tab opens FansActivity, whose first row is expected
        // to be 青柠画师.
        Host.click(meTab("tk-reader").findViewById(R.id.fansLayout));
        Activity fans = Host.next();
        assertEquals(FansActivity.class, fans.getClass());
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        assertEquals("青柠画师", text(fans, R.id.userName));
        // The first fan row's avatar opens that fan's profile rather than following them.
        Host.click(rows.getChildAt(0).findViewById(R.id.userAvatar));
        Activity profile = Host.next();
        assertEquals(NewPersonalActivity.class, profile.getClass());
        List<String> shown = Host.texts(profile);
        // Each expected string is also the assertion message, so a failure names the text that was
        // missing.
        for (String s : new String[]{"青柠画师", "动态·1", "作品·1", "合集·1", "春日小景", "青柠的四季", "已关注"}) assertTrue(s, shown.contains(s));
        assertFalse("not yet passed, so not shown to others", shown.contains("夏日速写"));
        // The fan count before unfollowing, which includes the reader; the unfollow below must
        // take it from 2 to 1.
        assertEquals("2", text(profile, R.id.fansNum));

        Host.click(profile.findViewById(R.id.follow));
        assertEquals("+ 关注", text(profile, R.id.follow));
        assertEquals("1", text(profile, R.id.fansNum));
        // A relaunch with the same intent loads the profile again, so the 1 must come from the
        // server and not just from the clicked view.
        Activity again = Host.launch(NewPersonalActivity.class, profile.getIntent());
        assertEquals("1", text(again, R.id.fansNum));

        Host.click(again.findViewById(R.id.fansLayout));
        List<String> theirFans = Host.texts(Host.next());
        // The profile's own fans list still shows 墨白 but no longer 小满, who is the tk-reader user
        // according to strangerProfile's comment.
        assertTrue(theirFans.contains("TA的粉丝") && theirFans.contains("墨白") && !theirFans.contains("小满"));
    }

    @Test
    public void ownProfileOffersEditingAndShowsOwnPendingCollection() {
        // On the painter's Me tab, the edit button leads to their own NewPersonalActivity.
        Host.click(meTab("tk-painter").findViewById(R.id.edit));
        Activity own = Host.next();
        assertEquals(NewPersonalActivity.class, own.getClass());
        assertTrue(Host.texts(own).contains("合集·2"));
        // The owner sees the pending collection 夏日速写, which the first test expects to be hidden
        // from other users.
        assertTrue(Host.texts(own).contains("夏日速写"));
        assertEquals(View.VISIBLE, own.findViewById(R.id.editLayout).getVisibility());
        // On one's own profile, the follow and chat buttons are gone and editing is offered
        // instead.
        assertEquals(View.GONE, own.findViewById(R.id.follow).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.startChat).getVisibility());
    }

    /** 小满 opens the profile of 阿远, whom she doesn't follow. */
    private static FragmentActivity strangerProfile() {
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        CommunityScreens.meTab(main);
        // Opens profile 6 directly from the main activity instead of through a list. The next
        // activity then comes from Host.next.
        ActivityUtils.toPersonalActivity(main, 6);
        return (FragmentActivity) Host.next();
    }

    @Test
    public void strangerProfileHintsToFollowAfterThirtySecondsOncePerDay() {
        FragmentActivity profile = strangerProfile();
        // At 29 s there is no hint yet; the two seconds added below take the clock past 30 s.
        Host.later(29000);
        assertNull(CommunityScreens.sheet(profile, FollowHintDialog.class));
        Host.later(2000);
        FollowHintDialog hint = CommunityScreens.sheet(profile, FollowHintDialog.class);
        assertNotNull(hint);
        // Following from the hint updates the profile's own follow button and closes the hint.
        Host.click(hint.getDialog().findViewById(R.id.follow));
        assertEquals("已关注", text(profile, R.id.follow));
        assertFalse(hint.isVisible());

        // Unfollowing again makes the relaunched profile a stranger's once more, so after 31 s
        // only the once-a-day rule can keep the hint away.
        Host.click(profile.findViewById(R.id.follow));
        FragmentActivity again = (FragmentActivity) Host.launch(NewPersonalActivity.class, profile.getIntent());
        Host.later(31000);
        assertNull("hinted today already", CommunityScreens.sheet(again, FollowHintDialog.class));
    }

    @Test
    public void aRotationClosesTheRestoredFollowHint() {
        FragmentActivity profile = strangerProfile();
        Host.later(31000);
        // After 31 s the hint is shown, as in the test above. Recreating the activity, as a
        // rotation does, must leave no hint sheet.
        assertNull("closed after a rotation", CommunityScreens.sheet(Host.recreate(profile), FollowHintDialog.class));
    }

    @Test
    public void followingBackAFanMarksTheRowMutual() {
        Host.click(meTab("tk-reader").findViewById(R.id.fansLayout));
        Activity fans = Host.next();
        RecyclerView rows = fans.findViewById(R.id.recyclerView);
        FansAdapter adapter = (FansAdapter) rows.getAdapter();
        // Row 1 of the adapter data is 阿远, whom the reader does not follow (is_follow 0).
        assertEquals("阿远", adapter.getData().get(1).getUser_nickname());
        assertEquals(0, adapter.getData().get(1).getIs_follow());
        Host.click(rows.getChildAt(1).findViewById(R.id.follow));
        // Following back changes that same data row in place, and is_follow becomes 3, the value
        // this test treats as mutual.
        assertEquals(3, adapter.getData().get(1).getIs_follow());
    }
}
