/*
 * Finishes a login from VipActivity by sending params to login2, storing the returned user in
 * UserManager and refreshing the page as after a payment. Each outcome dismisses loading; a null
 * result or a thrown exception shows a failure toast and calls onLoginFailed with the login way
 * and a reason.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.requireData
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.sp.LoginWayType
import stat.StatKeys

suspend fun VipActivity.realLogin(
    params: MutableMap<String, String>?,
    loginWayType: LoginWayType,
    authStr: String,
) {
    try {
        val responseResult = CommonNetWork.getInstance().login2(params)
        val result = responseResult.requireData()
        dismissLoading()
        if (result != null) {
            UserManager.getInstance()
                .login(loginWayType, result, 1)
            showToast("登录成功")
            // The usage count is updated only if UserManager reports a login, and a VIP user also
            // gets a notice before the refresh.
            if (UserManager.getInstance().isLoggedIn()) {
                UserManager.getInstance().updateUseNum(this)
            }
            if (UserManager.getInstance().isVip()) {
                showToast("您已经是会员了")
            }
            EventTracker.onEvent(this, StatKeys.loginEventId(), StatKeys.loginSuccessKey(), authStr)
            onRefreshAfterPay()
        } else {
            showToast("登录失败：返回数据异常")
            onLoginFailed(loginWayType, "返回数据异常")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        dismissLoading()
        showToast("登录失败：${e.message}")
        // A null exception message is passed on as the text "null".
        onLoginFailed(loginWayType, e.message.toString())
    }
}
