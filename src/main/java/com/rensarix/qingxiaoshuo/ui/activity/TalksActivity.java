/*
 * Two-page screen that pairs talks with labels under a SlidingTabLayout and finishes with the
 * user's picks as its result. The title bar's right text reads "create" only on the label page,
 * and its click is forwarded to LabelFragment. The current tab's title is drawn in fake bold.
 * resultLabelData and resultTalkData finish with RESULT_OK, returning the selected label ids and
 * labels and, in the talk case, a TalkModel.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.LabelFragment;
import com.rensarix.qingxiaoshuo.ui.fragment.TalkFragment;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;

import java.util.ArrayList;
import java.util.List;

public class TalksActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private List<TextView> mTextViewList;
    private TitleBuilder titleBuilder;
    private LabelFragment labelFragment;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_talks);
    }

    @Override
    public void initData() {
        // The title bar is built before initFragment, so titleBuilder exists by the time page
        // changes update its right text.
        titleBuilder = new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setRightTextListening(this)
                .setTitle(getString(R.string.talk_and_label));

        initFragment();
    }

    private void initFragment() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add(getString(R.string.talk_title));
        mTitleList.add(getString(R.string.label_title));
        mFragmentList.add(TalkFragment.getInstance());
        // LabelFragment is kept in a field so its selection can be read and the title-bar click
        // forwarded to it.
        labelFragment = LabelFragment.getInstance();
        mFragmentList.add(labelFragment);
        // The title and fragment lists pair up by index: position 0 is talks and position 1 is
        // labels.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), mTitleList, mFragmentList));
        tabLayout.setViewPager(viewPager);
        // A limit of 2 keeps both pages alive, so the label selection survives switching back to
        // the talk page.
        viewPager.setOffscreenPageLimit(mTitleList.size());

        // The starting page is not reported through onPageSelected, so tab 0 is bolded here by
        // hand.
        setTitleView(0);
    }

    /**
     * The title views are cached on the first call, which requires tabLayout.setViewPager to have
     * created them; later calls only toggle fake bold for index.
     */
    private void setTitleView(int index) {
        if (mTextViewList == null) {
            mTextViewList = new ArrayList<>();
            for (int i = 0; i < mTitleList.size(); i++) {
                mTextViewList.add(tabLayout.getTitleView(i));
            }
        }
        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).getPaint().setFakeBoldText(index == i);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.title_rightText).setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 (talks) gets an empty right text; the label page shows the create
                // text.
                titleBuilder.setRightText(position == 0 ? "" : getString(R.string.create_text));
                setTitleView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_rightText:
                labelFragment.onViewClicked(v);
                break;
        }
    }

    /**
     * If labelFragment is null, the activity finishes without setting a result.
     */
    public void resultLabelData(){
        if (labelFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("labelIds", labelFragment.getSelectTagIds());
            // This cast requires getSelectTags to return an ArrayList of Parcelable elements; any
            // other List type throws ClassCastException.
            intent.putParcelableArrayListExtra("selectLabel", (ArrayList<? extends Parcelable>) labelFragment.getSelectTags());
            setResult(RESULT_OK, intent);

        }
        finish();
    }
    public void resultTalkData(TalkModel data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The talk is wrapped in a Bundle under "data" and the Bundle is added as "bundle", so the
        // caller must unwrap it in two steps.
        bundle.putSerializable("data", data);
        intent.putExtra("bundle", bundle);
        if (labelFragment != null) {
            intent.putExtra("labelIds", labelFragment.getSelectTagIds());
            intent.putParcelableArrayListExtra("selectLabel", (ArrayList<? extends Parcelable>) labelFragment.getSelectTags());
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
