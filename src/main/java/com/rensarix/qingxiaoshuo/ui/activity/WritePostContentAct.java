/*
 * Edits a post's title and content, then hands them back to the calling screen as the activity
 * result. Typing a single "#" or "@" removes that character and opens the topic or mention picker.
 * The picked topic or user is inserted at the cursor and recorded in talkMap or mentionMap. On
 * every edit, deleteIds drops recorded entries whose inserted text the user has partly erased.
 * isOneChar is set in onTextChanged and read in the following afterTextChanged, so the trigger
 * only fires for one-character insertions. Copy and paste buttons move text to and from the
 * clipboard, and submit returns the title, content and both lists.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.model.FansModel;
import com.rensarix.qingxiaoshuo.ui.model.TalkModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.FloatBtnUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 写帖子内容界面
 */
public class WritePostContentAct extends BaseActivity {
    @BindView(R.id.mention)
    ImageView mention;
    @BindView(R.id.bold)
    ImageView bold;
    @BindView(R.id.album)
    ImageView album;
    @BindView(R.id.copy)
    ImageView copy;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.input_title)
    EditText input_title;
    @BindView(R.id.input_content)
    EditText input_content;
    @BindView(R.id.linear_bottom_layout)
    LinearLayout linear_bottom_layout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_leftIco)
    ImageView title_leftIco;
    private Activity context;
    /**
     * Set to true only when the latest change inserted exactly one character, so pastes and
     * whole-text setText calls never open a picker.
     */
    private boolean isOneChar;
    private String mentiontId = "";
    private String text_mention;
    private int albumId = 0;
    public static final int REQUEST_TALKS_CODE = 10003;
    public static final int REQUEST_MENTION_CODE = 10004;
    public static final int REQUEST_ALBUM_CODE = 10005;
    /**
     * Upper bound on mentions. onActivityResult replaces it with the value the mention picker
     * returns.
     */
    private int max_select_mention = 5;
    //发布的类型
    private int post_type;
    /**
     * Users inserted as mentions, in insertion order. It is returned with the post on submit.
     */
    private List<FansModel> mentionMap = new ArrayList<>();
    /**
     * Topics inserted into the content. deleteIds prunes it in the same way as mentionMap.
     */
    private List<TalkModel> talkMap = new ArrayList<>();

    @Override
    public void initLayout() {
        setContent(R.layout.write_post_layout);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        // The caller's mention list replaces the empty default, so earlier picks still count
        // against the cap and are returned again.
        mentionMap = intent.getParcelableArrayListExtra("mentionMap");
        if (!TextUtils.isEmpty(title)) {
            input_title.setText(title);
            input_title.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            SpannableStringBuilder spannableString = Util.setTextColor(this, content, max_select_mention);
            input_content.setText(spannableString);
            // The submit state and counter are set directly for prefilled content.
            setButtonSelect(input_content.length());
        }
        //浮动键盘
        new FloatBtnUtil(this).setFloatView(linearLayout, linear_bottom_layout, submit, input_content);
        Util.showKeyboard(200, input_content);
    }

    @Override
    public void initListener() {
        input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonSelect(s.length());
                // For example, typing one character gives count 1, pasting "ab" gives 2, and
                // deleting gives 0.
                isOneChar = count == 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkChar(s);
            }
        });
    }

    @OnClick({R.id.title_leftIco, R.id.mention, R.id.bold, R.id.album, R.id.copy, R.id.title_text, R.id.right_text, R.id.submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_leftIco:
                finish();
                break;
            // Both the bottom submit button and the title's right text publish the post.
            case R.id.submit:
            case R.id.right_text:
                //发布
                if (!TextUtils.isEmpty(input_content.getText().toString())) {
                    intent = new Intent();
                    intent.putExtra("title", input_title.getText().toString());
                    intent.putExtra("content", input_content.getText().toString());
                    // The cast holds because mentionMap is an ArrayList, either from its
                    // initializer or from the intent extra.
                    intent.putParcelableArrayListExtra("mentionMap", (ArrayList<? extends Parcelable>) mentionMap);
                    // Casting to ArrayList chooses the Serializable putExtra overload for the
                    // topics.
                    intent.putExtra("talkMap", (ArrayList<TalkModel>) talkMap);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.mention:
                // Once the cap is reached, for example 5 of 5, a toast is shown instead of opening
                // the picker.
                if (mentionMap.size() >= max_select_mention) {
                    ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                    return;
                }
                ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
                break;
            case R.id.copy:
                //复制内容到剪贴板
                if (!TextUtils.isEmpty(input_content.getText().toString())) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", input_content.getText().toString());
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showShort(R.string.copy_success);
                }
                break;
            // The album button pastes rather than picking images.
            case R.id.album:
                //粘贴剪贴板中的内容
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cm.getPrimaryClip();
                if (clip != null) {
                    // Only the clip's first item is read, and it is skipped if it has no text.
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null && !TextUtils.isEmpty(item.getText())) {
                        String subject = item.getText().toString();
                        // The pasted text is appended at the end rather than at the cursor, then
                        // the cursor moves to the end.
                        SpannableStringBuilder ssbContent = new SpannableStringBuilder(input_content.getText().toString());
                        ssbContent.append(subject);
                        SpannableStringBuilder spannableString = Util.setTextColor(this, ssbContent.toString(), max_select_mention);
                        input_content.setText(spannableString);
                        input_content.setSelection(input_content.length());
                    }
                }
                break;
        }
    }

    public void setButtonSelect(int length) {
        // The selected state marks the submit button as usable whenever there is any content.
        submit.setSelected(length > 0);
        if (length > 0) {
            // For example, length 12 shows "12字". At length 0 the counter keeps its previous text.
            title_text.setText(length + "字");
        }
    }

    public void checkChar(Editable s) {
        String content = s.toString();
        if (isOneChar && !TextUtils.isEmpty(content)) {
            //如果是话题
            if (content.endsWith("#")) {
                // Deleting from s inside afterTextChanged fires the watcher again with count 0,
                // which clears isOneChar, so the deletion can't trigger another picker.
                s.delete(s.length() - 1, s.length());
                ActivityUtils.toCommonActivity(this, TalksActivity.class, REQUEST_TALKS_CODE);

            }
            //@提及人
            if (content.endsWith("@")) {
                // The "@" is removed before the cap check, so it disappears even when no picker
                // opens.
                s.delete(s.length() - 1, s.length());
                if (mentionMap.size() >= max_select_mention) {
                    ToastUtil.showLong(getString(R.string.max_mention_hint, max_select_mention));
                    return;
                }
                ActivityUtils.toCommonActivity(this, MentionActivity.class, REQUEST_MENTION_CODE);
            }

        }
        //判断用户是否有 删除id的行为
        deleteIds(content);
    }

    private void deleteIds(String content) {
        if (!TextUtils.isEmpty(content)) {
            String[] split = content.split(" ");
            for (String value : split) {
                if (value.startsWith("@")) {
                    // A lone "@" is skipped because every "@"-prefixed nickname contains it, so it
                    // would drop them all.
                    if (value.length() <= 1) continue;
                    // The loop walks backwards so a removal doesn't shift entries still to be
                    // checked.
                    for (int i = mentionMap.size() - 1; i >= 0; i--) {
                        String nickName = "@" + mentionMap.get(i).getUser_nickname();
                        if (nickName.contains(value) && !value.equals(nickName)) {
                            mentionMap.remove(i);
                        }
                    }
                }
                // A topic token must both start and end with "#" and is matched against the
                // subject by the same containment rule.
                if (value.startsWith("#") && value.endsWith("#")) {
                    for (int i = talkMap.size() - 1; i >= 0; i--) {
                        String text = talkMap.get(i).getSubject();
                        if (text.contains(value) && !value.equals(text)) {
                            talkMap.remove(i);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the text and lists unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MENTION_CODE) {
                Intent intent = data;
                Bundle bundleExtra = intent.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    // A bundle without this key sets the cap to 0.
                    max_select_mention = bundleExtra.getInt("max_select_mention", 0);

                    FansModel fansModel = (FansModel) bundleExtra.getSerializable("data");
                    SpannableStringBuilder ssbContent = new SpannableStringBuilder(input_content.getText().toString());
                    text_mention = " @" + fansModel.getUser_nickname() + " ";
                    // The mention is padded with spaces and inserted at the cursor. For example,
                    // "hi" with the cursor at 2 becomes "hi @Bob ". The cursor then moves to the
                    // end of the text, not to just after the insertion.
                    ssbContent.insert(input_content.getSelectionStart(), text_mention);
                    mentionMap.add(fansModel);

                    SpannableStringBuilder spanText = Util.setTextColor(this, ssbContent.toString(), max_select_mention);
                    input_content.setText(spanText);
                    input_content.setSelection(input_content.length());
                }
            } else if (requestCode == REQUEST_TALKS_CODE) {
                Bundle bundleExtra = data.getBundleExtra("bundle");
                if (bundleExtra != null) {
                    TalkModel talkModel = (TalkModel) bundleExtra.getSerializable("data");
                    // The topic goes in at the cursor in the same way, and is returned with the
                    // text so that the post is filed under it.
                    SpannableStringBuilder ssbContent = new SpannableStringBuilder(input_content.getText().toString());
                    ssbContent.insert(input_content.getSelectionStart(), " " + talkModel.getSubject() + " ");
                    talkMap.add(talkModel);
                    // Passing through the same Util.setTextColor step as other inserted text keeps
                    // the content formatted the same way after each insertion.
                    input_content.setText(Util.setTextColor(this, ssbContent.toString(), max_select_mention));
                    input_content.setSelection(input_content.length());
                }
            }
        }
    }
}
