// Stand-in for the Umeng share SDK (WeChat sign-in and share service, not rebuilt).
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
