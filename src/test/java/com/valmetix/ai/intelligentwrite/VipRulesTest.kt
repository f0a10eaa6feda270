/*
 * Checks CouponManager's claim rules directly, on coupons built from JSON: lookup by type and
 * goods, per-cycle claim limits, counters that persist across instances, and no coupons for a VIP.
 * A second test places an order for channel 3001, hands its order number to VipActivity's view
 * model, and counts the orderDetail checks made until the page gives up with a toast.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import app.coupon.CouponManager
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.vip.activity.VipActivity
import com.google.gson.Gson
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The coupon claim rules the VIP page rests on, and how long it checks an unpaid order. */
@RunWith(RobolectricTestRunner::class)
class VipRulesTest {
    @Before
    fun consented() {
        StandIn.connect()
        consentGiven()
    }

    /**
     * Only id, coupon_type, goods id and cycle_show_num vary between coupons. Every coupon gets
     * cycle_time 86400, single expiry 900 and money "10.00".
     */
    private fun coupon(id: Int, type: Int, goodsId: Int, showNum: Int) = Gson().fromJson(
        """{"id":$id,"user_coupon_id":0,"coupon_type":$type,"cycle_time":86400,"cycle_show_num":$showNum,
        "cycle_single_expire_time":900,"coupon_money":"10.00","image":{"url":"","width":1,"height":1},
        "goods":{"id":$goodsId},"front_ext_json":"{}"}""", GoodsCouponItemBean::class.java
    )

    @Test
    fun couponsAreClaimedWithinTheirCycleAndNeverForVip() {
        val one = coupon(1, 1, 3, 1)
        val three = coupon(3, 3, 2, 2)
        val manager = CouponManager().apply { updateServerCoupons(mutableListOf(one, three)) }
        // Coupon one has type 1 and goods 3, so ("1", 3) finds it and ("1", 1) finds nothing.
        assertEquals(one, manager.findServerCoupon("1", 3))
        assertNull(manager.findServerCoupon("1", 1))
        // #1: one claim a cycle, and none while the claimed one is still usable
        assertTrue(manager.isCycleLimited(one))
        assertTrue(manager.recordClaim(one))
        assertFalse(manager.recordClaim(one))
        assertFalse(manager.isCycleLimited(one))
        // A fresh manager still finds the claimed coupon, so claims are stored outside the
        // instance.
        assertNotNull(CouponManager().apply { updateServerCoupons(mutableListOf(one, three)) }.findLocalCoupon(one))
        // #3: as many shows a cycle as the server allows
        assertTrue(manager.recordClaim(three))
        assertTrue(manager.isCycleLimited(three))
        assertTrue(manager.recordClaim(three))
        assertFalse(manager.isCycleLimited(three))
        // failures and displays are counted
        manager.increasePayFailCount()
        manager.increasePayFailCount()
        // The count is read through a new instance and still equals 2, so pay failures persist
        // across instances.
        assertEquals(2, CouponManager().getPayFailCount())
        // incrementDailyCount returns the updated count for its key: 1 after the first call for 7,
        // 2 after the second.
        assertEquals(1, manager.incrementDailyCount(7))
        assertEquals(2, manager.incrementDailyCount(7))
        // a VIP gets no coupon
        UserManager.getInstance().setUserDetail(Gson().fromJson("""{"id":1,"vip_end_time":32503651200}""", UserDetailBean::class.java))
        assertNull(manager.findServerCoupon("1", 3))
        assertFalse(manager.isCycleLimited(three))
    }

    @Test
    fun anUnpaidOrderIsCheckedTwelveTimesMoreThenGivenUp() {
        val net = CommonNetWork.getInstance()
        signIn()
        val sn = runBlocking {
            // The order is placed directly through CommonNetWork, not through the page, so no pay
            // flow starts.
            net.makeOrder("1", "3001", "0", "0", "测试").order_sn
        }
        val page = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("from", "测试")).setup().get()
        val checks = StandIn.server.requests("api/v1/pay/vip/orderDetail").size
        page.orderId = sn
        // The order number is set on the page and then handed to the view model's check schedule.
        page.viewModel.scheduleOrderCheck(sn)
        // The checks are spread out in time, hence the 120000 ms limit on the wait for the failure
        // toast.
        assertTrue(idleUntil(120000) { ShadowToast.getTextOfLatestToast() == "支付失败" })
        // A further 4000 ms shows that checking has stopped. The 13 requests are one check plus
        // twelve retries, all counted from the baseline taken before scheduling.
        idleFor(4000)
        assertEquals(13, StandIn.server.requests("api/v1/pay/vip/orderDetail").size - checks)
        assertFalse(UserManager.getInstance().isVip())
    }
}
