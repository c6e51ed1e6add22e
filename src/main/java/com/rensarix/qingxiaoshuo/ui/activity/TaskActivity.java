/*
 * Full-screen host that puts a single TaskFragment into its fragment container.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.TaskFragment;

public class TaskActivity extends BaseActivity {
    @Override
    public void initLayout() {
        setContent(R.layout.activity_frame_layout);

    }

    @Override
    public void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the existing fragment, so a new
        // TaskFragment is added only when the container is empty.
        if (fragmentManager != null && fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            fragmentManager.beginTransaction().add(R.id.fragment_container, new TaskFragment()).commit();
        }
    }

    @Override
    public void initListener() {

    }
}
