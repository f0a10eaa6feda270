// Stand-in for the Umeng carrier one-tap login SDK (a sign-in service, not rebuilt).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
