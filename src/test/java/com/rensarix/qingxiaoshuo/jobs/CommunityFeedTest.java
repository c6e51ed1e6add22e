/*
 * Covers the community home feeds: follow, find and discover. home writes a login token (or none)
 * and launches MainActivity; firstDiscovered reads the first post of the discover list; likes
 * reads that post's like label. Server-side effects are checked by launching a fresh home with the
 * same token and reading again. The tests cover liking and unliking, login gating, the follow
 * feed, following recommended users, and cards that are bound again to other items.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.PostDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendFollowActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.FindAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.DiscoverFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.FindFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.FollowFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageOneFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: the community home (showNovel = 0): the follow, find and discover feeds, liking a post, users to follow. */
@RunWith(HostRunner.class)
public class CommunityFeedTest {

    @Before
    public void setUp() {
        // Every test starts from a reset host, so seeded like counts and follows are the starting
        // values.
        Host.reset();
    }

    private static MainActivity home(String token) {
        Host.prefs(true, token);
        return Host.launch(MainActivity.class);
    }

    /** The first post of the discover feed (row 0 is its search and banner header). */
    private static View firstDiscovered(MainActivity main) {
        RecyclerView list = Host.fragments(main, DiscoverFragment.class).get(0).getView().findViewById(R.id.recyclerView);
        // The discover list needs a laid-out holder at position 1; if none is bound the call
        // returns null and this throws.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    private static String likes(MainActivity main) {
        // The label is the like count, or 赞 when the count is 0: the reader's like of 1 taken back
        // shows 赞.
        return ((TextView) firstDiscovered(main).findViewById(R.id.support)).getText().toString();
    }

