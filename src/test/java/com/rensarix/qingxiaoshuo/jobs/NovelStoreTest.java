/*
 * Tests of the novel store page, reached through the showNovel and home_head_tab_select_index
 * preferences. They check the sections loaded into the HomepageAdapter, the four ranking pages, a
 * "change" batch swap, the tab's presence only with showNovel 1, and the continue-reading banner
 * fed by ReadHistory and last_book_id. Rows are scrolled into place and the looper settled before
 * any tap.
 */
package com.rensarix.qingxiaoshuo.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensarix.qingxiaoshuo.Host;
import com.rensarix.qingxiaoshuo.HostRunner;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BookDetailsActivity;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.ReadActivity;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelOriginalFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelRankingFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageTwoFragment;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.ui.model.reader.ReadHistory;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9: the novel store tab (showNovel = 1): sections from novel/store, "换一换", the ranking card, the continue-reading banner. */
@RunWith(HostRunner.class)
public class NovelStoreTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    private static MainActivity openStore(String token) {
        // The preferences are written before the launch so MainActivity starts on the store page,
        // index 1 of noScrollVp.
        Host.prefs(true, token);
        PreferenceHelper.putInt("showNovel", 1);
        PreferenceHelper.putInt("home_head_tab_select_index", 1);
        return Host.launch(MainActivity.class);
    }

    private static List<String> books(HomepageNovelOriginalModel section) {
        List<String> out = new ArrayList<>();
        for (HomepageNovelOriginalModel.BookListBean b : section.getBook_list()) out.add(b.getBook_name());
        return out;
    }

    private static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        Host.settle();
        // RecyclerView holds no holder for a row that is not laid out, hence the scroll and settle
        // before the lookup.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void storeShowsSectionsChangesABatchAndOpensABook() throws InterruptedException {
        MainActivity main = openStore("tk-reader");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.noScrollVp)).getCurrentItem());
        HomepageNovelOriginalFragment store = Host.fragments(main, HomepageNovelOriginalFragment.class).get(0);
        RecyclerView list = store.getView().findViewById(R.id.recyclerView);
        List<HomepageNovelOriginalModel> data = ((com.rensarix.qingxiaoshuo.ui.adapter.HomepageAdapter) list.getAdapter()).getData();
        List<String> titles = new ArrayList<>();
        for (HomepageNovelOriginalModel m : data) titles.add(m.getTitle());
        // The adapter's data holds one model per section, in the order the store lists them, and
        // the indexes below are found by title from this list.
        assertEquals(Arrays.asList("焦点", "公告", "今日推荐", "精品推荐", "新书上架", "排行榜", "专题", "最近更新", "导航", "原创精选"), titles);

        // Scrolling the ranking section into view is what creates its four ranking pages; the
        // first has three books.
        row(list, titles.indexOf("排行榜"));
        List<HomepageNovelRankingFragment> ranks = Host.fragments(main, HomepageNovelRankingFragment.class);
        assertEquals(4, ranks.size());
        assertEquals(3, ((RecyclerView) ranks.get(0).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        int pos = titles.indexOf("新书上架");
        assertEquals(Arrays.asList("末班车", "青石巷的春天", "星火营地", "雨巷书店", "纸飞机", "北境来客"), books(data.get(pos)));
        // "change" ignores a tap within 500 ms (of System.currentTimeMillis) of the last one, and MainActivity's
        // clipboard check, 500 ms after resume, counts as one: the tap comes after both, as a person's would.
        Host.later(600);
        // Both waits are 600 ms, 100 ms beyond the 500 ms window the comment above describes.
        Thread.sleep(600);
        Host.click(row(list, pos).findViewById(R.id.change));
        // The section's own book list is replaced in place: six books before, five after. The test
        // keeps the same data list and only reads it again.
        assertEquals(Arrays.asList("茶馆三十年", "月光邮差", "剑与麦田", "海边的灯", "晴天手账"), books(data.get(pos)));
        assertEquals("the other sections stay", 6, data.get(titles.indexOf("精品推荐")).getBook_list().size());

        Host.click(row(list, pos).findViewById(R.id.topLayout));
        Activity details = Host.next();
        assertEquals(BookDetailsActivity.class, details.getClass());
        // The section's top area opens the details of book 10.
        assertEquals(10, details.getIntent().getIntExtra("book_id", 0));
    }

    @Test
    public void novelStoreIsATabOfItsOwnOnlyWithShowNovelOne() {
        MainActivity main = openStore(null);
        // Logged out, the store still exists once and the home pager has two pages.
        assertEquals("one store, not a second one among the feeds", 1, Host.fragments(main, HomepageNovelOriginalFragment.class).size());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.noScrollVp)).getAdapter().getCount());

        PreferenceHelper.putInt("showNovel", 0);
        // Relaunching after showNovel is set to 0 builds the page without the store, with one
        // HomepageTwoFragment instead.
        main = Host.launch(MainActivity.class);
        assertTrue(Host.fragments(main, HomepageNovelOriginalFragment.class).isEmpty());
        assertEquals(1, Host.fragments(main, HomepageTwoFragment.class).size());
    }

    @Test
    public void continueReadingBannerShowsTheLastReadBook() {
        MainActivity main = openStore("tk-reader");
        View banner = Host.fragments(main, HomepageNovelOriginalFragment.class).get(0).getView().findViewById(R.id.readLayout);
        assertEquals("nothing read yet", View.GONE, banner.getVisibility());

        ReadHistory h = new ReadHistory();
        h.book_id = 1;
        h.book_name = "雾港来信";
        h.chapter_id = 2;
        h.chapter_name = "第二章 灯塔";
        // The history is saved before the relaunch, and last_book_id points at the same book 1, so
        // the new activity finds a book for the banner.
        h.save();
        PreferenceHelper.putInt("last_book_id", 1);
        main = Host.launch(MainActivity.class);
        banner = Host.fragments(main, HomepageNovelOriginalFragment.class).get(0).getView().findViewById(R.id.readLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("雾港来信", ((TextView) banner.findViewById(R.id.title)).getText().toString());

        Host.click(banner.findViewById(R.id.readOn));
        Activity reader = Host.next();
        assertEquals(ReadActivity.class, reader.getClass());
        // Read on opens the reader at the saved chapter 2 rather than at the start of the book.
        assertEquals(2, reader.getIntent().getIntExtra("EXTRA_CHAPTER_ID", 0));
        // The reader is finished so the next tap's activity is the one Host.next returns.
        reader.finish();
        Host.click(banner);
        assertEquals(BookDetailsActivity.class, Host.next().getClass());
        // Close hides the banner on this screen.
        Host.click(banner.findViewById(R.id.close));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
