/*
 * Shows the membership purchase page: goods, a banner, coupon countdowns, pay-channel choice and
 * agreement checks, and places orders through VipViewModel, then launches Alipay or WeChat
 * payment. Separate collector objects collect the view model's flows and call back into the
 * activity's public members, so much of its state, such as the selected goods and the paying flag,
 * is written from those callbacks. Server coupons go into CouponManager: when ordering, type 2 is
 * tried before 3 and 1; a type 1 popup is offered on the first coupon load; type 3 is a retention
 * dialog offered on exit. One CountDownTimer drives the countdown strip and any open coupon
 * dialog, and onCountdownEnd restarts it from the coupon time still left. Payment results, login
 * changes and service-config changes arrive over EventBus, which is registered in initView and
 * unregistered in onDestroy.
 */
package cn.misatix.module.user.ui.vip.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.coupon.CouponManager
import app.res.AppResources
import app.resource.ResourceIds
import app.sp.SpCommonUtil

import ext.singleClick as onViewClick
import ext.singleClick as onViewClickOnce

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.other.PraiseConfigBean
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.http.entity.vip.PayPtotocolChannelBean
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.PayResult
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.ViewAnimator
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.libcommon.utils.sp.LoginWayType
import cn.misatix.module.user.databinding.ActivityVipBinding
import cn.misatix.module.user.ui.vip.adapter.VipBannerAdapter
import cn.misatix.module.user.ui.vip.adapter.VipDesAdapter
import cn.misatix.module.user.ui.vip.adapter.VipGoodsAdapter
import cn.misatix.module.user.ui.vip.adapter.VipHitAdapter
import cn.misatix.module.user.ui.vip.vm.VipViewModel

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.listener.OnPageChangeListener

import java.util.Calendar
import java.util.LinkedHashMap

import org.json.JSONObject

import event.LoginStateEvent
import event.ServiceConfigEvent
import pay.PayResultEvent
import stat.StatKeys
import util.DensityUtil
import wxpay.WxPayConstants

import ui.dialog.AgreementDialog
import ui.dialog.ExitDialog
import ui.dialog.coupon.CouponDialog
import ui.dialog.coupon.CouponType3Dialog
import ui.dialog.coupon.GoodsPopupDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under "/user/vip". It implements VipGoodsAdapter.CouponProvider, so the
 * goods adapter can ask getCoupon2 for each item's type 2 coupon.
 */
@Route(path = "/user/vip")
class VipActivity : BaseActivity<ActivityVipBinding>(), VipGoodsAdapter.CouponProvider {

    /**
     * Only one timer is live at a time, because startCountdown cancels the old one before creating
     * a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Copied from the selected goods in selectGoods.
     */
    var couponType = 0
    var foreverVip = 0
    /**
     * Set the first time handleCouponList finds a type 2 coupon or reaches the type 1 branch, so
     * the type 1 popup is offered at most once per activity instance.
     */
    private var couponHandled = false // 优惠券是否已处理过
    var goodsPrice = ""
    private val couponManager = CouponManager()
    private var popupDialog: CouponDialog? = null
    /**
     * Guards playCouponAnimation, so the Lottie view is positioned over the goods item only on the
     * first type 1 claim. Nothing in this class clears it.
     */
    private var isCouponDialogShowing = false
    /**
     * Set by the order collectors through setPaying and cleared when a payment result arrives.
     * While it is true, the goods popup and the retention dialog intercept back presses, and
     * closing the retention dialog does not finish the page.
     */
    private var isPaying = false
    /**
     * Once true, handleCouponBeforeExit lets the page close without offering coupon 3 again.
     */
    private var isHitShown = false
    /**
     * Non-null while a coupon 3 dialog exists. onKeyDown sends back presses to it, and
     * refreshVipState and showGoodsPopup close and clear it.
     */
    var retentionDialog: CouponType3Dialog? = null
    /**
     * Set when a refreshed coupon list holds a type 2 coupon. Exit is then allowed straight away.
     */
    private var isCoupon2Pending = false
    /**
     * Created once by showGoodsPopup and reused until onNextStep or onDismissed clears it. A
     * coupon passed later therefore does not replace the first one while it lives.
     */
    private var goodsPopup: GoodsPopupDialog? = null
    var goodsId = 0
    /**
     * Read from the "is_back" extra. When true, a VIP refresh with reason 2 closes the page.
     */
    var isBack = false
    var showType = 0

    val viewModel: VipViewModel by viewModels()

