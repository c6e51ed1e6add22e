/*
 * Hosts BookshelfFragment inside a plain frame layout: initLayout sets the container layout, and
 * initData adds the fragment to that container.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.BookshelfFragment;

public class BookShelfActivity extends BaseActivity {
    @Override
    public void initLayout() {
        setContent(R.layout.activity_frame_layout);
    }

    @Override
    public void initData() {
        // Adds a new fragment instance only when none is already in the
        // container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change, the fragment manager restores the earlier fragment into
        // fragment_container, so this lookup finds it and no duplicate is stacked on top.
        if (null != fragmentManager && fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, BookshelfFragment.newInstance())
                    .commit();
        }

    }

    @Override
    public void initListener() {

    }
}
