package com.valmetix.ai.intelligentwrite.app

import com.blankj.utilcode.util.o0_2
import com.umeng.umverify.listener.UMTokenResultListener

/**
 * Receives one-tap login token results from the verification helper and only logs them.
 */
class TokenResultListener : UMTokenResultListener {
    override fun onTokenFailed(ret: String) {
        o0_2.o("友盟一键登录 init onTokenFailed: $ret")
    }

    override fun onTokenSuccess(ret: String) {
        o0_2.o("友盟一键登录 init onTokenSuccess: $ret")
    }
}