    @SuppressLint("ResourceType")
    override fun initView(savedInstanceState: Bundle?) {
        // Draws under a transparent status bar with light icons and does not fit system windows,
        // which matches isFullScreen returning true.
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(AppResources.ColorIds.color_0C0D12)
            .navigationBarEnable(true)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .init()

        // With no extras, goodsId, isBack and fromSource keep their defaults.
        if (intent.extras != null) {
            goodsId = intent.extras!!.getInt("goods_id")
            isBack = intent.extras!!.getBoolean("is_back")
            fromSource = intent.extras!!.getString("from", "")
        }
        if (fromSource.isEmpty()) {
            fromSource = ""
        }
        // fromSource becomes the open-type value of every tracking event on this page, including
        // orders placed.
        EventTracker.onEvent(this@VipActivity, StatKeys.Um_PageOpen, StatKeys.Um_Key_OpenType, fromSource)

        // The debug buy button appears only when isPlaceholder is true. Reason 2 is the value
        // refreshVipState handles as a post-purchase check: it finishes when isBack is set, or
        // shows a failure toast for non-VIP users.
        if (SpCommonUtil.isPlaceholder()) {
            mBinding.tvDebugBuy.visibility = View.VISIBLE
            mBinding.tvDebugBuy.onViewClickOnce {
                viewModel.refreshUserInfo(2)
            }
        }

        // Must be registered before any event is posted. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        // Set before the goods list loads, so the adapter can query type 2 coupons for every bound
        // item.
        goodsAdapter.setCouponProvider(this)
        // The banner adapter is built from whatever goodsListFlow holds at this moment, before
        // initData calls loadGoodsList.
        initBanner()
        initGoodsRecycler()

        // 底部状态栏开通/续费
        mBinding.tvPay.text = if (UserManager.getInstance().isVip()) "去续费" else "立即开通"

        // The pay channel and both check icons change together, so the icons always match the
        // channel that makeOrder will be given.
        mBinding.llWetchat.onViewClick {
            payChannel = "2001"
            mBinding.ivCheckWetchat.setImageResource(ResourceIds.DrawableImage.vip_check_s)
            mBinding.ivCheckAlipay.setImageResource(ResourceIds.DrawableImage.vip_check_n)
        }
        mBinding.llAli.onViewClick {
            payChannel = "3001"
            mBinding.ivCheckWetchat.setImageResource(ResourceIds.DrawableImage.vip_check_n)
            mBinding.ivCheckAlipay.setImageResource(ResourceIds.DrawableImage.vip_check_s)
        }

        // Order flow. Without login, the user is sent to WeChat login (after the agreement check)
        // or to the login page, and no order is placed. With login, the agreement must pass before
        // a coupon is chosen.
        mBinding.tvPay.onViewClickOnce {
            // 未登录时：开启微信登录则先走微信登录，否则进入登录页
            if (!UserManager.getInstance().isLoggedIn()) {
                if (SpCommonUtil.shouldShowWechatLogin()) {
                    // checkAgreement returns true when it blocked the action. from = 0 means
                    // accepting the agreement dialog only ticks the box and does not resume
                    // anything.
                    if (checkAgreement(mBinding.checkXy, 0)) return@onViewClickOnce
                    requestWechatLogin()
                } else {
                    OtherUtils.navigateToLogin()
                }
                return@onViewClickOnce
            }
            if (checkAgreement(mBinding.checkXy, 0)) return@onViewClickOnce
            // 查找可用的优惠券：优先#2 -> #3 -> #1
            val currentGoodsId = selectedGoodsId
            val coupon = couponManager.findServerCoupon("2", currentGoodsId)
                ?: couponManager.findServerCoupon("3", currentGoodsId)
                ?: couponManager.findServerCoupon("1", currentGoodsId)
            // With no matching coupon, both ids sent to makeOrder are 0.
            val useCouponId = coupon?.id ?: 0
            val useUserCouponId = coupon?.user_coupon_id ?: 0
            // The order result comes back through orderFlow to OrderStateCollector, not through
            // this call.
            viewModel.makeOrder(selectedGoodsId, payChannel, goodsName, useCouponId, useUserCouponId, fromSource)
            EventTracker.onEvent(this@VipActivity, StatKeys.Um_PayTradePlaced, StatKeys.Um_Key_OpenType, fromSource)
        }
        mBinding.tvDesDetail.onViewClickOnce {
            startActivity(VipDesDetailActivity::class.java)
        }
        mBinding.tvAll.onViewClickOnce {
            startActivity(VipDesDetailActivity::class.java)
        }

        mBinding.tvVipXy.onViewClickOnce {
            OtherUtils.openAgreementByKey(this)
        }

        mBinding.tvUserXy.onViewClickOnce {
            OtherUtils.openUserAgreement(this)
        }

        mBinding.tvYszc.onViewClickOnce {
            OtherUtils.openPrivacyPolicy(this)
        }

        // The close icon depends on the feature flag, which also turns off coupons, praise and the
        // exit retention flow elsewhere in this class.
        if (BusinessConfig.isFeatureOn()) {
            mBinding.ivBack.setImageResource(ResourceIds.DrawableImage.vip_close)
        } else {
            mBinding.ivBack.setImageResource(ResourceIds.DrawableImage.vip_close1)
        }

        mBinding.ivService.onViewClick {
            ARouter.getInstance()
                .build("/user/customerService")
                .withString("title", OtherUtils.getCustomerServiceText(2))
                .navigation()
        }
        // The same visibility rule runs again whenever a ServiceConfigEvent arrives.
        if (!OtherUtils.isCustomerServiceEntryShown(2)) {
            mBinding.ivService.visibility = View.GONE
        } else {
            mBinding.ivService.visibility = View.VISIBLE
        }
    }

    /**
     * Each flow is collected in its own lifecycle coroutine. The collector classes receive the
     * activity and act through its public forwarding members.
     */
    override fun initObserve() {
        super.initObserve()
        // 观察用户状态
        launchInLifecycleScope { viewModel.userInfoFlow.collect(UserStateCollector(this@VipActivity)) }
        // 观察优惠券
        launchInLifecycleScope { viewModel.couponFlow.collect(CouponStateCollector(this@VipActivity)) }
        // 观察商品信息列表
        launchInLifecycleScope { viewModel.goodsListFlow.collect(GoodsListCollector(this@VipActivity)) }
        // 观察订单创建状态
        launchInLifecycleScope { viewModel.orderFlow.collect(OrderStateCollector(this@VipActivity)) }
        // 观察订单详情
        launchInLifecycleScope { viewModel.orderDetailFlow.collect(PayOrderDetailCollector(this@VipActivity)) }
        launchInLifecycleScope { viewModel.loading.collect { if (it) showLoading() else dismissLoading() } }

    }

    /**
     * Order matters: parsePayProtocol fills payProtocolState, which updateAgreementCheck then
     * reads to set the checkbox. The goods list load uses reason 0.
     */
    override fun initData() {
        viewModel.loadGoodsList(0)
        requestPraiseConfig()
        parsePayProtocol()
        updateAgreementCheck()
    }

