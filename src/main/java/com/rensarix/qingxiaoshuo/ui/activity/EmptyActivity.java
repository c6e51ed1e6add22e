/*
 * Runs a QQ login without a layout of its own and hands the outcome to other screens through
 * EventBus. initData creates the Tencent client and either starts the interactive login or, with a
 * still-valid session, goes straight to the server exchange. onActivityResult forwards results to
 * Tencent so that onComplete, onError or onCancel get called. onComplete sends the openid and
 * access token to "login/qq". A success stores the token and posts a type 1 EmptyLoginModel, while
 * error code 12001 carrying bind data posts a type 2 model. Both of those cases also close the
 * one-key auth screen before finishing.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.im.manger.RtmManager;
import com.rensarix.qingxiaoshuo.ui.model.EmptyLoginModel;
import com.rensarix.qingxiaoshuo.ui.model.LoginModel;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EmptyActivity extends BaseActivity implements IUiListener {
    private OKhttpRequest request;
    private Tencent mTencent;
    /**
     * Reused for every request and cleared first, so no keys from an earlier call carry over.
     */
    private Map<String, String> params;

    @Override
    public void initLayout() {
    }

    @Override
    public void onWarning(int flag) {

    }

    /**
     * The callback object is read as JSON text. A missing openid or access_token throws
     * JSONException, which is only logged, so loginQQ is not reached.
     */
    @Override
    public void onComplete(Object o) {
        try {
            showLoadingDialog();
            JSONObject jsonObject = new JSONObject(o.toString());
            String openId = jsonObject.getString("openid");
            String accessToken = jsonObject.getString("access_token");
            Log.d("qqLoginBack", "onComplete");
            loginQQ(openId, accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure and cancel both dismiss the loading dialog and finish, ending the attempt without
     * posting any event.
     */
    @Override
    public void onError(UiError uiError) {
        dismissDialog();
        finish();
        Log.d("qqLoginBack", "uiError" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        dismissDialog();
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Must run before getQQCode, which needs mTencent and, through loginQQ, request and
        // params.
        request = new OKhttpRequest(this);
        params = new HashMap<>();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        getQQCode();
    }

    public void getQQCode() {
        showLoadingDialog();
        // QQ login is only started when the session is not valid; otherwise the current session is used.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "", this);
        } else {
            loginQQ(mTencent.getOpenId(), mTencent.getAccessToken());
        }
    }

    //QQ登录
    public void loginQQ(String openId, String accessToken) {
        if (params.size() != 0) {
            params.clear();
        }
        params.put("openid", openId);
        params.put("access_token", accessToken);
        // handleActionSuccess and handleActionError compare against this same "login/qq" string.
        request.get(LoginModel.class, "login/qq", "login/qq", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the result of the QQ login screen would not reach this
        // listener's onComplete.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void handleActionSuccess(String actionCode, Object response) {
        super.handleActionSuccess(actionCode, response);
        try {
            dismissDialog();
            // On success this marks the agreement accepted and saves the token. It posts type 1
            // with the server's is_modify flag, closes the one-key auth screen, stores "login/qq"
            // as the last login type, starts the RtmManager token login, and then finishes.
            if (actionCode.equals("login/qq")) {
                AppUtils.putAgreeState(true);
                LoginModel sucModel = (LoginModel) response;
                PreferenceHelper.putString("token", sucModel.getToken());
                EmptyLoginModel emptyLoginModel = new EmptyLoginModel();
                emptyLoginModel.setType(1);
                emptyLoginModel.setIs_modify(sucModel.getIs_modify());
                EventBus.getDefault().post(emptyLoginModel);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                PreferenceHelper.putString("last_login_type", actionCode);
                RtmManager.instance(this).getTokenAndLogin();
                finish();
            }
        } catch (Exception e) {
            // Any exception from the cast or the later calls is only logged; the dialog is already
            // dismissed but the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void handleActionError(String actionCode, Object response) {
        super.handleActionError(actionCode, response);
        dismissDialog();
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("code")) {
                int code = jsonObject.getInt("code");
                // Code 12001 with both bind_type and bind_info inside data is the only error that
                // posts an event, and the type 2 model carries those two strings. Any other error
                // only dismisses the dialog.
                if (code == 12001) {

                    if (jsonObject.has("data")) {
                        JSONObject jsonArray = jsonObject.getJSONObject("data");
                        if (jsonArray.has("bind_type") && jsonArray.has("bind_info")) {
                            String bind_info = jsonArray.getString("bind_info");
                            String bind_type = jsonArray.getString("bind_type");
                            EmptyLoginModel emptyLoginModel = new EmptyLoginModel();
                            emptyLoginModel.setBind_info(bind_info);
                            emptyLoginModel.setBind_type(bind_type);
                            emptyLoginModel.setType(2);
                            EventBus.getDefault().post(emptyLoginModel);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
