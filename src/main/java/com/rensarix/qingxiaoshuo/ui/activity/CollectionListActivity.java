/*
 * Shows two lists of collections in a ViewPager tied to a SlidingTabLayout, one
 * MyCollectionListFragment with type 0 under the created tab and one with type 1 under the
 * subscribed tab. The title bar's right icon opens CreateAlbumDialog, and a successful create
 * rebuilds the whole activity.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.ui.adapter.TabAdapter;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateAlbumDialog;
import com.rensarix.qingxiaoshuo.ui.fragment.MyCollectionListFragment;

import java.util.Arrays;

/**
 * 我的合集：自己创建的与订阅的两个列表，标题栏右侧新建合集。
 */
public class CollectionListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_collection_list);
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow().setTitle(R.string.my_collection).setRightIco(R.mipmap.add_image);
    }

    @Override
    public void initData() {
        // Titles and fragments pair up by position, so index 0 (created) gets type 0 and index 1
        // (subscribed) gets type 1.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.created_collection), getString(R.string.subscribed_collection)),
                Arrays.asList(page(0), page(1))));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Passes the type through the fragment's arguments Bundle under "type", which the fragment
     * system keeps when it recreates the fragment.
     */
    private Fragment page(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Fragment fragment = new MyCollectionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.title_rightIco)
    public void onViewClicked(View view) {
        CreateAlbumDialog.show(this, new CallBack() {
            @Override
            public void success(String action, Object data) {
                // The lists reload when the screen is rebuilt.
                recreate();
            }

            // A failed create leaves the screen untouched.
            @Override
            public void fail(String action, Object data) {
            }
        });
    }
}
