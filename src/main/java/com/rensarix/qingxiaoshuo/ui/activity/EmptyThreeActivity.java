/*
 * Shows a transparent screen that opens the post comment box dialog for the post_id passed in the
 * intent.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.dialog.PostCommentBoxDialog;

public class EmptyThreeActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContent(R.layout.activity_empty_two);
        new TitleBuilder(this)
                .isImmersive(true)
                .setTitleBarColor(R.color.transparent);

    }

    @Override
    public void initData() {
        // When the intent carries no post_id, the dialog receives 0.
        PostCommentBoxDialog.getInstance(this, getIntent().getIntExtra("post_id", 0));
    }

    @Override
    public void initListener() {


    }

}
