/*
 * Shows a transparent screen that opens the create-favorites dialog as soon as data is
 * initialised, and posts RefreshCollectEnum.REFRESH on EventBus when that dialog reports either
 * success or failure.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.callback.CallBack;
import com.rensarix.qingxiaoshuo.enumeration.RefreshCollectEnum;
import com.rensarix.qingxiaoshuo.ui.dialog.CreateFavoritesDialog;

import org.greenrobot.eventbus.EventBus;

public class EmptyFourActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContent(R.layout.activity_empty_two);
        new TitleBuilder(this)
                .isImmersive(true)
                .setTitleBarColor(R.color.transparent);

    }

    @Override
    public void initData() {
        // Both outcomes post the same refresh, so subscribers reload collections even after a
        // failed creation; this activity does not finish itself here.
        CreateFavoritesDialog.show(this, new CallBack() {
            @Override
            public void success(String action, Object successBean) {
                EventBus.getDefault().post(RefreshCollectEnum.REFRESH);
            }

            @Override
            public void fail(String action, Object errorObj) {
                EventBus.getDefault().post(RefreshCollectEnum.REFRESH);
            }

        });
    }

    @Override
    public void initListener() {

    }
}
