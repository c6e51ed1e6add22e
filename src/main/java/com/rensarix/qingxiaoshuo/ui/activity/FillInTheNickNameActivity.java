/*
 * Asks for a nickname and saves it with a POST to "user/edit", then closes itself and any
 * UploadAvatarActivity still open. onViewClicked checks the trimmed input and builds the request
 * lazily. handleActionSuccess posts RefreshUserInfoEnum.REFRESH so that subscribers reload user
 * info. handleActionError shows the failure and keeps the screen open. The back key is consumed,
 * so it cannot close this screen.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.LoginModel;
import com.rensarix.qingxiaoshuo.utils.ActivityCollector;
import com.rensarix.qingxiaoshuo.utils.ResultUtil;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FillInTheNickNameActivity extends BaseActivity {
    @BindView(R.id.toHomepage)
    TextView toHomepage;
    @BindView(R.id.input)
    EditText input;
    private OKhttpRequest request;
    private Map<String, String> params;
    private int isModify;
    private String content;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_fill_in_the_nick_name);
        new TitleBuilder(this)
                .setLeftIcoShow()
                .isImmersive(true)
                .setTitle(R.string.fill_in_the_nickname)
                .setTitleBarColor(R.color.transparent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The "type" extra is stored, defaulting to 0 when absent.
        isModify = getIntent().getIntExtra("type", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys before the default handling, so the back key does not
        // finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toHomepage)
    public void onViewClicked(View view) {
        content = input.getText().toString().trim();
        // Input that is only whitespace trims to empty and is rejected with a toast before any
        // request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(R.string.please_fill_in_the_nickname);
            return;
        } else {
            showLoadingDialog();
            // params and request are created on first use and then reused; clearing leaves only
            // the new nickname in the body.
            if (params == null) {
                params = new HashMap<>();
            }
            if (request == null) {
                request = new OKhttpRequest(this);
            }
            if (params.size() != 0) {
                params.clear();
            }
            params.put("nickname",content);
            request.post(LoginModel.class, "user/edit", "user/edit", params);
        }
    }

    @Override
    public void handleActionSuccess(String actionCode, Object response) {
        super.handleActionSuccess(actionCode, response);
        dismissDialog();
        if (actionCode.equals("user/edit")) {
            // The avatar screen is finished too if it is still running, so closing this one does
            // not return to it.
            if (ActivityCollector.isActivityExist(UploadAvatarActivity.class)) {
                ActivityCollector.getActivity(UploadAvatarActivity.class).finish();
            }
            EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);
            finish();
        }
    }

    @Override
    public void handleActionError(String actionCode, Object response) {
        super.handleActionError(actionCode, response);
        dismissDialog();
        // ResultUtil.failToast reports the failed reply, and the screen stays open so the user can
        // edit the name and tap again.
        ResultUtil.failToast(this, response);
    }

}
