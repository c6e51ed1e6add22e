/*
 * Shows a book's chapters in three tabs on a ViewPager, each a WriteChapterListFragment built with
 * index 0, 1 or 2 for the book id and name from the intent. The screen registers itself with
 * ListenerManager as the RefreshData listener, so a save in the editor reloads tabs 0 and 2, and
 * fragments report counts through onChapterCount to rewrite their tab titles. The tabs are rebuilt
 * on every onResume and reopen on the last selected page, whose title is bold and larger. The
 * title bar's right text opens the editor for a new chapter.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.fragment.WriteChapterListFragment;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.PostUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class WriteNovelChapterListActivity extends BaseActivity implements ViewPager.OnPageChangeListener, WriteChapterListFragment.RefreshData {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private int book_id;
    private String book_name;

    private List<Fragment> fragmentList;
    private List<String> titleList;
    private List<TextView> textViewList;
    private WriteChapterListFragment fragment1, fragment2, fragment3;
    /**
     * Index of the selected tab, kept across the rebuild in onResume.
     */
    int currentItem = 0;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_write_novel_chapter_list);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow()
                .setTitle(R.string.create_chapter_list).setRightText(R.string.create_chapter)
                .setRightTextListening(this);
    }

    @Override
    public void initData() {
        ListenerManager.getInstance().setRefreshData(this);
        book_id = getIntent().getIntExtra("book_id",0);
        book_name = getIntent().getStringExtra("book_name");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here reloads every list each time the screen comes back, such as after
        // returning from the editor.
        initFragment();
    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
    }

    private void initFragment() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add(getString(R.string.drafts));
        titleList.add(getString(R.string.novel_push));
        titleList.add(getString(R.string.novel_del));
        fragment1 = WriteChapterListFragment.getExample(0,book_id,book_name);
        fragment2 = WriteChapterListFragment.getExample(1,book_id, book_name);
        fragment3 = WriteChapterListFragment.getExample(2,book_id, book_name);
        // Each fragment reports its chapter count back to this screen.
        fragment1.setRefreshData(this);
        fragment2.setRefreshData(this);
        fragment3.setRefreshData(this);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), titleList, fragmentList));

        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(currentItem);
        // All three pages stay loaded, so none is destroyed while off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // Title views exist only after setViewPager, so they are read afterwards.
        getTitleView();
        setTitleSize(viewPager.getCurrentItem());
    }

    private void getTitleView() {
        textViewList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            textViewList.add(tabLayout.getTitleView(i));
            textViewList.get(i).setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * The selected tab gets bold 18 sp text and the others plain 14 sp; pos is also recorded for
     * the next rebuild.
     */
    private void setTitleSize(int pos) {
        currentItem = pos;
        for (int i = 0; i < textViewList.size(); i++) {
            if(i == pos){
                textViewList.get(i).getPaint().setFakeBoldText(true);
                textViewList.get(i).setTextSize(18.0F);
            }
            else{
                textViewList.get(i).getPaint().setFakeBoldText(false);
                textViewList.get(i).setTextSize(14.0F);

            }
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.title_rightText){
            ActivityUtils.toWriteNovelActivity(this,book_id,book_name);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
         setTitleSize(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * For a count of 12 on tab 0, the drafts title gets "·" plus the count as formatted by
     * Util.addFloatW, and that suffix is passed to PostUtils.setTextSize with 11.
     */
    public void setNumText(int pos, int num){
        textViewList.get(pos).setText(titleList.get(pos)+"·"+ Util.addFloatW(num));
        PostUtils.setTextSize(textViewList.get(pos),"·"+Util.addFloatW(num),11);
    }


    @Override
    public void onRefreshData(boolean pos) {
        fragment1.getData();
        fragment3.getData();
    }

    @Override
    public void onChapterCount(int pos, int num) {
       setNumText(pos,num);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared listener only if it still points here, so a newer registration is not
        // removed.
        if (ListenerManager.getInstance().getRefreshData() == this)
            ListenerManager.getInstance().setRefreshData(null);
        super.onDestroy();
    }
}
