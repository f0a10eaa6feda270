/*
 * Opens VipActivity through intents that carry from, is_back and goods_id, then drives it by taps
 * and by Alipay and WeChat results, asserting on its state, its dialogs and the requests StandIn's
 * server records. Every test starts from a fresh connect, given consent, Alipay answering "6001"
 * and a logged-out user. Pages opened through open, or added to pages, are torn down after each
 * test. Requests are counted from baselines, because the server keeps earlier tests' requests.
 * Coupon tests switch marketing on first.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.coupon.CouponManager
import app.resource.ResourceIds.ViewId
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.vip.activity.VipActivity
import cn.misatix.module.user.ui.vip.activity.VipDesDetailActivity
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayResp
import com.valmetix.ai.intelligentwrite.app.App
import com.valmetix.ai.intelligentwrite.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import ui.dialog.coupon.CouponType3Dialog

/** The VIP page, started as "/user/vip" is with its extras, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    /**
     * This is a getter, so each test reads the server object StandIn holds after that test's
     * connect.
     */
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        StandIn.connect()
        consentGiven()
        // Under "6001" a pay tap ends as a counted failure without any orderDetail request, as the
        // pay test below checks. A test must set "9000" to reach the order check.
        PayTask.answerFor("6001")
        UserManager.getInstance().logout() // the user manager is one object for this class's tests
    }

    private val pages = mutableListOf<ActivityController<*>>()

    /** Pages left open would go on receiving this JVM's events in the next test. */
    @After
    fun closePages() = pages.forEach { it.pause().stop().destroy() }

    /** Requests the stand-in got for path after the first `skip` (the server lives on across this class's tests). */
    private fun asked(path: String, skip: Int = 0) = server.requests(path).drop(skip)

    /**
     * The page is registered for teardown before the wait, so it is closed even if the goods never
     * load. The wait itself fails the test after 15 s.
     */
    private fun open(goodsId: Int = 0, isBack: Boolean = false): ActivityController<VipActivity> {
        val intent = Intent(app, VipActivity::class.java).putExtra("from", "测试").putExtra("is_back", isBack).putExtra("goods_id", goodsId)
        val page = Robolectric.buildActivity(VipActivity::class.java, intent).setup().also { pages.add(it) }
        assertTrue(idleUntil { page.get().goodsAdapter.data.isNotEmpty() })
        return page
    }

    /** Waits for a shown dialog holding the view (the loading dialog may show first). */
    private fun dialogWith(id: Int) = idleUntil { shownDialog()?.findViewById<View>(id) != null }

    /**
     * Coupon and retention dialogs appear only in the tests that write checkMode 0 first.
     */
    private fun marketingOn() = SpCommonUtil.putSharedPref(SpCommonUtil.checkMode, 0)

    /**
     * A new CouponManager is read each time, which works because the fail count persists outside
     * the instance.
     */
    private fun payFails() = CouponManager().getPayFailCount()

    @Test
    fun pageShowsTheServersGoodsAndFollowsTheChoice() {
        val page = open(goodsId = 3).get()
        val b = page.mBinding
        assertEquals(listOf(1, 2, 3), page.goodsAdapter.data.map { it.id })
        // goods_id 3 makes the third of goods 1, 2, 3 selected before any tap.
        assertEquals(3, page.selectedGoodsId) // the goods_id extra is preselected
        assertEquals(1, page.bannerAdapter.data.size)
        assertEquals(1, b.llIndicator.childCount)
        assertEquals(3, page.desAdapter.data.size)
        assertEquals(listOf("会员权益开通后立即生效", "如有问题请联系客服"), page.hitAdapter.data)
        assertEquals("会员专享8大特权", b.tvDesTitle.text.toString())
        assertEquals("立即开通", b.tvPay.text.toString())
        // Tapping the first row moves the selection to goods 1. It also sets that row's price and
        // flips the selec flags of the first and third rows.
        b.rvGoods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, page.selectedGoodsId)
        assertEquals("19.90", page.goodsPrice)
        assertTrue(page.goodsAdapter.data[0].selec && !page.goodsAdapter.data[2].selec)
        // The Alipay row sets channel "3001" and the WeChat row sets "2001"; each tap replaces the
        // previous choice.
        b.llAli.performClick()
        assertEquals("3001", page.payChannel)
        b.llWetchat.performClick()
        assertEquals("2001", page.payChannel)
    }

    @Test
    fun payPlacesTheOrderAndOnlyAServerPaidOrderMakesVip() {
        // A freshly registered buyer01, used by no other test here, is signed in before the page
        // opens. It is the account that becomes VIP at the end.
        runBlocking { CommonNetWork.getInstance().register(mapOf("user_name" to "buyer01", "user_password" to "buyer123")).checkSuccess() }
        signIn("buyer01", "buyer123")
        val page = open(goodsId = 3, isBack = true).get()
        val b = page.mBinding
        val orders = server.requests("api/v1/pay/vip/makeOrder").size
        val checks = server.requests("api/v1/pay/vip/orderDetail").size
        b.llAli.performClick()
        // the agreement's default mode flashes its hint while the box is unticked
        b.tvPay.performClick()
        // With the box unticked, the tap only shows the agreement hint row, and the empty list
        // after the baseline proves no order was sent.
        assertEquals(View.VISIBLE, b.llHitAgreeProtocol.visibility)
        assertTrue(asked("api/v1/pay/vip/makeOrder", orders).isEmpty())
        b.checkXy.isChecked = true
        idleFor(600)
        b.tvPay.performClick()
        // The order's goods_id and pay_channel come from the page's selection (3, from the extra)
        // and from the Alipay tap.
        assertTrue(idleUntil { asked("api/v1/pay/vip/makeOrder", orders).size == 1 })
        val order = asked("api/v1/pay/vip/makeOrder", orders).last()
        assertEquals("3", order["goods_id"])
        assertEquals("3001", order["pay_channel"])
        // Alipay's stand-in answers unpaid: the failure is counted and nothing is asked of the server
        assertTrue(idleUntil { payFails() == 1 })
        assertTrue(asked("api/v1/pay/vip/orderDetail", checks).isEmpty())
        assertFalse(UserManager.getInstance().isVip())

        PayTask.answerFor("9000")
        idleFor(600)
        b.tvPay.performClick()
        // After "9000" the page asks the server for the order exactly once, and the user stays
        // non-VIP because the server still reports the order unpaid.
        assertTrue(idleUntil { asked("api/v1/pay/vip/orderDetail", checks).size == 1 })
        assertFalse(UserManager.getInstance().isVip()) // the order is still unpaid on the server
        // Only after the server marks page.orderId paid does a later check make the user VIP. The
        // page then fetches userDetail and closes within 30 s.
        server.markOrderPaid(page.orderId)
        assertTrue(idleUntil(30000) { page.isFinishing }) // is_back: the page closes once VIP
        assertTrue(UserManager.getInstance().isVip())
        assertTrue(server.requests("api/v1/user/userDetail").isNotEmpty())
    }

    @Test
    fun weChatPaysThroughItsResultPage() {
        signIn()
        val page = open().get()
        val checks = server.requests("api/v1/pay/vip/orderDetail").size
        page.mBinding.checkXy.isChecked = true
        page.mBinding.tvPay.performClick()
        // No channel is tapped here, so the order goes out with "2001". The page's orderId being
        // set shows that makeOrder has returned.
        assertTrue(idleUntil { page.orderId.isNotEmpty() })
        assertEquals("2001", server.requests("api/v1/pay/vip/makeOrder").last()["pay_channel"])
        val result = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // WXPayEntryActivity is built on its own, as the WeChat SDK would start it. errCode -2
        // finishes it and adds one pay failure to the count.
        result.onResp(PayResp().apply { errCode = -2 })
        assertTrue(result.isFinishing)
        assertTrue(idleUntil { payFails() == 1 })
        // A second result page with errCode 0 makes VipActivity check the order number it placed.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        assertTrue(idleUntil { asked("api/v1/pay/vip/orderDetail", checks).isNotEmpty() })
        assertEquals(page.orderId, server.requests("api/v1/pay/vip/orderDetail").last()["order_sn"])
    }

    @Test
    fun couponOneIsClaimedOnOpen() {
        marketingOn()
        val page = open(goodsId = 3).get()
        // The coupon dialog appears on open without any tap. Its price is coupon one's "10.00",
        // the claim is written under getCouponLocal1 with couponId 1, and the countdown row is
        // shown.
        assertTrue(dialogWith(ViewId.tv_price))
        assertEquals("10.00", shownDialog()!!.view<TextView>(ViewId.tv_price).text.toString())
        assertTrue((SpCommonUtil.getSharedPref(SpCommonUtil.getCouponLocal1(), "") as String).contains("\"couponId\":1"))
        assertEquals(View.VISIBLE, page.mBinding.llCountTime.visibility)
        shownDialog()!!.view<TextView>(ViewId.btn_submit).performClick()
        assertTrue(idleUntil { shownDialog() == null })
        // a second open in the same cycle only resumes the countdown
        val again = open(goodsId = 3).get()
        idleFor(1000)
        assertEquals(null, shownDialog())
        assertEquals(View.VISIBLE, again.mBinding.llCountTime.visibility)
    }

    @Test
    fun couponTwoFollowsRepeatedPayFailures() {
        marketingOn()
        signIn()
        val page = open().get()
        val orders = server.requests("api/v1/pay/vip/makeOrder").size
        page.mBinding.checkXy.isChecked = true
        page.mBinding.llAli.performClick()
        // The index passed to repeat is 0 and then 1, so the waits expect one failure and then
        // two.
        repeat(2) {
            idleFor(600)
            page.mBinding.tvPay.performClick()
            assertTrue(idleUntil { payFails() == it + 1 })
        }
        // The second failure makes the page claim a type "2" coupon and show its dialog. It also
        // switches the selection to goods 1, the coupon's goods.
        assertTrue(idleUntil { server.requests("api/v1/user/receiveCoupon").isNotEmpty() })
        assertEquals("2", server.requests("api/v1/user/receiveCoupon").last()["type"])
        assertTrue(dialogWith(ViewId.tvView1))
        assertEquals("月度会员立减5元", shownDialog()!!.view<TextView>(ViewId.tvView1).text.toString())
        assertEquals(1, page.selectedGoodsId) // the coupon's goods
        shownDialog()!!.view<TextView>(ViewId.btn_submit).performClick()
        // Submitting the dialog places a third order, which carries user_coupon_id "1".
        assertTrue(idleUntil { asked("api/v1/pay/vip/makeOrder", orders).size == 3 })
        assertEquals("1", asked("api/v1/pay/vip/makeOrder", orders).last()["user_coupon_id"])
    }

    @Test
    fun couponThreeHoldsTheFirstBack() {
        marketingOn()
        SpCommonUtil.putSharedPref(SpCommonUtil.receivePraiseAward, true) // no praise dialog first
        val page = open().get()
        // The first back tap does not finish the page; it opens the retention dialog for coupon
        // three. Its after button then closes the page.
        page.mBinding.ivBack.performClick()
        assertFalse(page.isFinishing)
        val retention = page.retentionDialog!!
        assertTrue(retention.isShowing())
        assertEquals("年度会员立减20元", retention.titleText!!.text.toString())
        retention.afterButton!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun praiseDialogOnFirstBackRewardsAStay() {
        marketingOn()
        signIn()
        val controller = open()
        val page = controller.get()
        // The back tap shows the praise dialog only once the page's praise config reads "on", so
        // the test waits for that first.
        assertTrue(idleUntil { page.praiseConfig.onoff == "on" })
        page.mBinding.ivBack.performClick()
        assertTrue(dialogWith(ViewId.tv_title))
        assertEquals("给个好评吧", shownDialog()!!.view<TextView>(ViewId.tv_title).text.toString())
        shownDialog()!!.view<View>(ViewId.rl_good).performClick()
        // The pause and resume around 12500 ms of real time are what make the page claim the
        // award. Both the award request and the stored flag then follow.
        controller.pause()
        idleFor(12500) // away for more than 12 s (the page reads the wall clock)
        controller.resume()
        assertTrue(idleUntil { server.requests("api/v1/award/receivePraiseAward").isNotEmpty() })
        assertTrue(idleUntil { SpCommonUtil.getSharedPref(SpCommonUtil.receivePraiseAward, false) as Boolean })
    }

    @Test
    fun agreementHintsAndPrivilegeDetail() {
        signIn()
        // In mode 1 the unticked pay tap opens a dialog, and its tv_tj view ticks the agreement
        // box.
        SpCommonUtil.putSharedPref(SpCommonUtil.payProtocolHint, 1) // mode 1 asks with a dialog
        val page = open().get()
        val b = page.mBinding
        b.tvPay.performClick()
        assertTrue(dialogWith(ViewId.tv_tj))
        shownDialog()!!.view<TextView>(ViewId.tv_tj).performClick()
        assertTrue(b.checkXy.isChecked)
        // the links open the agreements in the common web page
        b.tvVipXy.performClick()
        // nextStartedActivity removes the started intent, so the next lookup sees only the intent
        // from the privilege-detail tap.
        assertEquals(CommonWebviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // a hint row's type-1 match opens its notice
        b.rvHit.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(ViewId.tv_hit).clickSpan("联系客服")
        assertTrue(page.hitAdapter.popup!!.isShowing)
        b.tvDesDetail.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VipDesDetailActivity::class.java.name, next.component!!.className)
        // The detail page is built from the intent VipActivity started and is added to pages so it
        // is torn down too. Its adapter must reach 2 rows.
        val detail = Robolectric.buildActivity(VipDesDetailActivity::class.java, next).also { pages += it }.setup().get()
        assertTrue(idleUntil { detail.adapter.data.size == 2 })
        assertEquals("会员特权", detail.mBinding.tvTitle.text.toString())
        assertEquals("开通会员解锁全部特权", detail.mBinding.tvTip.text.toString())
    }
}
