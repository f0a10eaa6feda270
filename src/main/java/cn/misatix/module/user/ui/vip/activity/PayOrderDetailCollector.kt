/*
 * Polls the order detail after payment until the order is confirmed or the attempts run out.
 * Success logs the pay-success event with source and goods name and sets pay status 2. Loading and
 * Idle reset the retry counter payTypeIndex to 0 and stop there.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.baselibary.base.UiState as ResultState
import cn.misatix.libcommon.http.entity.vip.VipOrderDetailBean
import cn.misatix.libcommon.utils.EventTracker
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import stat.StatKeys

class PayOrderDetailCollector(
    private val activity: VipActivity
) : FlowCollector<ResultState<VipOrderDetailBean>> {

    override suspend fun emit(value: ResultState<VipOrderDetailBean>) {
        handlePayOrderDetail(value)
    }

    private suspend fun handlePayOrderDetail(detailState: ResultState<VipOrderDetailBean>) {
        LogUtils.d("check pay get order detail")
        var success = false
        var ignore = false
        when (detailState) {
            is ResultState.Loading -> {
                ignore = true
                activity.payTypeIndex = 0
            }
            is ResultState.Success -> {
                success = true
                EventTracker.onEventWithTwoPairs(activity, StatKeys.paySuccessEvent(), StatKeys.sourceKey(), activity.fromSource, StatKeys.goodsKey(), activity.goodsName)
                activity.viewModel.setPayStatus(2)
            }
            is ResultState.Error -> {

            }
            is ResultState.Idle -> {
                ignore = true
                activity.payTypeIndex = 0
            }
        }

        if (success || ignore) {
            return
        }

        // 仅失败状态会走到这里：超过重试次数则放弃，否则延时后重新查询订单
        if (activity.payTypeIndex >= 12) {

            // Giving up clears the stored order number, hides loading, toasts the failure and logs
            // the pay-fail event with the error message; the cast holds because only Error gets
            // here.
            activity.viewModel.setOrderSn("")
            activity.viewModel.hideLoading()
            activity.showToast("支付失败")
            EventTracker.onEventWithTwoPairs(activity, StatKeys.payFailEvent(), StatKeys.goodsKey(), activity.goodsName, StatKeys.reasonKey(), (detailState as ResultState.Error).msg)
        } else {

            // Each retry suspends 5 seconds before re-querying orderId: with payTypeIndex at 11,
            // an error waits, queries and moves it to 12, and the next error gives up.
            delay(5 * 1000)
            activity.viewModel.queryOrder(activity.orderId, true)
            activity.payTypeIndex++
        }
    }
}
