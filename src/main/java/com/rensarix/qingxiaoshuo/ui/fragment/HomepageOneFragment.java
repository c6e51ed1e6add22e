/*
 * Hosts the homepage's top tabs: a recommended page always, plus a novel page only when the saved
 * showNovel preference equals 1. Titles and pages are built in step, handed to a pager and a tab
 * layout, and the selected title is drawn larger and bold. onPageSelected keeps that styling in
 * sync as pages change. selectTab and toTop let the hosting screen switch tabs or send the pages
 * back to the top.
 */
package com.rensarix.qingxiaoshuo.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.SearchActivity;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.view.NoHorizontalScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomepageOneFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private List<String> titleList;
    private List<TextView> textViewList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Index of the tab currently styled as selected; only setTitleView sets it.
     */
    private int position = 0;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.noScrollVp)
    NoHorizontalScrollerViewPager viewPager;
    private HomepageTwoFragment homepageTwoFragment;
    private HomepageNovelOriginalFragment homepageNovelOriginalFragment;
    private int select_index;
    private int DEF_SELECT_INDEX=0;
    private int isShowNovel;
    /**
     * Value of showNovel that turns the novel tab on.
     */
    private int SHOW_FRAGMENT=1;
    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.homepage_fragment_layout, null);
    }

    @Override
    public void initView() {
        // The saved index may point past the built tabs if the novel tab is now off, so it is
        // checked against the page count below. For example, a saved 1 with only the recommended
        // tab falls back to 0.
        select_index = PreferenceHelper.getInt("home_head_tab_select_index",DEF_SELECT_INDEX);
        isShowNovel = PreferenceHelper.getInt("showNovel",0);

        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleList.add("推荐");
        homepageTwoFragment=new HomepageTwoFragment(viewPager);
        fragmentList.add(homepageTwoFragment);
        if(isShowNovel==SHOW_FRAGMENT) {
            titleList.add("小说");
            homepageNovelOriginalFragment=new HomepageNovelOriginalFragment();
            fragmentList.add(homepageNovelOriginalFragment);
        }
        TabAdapter tabAdapter = new TabAdapter(getChildFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        // Keeps every tab's page alive off screen, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titleList.size());
        viewPager.setCurrentItem(select_index < fragmentList.size() ? select_index : DEF_SELECT_INDEX);
        // Titles can only be collected after setViewPager has created the tab views, and
        // setTitleView needs them already collected.
        getTitleView();
        setTitleView(select_index < fragmentList.size() ? select_index : DEF_SELECT_INDEX);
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

    private void getTitleView() {
        textViewList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            textViewList.add(tabLayout.getTitleView(i));
        }
    }

    /**
     * The selected title is fake-bold at size 20, the others plain at 14. For example, index 1 of
     * two tabs enlarges the novel title and shrinks the recommended one.
     */
    private void setTitleView(int index) {
        position = index;
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (index == i) {
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(20);
            } else {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(14);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTitleView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Indexes beyond the built tabs are ignored, such as 1 when the novel tab is off.
     */
    public void selectTab(int index) {
        if (index >= fragmentList.size()) {
            return;
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Both pages are scrolled; the novel page stays null when its tab was not built, so it is
     * checked first.
     */
    public void toTop() {
        if(homepageTwoFragment!=null){
            homepageTwoFragment.toTop();
        }
        if(homepageNovelOriginalFragment!=null){
            homepageNovelOriginalFragment.scrollToTop();
        }
    }
}
