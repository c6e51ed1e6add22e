/*
 * Previews a novel chapter. The title and body come from intent extras and are replaced by the
 * chapter fetched from the server when both book_id and chapter_id are non-zero. The publish
 * button returns RESULT_OK only when word_num reaches CHAPTER_TOTAL_WORDS; otherwise it shows a
 * toast.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.ContentTextUtils;

import java.util.HashMap;
import java.util.Map;

public class PreViewNovelActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.total_word_num)
    TextView total_word_num;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.publish_now)
    TextView publish_now;
    @BindView(R.id.relative)
    RelativeLayout relative;
    private final int CHAPTER_TOTAL_WORDS = 300;
    private int book_id;
    private int chapter_id;
    private int word_num;//正文字数

    @Override
    public void initListener() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_pre_view_novel);
    }

    @Override
    public void initData() {
        book_id = getIntent().getIntExtra("book_id", 0);
        chapter_id = getIntent().getIntExtra("chapter_id", 0);
        String title = getIntent().getStringExtra("title");
        String contentValue = getIntent().getStringExtra("content");
        // The publish button is shown unless the caller passes false.
        boolean isShowButton = getIntent().getBooleanExtra("isShowButton", true);
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
        if (!TextUtils.isEmpty(contentValue)) {
            content.setText(contentValue);
            // Character count of the content extra, spaces and line breaks included. Fetched
            // chapter text does not change it, so publish_now is judged only by this value.
            word_num = contentValue.length();
            total_word_num.setText(getString(R.string.text_number, String.valueOf(word_num)));
        }
        publish_now.setVisibility(isShowButton ? View.VISIBLE : View.GONE);
        getChapterContent();
    }

    public void getChapterContent() {
        // Without both ids, the extras are all that is shown.
        if (book_id == 0 || chapter_id == 0) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("book_id", book_id + "");
        map.put("chapter_id", chapter_id + "");
        // The response arrives in handleActionSuccess under the action "get_content".
        new OKhttpRequest(this).post(ChapterItem.class, "get_content", UrlUtils.CHAPTER_CONTENT, map);
    }

    @OnClick({R.id.cancel, R.id.publish_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.publish_now:
                // Example: content of 250 characters is rejected with a toast, while 300 or more
                // returns RESULT_OK.
                if (word_num < CHAPTER_TOTAL_WORDS) {
                    ToastUtil.showLong("字数不足" + CHAPTER_TOTAL_WORDS);
                    return;
                }
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        super.handleActionSuccess(action, data);
        // The server text replaces the extra and is passed through
        // ContentTextUtils.contentAddSpace with true before display; word_num is left as it was.
        if (action.equals("get_content")) {
            ChapterItem chapterItem = (ChapterItem) data;
            title.setText(chapterItem.getChapter_name());
            String contentValue = chapterItem.getContent();
            content.setText(ContentTextUtils.contentAddSpace(contentValue, true));
        }
    }
}
