// Stand-in for the ShanYan one-key sign-in SDK (com.chuanglan.shanyan_sdk), not rebuilt: the look of its sign-in
// page. The builder only keeps the values it is given; the stand-in never shows the page.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {
    private final Map<String, Object> values;
    private final List<View> customViews;

    private ShanYanUIConfig(Builder builder) {
        values = builder.values;
        customViews = builder.customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setActivityTranslateAnim(String enterAnim, String exitAnim) {
            return put("ActivityTranslateAnim", new Object[]{enterAnim, exitAnim});
        }

        public Builder setLogoImgPath(Drawable d) {
            return put("LogoImgPath", d);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setNavText(String text) {
            return put("NavText", text);
        }

        public Builder setNavReturnBtnWidth(int width) {
            return put("NavReturnBtnWidth", width);
        }

        public Builder setNavReturnBtnHeight(int height) {
            return put("NavReturnBtnHeight", height);
        }

        public Builder setAuthBGImgPath(Drawable d) {
            return put("AuthBGImgPath", d);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("LogoHidden", hidden);
        }

        public Builder setDialogDimAmount(float amount) {
            return put("DialogDimAmount", amount);
        }

        public Builder setFullScreen(boolean full) {
            return put("FullScreen", full);
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return put("StatusBarHidden", hidden);
        }

        public Builder setLogoWidth(int width) {
            return put("LogoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("LogoHeight", height);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setStatusBarColor(int color) {
            return put("StatusBarColor", color);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumFieldOffsetBottomY(int y) {
            return put("NumFieldOffsetBottomY", y);
        }

        public Builder setNumberSize(int size) {
            return put("NumberSize", size);
        }

        public Builder setNumFieldHeight(int height) {
            return put("NumFieldHeight", height);
        }

        public Builder setUncheckedImgPath(Drawable d) {
            return put("UncheckedImgPath", d);
        }

        public Builder setCheckedImgPath(Drawable d) {
            return put("CheckedImgPath", d);
        }

        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) {
            return put("CheckBoxMargin", new Object[]{left, top, right, bottom});
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnImgPath(Drawable d) {
            return put("LogBtnImgPath", d);
        }

        public Builder setLogBtnTextSize(int size) {
            return put("LogBtnTextSize", size);
        }

        public Builder setLogBtnHeight(int height) {
            return put("LogBtnHeight", height);
        }

        public Builder setLogBtnWidth(int width) {
            return put("LogBtnWidth", width);
        }

        public Builder setLogBtnTextBold(boolean bold) {
            return put("LogBtnTextBold", bold);
        }

        public Builder setLogBtnOffsetBottomY(int y) {
            return put("LogBtnOffsetBottomY", y);
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", new Object[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", new Object[]{name, url});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new Object[]{baseColor, linkColor});
        }

        public Builder setPrivacyText(String t1, String t2, String t3, String t4, String t5) {
            return put("PrivacyText", new Object[]{t1, t2, t3, t4, t5});
        }

        public Builder setPrivacyOffsetBottomY(int y) {
            return put("PrivacyOffsetBottomY", y);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("PrivacyState", checked);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("PrivacyTextSize", size);
        }

        public Builder setPrivacyOffsetX(int x) {
            return put("PrivacyOffsetX", x);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("SloganHidden", hidden);
        }

        public Builder setPrivacyCustomToastText(String text) {
            return put("PrivacyCustomToastText", text);
        }

        public Builder setShanYanSloganTextColor(int color) {
            return put("ShanYanSloganTextColor", color);
        }

        public Builder setLoadingView(View view) {
            return put("LoadingView", view);
        }

        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
            customViews.add(view);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
