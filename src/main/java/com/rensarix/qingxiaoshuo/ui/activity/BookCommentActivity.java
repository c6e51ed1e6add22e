/*
 * Reads book_id and the comment count from the intent, puts the count in the title, and shows two
 * CommentFragment pages for the same book in a ViewPager linked to a SlidingTabLayout; the write
 * button opens the comment box for that book.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CommentBoxDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.CommentFragment;
import com.rensarix.qingxiaoshuo.utils.AppUtils;

import java.util.Arrays;

/**
 * 全部书评：热门与最新两页 CommentFragment，底部写书评。
 */
public class BookCommentActivity extends BaseActivity {
    private int bookId;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_book_comment);
    }

    @Override
    public void initData() {
        // 0 when the extra is missing; the id goes to both fragments and to the comment dialog.
        bookId = getIntent().getIntExtra("book_id", 0);
        int number = getIntent().getIntExtra("number", 0);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(getString(R.string.book_comment_title, number));
        // Type 1 is the hot list, 0 the newest; both number new comments from the known total.
        CommentFragment hot = CommentFragment.getExample(1, bookId);
        CommentFragment newest = CommentFragment.getExample(0, bookId);
        hot.setFloorNum(number);
        newest.setFloorNum(number);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Tab titles and fragments are paired by list position, so both lists must keep the same
        // order.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.hottest), getString(R.string.newest)), Arrays.asList(hot, newest)));
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }

    @Override
    public void initListener() {
        findViewById(R.id.writeComment).setOnClickListener(v -> {
            // The dialog opens only when AppUtils.isLogin(this) returns true.
            if (AppUtils.isLogin(this)) CommentBoxDialog.getInstance(this, bookId);
        });
    }
}
