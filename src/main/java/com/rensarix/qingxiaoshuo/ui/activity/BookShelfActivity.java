package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.BookshelfFragment;

/**
 * Hosts a BookshelfFragment inside fragment_container of activity_frame_layout.
 */
public class BookShelfActivity extends BaseActivity {
    @Override
    public void initLayout() {
        setContent(R.layout.activity_frame_layout);
    }

    @Override
    public void initData() {
        // Each call adds a new fragment instance and does not check whether one is already in the
        // container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null != fragmentManager) {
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
