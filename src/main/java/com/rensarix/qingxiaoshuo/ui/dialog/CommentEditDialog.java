/*
 * A comment-typing dialog that restores the last unsent draft and saves the text through AppUtils
 * after every edit. It enables the send button only while the box holds at least one character.
 * The send action itself is whatever click listener the caller passed in, and the dialog submits
 * nothing on its own; setCleanText empties the box.
 */
package com.rensarix.qingxiaoshuo.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.Util;

public class CommentEditDialog extends BaseDialogFragment implements TextWatcher {

    @BindView(R.id.inputComment)
    EditText inputComment;
    @BindView(R.id.sendComment)
    Button sendComment;
    private View.OnClickListener onClickListener;
    private Activity context;

    /**
     * The empty constructor leaves onClickListener null, so a dialog built this way shows a send
     * button with no click handler.
     */
    public CommentEditDialog() {
        super();
    }

    public CommentEditDialog(Activity context, View.OnClickListener onClickListener) {
        super();
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is in place when the dialog window is
        // built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_audioDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View setContentLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.comment_edit_dialog_layout, null);
    }

    @Override
    public void initView() {
        String content = AppUtils.getLastCommentContent();
        // The watcher is attached before the draft is restored, so setText fires onTextChanged and
        // enables the send button for a non-empty draft; with an empty draft the button keeps the
        // state its layout gives it.
        inputComment.addTextChangedListener(this);
        if (!TextUtils.isEmpty(content)) {
            inputComment.setText(content);
        }
        if (onClickListener != null) {
            sendComment.setOnClickListener(onClickListener);
        }
        Util.showKeyboard(200, inputComment);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setButtonSelect(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        AppUtils.recordLastCommentContent(s.toString());
    }

    /**
     * Setting empty text goes through the watcher: the button is disabled and an empty draft is
     * recorded over the saved one.
     */
    public void setCleanText() {
        inputComment.setText("");
    }

    public void setButtonSelect(int length){
        sendComment.setEnabled(length > 0);
    }
}
