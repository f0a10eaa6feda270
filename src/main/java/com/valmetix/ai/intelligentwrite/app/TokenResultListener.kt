/*
 * Passed to the verification helper in App.initPlatformSdks; logs token success and failure
 * results at error level, unparsed.
 */
package com.valmetix.ai.intelligentwrite.app

import com.blankj.utilcode.util.LogUtils
import com.umeng.umverify.listener.UMTokenResultListener

class TokenResultListener : UMTokenResultListener {
    override fun onTokenFailed(ret: String) {
        LogUtils.e("友盟一键登录 init onTokenFailed: $ret")
    }

    override fun onTokenSuccess(ret: String) {
        LogUtils.e("友盟一键登录 init onTokenSuccess: $ret")
    }
}
