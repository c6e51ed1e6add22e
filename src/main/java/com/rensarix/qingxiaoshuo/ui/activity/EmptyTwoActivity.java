/*
 * Shows a transparent screen that opens the reward illustration dialog for the id and image passed
 * in the intent.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.ui.dialog.RewardIllustrationDialog;
import com.rensarix.qingxiaoshuo.ui.model.PostBean;

public class EmptyTwoActivity extends BaseActivity {
    private PostBean.ImageBean imageBean;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_empty_two);
        new TitleBuilder(this)
                .isImmersive(true)
                .setTitleBarColor(R.color.transparent);

    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when "model" is absent, so imageBean may be null; a
        // missing "id" gives 0.
        imageBean = (PostBean.ImageBean) getIntent().getSerializableExtra("model");
        RewardIllustrationDialog.getInstance(this, getIntent().getIntExtra("id", 0), imageBean);
    }

    @Override
    public void initListener() {


    }

}
