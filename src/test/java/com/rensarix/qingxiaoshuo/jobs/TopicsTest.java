/*
 * Checks topic screens: opening a topic from the search page's hot event, following it, its
 * participants, searching inside it, the newest and hottest ordering, and the event web page's
 * history link. setUp resets the host and stores the reader token before every test. topic(id)
 * launches the main screen, asks ActivityUtils to open that topic, and returns the next started
 * activity. search types a key, sends the keyboard's search action to the input, and settles
 * before results are read. CAT_POST is the marker post that the topic list, the topic search and
 * the event page must all show.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ParticipateInActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TopicListActivity;
import com.rensarix.qingxiaoshuo.ui.activity.TopicSearchActivity;
import com.rensarix.qingxiaoshuo.ui.activity.WebViewActivity;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: a topic's posts (newest / hottest), following it, its participants, searching in it, event pages. */
@RunWith(HostRunner.class)
public class TopicsTest {
    private static final String CAT_POST = "用水彩画了小区里的橘猫，送给《晚风与猫》的作者。";

    @Before
    public void setUp() {
        Host.reset();
        // Every test here runs as the "tk-reader" reader.
        Host.prefs(true, "tk-reader");
    }

    private static Activity topic(int id) {
        Activity main = Host.launch(MainActivity.class);
        ActivityUtils.toTopicListActivity(main, id);
        return Host.next();
    }

    private static void search(Activity a, String key) {
        EditText input = a.findViewById(R.id.searchInput);
        input.setText(key);
        // Sends IME_ACTION_SEARCH to the input's editor-action listener, as the keyboard's search
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
    }

    @Test
    public void searchPageEventOpensTopicThatCanBeFollowedJoinedAndSearched() {
        // SearchActivity is launched on its own, and tapping its hot event 画画打卡 must open
        // TopicListActivity.
        CommunityScreens.tap(Host.launch(SearchActivity.class), "画画打卡");
        Activity topic = Host.next();
        assertEquals(TopicListActivity.class, topic.getClass());
        List<String> shown = Host.texts(topic);
        assertTrue(shown.contains("每天一张，坚持就是进步。"));
        assertTrue(shown.contains(CAT_POST));

        Host.click(topic.findViewById(R.id.topicFavor));
        assertEquals("已关注", ((TextView) topic.findViewById(R.id.topicFavor)).getText().toString());
        // Relaunching with the same intent builds a new screen, so its selected follow state must
        // come from the server.
        Activity again = Host.launch(TopicListActivity.class, topic.getIntent());
        assertTrue("kept by the server", again.findViewById(R.id.topicFavor).isSelected());

        // Join and search are tapped on the first topic screen, which is still open.
        Host.click(topic.findViewById(R.id.topicJoin));
        Activity people = Host.next();
        assertEquals(ParticipateInActivity.class, people.getClass());
        assertTrue(Host.texts(people).contains("青柠画师"));

        Host.click(topic.findViewById(R.id.title_rightText));
        Activity find = Host.next();
        assertEquals(TopicSearchActivity.class, find.getClass());
        search(find, "橘猫");
        assertTrue(Host.texts(find).contains(CAT_POST));
    }

    @Test
    public void newestTabGoesByTimeAndHottestBySupport() {
        ViewPager pager = topic(1).findViewById(R.id.viewPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        String older = "今天读完了《山河旧梦》，结尾那支竹笛真的好戳我。", newer = "雨天最适合窝在家里看书了。";
        List<String> newest = Host.texts(tabs.getItem(0).getView());
        List<String> hottest = Host.texts(tabs.getItem(1).getView());
        // Checking the index is at least 0 requires the post to be present; a missing older post
        // gives -1 and fails the comparison.
        assertTrue(newest.indexOf(newer) >= 0 && newest.indexOf(newer) < newest.indexOf(older));
        assertTrue("two supports before none", hottest.indexOf(older) >= 0 && hottest.indexOf(older) < hottest.indexOf(newer));
    }

    @Test
    public void eachSearchStartsFromTheFirstPage() {
        // Three searches in a row. 水彩 must still find the cat post after 橘猫, and 不存在 must show the
        // hint with the cat post gone, so each search replaces the last one's results.
        Activity topic = topic(2);
        Host.click(topic.findViewById(R.id.title_rightText));
        Activity find = Host.next();
        // The hint is looked up once, and the same view is checked after each search.
        View hint = find.findViewById(R.id.searchHint);
        search(find, "橘猫");
        search(find, "水彩");
        assertTrue(Host.texts(find).contains(CAT_POST));
        assertEquals(View.GONE, hint.getVisibility());

        search(find, "不存在");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertFalse(Host.texts(find).contains(CAT_POST));
    }

    @Test
    public void eventPageLinksToItsSignInHistory() throws Exception {
        Activity main = Host.launch(MainActivity.class);
        ActivityUtils.toWebViewActivity(main, UrlUtils.REQUEST_INTERFACE + "web/page?p=activeCome&topic_id=2");
        Activity event = Host.next();
        assertEquals(WebViewActivity.class, event.getClass());
        String page = Ui.page(shadowOf((WebView) event.findViewById(R.id.webView)));
        assertTrue("the topic and its participants' posts", page.contains("<h1>画画打卡</h1>") && page.contains(CAT_POST));
        CommunityScreens.tap(event, "打卡记录");
        Intent history = Host.next().getIntent();
        // The target is read from the started activity's url extra, not from a loaded page.
        assertEquals(UrlUtils.REQUEST_INTERFACE + "web/page?p=historySign&topic_id=2", history.getStringExtra("url"));

        ActivityUtils.toWebViewActivity(main, UrlUtils.REQUEST_INTERFACE + "web/page?p=monthTicket");
        assertFalse("other pages have no history", Host.texts(Host.next()).contains("打卡记录"));
    }
}
