/*
 * Turns coupon-claim UI states from a flow into VipActivity calls. A loading state shows the
 * spinner. Success dismisses it and hands the coupon to onUseCoupon. An error dismisses it and
 * toasts the message.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.baselibary.base.UiState as ResultState
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class CouponStateCollector(
    private val activity: VipActivity
) : FlowCollector<ResultState<GoodsCouponItemBean>> {

    override suspend fun emit(value: ResultState<GoodsCouponItemBean>) {
        handleCouponState(value)
    }

    private suspend fun handleCouponState(couponState: ResultState<GoodsCouponItemBean>) {
        // Any state other than Loading, Success and Error, such as Idle, falls to the empty else
        // branch and changes nothing on screen.
        when (couponState) {
            is ResultState.Loading -> {
                LogUtils.i("---- 支付失败-优惠券2领取中")
                activity.showLoading()
            }
            is ResultState.Success -> {
                activity.dismissLoading()
                activity.onUseCoupon(couponState.data)
            }
            is ResultState.Error -> {
                LogUtils.i(
                    "---- 支付失败-优惠券2领取失败:${couponState.msg}"
                )
                activity.dismissLoading()
                activity.showToast(couponState.msg)
            }
            else -> {
            }
        }
    }
}
