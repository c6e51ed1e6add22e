/*
 * Hosts the home page tabs: a ViewPager of follow, feed and discover fragments, plus novel and
 * illustration fragments when their stored flags equal 1, linked to a SlidingTabLayout whose
 * selected title is enlarged and bolded. initView builds the parallel title and fragment lists,
 * opens on index 2 and captures the tab title views; onPageSelected then restyles them through
 * setTitleView, which also records the current index for toTop. As a touch listener registered
 * with MainActivity, it turns paging off on the first tab while a touch falls inside a rectangle
 * read from preferences.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.MainActivity;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.MLog;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.view.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects its host activity to be MainActivity, since both initView and onDestroy cast getActivity
 * to it.
 */
public class HomepageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, MainActivity.FragmentTouchListener {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.viewPager)
    NoSlideViewPager viewPager;
    @BindView(R.id.illustrationBg)
    View illustrationBg;

    private FollowFragment followFragment;//关注
    private FindFragment findFragment;//动态
    private DiscoverFragment discoverFragment;//发现
    private HomepageNovelOriginalFragment homepageNovelOriginalFragment;//小说（原创）
    private IllustrationFragment illustrationFragment;//插画
    /**
     * Kept index-aligned with titleList; optional tabs are appended after the three fixed ones, so
     * the novel tab, when present, is index 3 and the illustration tab is index 3 or 4.
     */
    private ArrayList<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * One title view per fragment, in tab order, filled by getTitleView.
     */
    private List<TextView> textViewList;

    /**
     * Last selected tab index, updated only by setTitleView and read by toTop.
     */
    private int position = 0;

    private int isShowNovel;
    private int isShowPaint;

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.homepage_fragment_layout, null);
    }

    @Override
    public void initView() {

        isShowNovel = novelTabFlag();
        isShowPaint = PreferenceHelper.getInt("allow_paint_show", 0);

        ((MainActivity) getActivity()).registerFragmentTouchListener(this);

        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        titleList.add("关注");
        titleList.add("动态");
        titleList.add("发现");

        followFragment = new FollowFragment();
        findFragment = new FindFragment();
        discoverFragment = new DiscoverFragment();
        fragmentList.add(followFragment);
        fragmentList.add(findFragment);
        fragmentList.add(discoverFragment);
        if (isShowNovel == 1) {
            titleList.add("小说");
            homepageNovelOriginalFragment = new HomepageNovelOriginalFragment();
            fragmentList.add(homepageNovelOriginalFragment);
        }
        if (isShowPaint == 1) {
            illustrationFragment = new IllustrationFragment();
            titleList.add("插画");
            fragmentList.add(illustrationFragment);
        }

        viewPager.setAdapter(new TabAdapter(getChildFragmentManager(), titleList, fragmentList));
        tabLayout.setViewPager(viewPager);

        // Setting the limit to the tab count keeps every page fragment alive instead of recreating
        // pages after swiping away from them.
        viewPager.setOffscreenPageLimit(titleList.size());
        // The initial page is the discover tab at index 2, which exists in every configuration
        // because the first three tabs are fixed.
        viewPager.setCurrentItem(2);
        viewPager.setPagingEnabled(true);

        // Must run after setViewPager, because the tab layout creates its title views from the
        // adapter's titles.
        getTitleView();    // 获得viewPage的标题

        // Called directly so the initial page's title styling and background match index 2 without
        // waiting for a page-change callback.
        setTitleView(2);

    }

    /** The "showNovel" flag that adds the novel tab. */
    protected int novelTabFlag() {
        return PreferenceHelper.getInt("showNovel", 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        ActivityUtils.toCommonActivity(getActivity(), SearchActivity.class);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 获得TabLayout中的TitleView
    private void getTitleView() {
        textViewList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            textViewList.add(tabLayout.getTitleView(i));
        }
    }

    // 选中项变大的同时加粗
    private void setTitleView(int position) {
        // The background is shown only on the discover page and the illustration page.
        illustrationBg.setVisibility(position == 2 || (illustrationFragment != null && position == fragmentList.indexOf(illustrationFragment)) ? View.VISIBLE : View.GONE);
        // indexOf makes the illustration check follow its real position: with both optional tabs
        // the background shows at indexes 2 and 4, and without the novel tab at 2 and 3.
        this.position = position;
        // Example: selecting index 1 bolds title 1 at size 24 and resets every other title to 15,
        // in scaled pixels, the default unit of setTextSize.
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (position == i) {
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(24);
            } else {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(15);
            }
        }
    }

    /**
     * Scrolls the fragment of the last selected tab to the top; when that fragment was never
     * created, nothing happens.
     */
    public void toTop() {
        switch (position) {
            case 0:
                if (followFragment == null) break;
                followFragment.scrollToTop();
                break;
            case 1:
                if (findFragment == null) break;
                findFragment.scrollToTop();
                break;
            case 2:
                if (discoverFragment == null) break;
                discoverFragment.scrollToTop();
                break;
            case 3:
                // Without the novel tab, index 3 holds the illustration fragment, so this case
                // falls back to it.
                if (homepageNovelOriginalFragment == null) {
                    if (illustrationFragment != null) illustrationFragment.scrollToTop();
                    break;
                }
                homepageNovelOriginalFragment.scrollToTop();
                break;
            case 4:
                if (illustrationFragment == null) break;
                illustrationFragment.scrollToTop();
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTitleView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 选中出现进入页面是指定选中页面
    public void selectTab(int index) {
        // Indexes past the last tab are ignored; negative ones are not checked here and go
        // straight to the ViewPager.
        if (index >= fragmentList.size()) return;
        viewPager.setCurrentItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns false, so the touch is not consumed here.
        inRangeOfView(event);
        return false;
    }

    /**
     * Away from the first tab, or when the stored origin is (0, 0), paging stays on. Otherwise
     * paging is turned off only while the touch lies inside the stored rectangle, edges included:
     * with x_point 100 and view_width 200, a touch at x 300 counts as inside and one at 301 as
     * outside.
     */
    public void inRangeOfView(MotionEvent event) {
        if (viewPager.getCurrentItem() != 0) {
            MLog.d("inRangeOfView", "未选中follow可滑动");
            viewPager.setPagingEnabled(true);
            return;
        }
        int xPoint = PreferenceHelper.getInt("x_point", 0);
        int yPoint = PreferenceHelper.getInt("y_point", 0);

        int viewWidth = PreferenceHelper.getInt("view_width", 0);
        int viewHeight = PreferenceHelper.getInt("view_height", 0);

        if (xPoint == 0 && yPoint == 0) {
            MLog.d("inRangeOfView", "xy为0可滑动");
            viewPager.setPagingEnabled(true);
            return;
        }
        if (event.getX() < xPoint || event.getX() > xPoint + viewWidth || event.getY() < yPoint || event.getY() > yPoint + viewHeight) {
            viewPager.setPagingEnabled(true);
            MLog.d("inRangeOfView", "可滑动");
        } else {
            viewPager.setPagingEnabled(false);
            MLog.d("inRangeOfView", "不可滑动");
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initView, so MainActivity stops forwarding touches to a
        // destroyed fragment.
        super.onDestroy();
        ((MainActivity) getActivity()).unRegisterFragmentTouchListener(this);
    }
}
