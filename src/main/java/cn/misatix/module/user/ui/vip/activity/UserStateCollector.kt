/*
 * Handles the user-detail refresh that follows a payment or reward. Loading shows the spinner.
 * Success stores the new detail in UserManager, posts events on the default EventBus and hands
 * requestType to handlePayResult. An error dismisses the spinner and reports according to
 * requestType, while Idle changes nothing.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.baselibary.base.UiState as ResultState
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.utils.UserManager
import com.blankj.utilcode.util.LogUtils
import event.UserInfoUpdatedEvent
import event.VipPaySuccessEvent
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class UserStateCollector(
    private val activity: VipActivity
) : FlowCollector<ResultState<UserDetailBean>> {

    override suspend fun emit(value: ResultState<UserDetailBean>) {
        handleUserState(value)
    }

    private suspend fun handleUserState(userState: ResultState<UserDetailBean>) {
        when (userState) {
            is ResultState.Loading -> {
                LogUtils.i("---- 支付成功，用户信息检查中")
                activity.showLoading()
            }
            is ResultState.Success -> {
                activity.dismissLoading()

                val apiType = userState.requestType
                LogUtils.i(
                    "--- api type:$apiType，用户信息获取成功:${userState.data} ----"
                )
                // Stored before any event is posted, so subscribers that read UserManager while
                // handling the events get the new detail.
                UserManager.getInstance().setUserDetail(userState.data)

                // VipPaySuccessEvent is posted only for a positive requestType, while
                // UserInfoUpdatedEvent is posted on every success; handlePayResult runs last,
                // after both.
                if (apiType > 0) {
                    EventBus.getDefault().post(VipPaySuccessEvent())
                }

                EventBus.getDefault().post(UserInfoUpdatedEvent())
                activity.handlePayResult(apiType)
            }
            is ResultState.Error -> {
                activity.dismissLoading()
                val errType = userState.requestType
                // requestType 1 (reward) and 2 (payment) show a toast with the server message
                // tagged [U]; any other type is only logged.
                when (errType) {
                    1 -> {
                        LogUtils.i(
                            "---- 奖励成功，用户信息获取失败:${userState.msg}"
                        )
                        activity.showToast("更新用户信息失败:${userState.msg}[U]")
                    }
                    2 -> {
                        LogUtils.i(
                            "---- 支付成功，用户信息获取失败:${userState.msg}"
                        )
                        activity.showToast("开通会员失败:${userState.msg}[U]")
                    }
                    else -> {
                        LogUtils.i(
                            "---- 用户信息获取失败:${userState.msg}"
                        )
                    }
                }
            }
            is ResultState.Idle -> {
            }
        }
    }
}
