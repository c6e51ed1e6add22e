/*
 * Walks the lists reached from the store tab of MainActivity: an area's full list, the ranking
 * tabs, today's picks by month, a special and a special collection, plus RecommendActivity opened
 * through ActivityUtils. section() builds the store once per test: it logs in, sets showNovel and
 * home_head_tab_select_index to 1 before launching, records each section's title in adapter order,
 * then scrolls to a section by that title's index. names() reads the book names from any
 * BaseQuickAdapter list of RecommendModel items. Paging is checked with Host.loadMore: a first
 * page of 10, then the rest, then nothing more once past the last page.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RankingActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendActivity;
import com.rensarix.qingxiaoshuo.ui.activity.RecommendedTodayActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SpecialActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SpecialCollectionActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.HomepageAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelOriginalFragment;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.ui.model.RecommendModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10: the book lists reached from the store: area and ranking lists, today's picks by month, the ranking tabs, a special. */
@RunWith(HostRunner.class)
public class BookListsTest {
    /**
     * Set by the first section() call; JUnit makes a new instance for each test, so every test
     * launches its own MainActivity.
     */
    private MainActivity main;
    private RecyclerView store;
    private List<String> titles;

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The store tab's section with this title, scrolled into view. */
    private View section(String title) {
        if (main == null) {
            Host.prefs(true, "tk-reader");
            PreferenceHelper.putInt("showNovel", 1);
            PreferenceHelper.putInt("home_head_tab_select_index", 1);
            main = Host.launch(MainActivity.class);
            store = Host.fragments(main, HomepageNovelOriginalFragment.class).get(0).getView().findViewById(R.id.recyclerView);
            titles = new ArrayList<>();
            for (HomepageNovelOriginalModel m : ((HomepageAdapter) store.getAdapter()).getData()) titles.add(m.getTitle());
        }
        // The section's adapter position is its index in the recorded titles; Host.settle() after
        // scrolling lets the row lay out so its view holder exists.
        int pos = titles.indexOf(title);
        store.scrollToPosition(pos);
        Host.settle();
        return store.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each item is cast to RecommendModel, so names() only fits lists built from that model.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((RecommendModel) o).getBook_name());
        return out;
    }

    @Test
    public void storeMoreListsTheAreaPageByPageAndOpensABook() {
        // The more link of 新书上架 opens RecommendActivity with 10 books; one loadMore brings the
        // 11th, and a second adds none.
        Host.click(section("新书上架").findViewById(R.id.more));
        Activity list = Host.next();
        assertEquals(RecommendActivity.class, list.getClass());
        assertTrue(Host.texts(list).contains("新书上架"));
        RecyclerView books = list.findViewById(R.id.recyclerView);
        assertEquals(10, names(books).size());
        Host.loadMore(books);
        assertEquals(Arrays.asList("末班车", "青石巷的春天", "星火营地", "雨巷书店", "纸飞机", "北境来客", "茶馆三十年", "月光邮差", "剑与麦田",
                "海边的灯", "晴天手账"), names(books));
        Host.loadMore(books);
        assertEquals("past the last page nothing is added", 11, names(books).size());

        books.scrollToPosition(0);
        Host.settle();
        // The first book's page must receive book_id 5 in its intent.
        Host.click(books.findViewHolderForAdapterPosition(0).itemView);
        Activity details = Host.next();
        assertEquals(BookDetailsActivity.class, details.getClass());
        assertEquals(5, details.getIntent().getIntExtra("book_id", 0));
    }

    @Test
    public void rankingCardOpensItsTabInTheRankingLists() {
        View card = section("排行榜");
        ((ViewPager) card.findViewById(R.id.viewPager)).setCurrentItem(2);
        Host.click(card.findViewById(R.id.more));
        Activity ranking = Host.next();
        assertEquals(RankingActivity.class, ranking.getClass());
        ViewPager pager = ranking.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        List<List<String>> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) tabs.add(names(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView)));
        assertEquals("the published books", 6, tabs.get(0).size());
        assertEquals("newest books first", "末班车", tabs.get(2).get(0));
        // Lists compare element by element, so a set of the four name lists has size 4 only when
        // no two tabs share the same order.
        assertEquals("each tab its own order", 4, new HashSet<>(tabs).size());
    }

    @Test
    public void todayPicksListByMonthPageByPage() {
        // The past link opens today's picks on the newer of two months; all months together list
        // 10 books, then 12 after a loadMore.
        Host.click(section("今日推荐").findViewById(R.id.past));
        Activity today = Host.next();
        assertEquals(RecommendedTodayActivity.class, today.getClass());
        assertEquals("2024年05月推荐", ((TextView) today.findViewById(R.id.recommendTitle)).getText().toString());
        RecyclerView months = today.findViewById(R.id.dateRecyclerView);
        RecyclerView books = today.findViewById(R.id.dataRecyclerView);
        assertEquals(Arrays.asList("2024-05", "2024-04"), ((BaseQuickAdapter<?, ?>) months.getAdapter()).getData());
        assertEquals(10, names(books).size());
        Host.loadMore(books);
        assertEquals("all months, second page", 12, names(books).size());

        // Choosing the second month retitles the page and narrows the list to its single book, and
        // loadMore then adds nothing.
        Host.click(months.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("2024年04月推荐", ((TextView) today.findViewById(R.id.recommendTitle)).getText().toString());
        assertEquals(Arrays.asList("晚风与猫"), names(books));
        Host.loadMore(books);
        assertEquals(Arrays.asList("晚风与猫"), names(books));
    }

    @Test
    public void specialCoverListsItsAreaPageByPage() {
        // The second special cover shows its title and description; its list holds 11 names
        // including the header, then 12 after paging, ending with 晴天手账.
        Host.click(section("专题").findViewById(R.id.specialTwo));
        Activity special = Host.next();
        assertEquals(SpecialActivity.class, special.getClass());
        assertEquals("新书速递", ((TextView) special.findViewById(R.id.title)).getText().toString());
        assertEquals("刚刚上架", ((TextView) special.findViewById(R.id.desc)).getText().toString());
        RecyclerView books = special.findViewById(R.id.recyclerView);
        assertEquals("the header and a page", 11, names(books).size());
        Host.loadMore(books);
        assertEquals(12, names(books).size());
        assertEquals("晴天手账", names(books).get(11));
    }

    @Test
    public void recommendListTakesItsSourceFromTheExtras() {
        // Source 2 lists six books in a fixed order; the similar-works form for book 21 lists 5
        // and leaves out the book itself.
        Activity home = Host.launch(MainActivity.class);
        ActivityUtils.toRecommendActivity(home, 2);
        Activity mine = Host.next();
        assertEquals(Arrays.asList("雾港来信", "山河旧梦", "星火营地", "晚风与猫", "末班车", "青石巷的春天"), names(mine.findViewById(R.id.recyclerView)));

        ActivityUtils.toRecommendActivity(home, "同类作品", 21, 1);
        List<String> similar = names(Host.next().findViewById(R.id.recyclerView));
        assertEquals(5, similar.size());
        assertFalse("the book itself is left out", similar.contains("雾港来信"));
    }

    @Test
    public void specialCollectionCoverListsItsPagesItems() {
        // Setting has_child on store row 7 makes the first special cover open
        // SpecialCollectionActivity, which must show 20 items with a title at position 1.
        Host.server().row("store", 7).put("has_child", 1);
        Host.click(section("专题").findViewById(R.id.specialOne));
        Activity a = Host.next();
        assertEquals(SpecialCollectionActivity.class, a.getClass());
        RecyclerView items = a.findViewById(R.id.recyclerView);
        assertEquals(20, items.getAdapter().getItemCount());
        assertEquals("穿越重生", ((TextView) items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());
        // Dragging from y 100 to 500 pulls the list to refresh; the count stays 20, so the refresh
        // replaced the items instead of appending to them.
        Reader.gesture(a.findViewById(R.id.twinklingRefreshLayout), new float[][]{{100, 100}, {100, 200}, {100, 500}});
        assertEquals("a refresh replaces the items", 20, items.getAdapter().getItemCount());
    }

    @Test
    public void specialCollectionTabsFollowThePager() {
        // Tapping the bookshelf tab must turn the pager to page 1 and move the selected state from
        // homepage to bookshelf.
        Activity a = Host.launch(SpecialCollectionActivity.class);
        Host.click(a.findViewById(R.id.bookshelf));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(a.findViewById(R.id.bookshelf).isSelected());
        assertFalse(a.findViewById(R.id.homepage).isSelected());
    }
}
