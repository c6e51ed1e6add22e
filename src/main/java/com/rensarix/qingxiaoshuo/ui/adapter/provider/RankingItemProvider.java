/*
 * Binds the ranking block of the novel homepage: a title, a subtitle with an icon and, when there
 * are exactly four rankings, a tab strip over a ViewPager. The pager holds one
 * HomepageNovelRankingFragment per ranking, kept in the host fragment's child fragment manager. A
 * page-change listener keeps the selected tab title bold. The pager height comes from the first
 * ranking's book count, and the more button opens the ranking screen at the current tab.
 */
package com.rensarix.qingxiaoshuo.ui.adapter.provider;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelOriginalFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.HomepageNovelRankingFragment;
import com.rensarix.qingxiaoshuo.ui.model.HomepageNovelOriginalModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class RankingItemProvider extends BaseItemProvider<HomepageNovelOriginalModel> {

    private Activity context;

    private HomepageNovelOriginalFragment fragment;

    /**
     * Height in dp of one row of books in the pager; it is converted to pixels when the pager is
     * sized.
     */
    private int itemHeight = 45;


    public RankingItemProvider(Activity context, HomepageNovelOriginalFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, HomepageNovelOriginalModel item) {
        if (item == null) {
            return;
        }
        // Without ranking data nothing is bound, not even the title.
        if(item.getRanking_data() == null) {
            return;
        }
        if(item.getRanking_data().size() == 0) {
            return;
        }
        helper.setText(R.id.title, item.getTitle());
        TextView subTitle = helper.getView(R.id.subTitle);
        subTitle.setText(item.getBlock_sub_title());
        Drawable drawable= context.getResources().getDrawable(R.mipmap.homepage_novel_ranking_icon);
        // setCompoundDrawables draws at the drawable's bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        subTitle.setCompoundDrawables(drawable, null, null, null);
        // Any count other than four leaves the tab strip and pager as they were.
        if(item.getRanking_data().size() == 4) {
            SlidingTabLayout tabLayout = (SlidingTabLayout) helper.getView(R.id.tabLayout);
            ViewPager viewPager = helper.getView(R.id.viewPager);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for(int i = 0; i < item.getRanking_data().size(); i++) {
                titles.add(item.getRanking_data().get(i).getTitle());
                fragments.add(HomepageNovelRankingFragment.getExample(i, item.getRanking_data().get(i).getBook_list()));
            }
            viewPager.setAdapter(new TabAdapter(fragment.getChildFragmentManager(), titles, fragments));
            // Keeps every page alive so switching tabs does not recreate them; with four rankings
            // that is four pages.
            viewPager.setOffscreenPageLimit(titles.size());
            tabLayout.setViewPager(viewPager);
            List<TextView> textViewList = new ArrayList<>();
            for(int i = 0; i < titles.size(); i++) {
                textViewList.add(tabLayout.getTitleView(i));
            }
            // The first tab starts bold to match the pager's initial page.
            setTabTextStyle(textViewList, 0);
            // The previous bind's listener is kept as a tag on the pager. Removing it before
            // adding the new one stops a recycled pager from restyling stale title views or
            // stacking listeners.
            Object oldListener = viewPager.getTag(R.id.viewPager);
            if (oldListener instanceof ViewPager.OnPageChangeListener) {
                viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
            }
            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTabTextStyle(textViewList, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.setTag(R.id.viewPager, pageListener);
            viewPager.addOnPageChangeListener(pageListener);
            // For 3 to 10 books, num is half the book count rounded up: 3 to 4 books give 2, 5 to
            // 6 give 3, 7 to 8 give 4 and 9 to 10 give 5. Any other count, from 0 to 2 or above
            // 10, keeps 1. For example, 7 books make num 4, so the pager gets 180dp. Only the
            // first ranking's list decides the height.
            int size = item.getRanking_data().get(0).getBook_list().size();
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            int num = 1;
            switch (size) {
                case 3:
                case 4:
                    num = 2;
                    break;
                case 5:
                case 6:
                    num = 3;
                    break;
                case 7:
                case 8:
                    num = 4;
                    break;
                case 9:
                case 10:
                    num = 5;
                    break;
            }
            params.height = Util.dp2px(context, itemHeight * num);
            viewPager.setLayoutParams(params);
            helper.getView(R.id.more).setOnClickListener((v) -> {
                // Passes the index of the tab showing at the moment of the tap.
                ActivityUtils.toRankingActivity(context, viewPager.getCurrentItem());
            });
        }
    }

    private void setTabTextStyle(List<TextView> mTabTextList, int position) {
        // Only the title at position gets fake bold and all others are cleared, so one call
        // restyles the whole strip.
        for (int i = 0; i < mTabTextList.size(); i++) {
            TextPaint tp = mTabTextList.get(i).getPaint();
            tp.setFakeBoldText(i == position);
        }
    }


    @Override
    public void onViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onViewHolderCreated(holder, viewType);
        ViewPager viewPager = holder.getView(R.id.viewPager);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
    }

    @Override
    public int getItemViewType() {
        // Homepage blocks whose item type resolves to 15 use this provider.
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_novel_ranking_item_layout;
    }
}
