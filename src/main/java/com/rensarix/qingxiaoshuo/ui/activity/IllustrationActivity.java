/*
 * Shows one user's posts in a ViewPager wired to a SlidingTabLayout, with a single PostFragment as
 * its only page.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.PostFragment;

import java.util.ArrayList;
import java.util.List;

public class IllustrationActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    private int userId;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_illustration);
        new TitleBuilder(this).isImmersive(true).setTitle(R.string.illustration).setLeftIcoShow();
    }

    @Override
    public void initData() {

        // Without a user_id extra, the id is 0.
        userId = getIntent().getIntExtra("user_id", 0);

        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        fragmentList.add(PostFragment.getExample(userId, true));
        // A single blank title keeps the title list the same length as the fragment list that
        // TabAdapter receives.
        titleList.add("");
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(),titleList,fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initListener() {

    }
}
