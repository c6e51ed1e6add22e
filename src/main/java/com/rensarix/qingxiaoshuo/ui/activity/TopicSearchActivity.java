/*
 * Hosts a single TopicFragment in fragment_container and forwards search keys to it. The fragment
 * is created from the sort and topic_id extras, defaulting to 4 and 0, only when the fragment
 * manager does not already hold one. A recreated activity therefore keeps the restored fragment.
 * The keyboard's search action sends the trimmed text to searchKey, and the fragment reports back
 * through showHintOrFragment.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.fragment.TopicFragment;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

/**
 * 话题内搜索（sort 3，按 sub_key）或全站话题帖子搜索（sort 4，按 key），结果由 TopicFragment 显示。
 */
public class TopicSearchActivity extends BaseActivity {
    private EditText searchInput;
    private TextView searchHint;
    private View fragmentLayout;
    private TopicFragment fragment;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_topic_search);
    }

    @Override
    public void initData() {
        searchInput = findViewById(R.id.searchInput);
        searchHint = findViewById(R.id.searchHint);
        fragmentLayout = findViewById(R.id.fragment_container);
        String name = getIntent().getStringExtra("topic_name");
        // The hint names the topic only when a name was passed; otherwise the layout's own hint
        // stays.
        if (!TextUtils.isEmpty(name)) searchInput.setHint(getString(R.string.topic_search_hint, name));
        fragment = (TopicFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // After recreation the restored fragment is found by container id, which avoids adding a
        // second one on top.
        if (fragment == null) {
            fragment = TopicFragment.getInstance(getIntent().getIntExtra("sort", 4), getIntent().getIntExtra("topic_id", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other IME actions leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            String key = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtil.showShort(R.string.please_input_search_content);
            } else {
                fragment.searchKey(key);
            }
            // The search action is consumed even when the text was empty and only a toast was
            // shown.
            return true;
        });
    }

    /**
     * Called by TopicFragment with the number of posts found: none shows the hint instead of the list.
     */
    public void showHintOrFragment(int size) {
        // With size 0 the hint replaces the list; any other size hides the hint and shows the
        // list.
        searchHint.setText(R.string.no_search_data_hint);
        searchHint.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        fragmentLayout.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
    }
}
