/*
 * Lets an author write one chapter of a book, keeping a local draft and syncing it to the server.
 * initData loads the local ChapterItem draft for the book and chapter ids from the intent and, for
 * an existing chapter, requests its server content; every edit to the title or body is written
 * back to that draft row. Server calls go through OKhttpRequest with an action string, and their
 * replies come back to handleActionSuccess keyed by that string. A new chapter (chapter_id 0) must
 * be saved before it can be published, so a publish choice waits in pendingPublish until the save
 * reply brings the new id. A successful save deletes the local draft, and onDestroy saves again
 * when the title or body differs from what was last loaded or saved.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.callback.ListenerManager;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.dialog.PrePublishTimeDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.PublishNovelDialog;
import com.rensarix.qingxiaoshuo.ui.dialog.SettingNovelDialog;
import com.rensarix.qingxiaoshuo.ui.model.ChapterItem;
import com.rensarix.qingxiaoshuo.ui.model.VolumeBean;
import com.rensarix.qingxiaoshuo.ui.model.reader.LitePalDBManger;
import com.rensarix.qingxiaoshuo.url.UrlUtils;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.TimeUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.bookPageUtil.ContentTextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WriteNovelActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.linear_publish_success)
    LinearLayout linear_publish_success;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.keep_write)
    TextView keep_write;
    @BindView(R.id.result_text)
    TextView result_text;
    @BindView(R.id.prePublishText)
    TextView prePublishText;
    @BindView(R.id.page_hint)
    TextView page_hint;
    @BindView(R.id.submit_icon)
    ImageView submit_icon;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.chapter_title)
    EditText chapter_title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.novel_seting)
    TextView novel_seting;
    @BindView(R.id.word_num)
    TextView word_num;
    @BindView(R.id.save_hint)
    TextView save_hint;
    @BindView(R.id.preViewNovel)
    TextView preViewNovel;

    private OKhttpRequest request;

    /**
     * Scheduled publish time; 0 means publish now, and any nonzero value makes the publish reply
     * show the scheduled-time text.
     */
    private long prePublishTime = 0;
    private CountDownTimer mCountDownTimer;
    private int book_id;
    private String bookName;
    private int chapter_id;
    private String chapterName;
    private int volume_id;
    private String volume_name;
    private ChapterItem chapterItem;
    /**
     * When true, saveContent shows no toasts for a missing title or body and the save reply shows
     * no saved hint; it is set for saves the user did not ask for.
     */
    private boolean save_no_hint;
    /**
     * Body of the local draft when the screen opened, compared in the get_content reply with the
     * server body.
     */
    private String lastNoSaveContent;
    /**
     * Seconds left on the close countdown shown after publishing, lowered by each tick.
     */
    private int num = 5;
    /**
     * Title and body as last loaded or saved; onDestroy saves only when the current values differ
     * from these.
     */
    private String first_chapter_name = "";
    private String first_chapter_content = "";
    /**
     * Character count of the body, including spaces and line breaks; publishing needs at least
     * CHAPTER_TOTAL_WORDS.
     */
    private int total_word_num = 0;
    private final int CHAPTER_TOTAL_WORDS = 300;
    private String text_content;
    /**
     * Set by onTextChanged when the edit added characters, so afterTextChanged indents only after
     * typing or pasting, not after deleting.
     */
    private boolean addSpace;
    /**
     * Publish mode chosen while a new chapter still waits for its id; null when none is pending.
     */
    private Boolean pendingPublish;


    @Override
    protected void handleMessage(Message msg) throws Exception {
        super.handleMessage(msg);
        // Sent with a 2000 ms delay by a successful save, so the saved hint disappears two seconds
        // after it appears.
        if (msg.what == 0) {
            save_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_write_novel);
    }

    @Override
    public void initData() {
        request = new OKhttpRequest(this);
        Intent intent = getIntent();
        book_id = intent.getIntExtra("book_id", 0);
        bookName = intent.getStringExtra("book_name");
        chapter_id = intent.getIntExtra("chapter_id", 0);
        chapterName = intent.getStringExtra("chapter_name");


        // A stored draft wins over the intent's chapter name, because the name is read back from
        // it just below.
        chapterItem = LitePalDBManger.newInstance(this).getChapterItem(book_id, chapter_id);
        if (chapterItem == null) {
            chapterItem = new ChapterItem(book_id, chapter_id, chapterName);
        }
        lastNoSaveContent = chapterItem.getContent();

        chapterName = chapterItem.getChapter_name();

        if (!TextUtils.isEmpty(bookName))
            title.setText(bookName);

        // With a title present the keyboard opens on the body, otherwise on the title; the title
        // also becomes the baseline for the unsaved-changes check.
        if (!TextUtils.isEmpty(chapterName)) {
            chapter_title.setText(chapterName);
            showKeyboard(200, content);
            first_chapter_name = chapterName;
        } else
            showKeyboard(200, chapter_title);

        // Chapter 0 has no server copy, so only the local draft body is shown.
        if (chapter_id != 0) {
            getChapterContent();
        } else {
            setContentShow(chapterItem.getContent(), false);
        }

    }


    @Override
    public void initListener() {
        content.addTextChangedListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        novel_seting.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        keep_write.setOnClickListener(this);
        save.setOnClickListener(this);
        preViewNovel.setOnClickListener(this);
        chapter_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                chapterName = s.toString();
                chapterItem.setChapter_name(chapterName);
                // The row is matched by book_id and chapter_id, so every chapter of a book that is
                // not yet created shares the row with chapter_id = 0.
                chapterItem.saveOrUpdate("book_id = ? and chapter_id = ?", "" + book_id, "" + chapter_id);
                // Recolours the submit button, since the title is part of its
                // 300-character-and-title condition.
                setButtonSelect(content.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.keep_write:
                ActivityUtils.toWriteNovelActivity(this, book_id, bookName);
                finish();
                break;
            case R.id.submit:
                // Below 300 characters or without a title the tap does nothing; for example, 299
                // characters with a title is ignored.
                if (total_word_num < CHAPTER_TOTAL_WORDS || TextUtils.isEmpty(chapterName))
                    return;
                // A new chapter is saved silently at once so the server can assign its id before
                // any choice is made in the dialog.
                if (chapter_id == 0) {
                    save_no_hint = true;
                    saveContent();
                }
                PublishNovelDialog.show(this, book_id, view1 -> {
                    switch (view1.getId()) {
                        case R.id.publish_now:
                            prePublishTime = 0;
                            // Reset before publishing so the publish reply treats this as
                            // immediate publication.
                            publishWhenSaved(false);
                            break;
                        case R.id.publish_set_time:
                            PrePublishTimeDialog.show(WriteNovelActivity.this, true, prePublishTime, (s, time) -> {
                                prePublishTime = time;
                                publishWhenSaved(true);
                            });
                            break;
                        case R.id.save_novel:

                            save_no_hint = false;
                            saveContent();
                            break;
                    }
                });
                break;
            case R.id.novel_seting:
                SettingNovelDialog.show(this, book_id, volume_id, volume_name);
                break;
            case R.id.preViewNovel:
                ActivityUtils.toPreViewNovelActivity(this, chapterName, text_content, true);
                break;
            case R.id.save:
                save_no_hint = false;
                saveContent();
                break;
        }
    }

    /**
     * Fetches the server copy of the chapter; the reply arrives in handleActionSuccess as
     * get_content.
     */
    public void getChapterContent() {
        Map<String, String> param = new HashMap<>();
        param.put("book_id", book_id + "");
        param.put("chapter_id", chapter_id + "");
        request.post(ChapterItem.class, "get_content", UrlUtils.CHAPTER_CONTENT, param);
    }

    public void saveContent() {
        saveContent("save_content");
    }


    /**
     * action names the reply in handleActionSuccess; save_content_and_published also publishes
     * immediately once the save succeeds. No request is sent when the title or body is empty.
     */
    public void saveContent(String action) {

        if (TextUtils.isEmpty(chapterName)) {
            if (!save_no_hint)
                ToastUtil.showShort(R.string.input_chapter_name);
            return;
        }

        if (TextUtils.isEmpty(text_content)) {
            if (!save_no_hint)
                ToastUtil.showShort(R.string.input_book_content);
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.put("name", chapterName);
        param.put("book_id", book_id + "");
        // chapter_id 0 asks for a new chapter; volume_id is the one loaded from the server or
        // picked in the volume result.
        param.put("chapter_id", chapter_id + "");
        param.put("volume_id", volume_id + "");
        param.put("content", text_content);
        request.post(ChapterItem.class, action, UrlUtils.CRRATE_CHAPTER_CONTENT, param);
    }


    /**
     * Publishes the chapter under the current id; type 2 schedules it at prePublishTime, type 1
     * publishes now, and prePublishTime is sent formatted by TimeUtil either way.
     */
    public void publishNovelChapter(boolean ispreTime) {
        save_no_hint = false;
        Map<String, String> param = new HashMap<>();
        param.put("book_id", book_id + "");
        param.put("chapter_id", chapter_id + "");
        param.put("time_related_type", ispreTime ? "2" : "1");
        param.put("time_related_id", TimeUtil.getTime(prePublishTime));
        request.post(ChapterItem.class, "publish", UrlUtils.NOVEL_CHAPTER_PUBLISHED, param);
    }

    /**
     * While the first save of a new chapter is outstanding the id is still 0, so the choice is
     * kept in pendingPublish for the save reply to carry out; otherwise it publishes straight
     * away.
     */
    private void publishWhenSaved(boolean ispreTime) {
        if (chapter_id == 0)
            pendingPublish = ispreTime;
        else
            publishNovelChapter(ispreTime);
    }


    /**
     * Focuses the field, then shows the soft keyboard after delay milliseconds on a one-shot
     * Timer, which cancels itself after running.
     */
    public static void showKeyboard(final int delay, final EditText editText) {
        editText.setFocusable(true);
        editText.requestFocus();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, delay);
    }

    @Override
    public void handleActionSuccess(String action, Object data) {
        if (action.equals("save_content") || action.equals("save_content_and_published")) {
            ChapterItem item = (ChapterItem) data;
            // The server now holds the text, so the local draft row for these ids is removed.
            LitePalDBManger.newInstance(this).deleteChapterItem(book_id, chapter_id);
            // Only a new chapter adopts the id from the reply, so later saves and publishes refer
            // to the created chapter.
            if (chapter_id == 0) {
                chapter_id = item.getChapter_id();
                chapterItem.setChapter_id(chapter_id);
            }
            // Makes the saved body the baseline so onDestroy does not save it again.
            first_chapter_content = text_content;
            if (!save_no_hint) {
                save_hint.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
            // Lets a registered chapter list reload its tabs after the save.
            if (ListenerManager.getInstance().getRefreshData() != null)
                ListenerManager.getInstance().getRefreshData().onRefreshData(false);


            // The combined action publishes immediately; otherwise a publish choice waiting on
            // this save is taken and cleared, so it runs only once.
            if (action.equals("save_content_and_published"))
                publishNovelChapter(false);
            else if (pendingPublish != null) {
                boolean pre = pendingPublish;
                pendingPublish = null;
                publishNovelChapter(pre);
            }

        } else if (action.equals("get_content")) {
            ChapterItem item = (ChapterItem) data;
            volume_id = item.getVolume_id();
            volume_name = item.getVolume_name();

            first_chapter_name = item.getChapter_name();
            if (TextUtils.isEmpty(chapterName))
                chapterName = first_chapter_name;
            chapter_title.setText(chapterName);

            // The local draft wins only when both bodies are non-empty and the draft is longer; a
            // 500-character draft beats a 450-character server body, while equal lengths keep the
            // server text.
            if (!TextUtils.isEmpty(lastNoSaveContent)
                    && !TextUtils.isEmpty(item.getContent())
                    && lastNoSaveContent.length() > item.getContent().length())
                setContentShow(lastNoSaveContent, false);
            else
                setContentShow(item.getContent(), true);

        } else if (action.equals("publish")) {
            // Shows the success panel and starts the countdown that closes the screen.
            countDownTime();
            linear_publish_success.setVisibility(View.VISIBLE);
            if (prePublishTime != 0) {
                prePublishText.setText("章节：" + chapterName + " \n时间：" + TimeUtil.getTime(prePublishTime));
                prePublishText.setVisibility(View.VISIBLE);
            }
            result_text.setText(prePublishTime != 0 ? R.string.pre_publish_set_time_success : R.string.publish_success_hint);
            // Closes an open preview screen once the chapter is published.
            PreViewNovelActivity preViewNovelActivity = ActivityCollector.getActivity(PreViewNovelActivity.class);
            if (preViewNovelActivity != null)
                preViewNovelActivity.finish();

        }
    }

    @Override
    public void handleActionError(String action, Object data) {
        super.handleActionError(action, data);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count greater than before means characters were added; typing one character over none
        // gives 1 > 0.
        addSpace = count > before;
        text_content = s.toString();
        // Every keystroke writes the body to the local draft row, so unsaved text is kept when the
        // screen is left.
        chapterItem.setContent(text_content);
        chapterItem.saveOrUpdate("book_id = ? and chapter_id = ?", "" + book_id, "" + chapter_id);
        onTextChangeView(text_content.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Indents a new paragraph with two full-width spaces after an added line break; the append
        // fires onTextChanged again, but the text then no longer ends with a line break, so it
        // does not repeat.
        if (addSpace && s.toString().endsWith("\n"))
            s.append("　　");
    }

    public void onTextChangeView(int number) {
        total_word_num = number;
        word_num.setText(getString(R.string.text_number, number + ""));
        // The save button shows only once there is any text.
        save.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        setButtonSelect(number);
    }

    /**
     * The dark submit colour means publishing is allowed: at least 300 characters and a non-empty
     * title field.
     */
    public void setButtonSelect(int number) {
        if (number >= CHAPTER_TOTAL_WORDS && !TextUtils.isEmpty(chapter_title.getText().toString())) {
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.black_color2));
            submit_icon.setColorFilter(ContextCompat.getColor(this, R.color.black_color2));
        } else {
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.c07_themes_color));
            submit_icon.setColorFilter(ContextCompat.getColor(this, R.color.ke_text_color));
        }
    }

    /**
     * Starts a num-second countdown with one-second ticks; each tick shows num and then lowers it,
     * and the finish closes the screen. With num at 5, the screen closes after five seconds.
     */
    public void countDownTime() {
        //倒计时
        mCountDownTimer = new CountDownTimer(num * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                page_hint.setText(getString(R.string.close_page_for_time, num));
                if (num >= 0)
                    num--;
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // A new chapter is first saved silently with the combined action so publishing
                    // follows the save; an existing chapter publishes now.
                    if (chapter_id == 0) {
                        save_no_hint = true;
                        saveContent("save_content_and_published");
                    } else
                        publishNovelChapter(false);
                    break;
                case 1:
                    // The picked volume is stored and the chapter saved again with the new
                    // volume_id.
                    VolumeBean bean = (VolumeBean) data.getSerializableExtra("data");
                    if (bean != null) {
                        volume_id = bean.getId();
                        volume_name = bean.getName();
                        saveContent();
                    }
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves on exit without toasts, and only when the title or body differs from its baseline.
        save_no_hint = true;
        if ((!TextUtils.isEmpty(chapterName) && !first_chapter_name.equals(chapterName))
                || (!TextUtils.isEmpty(text_content) && !first_chapter_content.equals(text_content)))
            saveContent();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * Shows the text from ContentTextUtils.contentAddSpace with the cursor at the end and makes it
     * the new baseline, so loading text alone does not count as an unsaved change.
     */
    public void setContentShow(String str, boolean t) {
        content.setText(ContentTextUtils.contentAddSpace(str, t));
        content.setSelection(content.length());
        total_word_num = content.length();
        first_chapter_content = content.getText().toString();
        text_content = first_chapter_content;
    }
}