    @Test
    public void discoverFeedLikesAPostOnTheServerAndOpensIt() {
        MainActivity main = home("tk-author");
        // In this mode the home holds the feeds fragment, not HomepageOneFragment.
        assertTrue(Host.fragments(main, HomepageOneFragment.class).isEmpty());
        HomepageTwoFragment feeds = Host.fragments(main, HomepageTwoFragment.class).get(0);
        // Page 2 of the feeds pager is discover, the page shown first.
        assertEquals("opens on discover", 2, ((ViewPager) feeds.getView().findViewById(R.id.viewPager)).getCurrentItem());
        View post = firstDiscovered(main);
        assertTrue(Host.texts(post).contains("用水彩画了小区里的橘猫，送给《晚风与猫》的作者。"));
        assertEquals("1", likes(main));

        // A logged-in tap raises the count from 1 to 2 on the screen.
        Host.click(post.findViewById(R.id.support));
        assertEquals("2", likes(main));
        // A fresh home with the same token also shows 2, so the like reached the server.
        assertEquals("counted on the server", "2", likes(home("tk-author")));

        Host.click(firstDiscovered(main).findViewById(R.id.content));
        Activity details = Host.next();
        assertEquals(PostDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details).contains("春日小景"));
    }

    @Test
    public void likingNeedsALoginAndASecondTapTakesItBack() {
        MainActivity main = home(null);
        // Without a token the tap opens LoginActivity, and the count stays 1.
        Host.click(firstDiscovered(main).findViewById(R.id.support));
        assertEquals(LoginActivity.class, Host.next().getClass());
        assertEquals("1", likes(main));

        main = home("tk-reader");
        // The reader liked this post in the seed, so the button starts selected.
        assertTrue("liked before", firstDiscovered(main).findViewById(R.id.support).isSelected());
        Host.click(firstDiscovered(main).findViewById(R.id.support));
        assertEquals("赞", likes(main));
        assertEquals("赞", likes(home("tk-reader")));
    }

    @Test
    public void followFeedNeedsALoginWhileTheOtherFeedsDoNot() {
        MainActivity main = home(null);
        FollowFragment follow = Host.fragments(main, FollowFragment.class).get(0);
        // Without a login the follow feed is empty and shows its no-data layout.
        assertEquals(View.VISIBLE, follow.getView().findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(0, ((RecyclerView) follow.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        RecyclerView find = Host.fragments(main, FindFragment.class).get(0).getView().findViewById(R.id.recyclerView);
        // The find feed loads without a login, with at least the four seeded passed posts.
        assertTrue("all passed posts", find.getAdapter().getItemCount() >= 4);

        main = home("tk-author");
        follow = Host.fragments(main, FollowFragment.class).get(0);
        assertEquals(View.GONE, follow.getView().findViewById(R.id.noDataLayout).getVisibility());
        List<String> shown = Host.texts(follow.getView());
        // The author follows the painter, so the painter's post is shown while others are not.
        assertTrue("posts of the followed painter", shown.contains("春日小景"));
        assertFalse("no one else's", shown.contains("雨天最适合窝在家里看书了。"));
    }

    @Test
    public void recommendedUsersCanBeFollowedAndThenLeaveTheList() {
        MainActivity main = home("tk-author");
        RecyclerView follow = Host.fragments(main, FollowFragment.class).get(0).getView().findViewById(R.id.recyclerView);
        // The "more" entry inside the follow list opens the recommended users.
        Host.click(follow.findViewById(R.id.more));
        Activity people = Host.next();
        assertEquals(RecommendFollowActivity.class, people.getClass());
        List<String> shown = Host.texts(people);
        assertTrue(shown.contains("阿远"));
        assertFalse("not the one already followed", shown.contains("青柠画师"));

        RecyclerView list = people.findViewById(R.id.recyclerView);
        View row = null;
        // The row showing 阿远 is searched among the laid-out children; if none is found row stays
        // null and the next line throws.
        for (int i = 0; i < list.getChildCount(); i++) if (Host.texts(list.getChildAt(i)).contains("阿远")) row = list.getChildAt(i);
        Host.click(row.findViewById(R.id.follow));
        // After the follow the row shows 已关注.
        assertTrue(Host.texts(people).contains("已关注"));

        people.finish();
        Host.click(follow.findViewById(R.id.more));
        // A fresh recommendation list no longer offers the followed user.
        assertFalse(Host.texts(Host.next()).contains("阿远"));
    }

    @Test
    public void aReusedCardOpensWhatItShowsNow() {
        // Map.of gives immutable maps; the HashMap copies are mutable.
        Map<String, Object> chapter = new HashMap<>(Map.of("chapter_id", 5, "chapter_name", "第五章 潮汐表"));
        // Post 4 is turned into a chapter-update notice for book 1, chapter 5, before the feed
        // loads it.
        Host.server().row("posts", 4).putAll(Map.of("is_novel_update_post", 1, "novel", new HashMap<>(Map.of("book_id", 1, "book_name", "雾港来信", "last_chapter", chapter))));
        RecyclerView find = Host.fragments(home("tk-reader"), FindFragment.class).get(0).getView().findViewById(R.id.recyclerView);
        // A 4000-pixel-high layout gives every card a bound holder, so both positions below can be
        // found.
        find.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        find.layout(0, 0, 480, 4000);
        List<PostBean> posts = ((FindAdapter) find.getAdapter()).getData();
        int notice = 0, post = 0;
        // Position 0 is the header, so the scan starts at 1; notice keeps the index of post 4 and
        // post the last other index.
        for (int i = 1; i < posts.size(); i++) if (posts.get(i).getId() == 4) notice = i; else post = i;
        RecyclerView.ViewHolder noticeCard = find.findViewHolderForAdapterPosition(notice), postCard = find.findViewHolderForAdapterPosition(post);
        // the list hands each card on to the other item, as it does with cards that scroll out of sight
        find.getAdapter().bindViewHolder(noticeCard, post);
        find.getAdapter().bindViewHolder(postCard, notice);

        // The card first drawn for the notice now holds the plain post, so its tap must open that
        // post's details with its id.
        Host.click(noticeCard.itemView);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(posts.get(post).getId(), opened.getIntExtra("post_id", 0));
        Host.click(postCard.itemView.findViewById(R.id.content));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The other card now holds the notice, and tapping its content opens the reader instead of
        // post details.
        assertEquals("the chapter notice opens the novel", ReadActivity.class.getName(), opened.getComponent().getClassName());
    }
}
