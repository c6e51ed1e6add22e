/*
 * Runs the login screen and its four ways in: a carrier one-key authorization page, phone number
 * plus SMS code, WeChat and QQ. initData opens the one-key page first, and this activity's own
 * phone form appears only if that page fails to open or the user picks another phone. Every login
 * path clears the shared params map, refills it and sends it through one OKhttpRequest. The reply
 * comes back to handleActionSuccess or handleActionError, which pick the next step by comparing
 * action names. A WeChat or QQ reply with error code 12001 switches the page into bind-phone mode
 * (type 2), and later phone requests then carry the returned bind fields.
 */
package com.rensarix.qingxiaoshuo.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rensarix.qingxiaoshuo.MyApplication;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.enumeration.LoginStateEnum;
import com.rensarix.qingxiaoshuo.enumeration.RefreshUserInfoEnum;
import com.rensarix.qingxiaoshuo.http.OKhttpRequest;
import com.rensarix.qingxiaoshuo.im.manger.RtmManager;
import com.rensarix.qingxiaoshuo.ui.model.EmptyLoginModel;
import com.rensarix.qingxiaoshuo.ui.model.LoginModel;
import com.rensarix.qingxiaoshuo.ui.model.WXCodeModel;
import com.rensarix.qingxiaoshuo.utils.ActivityUtils;
import com.rensarix.qingxiaoshuo.utils.AppUtils;
import com.rensarix.qingxiaoshuo.utils.ConfigUtils;
import com.rensarix.qingxiaoshuo.utils.Constants;
import com.rensarix.qingxiaoshuo.utils.NetworkUtil;
import com.rensarix.qingxiaoshuo.utils.PreferenceHelper;
import com.rensarix.qingxiaoshuo.utils.ToastUtil;
import com.rensarix.qingxiaoshuo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements IUiListener {
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.inputNumber)
    EditText inputNumber;
    @BindView(R.id.otherPhone)
    TextView otherPhone;
    @BindView(R.id.weChat)
    TextView weChat;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.otherLoginHint)
    ImageView otherLoginHint;
    @BindView(R.id.loginLayout)
    LinearLayout loginLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.code1)
    TextView code1;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.code3)
    TextView code3;
    @BindView(R.id.code4)
    TextView code4;
    /**
     * Single input field whose text is copied character by character into code1 to code4 by its
     * text watcher.
     */
    @BindView(R.id.codeInput)
    EditText inputCode;
    @BindView(R.id.sendVerificationCode)
    TextView sendVerificationCode;
    @BindView(R.id.loginTextHint)
    TextView loginTextHint;
    /**
     * True while the one-key page is in charge; getWxCode then checks isAgree, fed by that page's
     * checkbox, instead of the agree view on this activity.
     */
    private boolean isOneKeyLogin = false;
    /**
     * Handler message codes: zero drives one countdown tick, one closes the activity. They are
     * constant variables, so handleMessage can use them as case labels.
     */
    private final int zero = 0;
    private final int one = 1;
    /**
     * Seconds left before the code can be requested again; handleMessage counts it down and puts
     * it back to 60 once it reaches zero.
     */
    private int time = 60;

    /**
     * Shared by every request method; each one clears it before refilling, so it only holds the
     * fields of the latest call.
     */
    private Map<String, String> params;
    private OKhttpRequest request;
    private boolean isCurrentPageLogin = false;
    /**
     * 1 for normal login, 2 for bind-phone mode; the code only ever tests for 2, which
     * handleActionError and emptyLoginQQ set.
     */
    private int type = 1;
    /**
     * Phone digits with the display spaces removed, kept up to date by the number field's watcher.
     */
    private String phoneContent;
    private String verificationContent;
    private List<TextView> textViewList;
    private int inputWidth = deviceWidth - Util.dp2px(MyApplication.getInstance(), 80);
    /**
     * Values from the server that are sent with phone requests only while type is 2.
     */
    private String bindInfo;
    private String bindType;
    private Tencent mTencent;
    /**
     * Starts from the stored agreement state and is then overwritten by the one-key page's
     * checkbox callback.
     */
    public boolean isAgree;
    @BindView(R.id.wxLoginHint)
    ImageView wxLoginHint;
    @BindView(R.id.qqLoginHint)
    ImageView qqLoginHint;
    @BindView(R.id.agree)
    ImageView agree;

    @BindView(R.id.emptyView2)
    View emptyView2;

    @Override
    protected void handleMessage(Message msg) throws Exception {
        super.handleMessage(msg);
        // Tick example starting from 60: the button shows 60s, 59s and so on down to 1s, each
        // message scheduling the next one a second later. The message that finds time at 0
        // re-enables the button and shows the recapture text.
        switch (msg.what) {
            case zero:
                String text;
                if (time == 0) {
                    sendVerificationCode.setEnabled(true);
                    text = getString(R.string.recapture);
                    time = 60;
                } else {
                    text = time-- + "s";
                    mHandler.sendEmptyMessageDelayed(zero, 1000);
                }
                sendVerificationCode.setText(text);
                break;
            case one:
                // Both loginSuccess and the one-key close callback post this message, so the
                // isFinishing check keeps finish from running twice.
                if (!isFinishing()) finish();
                break;
        }
    }

    @Override
    public void initLayout() {
        setContent(R.layout.activity_login);
    }

    @Override
    public void initData() {
        isAgree = AppUtils.isAgree();
        // Creates the QQ client that getQQCode and onActivityResult rely on later.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Needed so getWeChatCode and emptyLoginQQ receive their events; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        otherLoginHint.setVisibility(View.GONE);
        otherPhone.setVisibility(View.GONE);
        emptyView2.setVisibility(View.GONE);
        agree.setSelected(AppUtils.isAgree());
        // The list order must match character positions, because the code watcher writes character
        // i into box i.
        textViewList = new ArrayList<>();
        textViewList.add(code1);
        textViewList.add(code2);
        textViewList.add(code3);
        textViewList.add(code4);
        params = new HashMap<>();
        request = new OKhttpRequest(this);
        // Starts the one-key flow right away; the loading dialog stays up until the SDK reports
        // whether its page opened.
        oneKeyLogin();
        Util.getSpannableTextColor(this, agreement, agreement.getText().toString(), "《用户协议》", "《隐私协议》", "用户协议", "隐私协议", R.color.setting_second_color);
        //登录历史
        String last_login_type = PreferenceHelper.getString("last_login_type", "");
        if (TextUtils.isEmpty(last_login_type)) return;
        switch (last_login_type) {
            case "login/wechat":
                wxLoginHint.setVisibility(View.VISIBLE);
                break;
            case "login/qq":
                qqLoginHint.setVisibility(View.VISIBLE);
                break;
        }
        // 26dp is the same left padding the code watcher uses for an empty field.
        inputCode.setPadding(Util.dp2px(this, 26), 0, 0, 0);
    }

    @Override
    public void initListener() {
        inputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = charSequence.toString().length();
                // On deletion, a length of 4 or 9 means the text now ends in a separator space,
                // for example "138 1" becoming "138 ", so that space is removed to give "138".
                if (i2 == 0) {
                    if (length == 4) {
                        inputNumber.setText(charSequence.subSequence(0, length - 1));
                    }
                    if (length == 9) {
                        inputNumber.setText(charSequence.subSequence(0, length - 1));
                    }
                }
                // Typing one character at length 4 or 9 adds the space before it, for example
                // "1381" becomes "138 1".
                if (i2 == 1) {
                    if (length == 4) {
                        String s = charSequence.subSequence(0, length - 1).toString();
                        String s1 = charSequence.subSequence(length - 1, length).toString();
                        inputNumber.setText(s + " " + s1);
                    }
                    if (length == 9) {
                        String s = charSequence.subSequence(0, length - 1).toString();
                        String s1 = charSequence.subSequence(length - 1, length).toString();
                        inputNumber.setText(s + " " + s1);
                    }
                }
                // A pasted 11-digit number becomes "138 12345678" here. The nested call then sees
                // count 12 at length 12 and splits off the last four, giving "138 1234 5678".
                if (i2 == 11 && length == 11) {
                    String s = charSequence.subSequence(0, length - 8).toString();
                    String s1 = charSequence.subSequence(length - 8, length).toString();
                    inputNumber.setText(s + " " + s1);

                }
                if (i2 == 12 && length == 12) {
                    String s = charSequence.subSequence(0, length - 4).toString();
                    String s1 = charSequence.subSequence(length - 4, length).toString();
                    inputNumber.setText(s + " " + s1);
                }
                // Re-read from the field rather than charSequence, because the setText calls above
                // may have replaced the text.
                phoneContent = inputNumber.getText().toString().trim();
                inputNumber.setSelection(phoneContent.length());
                if (!TextUtils.isEmpty(phoneContent) && phoneContent.contains(" ")) {
                    phoneContent = phoneContent.replace(" ", "");
                }
                // Smaller text while the field is empty, larger once digits are present.
                inputNumber.setTextSize(TextUtils.isEmpty(phoneContent) ? 13.0F : 20.0F);
                if (!TextUtils.isEmpty(phoneContent) && phoneContent.length() == Constants.PHONE_SIZE) {
                    Util.closeKeyboard(LoginActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the text of the one input field under the box for the next character by
                // changing its left padding. The padding is a fixed dp offset minus the measured
                // text width, so the end of the text sits at 101, 176 or 251 dp after one, two or
                // three characters.
                verificationContent = inputCode.getText().toString().trim();
                float textWidth = inputCode.getPaint().measureText(verificationContent);
                switch (verificationContent.length()) {
                    case 1:
                        inputCode.setPadding((int) (Util.dp2px(LoginActivity.this, 101) - textWidth), 0, 0, 0);
                        break;
                    case 2:
                        inputCode.setPadding((int) (Util.dp2px(LoginActivity.this, 176) - textWidth), 0, 0, 0);
                        break;
                    case 3:
                        inputCode.setPadding((int) (Util.dp2px(LoginActivity.this, 251) - textWidth), 0, 0, 0);
                        break;
                    case 4:
                        // With four characters only three quarters of the width is subtracted, so
                        // the text ends a quarter of its width past the 251dp mark.
                        inputCode.setPadding((int) (Util.dp2px(LoginActivity.this, 251) - textWidth / 4 * 3), 0, 0, 0);
                        break;
                    case 0:
                        inputCode.setPadding(Util.dp2px(LoginActivity.this, 26), 0, 0, 0);
                        break;
                }
                if (!TextUtils.isEmpty(verificationContent)) {
                    // Only the first four characters are shown; boxes beyond the current length
                    // are cleared, so deleting a character empties its box.
                    for (int i = 0; i < 4; i++) {
                        if (verificationContent.length() > i) {
                            textViewList.get(i).setText(verificationContent.charAt(i) + "");
                        } else {
                            textViewList.get(i).setText("");
                        }
                    }
                    // A full four-character code submits the login at once;
                    // sendVerificationCodeOrLogin still checks the phone, the agreement and the
                    // network first.
                    if (verificationContent.length() == 4) {//开始登录
                        Util.closeKeyboard(LoginActivity.this);
                        sendVerificationCodeOrLogin(true);
                    }
                } else {
                    for (int i = 0; i < textViewList.size(); i++) {
                        textViewList.get(i).setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.weChat, R.id.back, R.id.login, R.id.qq, R.id.sendVerificationCode, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weChat:
                getWxCode();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.login:
                sendVerificationCodeOrLogin(true);
                break;
            case R.id.qq:
                getQQCode();
                break;
            case R.id.sendVerificationCode:
                sendVerificationCodeOrLogin(false);
                break;
            case R.id.agree:
                agree.setSelected(!agree.isSelected());
                break;
        }
    }

    /**
     * Switches the form into bind-phone mode: it hides the social options, shows the phone form
     * and relabels the button. It does nothing unless the caller has already set type to 2.
     */
    private void setState() {
        if (type == 2) {
            loginTextHint.setVisibility(View.GONE);
            weChat.setVisibility(View.GONE);
            wxLoginHint.setVisibility(View.GONE);
            qq.setVisibility(View.GONE);
            qqLoginHint.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            login.setText(R.string.bind_phone);
        }
    }

    //接入SDK
    private void oneKeyLogin() {
        showLoadingDialog();
        // The theme config receives listener, so clicks on the custom views of the SDK page land
        // in listener below.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(new ConfigUtils().getCJSConfig(this, listener));
        OneKeyLoginManager.getInstance().setActionListener((action, code, msg) -> {
            switch (action) {
                //授权登录页面复选框选中/未选中状态的回调
                case 2:
                    // The checkbox counts as checked only when code is 1.
                    isAgree = 1 == code;
                    break;
            }
        });

        // The first callback reports whether the auth page opened. Code 1000 hands control to that
        // page; any other code shows this activity's own phone form.
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
            if (1000 == code) {
                isOneKeyLogin = true;
                dismissDialog();
            } else {
                dismissDialog();
                loginLayout.setVisibility(View.VISIBLE);
                back.setVisibility(View.VISIBLE);
            }
        }, (code, result) -> {
            // The second callback reports what happened on the auth page. With 1011 this activity
            // closes after 100 ms; with 1000 the result JSON holds the token for the server login;
            // any other code clears isOneKeyLogin.
            if (1011 == code) {
                //延迟关闭当前页面
                mHandler.sendEmptyMessageDelayed(one, 100);
            } else if (1000 == code) {
                try {
                    isOneKeyLogin = true;
                    // If the JSON cannot be parsed or has no token, the exception is printed and
                    // no request is sent.
                    JSONObject object = new JSONObject(result);
                    oneKeyLogin(object.getString("token"));
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isOneKeyLogin = false;
            }
        });
    }

    /**
     * Handles clicks on views shown inside the one-key page. weChat goes through the same
     * getWxCode path, and otherPhone closes that page and opens this activity's phone form, with
     * the keyboard shown after 500 ms.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.weChat:
                    getWxCode();
                    break;
                case R.id.otherPhone:
                    loginTextHint.setVisibility(View.GONE);
                    weChat.setVisibility(View.GONE);
                    wxLoginHint.setVisibility(View.GONE);
                    qq.setVisibility(View.GONE);
                    qqLoginHint.setVisibility(View.GONE);
                    isOneKeyLogin = false;
                    loginLayout.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    Util.showKeyboard(500, inputNumber);
                    break;
            }
        }
    };

    /**
     * 微信登录
     */
    public void getWxCode() {
        // Which agreement flag counts depends on the UI in front of the user: the SDK checkbox
        // while the one-key page is active, otherwise the agree view here.
        if (isOneKeyLogin) {
            if (!isAgree) {
                ToastUtil.showShort(R.string.please_check_the_user_agreement_first);
                return;
            }
        } else {
            if (!agree.isSelected()) {
                ToastUtil.showShort(R.string.please_check_the_user_agreement_first);
                return;
            }
        }
        //判断是否安装微信客户端
        showLoadingDialog();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_deme_test";
        // The code request goes out only if WeChat is installed. isCurrentPageLogin marks that the
        // WXCodeModel event which follows belongs to this page.
        if (MyApplication.mWxApi.isWXAppInstalled()) {
            MyApplication.mWxApi.sendReq(req);
            isCurrentPageLogin = true;
        } else {
            dismissDialog();
            ToastUtil.showShort("请先安装微信");
        }
    }

    /**
     * Sends the WeChat authorization code to the server; the reply is handled under the
     * login/wechat action.
     */
    public void wxLogin(String tokens) {
        if (params.size() != 0) params.clear();
        params.put("code", tokens);
        request.get(LoginModel.class, "login/wechat", "login/wechat", params);
    }


    /**
     * QQ登录
     */
    public void getQQCode() {
        if (!agree.isSelected()) {
            ToastUtil.showShort(R.string.please_check_the_user_agreement_first);
            return;
        }
        showLoadingDialog();
        // A still-valid QQ session is reused directly. Otherwise the QQ login UI starts with this
        // activity as listener, and its result comes back through onActivityResult and onComplete.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "", this);
        } else {
            qqLogin(mTencent.getOpenId(), mTencent.getAccessToken());
        }
    }

    /**
     * 用手机号登录或者发送验证码
     */
    private void sendVerificationCodeOrLogin(boolean sendLogin) {
        // Checks run in order: phone present, phone length equal to PHONE_SIZE after spaces are
        // removed, agreement, network. The first one that fails shows a toast and stops.
        try {
            if (TextUtils.isEmpty(phoneContent)) {
                ToastUtil.showShort(R.string.please_input_phone_number);
                return;
            }
            if (phoneContent.length() != Constants.PHONE_SIZE) {
                ToastUtil.showShort(R.string.please_enter_right_phone_num);
                return;
            }
            if (!agree.isSelected()) {
                ToastUtil.showShort(R.string.please_check_the_user_agreement_first);
                return;
            }
            if (!NetworkUtil.isAvailable(this)) {
                ToastUtil.showShort(R.string.please_check_your_network);
                return;
            }
            if (params.size() != 0) params.clear();
            params.put("mobile", phoneContent);
            // Logging in adds the captcha and any stored invitation codes; only asking for a code
            // disables the send button, which the reply then restarts or re-enables.
            if (sendLogin) {
                params.put("u_action", "activate");
                params.put("captcha", verificationContent);
                if (!TextUtils.isEmpty(PreferenceHelper.getInvitationCode()))
                    params.put("invite_code", PreferenceHelper.getInvitationCode());
                if (!TextUtils.isEmpty(PreferenceHelper.getInvitationRMBCode()))
                    params.put("invite_rmb_code", PreferenceHelper.getInvitationRMBCode());
            } else {
                sendVerificationCode.setEnabled(false); //避免发送两次验证码
            }
            // In bind-phone mode the server's bind fields and an is_rewrite flag are added, with
            // the flag formatted from R.string.number and 1.
            if (type == 2) {
                if (!TextUtils.isEmpty(bindInfo)) {
                    params.put("bind_info", bindInfo);
                }
                if (!TextUtils.isEmpty(bindType)) {
                    params.put("bind_type", bindType);
                }
                params.put("is_rewrite", String.format(getString(R.string.number), 1));
            }
            // sendLogin picks between the login request carrying the captcha and the login/mobile
            // request that asks for a code; handleActionSuccess tells the two apart by action
            // name.
            request.post(LoginModel.class, sendLogin ? "login" : "login/mobile", "login/mobile", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键登录
     */
    private void oneKeyLogin(String token) {
        if (params.size() != 0) params.clear();
        params.put("isp_token", token);
        if (!TextUtils.isEmpty(PreferenceHelper.getInvitationCode()))
            params.put("invite_code", PreferenceHelper.getInvitationCode());
        if (!TextUtils.isEmpty(PreferenceHelper.getInvitationRMBCode()))
            params.put("invite_rmb_code", PreferenceHelper.getInvitationRMBCode());
        request.get(LoginModel.class, "login/shanyan", "login/shanyan", params);
    }

    //登录成功的处理
    private void loginSuccess(int isModify) {
        ToastUtil.showShort(R.string.login_success);
        EventBus.getDefault().post(RefreshUserInfoEnum.REFRESH);//刷新个人信息
        EventBus.getDefault().post(LoginStateEnum.SUCCESS);
        switch (isModify) {
            case 0:
            case 2:
                ActivityUtils.toUploadAvatarActivity(this, isModify);
                break;
            case 1:
                ActivityUtils.toFillInTheNickNameActivity(this, isModify);
                break;
        }
        OneKeyLoginManager.getInstance().finishAuthActivity();
        mHandler.sendEmptyMessageDelayed(one, 100);
    }

    /**
     * 获取微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWeChatCode(WXCodeModel codeModel) {
        // Only a request started by getWxCode on this page is acted on. The flag is cleared before
        // the request, so a later event does not send the same code again.
        if (isCurrentPageLogin)
            runOnUiThread(() -> {
                isCurrentPageLogin = false;
                // The WeChat authorization code is carried as the message's obj.
                wxLogin((String) codeModel.getMessage().obj);
            });
    }

    /**
     * QQ登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the QQ SDK, which then calls onComplete, onError or onCancel on this
        // listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    @Override
    public void handleActionSuccess(String action, Object o) {
        super.handleActionSuccess(action, o);
        dismissDialog();
        // The four login actions share one success path: the agreement is stored as accepted and
        // the token is saved before loginSuccess posts its events. The action is then recorded as
        // last_login_type for the next initData, and the RTM login starts.
        if (action.equals("login/shanyan") || action.equals("login") || action.equals("login/wechat") || action.equals("login/qq")) {
            AppUtils.putAgreeState(true);
            LoginModel loginModel = (LoginModel) o;
            PreferenceHelper.putString("invite_after_dialog_image", loginModel.getAfter());
            PreferenceHelper.putString("token", loginModel.getToken());
            loginSuccess(loginModel.getIs_modify());
            PreferenceHelper.putString("last_login_type", action);
            RtmManager.instance(LoginActivity.this).getTokenAndLogin();
        } else if (action.equals("login/mobile")) {
            Util.showKeyboard(100, inputCode);
            ToastUtil.showShort(R.string.send_verification_code_success);
            mHandler.sendEmptyMessage(zero);
        }
    }

    @Override
    public void handleActionError(String action, Object o) {
        super.handleActionError(action, o);
        try {
            dismissDialog();
            // A failed code request re-enables the send button that sendVerificationCodeOrLogin
            // disabled.
            if (action.equals("login/mobile")) {
                sendVerificationCode.setEnabled(true); //避免发送两次验证码
            } else if (action.equals("login/wechat") || action.equals("login/qq")) {
                JSONObject res = new JSONObject(o.toString());
                // A WeChat or QQ error with code 12001 and both bind fields switches to bind-phone
                // mode and closes the one-key page. Any other error, or a body that is not JSON,
                // leaves the screen unchanged.
                if (res.has("code") && res.getInt("code") == 12001 && res.has("data")) {
                    JSONObject data = res.getJSONObject("data");
                    if (data.has("bind_type") && data.has("bind_info")) {
                        bindInfo = data.getString("bind_info");
                        bindType = data.getString("bind_type");
                        type = 2;
                        setState();
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onComplete(Object o) {
        showLoadingDialog();
        try {
            JSONObject res = new JSONObject(o.toString());
            String openid = res.getString("openid");
            String accessToken = res.getString("access_token");
            qqLogin(openid, accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        // Closes the loading dialog that getQQCode opened.
        dismissDialog();
    }

    @Override
    public void onCancel() {
        dismissDialog();
    }

    /**
     * Sends the QQ credentials to the server under the login/qq action.
     */
    public void qqLogin(String openId, String accessToken) {
        if (params.size() != 0) params.clear();
        params.put("openid", openId);
        params.put("access_token", accessToken);
        request.get(LoginModel.class, "login/qq", "login/qq", params);
    }

    /**
     * 需要绑定手机号时切换到绑定界面，否则按登录成功处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emptyLoginQQ(EmptyLoginModel loginModel) {
        // Type 2 enters bind-phone mode like the 12001 error path, but leaves the one-key page
        // open; type 1 is treated as a finished login; any other type is ignored.
        if (loginModel == null) return;
        if (loginModel.getType() == 2) {
            type = loginModel.getType();
            loginLayout.setVisibility(View.VISIBLE);
            back.setVisibility(View.VISIBLE);
            bindInfo = loginModel.getBind_info();
            bindType = loginModel.getBind_type();
            setState();
        } else if (loginModel.getType() == 1) {
            loginSuccess(loginModel.getIs_modify());
        }
    }

    @Override
    public void onWarning(int i) {
    }
}
