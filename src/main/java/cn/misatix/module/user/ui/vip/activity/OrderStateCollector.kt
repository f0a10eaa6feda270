/*
 * Drives the order-creation step of paying from a flow of order states. It toggles VipActivity's
 * paying flag and loading spinner, records the order number that later order queries use, and
 * opens the payment path that matches payChannel.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.baselibary.base.UiState as ResultState
import cn.misatix.libcommon.http.entity.vip.VipOrderBean
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class OrderStateCollector(
    private val activity: VipActivity
) : FlowCollector<ResultState<VipOrderBean>> {

    override suspend fun emit(value: ResultState<VipOrderBean>) {
        handleOrderState(value)
    }

    private suspend fun handleOrderState(orderData: ResultState<VipOrderBean>) {
        LogUtils.d("orderData.collect:")
        when (orderData) {
            is ResultState.Loading -> {
                // orderId is cleared while a new order is pending, so no previous order number
                // stays in place.
                activity.setPaying(true)
                activity.orderId = ""
                activity.showLoading()
            }
            is ResultState.Success -> {
                activity.dismissLoading()

                val orderResult = orderData.data
                activity.orderId = orderResult.order_sn
                // Channel "2001" goes to payWithWxPay and "3001" to payByAlipay with the returned
                // url; any other channel starts no payment and leaves the paying flag set.
                if (activity.payChannel == "2001") {
                    activity.payWithWxPay(orderResult.url)
                } else if (activity.payChannel == "3001") {
                    activity.payByAlipay(orderResult.url)
                }
            }
            is ResultState.Error -> {
                activity.setPaying(false)
                activity.orderId = ""

                activity.dismissLoading()
                activity.showToast(orderData.msg)
            }
            is ResultState.Idle -> {
                activity.setPaying(false)
            }
        }
    }
}
