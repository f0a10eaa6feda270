/*
 * Drives a membership purchase screen: it loads goods, creates orders, checks an order's payment
 * status, fetches a coupon after a failed payment and reloads the user detail. Each result goes
 * out through its own flow. Every public method starts a coroutine with launch, so it returns at
 * once and results reach collectors later. A purchase follows this path: makeOrder publishes the
 * created order, scheduleOrderCheck waits a second and calls checkOrderDetail, and setPayStatus(2)
 * reloads the user detail tagged as a payment.
 */
package cn.misatix.module.user.ui.vip.vm

import cn.misatix.baselibary.base.BaseViewModel
import cn.misatix.baselibary.base.UiState
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.http.entity.vip.GoodsListResultBean
import cn.misatix.libcommon.http.entity.vip.VipOrderBean
import cn.misatix.libcommon.http.entity.vip.VipOrderDetailBean
import cn.misatix.libcommon.utils.EventTracker
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import appcontext.AppContextHolder
import stat.StatKeys

class VipViewModel : BaseViewModel() {

    companion object  {
        /**
         * Builds the repository from the shared network instance; the lazy field below calls this
         * only on first use.
         */
        private fun createRepository(): CommonRepository {
            return CommonRepository.getInstance(
                CommonNetWork
                    .getInstance()
            )
        }
    }

    private val repository by lazy {
        createRepository()
    }

    /**
     * Starts with an empty result bean so collectors get a value before any load finishes.
     */
    private val goodsListState = MutableStateFlow(GoodsListResultBean())
    val goodsListFlow: StateFlow<GoodsListResultBean> = goodsListState.asStateFlow()

    /**
     * Always requests with the fixed arguments 1, 1, 1 and stamps the caller's requestType on the
     * result, so a collector can tell which call produced it; failures are not caught here.
     */
    fun loadGoodsList(requestType: Int) {
        launch {
            var data = repository.getGoodsList(1,1,1)
            data.requestType = requestType
            goodsListState.value  = data
        }
    }

    /**
     * Starts Idle; as a StateFlow it drops a value equal to the current one.
     */
    private val orderState = MutableStateFlow<UiState<VipOrderBean>>(UiState.Idle)
    val orderFlow: StateFlow<UiState<VipOrderBean>> = orderState.asStateFlow()
    // A shared flow, not a state flow: each poll's equal "unpaid" answer must reach the collector.
    private val orderDetailState = MutableSharedFlow<UiState<VipOrderDetailBean>>(replay = 1)
    val orderDetailFlow: SharedFlow<UiState<VipOrderDetailBean>> = orderDetailState.asSharedFlow()
    private val couponState = MutableStateFlow<UiState<GoodsCouponItemBean>>(UiState.Idle)
    val couponFlow: StateFlow<UiState<GoodsCouponItemBean>> = couponState.asStateFlow()
    private val userInfoState = MutableStateFlow<UiState<UserDetailBean>>(UiState.Idle)
    val userInfoFlow: StateFlow<UiState<UserDetailBean>> = userInfoState.asStateFlow()
    /**
     * Written by makeOrder before the request and read in its failure event, so the event carries
     * the goods name of the latest order.
     */
    var goodsName = ""

    fun makeOrder(
        id: Int,
        pay_chanel: String,
        goodsName1: String,
        couponId: Int,
        userCouponId: Int,
        fn_name: String
    ) {
        launch {
            // Loading is published before the request; the numeric ids are sent as strings.
            orderState.value = UiState.Loading
            this@VipViewModel.goodsName = goodsName1
            try {
                var data = repository.createVipOrder(
                    id.toString(),
                    pay_chanel,
                    couponId.toString(),
                    userCouponId.toString(),
                    fn_name
                )
                orderState.value = UiState.Success(data)
            } catch (e: Exception) {
                LogUtils.i("购买会员失败-下单失败:${e.message}")
                // Falls back to a fixed message when the exception has none, then records a
                // failure event with the goods name and the raw message.
                orderState.value = UiState.Error(e.message ?: "未知错误")
                EventTracker.onEventWithTwoPairs(
                    AppContextHolder.getApplication(),
                    StatKeys.vipOrderFailEvent(),
                    StatKeys.goodsNameKey(),
                    this@VipViewModel.goodsName,
                    StatKeys.failReasonKey(),
                    e.message
                )
            }
        }
    }

    /**
     *
     *支付失败获取用户优惠券,
     */
    fun fetchCouponAfterPayFail() {
        launch {
            couponState.value = UiState.Loading
            try {
                // Always requests with the argument "2"; any failure becomes Error instead of
                // escaping the coroutine.
                val data = repository.getGoodsCoupon("2")
                couponState.value = UiState.Success(data)
            } catch (e: Exception) {
                LogUtils.i("支付失败-获取优惠券2失败:${e.message}")
                couponState.value = UiState.Error(e.message ?: "未知错误")
            }
        }
    }

    /**
     * The msg argument is ignored; only the shared loading indicator is hidden.
     */
    fun dismissLoading(msg: String) {
        hideLoading()
    }

    /**
     * 安排订单检查
     */
    fun scheduleOrderCheck(order_sn: String) {
        // Shows loading and waits one second before a full check, which emits Loading because
        // isTry is false.
        launch {
            showLoading()
            delay(1000)
            checkOrderDetail(order_sn, false)
        }
    }

    /**
     *刷新用户信息
     */
    fun refreshUserInfo(requestType: Int) {
        launch {
            userInfoState.value = UiState.Loading
            try {
                val result = repository.getUserDetail()
                // requestType travels with both Success and Error, so a refresh started by
                // setPayStatus carries 2.
                userInfoState.value = UiState.Success(result, requestType)
            } catch (e: Exception) {
                LogUtils.i("获取用户信息失败:${e.message}")
                userInfoState.value = UiState.Error(e.message ?: "未知错误", requestType)
            }
        }
    }

    private var orderSn = ""

    fun setOrderSn(sn: String) {
        orderSn = sn
    }

    /** Status 2 (paid) reloads the user detail, tagged as a payment (2). */
    fun setPayStatus(status: Int) {
        if (status == 2) refreshUserInfo(2)
    }

    /**
     * Only forwards to checkOrderDetail with the same arguments.
     */
    fun queryOrder(orderSn: String, isTry: Boolean) = checkOrderDetail(orderSn, isTry)

    /**
     * 订单详情
     */
    fun checkOrderDetail(order_sn: String, isTry: Boolean) {
        launch {
            // When isTry is true no Loading is emitted, so a repeated check does not reset the
            // collector to loading.
            if (!isTry) {
                orderDetailState.emit(UiState.Loading)
            }
            try {
                val result = repository.getVipOrderDetail(order_sn)
                // Only pay_status 2 counts as paid: it hides loading and emits Success. Any other
                // status, for example 1, emits Error "支付状态:1". With replay 1, a new collector
                // receives the latest result.
                if (result.pay_status == 2) {
                    dismissLoading("支付成功")
                    orderDetailState.emit(UiState.Success(result))
                } else {
                    orderDetailState.emit(UiState.Error("支付状态:${result.pay_status}"))
                }
            } catch (e: Exception) {
                LogUtils.i("购买会员失败-支付结果检查失败:${e.message}")
                orderDetailState.emit(UiState.Error(e.message ?: "未知错误"))
            }
        }
    }

}
