// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt): takes the look of
// an auth page that never shows here.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;

public class UMAuthUIConfig {
    /**
     * Every setter ignores its argument and returns the same builder, and create gives a config
     * that holds nothing, so none of these colours, texts, sizes, images or privacy-dialog options
     * take effect. In the Umeng SDK the builder keeps these values, and they shape the one-tap
     * auth page and its privacy alert.
     */
    public static class Builder {
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAuthPageActIn(String in, String out) { return this; }
        public Builder setAuthPageActOut(String in, String out) { return this; }
        public Builder setCheckedImgDrawable(Drawable d) { return this; }
        public Builder setLightColor(boolean b) { return this; }
        public Builder setLogBtnBackgroundPath(String s) { return this; }
        public Builder setLogBtnHeight(int v) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnText(String s) { return this; }
        public Builder setLogBtnTextColor(int v) { return this; }
        public Builder setLogBtnToastHidden(boolean b) { return this; }
        public Builder setLogoHeight(int v) { return this; }
        public Builder setLogoImgDrawable(Drawable d) { return this; }
        public Builder setLogoOffsetY(int v) { return this; }
        public Builder setLogoWidth(int v) { return this; }
        public Builder setNavColor(int v) { return this; }
        public Builder setNavHidden(boolean b) { return this; }
        public Builder setNavReturnHidden(boolean b) { return this; }
        public Builder setNavReturnImgDrawable(Drawable d) { return this; }
        public Builder setNavText(String s) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setPrivacyAlertAlignment(int v) { return this; }
        public Builder setPrivacyAlertBtnBackgroundImgPath(String s) { return this; }
        public Builder setPrivacyAlertBtnHeigth(int v) { return this; }
        public Builder setPrivacyAlertBtnTextColor(int v) { return this; }
        public Builder setPrivacyAlertBtnTextSize(int v) { return this; }
        public Builder setPrivacyAlertBtnWidth(int v) { return this; }
        public Builder setPrivacyAlertCloseImagDrawable(Drawable d) { return this; }
        public Builder setPrivacyAlertContentBaseColor(int v) { return this; }
        public Builder setPrivacyAlertContentColor(int v) { return this; }
        public Builder setPrivacyAlertContentHorizontalMargin(int v) { return this; }
        public Builder setPrivacyAlertContentTextSize(int v) { return this; }
        public Builder setPrivacyAlertContentVerticalMargin(int v) { return this; }
        public Builder setPrivacyAlertCornerRadiusArray(int[] v) { return this; }
        public Builder setPrivacyAlertHeight(int v) { return this; }
        public Builder setPrivacyAlertIsNeedAutoLogin(boolean b) { return this; }
        public Builder setPrivacyAlertIsNeedShow(boolean b) { return this; }
        public Builder setPrivacyAlertTitleContent(String s) { return this; }
        public Builder setPrivacyAlertTitleOffsetY(int v) { return this; }
        public Builder setPrivacyAlertTitleTextSize(int v) { return this; }
        public Builder setPrivacyAlertWidth(int v) { return this; }
        public Builder setPrivacyOffsetX(int v) { return this; }
        public Builder setPrivacyOffsetY(int v) { return this; }
        public Builder setPrivacyTextSizeDp(int v) { return this; }
        public Builder setProtocolGravity(int v) { return this; }
        public Builder setScreenOrientation(int v) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setStatusBarColor(int v) { return this; }
        public Builder setSwitchAccHidden(boolean b) { return this; }
        public Builder setUncheckedImgDrawable(Drawable d) { return this; }
        public Builder setVendorPrivacyPrefix(String s) { return this; }
        public Builder setVendorPrivacySuffix(String s) { return this; }
        public Builder setWebNavTextSizeDp(int v) { return this; }

        public UMAuthUIConfig create() { return new UMAuthUIConfig(); }
    }
}
