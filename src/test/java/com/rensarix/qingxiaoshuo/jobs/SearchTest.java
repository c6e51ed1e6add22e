/*
 * Drives the search screen through the app's own UI and checks each result in the views and, for
 * history, on a freshly opened screen. Before every test the shared host is reset. openSearch then
 * stores the reader token, launches the main screen and taps the home tab's search view. type sets
 * the input and settles, so suggestions are drawn before they are read. tab collects the texts of
 * the first fragment of one result kind. The history checks depend on call order: a search must
 * finish its screen before openSearch reads the kept history back.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchAllFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchBookFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchPostFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SearchUserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J12: search: history, hot words and events, suggestions, results by kind, keeping and clearing the history. */
@RunWith(HostRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Runs before each test. The history size of 1 asserted later depends on every test
        // starting from the same server history.
        Host.reset();
    }

    /** The search screen as the home tab's search button opens it. */
    private static SearchActivity openSearch() {
        // Stores "tk-reader" as the session token before launch, so the history is read and
        // written as that reader.
        Host.prefs(true, "tk-reader");
        MainActivity main = Host.launch(MainActivity.class);
        // The search view is taken from the first HomepageTwoFragment. The cast on return needs
        // the next started activity to be a SearchActivity.
        Host.click(Host.fragments(main, HomepageTwoFragment.class).get(0).getView().findViewById(R.id.search));
        return (SearchActivity) Host.next();
    }

    private static void type(SearchActivity s, String text) {
        ((EditText) s.findViewById(R.id.input)).setText(text);
        // setText fires the input's text listeners, and settling lets their queued work finish
        // before any suggestion list is inspected.
        Host.settle();
    }

    private static List<String> tab(SearchActivity s, Class<? extends androidx.fragment.app.Fragment> cls) {
        // get(0) assumes a fragment of that class exists; if none does, the call throws instead of
        // returning an empty list.
        return Host.texts(Host.fragments(s, cls).get(0).getView());
    }

    @Test
    public void suggestionSearchesAllKindsAndTheHistoryIsKeptUntilCleared() {
        // Trace: the history starts with 灯塔. Typing 墨白 must suggest that author's book 山河旧梦.
        // Typing 雾 must give exactly one suggestion, and tapping it fills the input with 雾港来信 and
        // shows it in the All and Book tabs.
        SearchActivity s = openSearch();
        List<String> shown = Host.texts(s);
        assertTrue("history from the server", shown.contains("灯塔"));
        assertTrue("hot words", shown.contains("山河旧梦"));
        assertTrue("hot events", shown.contains("画画打卡"));

        type(s, "墨白");
        assertTrue("an author's name suggests their books", Host.texts(s.findViewById(R.id.associationRecyclerView)).contains("山河旧梦"));
        type(s, "雾");
        RecyclerView suggestions = s.findViewById(R.id.associationRecyclerView);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getItemCount());
        Host.click(suggestions.findViewHolderForAdapterPosition(0).itemView);

        assertEquals("雾港来信", ((EditText) s.findViewById(R.id.input)).getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.resultLayout).getVisibility());
        assertTrue(tab(s, SearchAllFragment.class).contains("雾港来信"));
        assertTrue(tab(s, SearchBookFragment.class).contains("雾港来信"));
        // Finishing first means the history below is built by a new screen, not left over from
        // this one.
        s.finish();

        s = openSearch();
        List<String> history = Host.texts(s.findViewById(R.id.historyFlowLayout));
        // Index 0 requires the search just made to be placed ahead of the older entry 灯塔.
        assertEquals("newest first", "雾港来信", history.get(0));
        assertTrue(history.contains("灯塔"));

        Host.click(s.findViewById(R.id.del));
        assertEquals(View.GONE, s.findViewById(R.id.historyFlowLayout).getVisibility());
        s.finish();
        // A third, fresh screen still hides the history, which shows that clearing reached the
        // server and did not only hide the view.
        assertEquals("cleared on the server", View.GONE, openSearch().findViewById(R.id.historyFlowLayout).getVisibility());
    }

    @Test
    public void anEmptyQueryIsNotSearched() {
        SearchActivity s = openSearch();
        // Blanks count as empty. Suggestions never replace the history layout, the search tap only
        // toasts, and the results stay INVISIBLE rather than GONE.
        type(s, "   ");
        assertEquals("no suggestions for blanks", View.VISIBLE, s.findViewById(R.id.historyAndRecommendLayout).getVisibility());
        Host.click(s.findViewById(R.id.search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.resultLayout).getVisibility());
        s.finish();
        // One entry means the blank query was never added to the kept history.
        assertEquals(1, Host.texts(openSearch().findViewById(R.id.historyFlowLayout)).size());
    }

    @Test
    public void eachTabSearchesItsOwnKind() {
        SearchActivity s = openSearch();
        // 画 matches a post, a user and a book through its intro. The post 夏日速写, which is under
        // review, must stay out.
        type(s, "画");
        Host.click(s.findViewById(R.id.search));
        assertTrue(tab(s, SearchPostFragment.class).contains("春日小景"));
        assertFalse("posts under review are not found", tab(s, SearchPostFragment.class).contains("夏日速写"));
        assertTrue(tab(s, SearchUserFragment.class).contains("青柠画师"));
        assertTrue("books by their intro", tab(s, SearchBookFragment.class).contains("晚风与猫"));
        assertTrue(tab(s, SearchAllFragment.class).contains("青柠画师"));

        // The first screen is not finished here; a new one is opened for the query with no
        // matches.
        s = openSearch();
        type(s, "无此内容");
        Host.click(s.findViewById(R.id.search));
        // Only the All and Book tabs are checked for their empty-state layout.
        for (Class<? extends androidx.fragment.app.Fragment> kind : java.util.Arrays.asList(SearchAllFragment.class, SearchBookFragment.class)) {
            assertEquals("nothing found", View.VISIBLE, Host.fragments(s, kind).get(0).getView().findViewById(R.id.noDataLayout).getVisibility());
        }
    }
}
