/*
 * Shows four SpecialCollectionFragment pages in a ViewPager, with four LinearLayout tabs that stay
 * in step with it. Tapping a tab moves the pager to that tab's position. Each page change then
 * marks the matching tab as selected through selectTab. The position of a tab in layoutList must
 * equal the pager position that onViewClicked sends it to.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.transition.ChangeImageTransform;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.SpecialCollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class SpecialCollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.homepage)
    LinearLayout homepage;
    @BindView(R.id.bookshelf)
    LinearLayout bookshelf;
    @BindView(R.id.task)
    LinearLayout task;
    @BindView(R.id.me)
    LinearLayout me;

    private List<LinearLayout> layoutList;

    @Override
    public void initLayout() {
        // The exit transition is set before setContent, so the window animates image bounds and
        // matrices when this activity transitions out.
        getWindow().setExitTransition(new ChangeImageTransform());
        setContent(R.layout.activity_special_collection);
    }

    @Override
    public void initData() {
        layoutList = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        list.add(new SpecialCollectionFragment());
        list.add(new SpecialCollectionFragment());
        list.add(new SpecialCollectionFragment());
        list.add(new SpecialCollectionFragment());

        // The order here fixes the tab-to-page mapping: homepage 0, bookshelf 1, task 2, me 3.
        // This matches the positions used in onViewClicked.
        layoutList.add(homepage);
        layoutList.add(bookshelf);
        layoutList.add(task);
        layoutList.add(me);

        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list));
        // With a limit of 4, all three other pages stay within range of any current page, so none
        // of the four fragments has its view torn down while swiping.
        viewPager.setOffscreenPageLimit(list.size());
        // The listener is added later in initListener and is not told about the starting page, so
        // tab 0 is marked here by hand.
        selectTab(0);
    }


    /**
     * Exactly the tab at index is selected and every other tab is cleared; an index outside 0..3
     * clears all of them.
     */
    private void selectTab(int index) {
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setSelected(i == index);
        }
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Only the pager position is changed here; the tab highlight follows through onPageSelected.
     * Tapping the tab that is already current changes nothing.
     */
    @OnClick({R.id.homepage, R.id.bookshelf, R.id.task, R.id.me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepage:
                viewPager.setCurrentItem(0);
                break;
            case R.id.bookshelf:
                viewPager.setCurrentItem(1);
                break;
            case R.id.task:
                viewPager.setCurrentItem(2);
                break;
            case R.id.me:
                viewPager.setCurrentItem(3);
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
