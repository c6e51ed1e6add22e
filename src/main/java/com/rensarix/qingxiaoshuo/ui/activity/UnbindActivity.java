/*
 * Shows the avatar and nickname of the account linked through WeChat or QQ, and lets the user
 * remove that link. The boolean "type" extra picks the account, and it drives the title, the user
 * info fields that are read, and the bind_type that is sent. A click on the unbundling view sends
 * a GET to user/delBind. On success for that tag, the stored nickname of the chosen account is
 * cleared, RESULT_OK is set and the screen closes. An error only hides the loading dialog.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.builder.TitleBuilder;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.ui.model.UserInfo;
import com.rensarix.qingxiaoshuo.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class UnbindActivity extends BaseActivity {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.unbundling)
    TextView unbundling;
    private OKhttpRequest request;
    /**
     * True when the "type" extra is set, meaning WeChat; false means QQ. A missing extra defaults
     * to false, so QQ is used.
     */
    private boolean isWeChat;
    /**
     * Created on the first click and reused on later clicks.
     */
    private Map<String, String> params;

    @Override
    public void initLayout() {
        setContent(R.layout.activity_unbundling);
        isWeChat = getIntent().getBooleanExtra("type", false);
        //新建标题栏
        new TitleBuilder(this).isImmersive(true).setLeftIcoShow()
                .setTitle(isWeChat ? R.string.unbundling_wx: R.string.unbundling_qq);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if (isWeChat) {
            GlideUtils.loadImg(userAvatar, UserInfo.getInstance().getWechat_avatar());
            userName.setText(UserInfo.getInstance().getWechat_nickname());
        } else {
            GlideUtils.loadImg(userAvatar, UserInfo.getInstance().getQq_avatar());
            userName.setText(UserInfo.getInstance().getQq_nickname());
        }
    }

    @OnClick({R.id.unbundling})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.unbundling) {
            showLoadingDialog();

            // The map and the request are created lazily on the first click. The map is emptied
            // before reuse so that each call sends only bind_type.
            if (params == null) {
                params = new HashMap<>();
            }
            if (request == null) {
                request = new OKhttpRequest(this);
            }
            if (params.size() != 0) {
                params.clear();
            }
            // The server is told "1" for WeChat and "2" for QQ.
            params.put("bind_type", isWeChat ? "1" : "2");
            // The path also serves as the tag, and handleActionSuccess compares against that same
            // string.
            request.get("user/delBind", "user/delBind", params);
        }
    }

    @Override
    public void handleActionSuccess(String tag, Object data) {
        super.handleActionSuccess(tag, data);
        dismissDialog();
        // Only the nickname of the unbound account is cleared. The avatar fields stay as they are.
        if (tag.equals("user/delBind")) {
            if (isWeChat) {
                UserInfo.getInstance().setWechat_nickname("");
            } else {
                UserInfo.getInstance().setQq_nickname("");
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void handleActionError(String tag, Object data) {
        super.handleActionError(tag, data);
        dismissDialog();
    }
}
