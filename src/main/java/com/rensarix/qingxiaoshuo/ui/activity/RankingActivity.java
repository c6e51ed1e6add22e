/*
 * Shows four ranking lists as swipeable pages under a collapsing app bar. initData builds one
 * RankingFragment per tab, hands the titles and fragments to the tab strip and styles the first
 * title. initListener relies on the tab index read in initData to jump to the requested page, and
 * it turns each app bar offset into a NoSlidingModel event on the EventBus. onPageSelected
 * restyles the titles on every page change.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.fragment.RankingFragment;
import com.rensarix.qingxiaoshuo.ui.model.NoSlidingModel;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.appBarTopic)
    AppBarLayout appBarTopic;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String[] titleList = {"追读榜", "热销榜", "新书榜", "最新入库"};
    private ArrayList<Fragment> fragmentList;
    private List<TextView> textViewList;
    private int select;
    private NoSlidingModel noSlidingModel;
    /**
     * Collapse threshold: 250 dp converted to pixels with the application context when the
     * activity is constructed. On a screen of density 3 it is 750.
     */
    private int distance = Util.dp2px(MyApplication.getInstance(), 250.0F);

    @Override
    public void initLayout() {
        setContent(R.layout.activity_ranking);
        new TitleBuilder(this)
                .setLeftIcoShow()
                .isImmersive(true)
                .setTitle(R.string.ranking_list)
                .setTitleBarColor(R.color.transparent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The page to open first; it defaults to the first page when the intent carries no
        // "select_tab" extra.
        select = intent.getIntExtra("select_tab", 0);
        fragmentList = new ArrayList<>();
        // The list order must match titleList so that each label sits over its own page.
        fragmentList.add(RankingFragment.getExample(9));
        fragmentList.add(RankingFragment.getExample(10));
        fragmentList.add(RankingFragment.getExample(11));
        fragmentList.add(RankingFragment.getExample(12));

        tabLayout.setViewPager(viewPager, titleList, this, fragmentList);
        viewPager.setOffscreenPageLimit(titleList.length);
        // The title views exist only after setViewPager has built the tabs, so this call must come
        // after it.
        getTitleView();
        setTitleView(0);
    }

    @Override
    public void initListener() {
        noSlidingModel = new NoSlidingModel();
        // The listener is added before setCurrentItem, so jumping to the requested tab fires
        // onPageSelected and moves the highlight away from tab 0.
        viewPager.addOnPageChangeListener(this);
        if (select != 0) {
            viewPager.setCurrentItem(select);
        }
        // One model object is changed and posted again on every offset change. verticalOffset is 0
        // when the bar is fully expanded and negative while it collapses. With distance 750, an
        // offset of -800 posts sliding true, and -300 posts sliding false with px 300.
        appBarTopic.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (viewPager == null) {
                return;
            }
            int offset = Math.abs(verticalOffset);
            if (offset >= distance) {
                noSlidingModel.setCurrent(viewPager.getCurrentItem());
                noSlidingModel.setSliding(true);
                EventBus.getDefault().post(noSlidingModel);
            } else {
                noSlidingModel.setCurrent(viewPager.getCurrentItem());
                noSlidingModel.setSliding(false);
                noSlidingModel.setPx(offset);
                EventBus.getDefault().post(noSlidingModel);
            }
        });
    }

    private void getTitleView() {
        textViewList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            TextView titleView = tabLayout.getTitleView(i);
            textViewList.add(titleView);
        }
    }

    /**
     * Gives the title at current fake bold, 16 sp text and the rank background, and resets every
     * other title to 12 sp with no background.
     */
    private void setTitleView(int current) {
        for (int i = 0; i < textViewList.size(); i++) {
            TextView textView = textViewList.get(i);
            if (current == i) {
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(16f);
                textView.setBackground(getDrawable(R.mipmap.rank_title_item_bg));
            } else {
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(12f);
                textView.setBackground(null);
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
}