    /**
     * A back key-down never reaches super. An open coupon 1 dialog gets it first, then the coupon
     * 3 dialog, and otherwise the close icon is clicked, so the exit flow runs. Returning false
     * with no super call stops the default finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (popupDialog != null) {
                    // 券1弹框显示中，交给弹框处理关闭
                    LogUtils.d("券1显示中 模拟点击close")
                    popupDialog?.onBackPressed()
                } else if (retentionDialog != null) {
                    // 券3弹框显示中，交给弹框处理关闭
                    LogUtils.d("券3显示中 模拟点击close")
                    retentionDialog?.onBackPressed()
                } else {
                    LogUtils.d("响应虚拟返回 模拟点击close")
                    mBinding.ivBack.performClick()
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 发放一次活跃奖励
     */
    fun addUserAppNum() {
        launchInLifecycleScope {
            try {
                val response = CommonNetWork.getInstance().receivePraiseAward2("1")
                showToast(response.msg)
                if (response.isSuccess()) {
                    // 关闭弹框
                    if (exitDialog != null) exitDialog!!.dismiss()
                    SpCommonUtil.putSharedPref(SpCommonUtil.receivePraiseAward, true)
                    // 刷新会员状态
                    viewModel.refreshUserInfo(1)
                    // 刷新下弹框状态
                    requestPraiseConfig()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(e.message ?: e.toString())
            }
        }
    }

    /**
     * 刷新会员状态
     */
    fun refreshVipState(reason: Int, isCoupon: Boolean = false) {
        mBinding.tvPay.text = if (UserManager.getInstance().isVip()) "去续费" else "立即开通"
        if (UserManager.getInstance().isVip()) {
            if (reason == 2 && isBack) {
                finish()
                return
            }
            // Once the user is VIP, the coupon countdown and the retention dialog no longer apply,
            // so both are removed.
            setCountdownVisible(false)
            retentionDialog?.dismissDialog()// 关闭挽留弹框
            retentionDialog = null

            // 关闭好评弹框
            exitDialog?.dismiss()
        } else if (reason == 2) {
            showToast("开通会员失败[U]")
        }
        if (reason == 2) {
            // 刷新下弹框状态
            requestPraiseConfig()
        }
        if (isCoupon) {
            viewModel.loadGoodsList(2)
        } else {
            viewModel.loadGoodsList(1)
        }
    }

    /**
     * 支付宝支付
     */
    fun payByAlipay(url: String) {
        LogUtils.d("--- 支付宝 准备支付:$url")
        val mHandler = Handler(Looper.getMainLooper())

        Thread {
            val aliPay = PayTask(this@VipActivity)
            LogUtils.i("--- 支付宝 payUrl:$url")
            val aliPayMap: Map<String, String> = aliPay.payV2(url, true)
            val payResult = PayResult(aliPayMap)
            val resultStatus = payResult.resultStatus
            mHandler.post { handlePayResult(resultStatus, payResult) }
        }.start()
    }

    /**
     * Clears the paying flag first. Only status "9000" schedules an order check for orderId. Every
     * other status shows the toast mapped to it (some map to nothing) and then counts as an Alipay
     * failure (type 2) in onPayFailed.
     */
    private fun handlePayResult(resultStatus: String, payResult: PayResult) {
        isPaying = false
        if (resultStatus == "9000") {
            viewModel.scheduleOrderCheck(orderId)
            return
        }
        when (resultStatus) {
            "4000" -> {
                showToast(payResult.memo)
                LogUtils.i("payResult:" + payResult.memo)
            }
            "4001" -> showToast("支付失败")
            "6002" -> showToast("网络异常")
            "6001" -> {
            }

            else -> {
            }
        }
        onPayFailed(2, "支付宝支付失败，错误码:$resultStatus, mes:${payResult.memo}")
    }

    /**
     * 微信支付
     */
    fun payWxPay(payStr: String) {
        LogUtils.i("payWXPay")
        launchInLifecycleScope {
            // 解析下单返回的支付参数并拉起微信支付
            val json = JSONObject(payStr)
            val req = PayReq()
            req.appId = json.optString("appid")
            req.partnerId = json.optString("partnerid")
            req.prepayId = json.optString("prepayid")
            req.packageValue = json.optString("package")
            req.nonceStr = json.optString("noncestr")
            req.timeStamp = json.optString("timestamp")
            req.sign = json.optString("sign")
            WXAPIFactory.createWXAPI(this@VipActivity, req.appId).sendReq(req)
        }
    }

    /**
     * Asks Umeng for the WeChat user's profile with authorization. Success with data sends openid
     * and unionid (empty when absent) to onLoginWithType. Empty data, an error or a cancel logs a
     * failed login and opens the normal login page instead.
     */
    private fun requestWechatLogin() {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)

        val mShareAPI = UMShareAPI.get(this)
        mShareAPI.setShareConfig(config)
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onComplete(
                platform: SHARE_MEDIA, action: Int, data: Map<String, String>?,
            ) {
                if (data.isNullOrEmpty()) {
                    showToast("微信登录失败，数据异常$action")
                    onLoginFailed(LoginWayType.WeiXin, "数据异常$action")
                    OtherUtils.navigateToLogin()
                } else {
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["auth_openid"] = data["openid"].orEmpty()
                    params["auth_unionid"] = data["unionid"].orEmpty()
                    onLoginWithType(LoginWayType.WeiXin, params)
                }
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, data: Throwable?) {
                showToast("微信登录失败" + action + "," + data?.message)
                onLoginFailed(LoginWayType.WeiXin, "$action,${data?.message}")
                OtherUtils.navigateToLogin()
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                showToast("微信登录用户取消")
                onLoginFailed(LoginWayType.WeiXin, "微信登录用户取消")
                OtherUtils.navigateToLogin()
            }
        })
    }

    /**
     * 处理券列表数据
     */
    private fun handleCouponList(isRefresh: Boolean, baseCoupons: List<GoodsCouponItemBean>?) {
        if (BusinessConfig.isFeatureOn()) {
            couponManager.updateServerCoupons(ArrayList<GoodsCouponItemBean>())
            return
        }
        couponManager.updateServerCoupons(baseCoupons?.toMutableList())
        if (baseCoupons.isNullOrEmpty()) {
            LogUtils.d("券列表为空")
            cancelCountdown()
            return
        }
        val coupon2 = couponManager.findServerCoupon("2")
        if (coupon2 != null) {
            if (isRefresh) {
                isCoupon2Pending = true
            }
            couponHandled = true
            isHitShown = true
            startCountdown(couponManager.getSingleExpireRemain(coupon2))
            if (isRefresh) {
                mBinding.rvGoods.post { updateSelectedGood() }
            }
        } else if (!couponHandled) {// 第一次才处理
            couponHandled = true
            val goods = goodsAdapter.data[selectedGoodsIndex]
            val coupon1 = couponManager.findServerCoupon("1", goods.id)
            if (coupon1 == null) {
                // 当前商品无券1
                LogUtils.d("券1 为空")
                return
            }
            // While the claim cycle allows it, the claim is recorded and the popup shown.
            // Otherwise an earlier local claim resumes its countdown. Example: claimed at time T
            // ms, 3600 s validity, now T + 1,000,000 ms → (T + 3,600,000 − T − 1,000,000) / 1000 =
            // 2600 s.
            if (couponManager.isCycleLimited(coupon1)) {
                couponManager.recordClaim(coupon1)
                showCouponDialog(coupon1)
            } else {
                // 该优惠券本地存在，处理选中后倒计时
                val value = couponManager.findLocalCoupon(coupon1)
                if (value != null) {
                    val t1 = System.currentTimeMillis()// 当前时间
                    val t2 = value.getTime // 记录时间
                    val t3 = coupon1.cycle_single_expire_time * 1000L// 优惠券有效时长
                    val secord = (t2 + t3 - t1) / 1000
                    LogUtils.d("---- time end type1,t1:${t1}, t2:${t2}, t3:${t3}, secord:${secord}")
                    val expireRemain = secord
                    if (expireRemain > 0) {
                        startCountdown(expireRemain)
                    }
                }
            }
        }
    }


    /**
     * Shows the countdown strip only when the selected goods has a type 2 coupon, or a type 1
     * coupon the user has already claimed locally. Otherwise the strip is hidden.
     */
    fun updateSelectedGood(
        enable: Boolean = false,
        useRetentionCoupon: Boolean = false,
    ) {
        val selectedGood = goodsAdapter.data[selectedGoodsIndex]
        val selectCoupon2 = couponManager.findServerCoupon("2", selectedGood.id)
        if (selectCoupon2 != null) {
            LogUtils.d("---- updateSelectGood coupon 2")
            setCountdownVisible(true)
            return
        }
        val selectCoupon1 = couponManager.findServerCoupon("1", selectedGood.id)
        if (selectCoupon1 != null) {
            if (couponManager.findLocalCoupon(selectCoupon1) != null
            ) {
                LogUtils.d("---- updateSelectGood coupon 1")
                setCountdownVisible(true)
                return
            }
        }
        setCountdownVisible(false)
    }

    /**
     * The dialog is built once and reused until onNextStep or onDismissed clears it. Its listener
     * holds the coupon given at creation. Each call restarts the countdown at the coupon's full
     * cycle_single_expire_time in seconds. On "next", if the selected item has a price location
     * above 0, the Lottie claim animation plays and the adapter animates that item's price over
     * 1400 ms.
     */
    fun showCouponDialog(coupon: GoodsCouponItemBean) {
        if (popupDialog == null) {
            popupDialog = CouponDialog(this@VipActivity, coupon)
            popupDialog?.setListener(object : CouponDialog.CouponDialogListener {
                override fun onButtonClick(btnType: String) {
                    reportCouponShow(coupon = coupon, from = 1, action = btnType)
                }

                override fun onNextStep() {
                    popupDialog = null
                    val selectedIndex = selectedGoodsIndex
                    if (goodsAdapter.data[selectedIndex].priceShowLocation() > 0) {
                        // 领券动画
                        if (!isCouponDialogShowing) {
                            isCouponDialogShowing = true
                            playCouponAnimation()
                        }
                        val la = mBinding.laCouponGet
                        la.visibility = View.VISIBLE
                        la.addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                la.visibility = View.GONE
                            }
                        })
                        la.playAnimation()
                        // 刷新选中商品的价格显示
                        goodsAdapter.applyPriceAnimation(selectedIndex, coupon, 1400L)
                    }
                }

                override fun onDismissed() {
                    popupDialog = null
                }
            })
        }
        startCountdown(coupon.cycle_single_expire_time.toLong())
        popupDialog!!.show()
        reportCouponShow(coupon = coupon, from = 0)
    }

    /**
     * Returns true to let the page close. Closing is allowed at once when the feature flag is on,
     * when coupon 2 is pending or present, or when a coupon was already shown. Otherwise a
     * cycle-allowed coupon 3 is claimed and shown once, and false keeps the page open until that
     * dialog is dismissed.
     */
    fun handleCouponBeforeExit(): Boolean {
        if (BusinessConfig.isFeatureOn()) {
            return true
        }
        if (isCoupon2Pending) return true
        if (isHitShown) {
            return true
        }
        // 有可用优惠券
        if (couponManager.findServerCoupon("2") != null) {
            return true
        }
        // 弹券3
        val coupon3 = couponManager.findServerCoupon("3")
        if (coupon3 != null && couponManager.isCycleLimited(coupon3)) {
            isHitShown = true
            couponManager.recordClaim(coupon3)
            showRetentionDialog(coupon3)
            return false// 拦下，等用户看完弹窗决定
        }
        return true// 放行
    }

    /**
     * The banner loops every 4 s. Each page change highlights the matching thumbnail in rvBanner
     * and scrolls it two items ahead toward the middle. Example with 10 items: page 7 (> 5)
     * scrolls to 9; page 8 stays at 8 because 10 is not < 10; page 3 scrolls to 1; page 1 stays
     * because −1 is not > 0.
     */
    fun initBanner() {
        mBinding.banner.setLoopTime(4000)
        mBinding.banner.isAutoLoop(true)
        mBinding.banner.setClipToOutline(true)
        val bannerList = viewModel.goodsListFlow.value.marketing.banner
        mBinding.banner.setAdapter(VipBannerPagerAdapter(bannerList)).addBannerLifecycleObserver(this)
        mBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (isBannerScrolling) return
                val oldIndex = bannerAdapter.selectedPosition
                bannerAdapter.selectedPosition = position
                bannerAdapter.notifyItemChanged(oldIndex)
                bannerAdapter.notifyItemChanged(position)
                var scrollPosition = position
                if (position > (bannerAdapter.data.size) / 2) {
                    if (position + 2 < bannerAdapter.data.size) {
                        scrollPosition = position + 2
                    }
                } else {
                    if (position - 2 > 0) {
                        scrollPosition = position - 2
                    }
                }
                mBinding.rvBanner.scrollToPosition(scrollPosition)
                refreshIndicator()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Tapping a thumbnail moves the pager to position + 1, because the pager item index is one
        // more than the thumbnail index. isBannerScrolling is held true during this handler so
        // onPageSelected returns early instead of repeating the highlight.
        bannerAdapter.setOnItemClickListener { adapter, view, position ->
            isBannerScrolling = true
            mBinding.banner.viewPager2.setCurrentItem(position + 1, true)
            val oldIndex = bannerAdapter.selectedPosition
            bannerAdapter.selectedPosition = position
            bannerAdapter.notifyItemChanged(oldIndex)
            bannerAdapter.notifyItemChanged(position)
            LogUtils.i("onItemClick postion:" + position)
            isBannerScrolling = false
        }
    }

    /**
     * Rebuilds every dot on each call: one ImageView per banner item with 2 dp margins on each
     * side. Only the selectedPosition dot uses the selected image.
     */
    fun refreshIndicator() {
        mBinding.llIndicator.removeAllViews()
        val list = bannerAdapter.data
        for (index in list.indices) {//添加view
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.marginStart = DensityUtil.dp2px(this, 2)
            lp.marginEnd = DensityUtil.dp2px(this, 2)
            val iv = ImageView(this)
            iv.layoutParams = lp
            if (index == bannerAdapter.selectedPosition) {
                iv.setImageResource(ResourceIds.DrawableImage.dot_s)
            } else {
                iv.setImageResource(ResourceIds.DrawableImage.dot_n)
            }
            mBinding.llIndicator.addView(iv)
        }
    }

    /**
     * Closes any retention dialog before showing the goods popup, so the two never show together.
     * On "next", a logged-out user goes to login, and the agreement check uses from = 2 so
     * accepting the agreement dialog resumes payWithPopupCoupon. The popup reference is cleared
     * only after the order call.
     */
    fun showGoodsPopup(coupon: GoodsCouponItemBean) {
        retentionDialog?.dismissDialog()
        retentionDialog = null
        if (goodsPopup == null) {
            goodsPopup = GoodsPopupDialog(this, coupon)
            goodsPopup?.setListener(object : GoodsPopupDialog.GoodsPopupDialogListener {
                override fun onButtonClick(btnType: String) {
                    reportCouponShow(coupon = coupon, from = 1, action = btnType)
                }

                override fun onNextStep() {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        OtherUtils.navigateToLogin()
                        return
                    }
                    if (checkAgreement(mBinding.checkXy, 2)) return
                    payWithPopupCoupon()
                    goodsPopup = null
                }

                override fun onDismissed() {
                    goodsPopup = null
                }

                override fun onBackIntercepted(): Boolean {
                    return isPaying
                }

            })
        }
        // 选中券的倒计时
        startCountdown(coupon.cycle_single_expire_time.toLong())
        goodsPopup!!.show()
        reportCouponShow(coupon = coupon, from = 0)
    }

    /**
     * Unlike the other dialogs, dismissing this one finishes the page, unless a payment is in
     * progress. The agreement check uses from = 1, so accepting the agreement dialog resumes
     * payWithRetentionCoupon.
     */
    fun showRetentionDialog(coupon: GoodsCouponItemBean) {
        if (retentionDialog == null) {
            retentionDialog = CouponType3Dialog(this, coupon).apply {
                setCallbackListener(object : CouponType3Dialog.CouponType3Listener {
                    override fun onButtonClick(btnType: String) {
                        reportCouponShow(coupon = coupon, from = 1, action = btnType)
                    }

                    override fun onNextStep() {
                        // 先走登录
                        if (!UserManager.getInstance().isLoggedIn()) {
                            if (!SpCommonUtil.shouldShowWechatLogin()) {
                                OtherUtils.navigateToLogin()
                                return
                            }
                            if (checkAgreement(mBinding.checkXy, 0)) {
                                return
                            }
                            requestWechatLogin()
                            return
                        }
                        // 后走下单
                        if (!checkAgreement(mBinding.checkXy, 1)) {
                            payWithRetentionCoupon()
                        }
                    }

                    override fun onDismissed() {
                        retentionDialog = null
                        // 支付中不关闭掏钱界面
                        if (isPaying) return
                        baseFinish()
                    }

                    override fun onBackIntercepted(): Boolean {
                        return isPaying
                    }

                })
            }
        }
        retentionDialog!!.showDialog()
        reportCouponShow(coupon = coupon, from = 0)
    }

    /**
     * Chooses the tracking page from the coupon type: 3 → exit retention, 2 → pay recall, any
     * other → VIP page coupon. from = 1 reports the clicked button's action. Any other from
     * reports how many times this coupon was shown today, for example "第3次" on the third showing.
     */
    private fun reportCouponShow(coupon: GoodsCouponItemBean, from: Int, action: String = "") {
        val pageName = if (coupon.coupon_type == 2) {
            "Um_PayRecallPopUps"
        } else {
            "Um_VipPageCoupon"
        }
        val page = if (coupon.coupon_type == 3) {
            "Um_VipExitRetention"
        } else {
            pageName
        }
        if (from == 1) {
            val subKey = "Um_Key_UserAction"
            LogUtils.d("优惠券弹框埋点-$page，按钮点击：$action")
            EventTracker.onEvent(this@VipActivity, page, subKey, action)
        } else {
            // 券弹框显示时埋点：当天第几次显示
            val value = couponManager.incrementDailyCount(coupon.id)
            val subKey = "Um_Key_TriggerCount"
            LogUtils.d("优惠券弹框埋点-$page，当天已显示次数：$value")
            EventTracker.onEvent(this@VipActivity, page, subKey, "第${value}次")
        }
    }

    /**
     * Used when a collector hands over a coupon to apply. It opens the goods popup, then selects
     * the goods whose id matches the coupon's goods. If none matches, the selection stays as it
     * was.
     */
    private fun selectCouponGoods(coupon: GoodsCouponItemBean) {
        // A #2 claim is kept in memory only (CouponManager stores #1 and #3 claims, not #2).
        couponManager.recordClaim(coupon)
        showGoodsPopup(coupon)
        for ((index, goods) in goodsAdapter.data.withIndex()) {
            if (goods.id == coupon.goods.id) {
                selectGoods(index, false)
                return
            }
        }
    }

    /**
     * Waits one post so rvGoods has laid out, then on the next global layout centres the Lottie
     * view over the selected item. The listener removes itself first so it runs once. Example:
     * rvGoods at x 0, item x 200 and width 300, Lottie width 100 → x = 0 + 200 + 100 = 300.
     */
    private fun playCouponAnimation() {
        val laCouponGet: LottieAnimationView = mBinding.laCouponGet
        val rvGoods = mBinding.rvGoods
        rvGoods.post {
            laCouponGet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 将领券动画移到当前选中商品上
                    laCouponGet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val item = rvGoods.layoutManager?.findViewByPosition(selectedGoodsIndex) ?: return
                    laCouponGet.x = rvGoods.x + item.x + (item.width - laCouponGet.width) / 2f
                    laCouponGet.y = rvGoods.y + item.y + (item.height - laCouponGet.height) / 2f
                }
            })
        }
    }

    /**
     * Marks only the item at index as selected, redraws the whole list and copies its id, name,
     * coupon type, forever flag and price into the fields that makeOrder and the coupon lookups
     * read. silent skips the countdown-strip update.
     */
    private fun selectGoods(index: Int, silent: Boolean = false) {
        selectedGoodsIndex = index
        goodsAdapter.data.forEachIndexed { idx, good -> good.selec = (idx == index) }
        goodsAdapter.notifyDataSetChanged()
        selectedGoodsId = goodsAdapter.data[index].id
        goodsName = goodsAdapter.data[index].goods_name
        couponType = goodsAdapter.data[index].coupon_type
        foreverVip = goodsAdapter.data[index].is_forever_vip()
        goodsPrice = goodsAdapter.data[index].goods_true_price

        if (silent) return
        updateSelectedGood(true)
    }

    /**
     * Builds a new dialog on every call. "Stay" arms needPayRefresh with the current time, so
     * onResume can grant the award. The shared-preference show count goes up by one, and
     * isFirstOpen = false stops willBack from showing this dialog again on this page.
     */
    fun showExitDialog() {
        exitDialog = ExitDialog(this)
        exitDialog!!.setPraiseConfig(praiseConfig)
        exitDialog!!.setListener(object : ExitDialog.ExitDialogListener {
            override fun onExit() {
                finish()
            }

            override fun onStay() {
                needPayRefresh = true
                lastPauseTime = System.currentTimeMillis()
            }
        })
        exitDialog!!.show()
        val nums = SpCommonUtil.getSharedPref(SpCommonUtil.praiseNums, 0) as Int
        SpCommonUtil.putSharedPref(SpCommonUtil.praiseNums, nums + 1)
        isFirstOpen = false
    }

    /**
     * The index and id of the selected goods change together only through selectGoods.
     */
    var selectedGoodsIndex = 0
    var selectedGoodsId = 0
    var goodsName = ""
    val goodsAdapter = VipGoodsAdapter()
    val desAdapter = VipDesAdapter()
    val bannerAdapter = VipBannerAdapter()
    val hitAdapter = VipHitAdapter()

    /** 记录当前选择使用的支付通道 2001=微信，3001=支付宝 */
    var payChannel: String = "2001"

    // 本地订单id
    var orderId: String = ""
    // 页面来源
    var fromSource = ""
    /**
     * 是否正在切换banner
     */
    var isBannerScrolling = false

    // Members the flow collectors beside this class call.
    fun onCountdownCancel() = cancelCountdown()
    fun onSelectGoods(index: Int, silent: Boolean) = selectGoods(index, silent)
    fun onCouponListChanged(isRefresh: Boolean, coupons: List<GoodsCouponItemBean>?) = handleCouponList(isRefresh, coupons)
    fun refreshGoods(enable: Boolean) = updateSelectedGood(enable)
    fun onUseCoupon(coupon: GoodsCouponItemBean) = selectCouponGoods(coupon)
    fun setPaying(paying: Boolean) {
        isPaying = paying
    }
    fun payWithWxPay(payStr: String) = payWxPay(payStr)
    var payTypeIndex = 0
    /**
     * This one-argument overload forwards to refreshVipState. It is separate from the private
     * Alipay handlePayResult, which takes a status and a PayResult.
     */
    fun handlePayResult(reason: Int) = refreshVipState(reason)
    fun getAgreementDialog() = agreementDialog
    fun onPayWithRetentionCoupon() = payWithRetentionCoupon()
    fun onPayWithPopupCoupon() = payWithPopupCoupon()
    fun onRefreshAfterPay() = refreshAfterPay()

    /**
     * A goods click is a non-silent selectGoods, so the countdown strip follows the new item. The
     * privileges grid uses 4 columns.
     */
    fun initGoodsRecycler() {
        mBinding.rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { _, _, position ->
            selectGoods(position)
        }
        mBinding.rvBanner.adapter = bannerAdapter
        mBinding.rvHit.adapter = hitAdapter

        mBinding.rvPrivige.layoutManager = GridLayoutManager(this@VipActivity, 4)
        mBinding.rvPrivige.adapter = desAdapter
    }

    /**
     * Cancels the timer so no tick touches views after destruction, dismisses the coupon dialogs
     * and unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelCountdown()
        popupDialog?.dismiss()
        popupDialog = null
        goodsPopup?.dismiss()
        retentionDialog?.dismissDialog()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Protocol state 1 shows the box ticked, 2 shows it unticked, 3 ticks it and hides it, and any
     * other value leaves the layout's setting. The feature flag then forces it visible and
     * unticked.
     */
    fun updateAgreementCheck() {
        if (payProtocolState == 1) {
            mBinding.checkXy.isChecked = true
            mBinding.checkXy.visibility = View.VISIBLE
        } else if (payProtocolState == 2) {
            mBinding.checkXy.isChecked = false
            mBinding.checkXy.visibility = View.VISIBLE
        } else if (payProtocolState == 3) {
            mBinding.checkXy.isChecked = true
            mBinding.checkXy.visibility = View.GONE
        }
        if (BusinessConfig.isFeatureOn()) {
            mBinding.checkXy.isChecked = false
            mBinding.checkXy.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads goods with reason 2 and applies the VIP result without the reason 2 toast or finish,
     * then reloads the praise config.
     */
    private fun refreshAfterPay() {
        refreshVipState(reason = -1, isCoupon = true)
        if (UserManager.getInstance().isVip()) {
            // 关闭好评弹框
            exitDialog?.dismiss()
        }
        // 刷新下弹框状态
        requestPraiseConfig()
    }

    /**
     * Returns true when ordering must stop because the box is unticked. Mode 1 opens the agreement
     * dialog, mode 2 shows a hint for 3000 ms, and any other mode never blocks.
     */
    private fun checkAgreement(checkBox: CheckBox, from: Int): Boolean {
        if (payProtocolMode == 1) {
            if (!checkBox.isChecked) {
                showAgreementDialog(checkBox, from)
                return true
            }
        } else if (payProtocolMode == 2) {
            if (!checkBox.isChecked) {
                mBinding.llHitAgreeProtocol.visibility = View.VISIBLE
                ViewAnimator.fadeIn(mBinding.llHitAgreeProtocol)
                mBinding.llHitAgreeProtocol.postDelayed({
                    mBinding.llHitAgreeProtocol.visibility = View.GONE
                }, 3000)
                return true
            }
        }
        return false
    }

    /****************************************倒计时逻辑*********************************************************/

    fun startCountdown(leftTime: Long) {
        LogUtils.d("---- start time:$leftTime")
        if (leftTime <= 0) {
            setCountdownVisible(false)
            return
        }
        setCountdownVisible(true)
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        countDownTimer = object : CountDownTimer(leftTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val dayMillis = 24 * 60 * 60 * 1000L
                var timeCount: Long
                if (millisUntilFinished > dayMillis) {
                    mBinding.tvDay.visibility = View.VISIBLE
                    mBinding.tvDayStr.visibility = View.VISIBLE
                    val day = millisUntilFinished / dayMillis
                    timeCount = millisUntilFinished - dayMillis * day
                    mBinding.tvDay.text = "$day"
                } else {
                    mBinding.tvDay.visibility = View.GONE
                    mBinding.tvDayStr.visibility = View.GONE
                    timeCount = millisUntilFinished
                }
                if (timeCount > 60 * 60 * 1000) {
                    val hour = timeCount / (60 * 60 * 1000)
                    mBinding.tvHour.visibility = View.VISIBLE
                    mBinding.tvHourStr.visibility = View.VISIBLE
                    timeCount -= hour * 60 * 60 * 1000
                    mBinding.tvHour.text = "$hour"
                } else {
                    mBinding.tvHour.visibility = View.GONE
                    mBinding.tvHourStr.visibility = View.GONE
                }
                if (timeCount > 60 * 1000) {
                    val minute = timeCount / (60 * 1000)
                    mBinding.tvM.visibility = View.VISIBLE
                    mBinding.tvMStr.visibility = View.VISIBLE
                    timeCount -= minute * 60 * 1000
                    mBinding.tvM.text = "$minute"
                } else {
                    mBinding.tvM.visibility = View.GONE
                    mBinding.tvMStr.visibility = View.GONE
                }
                timeCount /= 1000
                mBinding.tvS.text = "$timeCount"
                // Open dialogs get the total remaining seconds, not the split units.
                popupDialog?.updateCountdown((millisUntilFinished / 1000).toInt())
                goodsPopup?.updateCountdown((millisUntilFinished / 1000).toInt())
            }

            // Tells the dialogs the time is up before onCountdownEnd picks any next countdown.
            override fun onFinish() {
                cancelCountdown()
                popupDialog?.updateCountdown(0)
                goodsPopup?.updateCountdown(0)

                onCountdownEnd()
            }
        }.start()
    }

    fun setCountdownVisible(visible: Boolean) {
        mBinding.llCountTime.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Cancels without clearing the reference; the next startCountdown replaces it.
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        setCountdownVisible(false)
    }

    /**
     * Runs when a countdown ends. A type 2 coupon restarts from its own remaining time. A locally
     * claimed type 1 coupon with time left restarts with that time. In every case the current
     * goods is reselected non-silently, so prices and the strip refresh.
     */
    private fun onCountdownEnd() {
        LogUtils.d("---- time end")
        val coupon2 = couponManager.findServerCoupon("2")
        if (coupon2 != null) {
            LogUtils.d("---- time end type2")
            startCountdown(couponManager.getSingleExpireRemain(coupon2))
            selectGoods(selectedGoodsIndex)
            return
        }
        // 优惠券1
        val coupon1 = couponManager.findServerCoupon("1")
        if (coupon1 != null) {
            val value = couponManager.findLocalCoupon(coupon1)
            if (value != null) {
                val t1 = System.currentTimeMillis()// 当前时间
                val t2 = value.getTime // 记录时间
                val t3 = coupon1.cycle_single_expire_time * 1000L// 优惠券有效时长
                val secord = (t2 + t3 - t1) / 1000
                LogUtils.d("---- time end type1,t1:${t1}, t2:${t2}, t3:${t3}, secord:${secord}")
                val expireRemain = secord
                if (expireRemain > 0) {
                    startCountdown(expireRemain)
                    selectGoods(selectedGoodsIndex)
                    return
                }
            }
        }
        // 未使用优惠券
        LogUtils.d("---- time end show goods")
        selectGoods(selectedGoodsIndex)

    }

    /****************************************倒计时逻辑 end*********************************************************/

    var needPayRefresh = false

    var lastPauseTime = 0L

    /**
     * Example: stay chosen at t, user returns at t + 15 s → 15 s > 12 s, so the award request
     * runs. At t + 10 s nothing is granted, and the flag is cleared either way.
     */
    override fun onResume() {
        super.onResume()
        if (needPayRefresh) {
            if (System.currentTimeMillis() - lastPauseTime > 12 * 1000) {
                addUserAppNum()
            }
            needPayRefresh = false
        }
    }

    /**
     * Cleared by showExitDialog, so the praise exit dialog appears at most once per page.
     */
    var isFirstOpen = true

    /*******************************协议*************************************************/

    var exitDialog: ExitDialog? = null
    private var agreementDialog: AgreementDialog? = null
    /**
     * These three protocol values come from preferences (default 2) and may be replaced by the
     * channel override in parsePayProtocol.
     */
    var payProtocolFirst: Int = 0
    var payProtocolMode: Int = 0
    var payProtocolState: Int = 0
    var payProtocolChannel: PayPtotocolChannelBean? = null

    /**
     * The dialog is reused, but its listener is replaced on each call, so accepting acts on the
     * latest checkBox and from. from 1 resumes the retention order, from 2 the popup order, and
     * any other value only ticks the box.
     */
    fun showAgreementDialog(checkBox: CheckBox, from: Int) {
        if (agreementDialog == null) {
            agreementDialog = AgreementDialog(this@VipActivity)
        }
        agreementDialog?.setListener(object : AgreementDialog.AgreementDialogListener {
            override fun onAgree() {
                // 勾选协议后继续弹框中的下单
                checkBox.isChecked = true
                agreementDialog?.dismiss()
                when (from) {
                    1 -> payWithRetentionCoupon()
                    2 -> payWithPopupCoupon()
                }
            }
        })
        agreementDialog!!.show()
    }

    /**
     * Holds defaults until requestPraiseConfig returns. shouldShowPraise and showExitDialog read
     * it.
     */
    var praiseConfig: PraiseConfigBean = PraiseConfigBean()

    /**
     * Replaces praiseConfig from the network and closes any open exit dialog when the switch is
     * "off".
     */
    fun requestPraiseConfig() {
        launchInLifecycleScope {
            praiseConfig = CommonNetWork.getInstance().getPraiseConfig()
            if (praiseConfig.onoff == "off") {
                if (exitDialog != null) exitDialog!!.dismiss()
            }
        }
    }

    /**
     * Decides whether the praise exit dialog may show. Never with the feature flag on or after the
     * award was taken, and only when the config switch is "on". On the stored day it compares
     * today's count with the daily limit. Example: limit 2, count 2 → false. On a new day the
     * count is reset to 0 and it returns true. Any exception yields false.
     */
    fun shouldShowPraise(): Boolean {
        if (BusinessConfig.isFeatureOn()) {
            return false
        }
        try {
            // 判断是否领取过奖励
            val receiveAward = SpCommonUtil.getSharedPref(
                SpCommonUtil.receivePraiseAward,
                false
            ) as Boolean
            if (receiveAward) {
                return false
            }
            if (praiseConfig.onoff == "on") {
                val max_num: Int = praiseConfig.display_times_per_day
                // Calendar.DATE is the day of the month, so the stored day is a number from 1 to
                // 31.
                val day = Calendar.getInstance().get(Calendar.DATE)// 获取日期号
                // 记录天 如果天变了 则重置展示次数
                val praiseDay = SpCommonUtil.getSharedPref(SpCommonUtil.praiseDay, 0) as Int
                val nums = SpCommonUtil.getSharedPref(SpCommonUtil.praiseNums, 0) as Int
                LogUtils.i("isShowPraise nums:$nums")
                LogUtils.i("isShowPraise max_num:" + max_num)
                if (day == praiseDay) {
                    return nums < max_num
                }
                SpCommonUtil.putSharedPref(SpCommonUtil.praiseDay, day)
                SpCommonUtil.putSharedPref(SpCommonUtil.praiseNums, 0)
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Loads the three protocol settings from preferences (default 2). A stored channel entry whose
     * channel text contains this build's channel overrides them in order from a comma list.
     * Example: value "1,2,3" → first 1, mode 2, state 3. A parse failure stops at that point, and
     * the values set before it are kept.
     */
    fun parsePayProtocol() {
        try {
            payProtocolFirst = SpCommonUtil.getSharedPref(
                SpCommonUtil.payProtocolShowState,
                2
            ) as Int
            payProtocolMode = SpCommonUtil.getSharedPref(
                SpCommonUtil.payProtocolHint,
                2
            ) as Int
            payProtocolState = SpCommonUtil.getSharedPref(
                SpCommonUtil.payProtocolSelectState,
                2
            ) as Int
            val gson = Gson()
            val listObject = SpCommonUtil.getSharedPref(SpCommonUtil.payProtocolChannel, "") as String
            payProtocolChannel = gson.fromJson(listObject, PayPtotocolChannelBean::class.java)
            if (payProtocolChannel != null && !TextUtils.isEmpty(payProtocolChannel!!.channel) && !TextUtils.isEmpty(
                    payProtocolChannel!!.value
                )
            ) {
                if (payProtocolChannel!!.channel.contains(ChannelUtils.readChannel(this))) {
                    val strings = payProtocolChannel!!.value.split(",")
                    for ((index, string) in strings.withIndex()) {
                        when (index) {
                            0 -> {
                                payProtocolFirst = string.toInt()
                            }
                            1 -> {
                                payProtocolMode = string.toInt()
                            }
                            2 -> {
                                payProtocolState = string.toInt()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reapplies the customer-service entry rule used in initView whenever the service config
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateServiceConfig(event: ServiceConfigEvent) {
        LogUtils.d("--- updateServiceConfig event ")
        if (!OtherUtils.isCustomerServiceEntryShown(2)) {
            mBinding.ivService.visibility = View.GONE
        } else {
            mBinding.ivService.visibility = View.VISIBLE
        }
    }

    /**
     * Login events with clickPos 1 are ignored. Every other login state change reloads goods with
     * reason 1 and the praise config, and closes the praise dialog for VIP users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginStateChange(event: LoginStateEvent) {
        if (event.isLogin() && event.clickPos == 1) {
            return
        }
        refreshVipState(reason = -1, isCoupon = false)
        if (UserManager.getInstance().isVip()) {
            // 关闭好评弹框
            exitDialog?.dismiss()
        }
        // 刷新下弹框状态
        requestPraiseConfig()
    }

    /**
     * Exit order: the praise dialog first (first exit only), then the coupon 3 retention check,
     * which can hold the page open, and only then the base finish.
     */
    fun willBack(view: View) {
        LogUtils.d("--- will back ---")
        if (isFirstOpen && shouldShowPraise()) {
            showExitDialog()
            return
        }
        if (!handleCouponBeforeExit()) {
            return// 拦下
        }
        baseFinish()
    }

    /**
     * Clears the paying flag. WeChat success schedules the order check for orderId. Any other code
     * counts as a WeChat failure (type 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showWxBackResult(wxPayEvent: PayResultEvent) {
        LogUtils.i("showWxBackResult")
        isPaying = false
        if (wxPayEvent.errCode == WxPayConstants.paySuccess) {
            viewModel.scheduleOrderCheck(orderId)
        } else {
            onPayFailed(1, "微信支付失败：错误码" + wxPayEvent.errCode)
        }
    }

    /**
     * VIP users are not counted. Otherwise the pay-fail count goes up, and a type 2 coupon is
     * requested when the feature flag is off and isCoupon2Available allows it.
     */
    fun onPayFailed(type: Int, msg: String) {
        LogUtils.d("支付失败,payType:$type, msg:$msg")
        if (UserManager.getInstance().isVip()) return
        couponManager.increasePayFailCount()
        if (!BusinessConfig.isFeatureOn() && isCoupon2Available()) {
            viewModel.fetchCouponAfterPayFail()
        }
    }

    /**
     * With a coupon config, type 2 must be enabled and the fail count must have reached its limit.
     * Example: limit 3 → count 2 gives false, count 3 passes. Without a config those checks are
     * skipped. In both cases it returns false while a type 2 coupon is already held.
     */
    fun isCoupon2Available(): Boolean {
        val couponConfig = viewModel.goodsListFlow.value.coupon
        if (couponConfig != null) {
            if (!couponConfig.isEnableType("2")) return false
            if (couponManager.getPayFailCount() < couponConfig.coupon2MaxNumber()) return false
        }
        if (couponManager.findServerCoupon("2") != null) return false // 已有券2，不需要刷新
        return true
    }

    override fun getCoupon2(goodsId: Int, position: Int): GoodsCouponItemBean? {
        val coupon2 = couponManager.findServerCoupon("2", goodsId)
        if (coupon2 != null) {
            LogUtils.d("---- getCouponForGoods coupon 2")
            return coupon2
        }
        return null
    }

    /**
     * Orders the coupon's own goods, not the selected one, with the coupon and user coupon ids.
     * The popup is dismissed even when it holds no coupon.
     */
    private fun payWithPopupCoupon() {
        if (goodsPopup != null) {
            val couponModel = goodsPopup?.couponModel
            if (couponModel != null) {
                viewModel.makeOrder(
                    couponModel.goods.id,
                    payChannel,
                    couponModel.goods.goods_name,
                    couponModel.id,
                    couponModel.user_coupon_id,
                    fromSource,
                )
                EventTracker.onEvent(this@VipActivity, StatKeys.Um_PayTradePlaced, StatKeys.Um_Key_OpenType, fromSource)
            }
            goodsPopup?.dismiss()
        }
    }

    /**
     * Orders the retention coupon's goods but leaves the dialog open, so isPaying decides whether
     * its dismissal finishes the page.
     */
    private fun payWithRetentionCoupon() {
        if (retentionDialog != null) {
            val couponModel = retentionDialog?.couponModel
            if (couponModel != null) {
                viewModel.makeOrder(
                    couponModel.goods.id,
                    payChannel,
                    couponModel.goods.goods_name,
                    couponModel.id,
                    couponModel.user_coupon_id,
                    fromSource,
                )
                EventTracker.onEvent(this@VipActivity, StatKeys.Um_PayTradePlaced, StatKeys.Um_Key_OpenType, fromSource)
            }
        }
    }

    /**
     * Tracks a failed login under the sub-key for the login type, with the reason in the value.
     */
    fun onLoginFailed(type: LoginWayType, reason: String) {
        val key = StatKeys.com_um_AuthLogin
        val subKey = when (type) {
            LoginWayType.AccountPassword -> "Um_Key_AccountLogin"
            LoginWayType.SmsCode -> "Um_Key_SmsCodeLogin"
            LoginWayType.PhoneOneClick -> "Um_Key_OneClickLogin"
            LoginWayType.WeiXin -> "Um_Key_WXLogin"
            LoginWayType.QQ -> "Um_Key_QQLogin"
        }
        EventTracker.onEvent(this@VipActivity, key, subKey, "登录失败：$reason")
    }

    /**
     * Adds auth_type for the login type (WeChat "1", QQ "2", SMS and one-click "3", account "4")
     * and tracks the type's label before realLogin runs in a lifecycle coroutine.
     */
    private fun onLoginWithType(type: LoginWayType, params: MutableMap<String, String>) {
        val authType = when (type) {
            LoginWayType.AccountPassword -> "4"
            LoginWayType.SmsCode,
            LoginWayType.PhoneOneClick -> "3"
            LoginWayType.WeiXin -> "1"
            LoginWayType.QQ -> "2"
        }
        var appId = when (type) {
            LoginWayType.AccountPassword -> "账号密码登录"
            LoginWayType.SmsCode -> "验证码登录"
            LoginWayType.PhoneOneClick -> "一键登录"
            LoginWayType.WeiXin -> "微信登录"
            LoginWayType.QQ -> "QQ登录"
        }
        params["auth_type"] = authType
        EventTracker.onEvent(this@VipActivity, StatKeys.Um_DialogShowAutoAuth, StatKeys.Um_Key_AppId, appId)
        showLoading()
        launchInLifecycleScope { realLogin(params, type, appId) }
    }

}
