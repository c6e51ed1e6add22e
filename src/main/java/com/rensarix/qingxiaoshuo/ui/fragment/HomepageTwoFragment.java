package com.rensarix.qingxiaoshuo.ui.fragment;

import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.view.NoHorizontalScrollerViewPager;

/**
 * The community "recommend" page of the home tab: the follow, find and discover feeds (and the
 * illustration feed when allowed) as tabs, which is what HomepageFragment shows. It opens on the
 * child tab that the splash settings saved (home_child_tab_select_index, discover by default).
 * Given the outer pager of HomepageOneFragment, it sits below that fragment's tab bar, and
 * isTabShow tells the feeds so (they lift the like animation by that bar's height).
 */
public class HomepageTwoFragment extends HomepageFragment {
    public static boolean isTabShow;

    /** For the framework when it recreates the fragment. */
    public HomepageTwoFragment() {
    }

    public HomepageTwoFragment(NoHorizontalScrollerViewPager parentPager) {
        isTabShow = parentPager != null;
    }

    /** Under HomepageOneFragment, whose own "小说" tab holds the novel store, no second novel tab. */
    @Override
    protected int novelTabFlag() {
        return isTabShow ? 0 : super.novelTabFlag();
    }

    @Override
    public void initListener() {
        super.initListener();
        selectTab(PreferenceHelper.getInt(Constants.HOME_CHILD_TAB_SELECT_INDEX, 2));
    }
}
