// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt): one-tap login
// is not available here, and it says so to the token listener.
package com.umeng.umverify;

import android.content.Context;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public final class UMVerifyHelper {
    private static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-tap login is not available\"}";
    private static UMVerifyHelper instance;
    private UMTokenResultListener listener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.listener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String secret) {
        if (listener != null) listener.onTokenFailed(UNAVAILABLE);
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    /** No carrier gateway here: the auth page never comes up and the listener hears why. */
    public void getLoginToken(Context context, int timeout) {
        // The timeout goes unused; the SDK bounds its token request by it.
        if (listener != null) listener.onTokenFailed(UNAVAILABLE);
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    /**
     * Always false here; the SDK returns whether the auth page's privacy box is ticked.
     */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }
}
