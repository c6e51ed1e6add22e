/*
 * Shows a screen with a back icon whose only content is the no-data block. That block is filled
 * with the post_del_hint string and the post_del_hint_img image.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;

public class EmptyHintActivity extends BaseActivity {
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.noDataImg)
    ImageView noDataImg;
    @BindView(R.id.noDataDesc)
    TextView noDataDesc;
    @BindView(R.id.noDataBtn)
    TextView noDataBtn;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_empty_hint);
        new TitleBuilder(this)
                .isImmersive(true)
                .setLeftIcoShow();
    }

    @Override
    public void initData() {
        // The block must be made visible here. These three calls set fixed resources only and read
        // nothing from the intent.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataDesc.setText(R.string.post_del_hint);
        noDataImg.setImageResource(R.mipmap.post_del_hint_img);
    }

    @Override
    public void initListener() {

    }
}
