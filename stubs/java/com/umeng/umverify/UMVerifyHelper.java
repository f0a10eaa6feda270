// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt): one-tap login
// is not available here, and it says so to the token listener.
package com.umeng.umverify;

import android.content.Context;
import com.umeng.umverify.listener.UMTokenResultListener;

public final class UMVerifyHelper {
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
        if (listener != null) listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"one-tap login is not available\"}");
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
    }
}
