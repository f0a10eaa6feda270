// Stand-in for the Umeng share SDK (WeChat sign-in and share service, not rebuilt): takes the
// platform settings the app gives it; nothing here signs in or shares.
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
