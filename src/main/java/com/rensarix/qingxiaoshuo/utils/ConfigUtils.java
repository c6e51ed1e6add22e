/*
 * Builds the one-tap login page configuration for the ShanYan SDK, used by the login activity.
 * getCJSConfig loads drawables, inflates the loading view and three custom overlay layouts, and
 * positions each against the bottom of the screen. Vertical offsets are derived in a chain from
 * half the device height, so the phone-number field, login button and alternative-login block move
 * together. It passes the alternative-login layout to otherLoginActivity, which wires its click
 * handlers and shows a hint beside the last-used login method, then feeds everything into a
 * ShanYanUIConfig.Builder.
 */
package com.rensarix.qingxiaoshuo.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.rensarix.qingxiaoshuo.R;
import com.rensarix.qingxiaoshuo.ui.activity.BaseActivity;
import com.rensarix.qingxiaoshuo.ui.activity.EmptyActivity;
import com.rensarix.qingxiaoshuo.ui.activity.LoginActivity;

public class ConfigUtils {

    //闪验自定义UI
    public ShanYanUIConfig getCJSConfig(LoginActivity loginActivity, View.OnClickListener mOnClickListener) {

        // Drawables are loaded through the activity's resources, so they follow its current theme
        // and density.
        Drawable drawableNormal = loginActivity.getResources().getDrawable(R.drawable.green_button_bg);
        Drawable phoneDrawable = loginActivity.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        Drawable logoDrawable = loginActivity.getResources().getDrawable(R.mipmap.login_top_icon);
        Drawable uncheck = loginActivity.getResources().getDrawable(R.mipmap.login_disagree_agreement_icon);
        Drawable check = loginActivity.getResources().getDrawable(R.mipmap.login_agree_agreement_icon);

        // Inflated with a null parent, so the root's XML layout params are dropped; full-size
        // params are set explicitly below.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(loginActivity).inflate(R.layout.one_key_login_load_dialog_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LottieAnimationView loading = linearLayout.findViewById(R.id.loading);
        // The animation loops forever and starts now, so whenever the hidden loading view is shown
        // it is already animating.
        loading.setRepeatCount(LottieDrawable.INFINITE);
        loading.playAnimation();
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setVisibility(View.GONE);

        //号码栏距离底部的偏移量
        int privacyOffsetY = Util.px2dip(loginActivity, BaseActivity.deviceHeight / 2) + 60;

        //授权页底部登录按钮 距离Y轴偏移月
        int logBtnOffsetY = privacyOffsetY - 80;
        //授权页其他方式登录按钮距离Y轴偏移量
        int other = logBtnOffsetY - 92;

        //logo宽/高
        int logowidth;
        // Logo sizes are picked per BaseActivity.getSize() and then scaled by 1.2; the int cast
        // truncates, e.g. 116 becomes 139 and 182 becomes 218, otherwise 174 becomes 208 and 273
        // becomes 327.
        int logoheight;

        if (BaseActivity.getSize() == 2) {
            logowidth = 116;
            logoheight = 182;
        } else {
            logowidth = 174;
            logoheight = 273;
        }
        logowidth = (int) (logowidth * 1.2);
        logoheight = (int) (logoheight * 1.2);


        //配置自定义控件

        RelativeLayout relativePhoneBg = (RelativeLayout) LayoutInflater.from(loginActivity).inflate(R.layout.shanyan_demo_phobackground, null);

        RelativeLayout.LayoutParams layoutParamsPhoneBg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin reuses privacyOffsetY, converted back to pixels, so this background
        // sits at the same height as the SDK's number field.
        layoutParamsPhoneBg.setMargins(0, 0, 0, AbScreenUtils.dp2px(loginActivity, privacyOffsetY));
        // Width is the screen width less 50dp, leaving roughly 25dp on each side once centred
        // horizontally.
        layoutParamsPhoneBg.width = AbScreenUtils.getScreenWidth(loginActivity, false) - AbScreenUtils.dp2px(loginActivity, 50.0f);
        layoutParamsPhoneBg.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsPhoneBg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativePhoneBg.setLayoutParams(layoutParamsPhoneBg);

        // One inflater is shared by both remaining overlays; both use null parents, so their
        // params are set by hand like the others.
        LayoutInflater removeLoginLayout = LayoutInflater.from(loginActivity);

        RelativeLayout otherLoginType = (RelativeLayout) removeLoginLayout.inflate(R.layout.shanyan_demo_other_login_item, null);
        RelativeLayout.LayoutParams layoutParamsToWeChatText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fixed 140dp bottom margin; the block's own height comes from the derived offset in
        // otherLoginActivity.
        layoutParamsToWeChatText.setMargins(0, 0, 0, AbScreenUtils.dp2px(loginActivity, 140.0f));
        layoutParamsToWeChatText.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsToWeChatText.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLoginType.setLayoutParams(layoutParamsToWeChatText);


        RelativeLayout layoutText = (RelativeLayout) removeLoginLayout.inflate(R.layout.ke_text_layout, null);
        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero margins with bottom alignment pin this text layout to the very bottom edge of the
        // page.
        layoutParamsTextView.setMargins(0, 0, 0, 0);
        layoutParamsTextView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutText.setLayoutParams(layoutParamsTextView);

        int logBtnOffsetWidth = (Util.px2dip(loginActivity, BaseActivity.deviceWidth) - 190) / 2;

        // Must run before build() so the listeners and hint visibility are set on the view the
        // builder receives.
        otherLoginActivity(loginActivity, otherLoginType, other, mOnClickListener);

        // Builder settings are in dp, matching the derived offsets, and the navigation and status
        // bars are made transparent. The privacy checkbox starts from AppUtils.isAgree(). The
        // three custom views are added in this order, after the loading view is set.
        return new ShanYanUIConfig.Builder()
                .setActivityTranslateAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim")
                .setLogoImgPath(logoDrawable)
                .setNavColor(Color.parseColor("#00ffffff"))
                .setNavText("")
                .setNavReturnBtnWidth(0)
                .setNavReturnBtnHeight(0)
                .setAuthBGImgPath(phoneDrawable)
                .setLogoHidden(false)
                .setDialogDimAmount(0.0f)
                .setFullScreen(true)
                .setStatusBarHidden(false)
                .setLogoWidth(Util.px2dip(loginActivity, logowidth))
                .setLogoHeight(Util.px2dip(loginActivity, logoheight))
                .setNavTextColor(Color.parseColor("#ffffff"))
                .setStatusBarColor(Color.parseColor("#00ffffff"))
                .setNumberColor(Color.parseColor("#222222"))
                .setNumFieldOffsetBottomY(privacyOffsetY)
                .setNumberSize(30)
                .setNumFieldHeight(55)
                .setUncheckedImgPath(uncheck)
                .setCheckedImgPath(check)
                .setCheckBoxMargin(5, 0, 5, 17)
                .setLogBtnText(loginActivity.getResources().getString(R.string.one_key_login))
                .setLogBtnTextColor(Color.parseColor("#222222"))
                .setLogBtnImgPath(drawableNormal)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(43)
                .setLogBtnWidth(190)
                .setLogBtnTextBold(true)
                .setLogBtnOffsetBottomY(logBtnOffsetY)
                .setAppPrivacyOne("用户协议", Constants.SERVICE_AGREEMENT)
                .setAppPrivacyTwo("隐私政策", Constants.PRIVACY_POLICY)
                .setAppPrivacyColor(Color.parseColor("#AAAAAA"), Color.parseColor("#707070"))
                .setPrivacyText("同意", "和", "、", "、", "并授权星河获取手机号")
                .setPrivacyOffsetBottomY(80)
                .setPrivacyState(AppUtils.isAgree())
                .setPrivacyTextSize(11)
                .setPrivacyOffsetX(26)
                .setSloganHidden(true)
                .setPrivacyCustomToastText(loginActivity.getResources().getString(R.string.please_agree))

                .setShanYanSloganTextColor(Color.parseColor("#00000000"))
                .addCustomView(relativePhoneBg, false, false, null)
                .setLoadingView(linearLayout)
                .addCustomView(otherLoginType, false, false, null)
                .addCustomView(layoutText, false, false, null)
                .build();
    }

