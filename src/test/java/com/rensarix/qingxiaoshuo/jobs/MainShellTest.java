/*
 * Robolectric tests, run under HostRunner, of MainActivity's bottom bar, its "+" button and the
 * back key. Each test starts from Host.reset, sets the login state through Host.prefs, launches
 * MainActivity and taps views with Host.click. Results are read from the ViewPager position, the
 * activity Host.next returns, the open dialog, the latest toast, and whether the shadowed activity
 * moved its task to the back.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main shell with its four tabs, the "+" button and the double back press. */
@RunWith(HostRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    @Test
    public void tabsShowServerDataAndPlusAsksForLogin() {
        // A null token is the logged-out case, so the "+" tap at the end is expected to start
        // LoginActivity.
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        // Host.texts collects the screen's visible strings, so this finds the seeded feed entry
        // anywhere on the first tab.
        assertTrue("the community feed from the server", Host.texts(main).contains("春日小景"));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The tab buttons are looked up inside the homepage button's parent, so all four must sit
        // in that same bar.
        View bar = (View) main.findViewById(R.id.homepage).getParent();
        // Each pair is a tab id and the pager index it should select. The homepage comes last so
        // the pager has to come back from 3 to 0, which it could not show if it were checked first
        // while still at its starting 0.
        for (int[] tab : new int[][]{{R.id.bookshelf, 1}, {R.id.task, 2}, {R.id.me, 3}, {R.id.homepage, 0}}) {
            Host.click(bar.findViewById(tab[0]));
            assertEquals(tab[1], pager.getCurrentItem());
        }
        Host.click(main.findViewById(R.id.createLayout));
        assertEquals(LoginActivity.class, Host.next().getClass());
    }

    @Test
    public void loggedInPlusOpensCreateDialogAndBackTwiceLeaves() {
        Host.prefs(true, "tk-reader");
        // With showNovel set to 1 the "+" tap of a logged-in user is expected to show a dialog
        // rather than start an activity.
        PreferenceHelper.putInt("showNovel", 1);
        Activity main = Host.launch(MainActivity.class);
        Host.click(main.findViewById(R.id.createLayout));
        assertTrue(Host.dialog().isShowing());
        assertTrue(Host.texts(main).size() > 0);
        // The first back press only arms the exit; the second, straight after, moves the task to
        // the back instead of finishing it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("moved to the back", shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void aHomepageTapDoesNotCountAsTheFirstBackPress() {
        Host.prefs(true, null);
        MainActivity main = Host.launch(MainActivity.class);
        // A homepage tap before the back press must not count as the first press, so the press
        // that follows still only shows the one_more_press_exit toast.
        Host.click(main.findViewById(R.id.homepage));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("the first press only warns", shadowOf(main).isTaskMovedToBack());
        assertEquals(main.getString(R.string.one_more_press_exit), ShadowToast.getTextOfLatestToast());
    }
}
