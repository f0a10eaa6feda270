// Stand-in for the Umeng share SDK (WeChat sign-in and share service, not rebuilt).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
