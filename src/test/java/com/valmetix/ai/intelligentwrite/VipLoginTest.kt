/*
 * Opens VipActivity logged out, ticks the agreement and taps pay; each tap must route to
 * "/user/login". The second tap is made after a stored WeChat quick-login config is switched on,
 * and it must both route there again and leave a toast. The makeOrder request count must stay
 * where it was before the page opened.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import app.sp.SpCommonUtil
import cn.misatix.module.user.ui.vip.activity.VipActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Paying while logged out goes to login ("/user/login", another area's page) and places no order. */
@RunWith(RobolectricTestRunner::class)
class VipLoginTest {
    private fun routesToLogin() = timesRouted("/user/login")

    @Test
    fun loggedOutPayGoesToLoginAndWeChatQuickLoginFallsBackToIt() {
        val server = StandIn.connect()
        ARouter.openLog()
        consentGiven()
        // The baseline is taken after consent and before the page exists, so only requests the
        // page itself sends could change it.
        val orders = server.requests("api/v1/pay/vip/makeOrder").size
        val intent = Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java).putExtra("from", "测试")
        val page = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { page.goodsAdapter.data.isNotEmpty() })
        page.mBinding.checkXy.isChecked = true
        page.mBinding.tvPay.performClick()
        // Route counts add up within the test, so the second tap is expected to bring the total to
        // 2, not 1.
        assertTrue(idleUntil { routesToLogin() == 1 })
        // WeChat quick login on: the sign-in stand-in reports WeChat missing, the page falls back to login
        SpCommonUtil.putSharedPref("conf_vip_page_quick_wechat_login", "{\"onoff\":\"on\"}")
        // Lets 600 ms pass, including the config write, before the next pay tap, as the other pay
        // tests also do between taps.
        idleFor(600)
        page.mBinding.tvPay.performClick()
        assertTrue(idleUntil { routesToLogin() == 2 })
        // Only the start of the toast is compared; the page appends more text after that prefix.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信登录失败"))
        assertEquals(orders, server.requests("api/v1/pay/vip/makeOrder").size)
    }
}
