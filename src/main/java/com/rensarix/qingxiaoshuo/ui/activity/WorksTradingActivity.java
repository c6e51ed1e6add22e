/*
 * Shows two tabs, works on sale and purchased works, each backed by its own fragment in a
 * ViewPager linked to a SlidingTabLayout. The activity listens for page changes and restyles the
 * tab titles so the selected one is larger and bold. titleList, fragmentList and textViewList
 * share the same indexes, and the tab title views can only be collected after the tab layout is
 * bound to the pager.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.PurchasedFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.SellFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品交易
 */
public class WorksTradingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    private List<TextView> textViewList;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_works_trading);
        new TitleBuilder(this).isImmersive(true)
                .setLeftIcoShow().setTitle(R.string.works_trading);
    }

    @Override
    public void initListener() {
        // Without this listener the title styling would stay on the first tab.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        textViewList = new ArrayList<>();
        titleList.add(getString(R.string.on_sale));
        titleList.add(getString(R.string.purchased));
        fragmentList.add(new SellFragment());
        fragmentList.add(new PurchasedFragment());
        // Titles and fragments are paired by position, so index 0 is the on-sale tab and index 1
        // the purchased tab.
        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setViewPager(viewPager);
        // This must follow setViewPager, which creates the tab title views that getTitleView
        // collects.
        getTitleView();
        // Styles the first tab as selected to match the pager's initial page.
        setTitleView(0);
    }

    private void getTitleView() {

        for (int i = 0; i < titleList.size(); i++) {
            textViewList.add(tabLayout.getTitleView(i));
        }
    }

    private void setTitleView(int selected) {
        // For example, with selected 1, tab 0 gets size 14 at normal weight and tab 1 gets size 18
        // in fake bold. Sizes use setTextSize's default unit, sp.
        for (int i = 0; i < titleList.size(); i++) {
            if (selected == i) {/*选中加大加粗*/
                textViewList.get(i).setTextSize(18);
                textViewList.get(i).getPaint().setFakeBoldText(true);
                continue;
            }
            textViewList.get(i).setTextSize(14);
            textViewList.get(i).getPaint().setFakeBoldText(false);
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
}