    /**
     * Sets up the alternative-login block: sizes its container, attaches handlers and shows at
     * most one last-used hint.
     */
    private void otherLoginActivity(LoginActivity loginActivity, RelativeLayout otherLoginType, int other, View.OnClickListener mOnClickListener) {
        LinearLayout bigLayout = otherLoginType.findViewById(R.id.bigLayout);
        ViewGroup.LayoutParams layoutParams = bigLayout.getLayoutParams();
        // other is a dp value, so it is converted to pixels here; with privacyOffsetY at 420, the
        // button offset is 340 and this height is 248dp.
        layoutParams.height = Util.dp2px(loginActivity, other);
        bigLayout.setLayoutParams(layoutParams);
        TextView weChat = otherLoginType.findViewById(R.id.weChat);
        TextView qq = otherLoginType.findViewById(R.id.qq);
        TextView otherPhone = otherLoginType.findViewById(R.id.otherPhone);
        ImageView wxLoginHint = otherLoginType.findViewById(R.id.wxLoginHint);
        ImageView qqLoginHint = otherLoginType.findViewById(R.id.qqLoginHint);
        ImageView phoneLoginHint = otherLoginType.findViewById(R.id.otherLoginHint);
        // WeChat and the other-phone option go to the caller's listener, which must tell them
        // apart by view id.
        weChat.setOnClickListener(mOnClickListener);
        otherPhone.setOnClickListener(mOnClickListener);
        // The QQ option is handled here instead: it reads the activity's isAgree field when
        // clicked and either opens EmptyActivity or shows a toast asking the user to accept the
        // agreement.
        qq.setOnClickListener(v -> {
            if (loginActivity.isAgree) {
                ActivityUtils.toCommonActivity(loginActivity, EmptyActivity.class);
            } else {
                ToastUtil.showShort(R.string.please_check_the_user_agreement_first);
            }

        });
        // An empty or missing stored type leaves every hint as inflated and returns early.
        String loginType = PreferenceHelper.getString("last_login_type", "");
        if (TextUtils.isEmpty(loginType)) {
            return;
        }
        // Only these three values show a hint; any other stored string falls through and changes
        // nothing.
        switch (loginType) {
            case "login":
                phoneLoginHint.setVisibility(View.VISIBLE);
                break;
            case "login/wechat":
                wxLoginHint.setVisibility(View.VISIBLE);
                break;
            case "login/qq":
                qqLoginHint.setVisibility(View.VISIBLE);
                break;
        }
    }
}
