// Stand-in for the Umeng share SDK (WeChat sign-in and share service, not rebuilt): WeChat is not
// installed here, so asking for the WeChat user info ends in the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class UMShareAPI {
    /** The SDK's action code for a user-info request. */
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The config is ignored here, while Umeng applies it to later calls.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("错误码：2008 错误信息：没有安装应用"));
    }
}
