/*
 * Tests three rules behind home jobs. The search history is capped at the newest twenty and can be
 * cleared. The permanent-VIP popup is limited by a daily count and an interval, kept in the
 * "home_permanent_vip" preference record. A forced update dialog cannot be cancelled and closes
 * the app on confirm. The popup test builds its goods with goods() and offers them through
 * offered(). It edits the stored record's times to stand in for a new day or an elapsed interval
 * without waiting.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.module.home.activity.AiMouldSearchActivity
import cn.misatix.module.home.fragment.HomeFragment
import com.google.gson.Gson
import com.valmetix.ai.intelligentwrite.app.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Rules the home jobs rest on: the search history, the permanent-VIP popup's caps, a forced update. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private val server get() = StandIn.server

    @Before
    fun consented() {
        StandIn.connect()
        consentGiven()
        SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
    }

    @Test
    fun searchHistoryKeepsTheNewestTwentyFirstAndClears() {
        (1..25).forEach { OtherUtils.saveSearchHistory("k$it", SpCommonUtil.searchKeywordHome) }
        OtherUtils.saveSearchHistory("k3", SpCommonUtil.searchKeywordHome)
        val screen = Robolectric.buildActivity(AiMouldSearchActivity::class.java).setup().get()
        val history = screen.keywordAdapter.data
        assertEquals(20, history.size)
        assertEquals(listOf("k3", "k25", "k24"), history.take(3))
        assertEquals(View.VISIBLE, screen.mBinding.rlKeywords.visibility)
        // The clear icon empties the stored history and hides the keyword area.
        screen.mBinding.ivKeywordDel.performClick()
        assertEquals(View.GONE, screen.mBinding.rlKeywords.visibility)
        assertTrue(OtherUtils.getSearchHistory(SpCommonUtil.searchKeywordHome).isEmpty())
        // no entry and no hint: nothing is searched
        assertTrue(idleUntil { screen.mBinding.etSearch.hint != null })
        screen.mBinding.etSearch.hint = ""
        val searches = server.requests("api/v1/search/home").size
        // With neither input nor hint, the tap shows a toast and sends no search request.
        screen.mBinding.tvSearch.performClick()
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast())
        assertEquals(searches, server.requests("api/v1/search/home").size)
    }

    /**
     * day_coupon_eject_num is the daily cap, and day_coupon_eject_time is the interval in seconds.
     */
    private fun goods(perDay: Int, intervalS: Long) = Gson().fromJson(
        """{"goods":[{"id":5}],"marketing":{"day_coupon_eject_num":$perDay,"day_coupon_eject_time":$intervalS,"coupon_expire_time":900,"marketing_img_url":"","marketing_text":"永久会员"}}""",
        GoodsDetailForeverBean::class.java
    )

    /** Offers the popup once; true when it showed (then closes it). */
    private fun offered(home: HomeFragment, model: GoodsDetailForeverBean): Boolean {
        // Sleeping 5 ms puts each offer at a later millisecond than the one before.
        Thread.sleep(5)
        home.handleHomeVip(model)
        // vipDialog is null until a popup has been built, so null counts as not shown.
        val shown = home.vipDialog?.isDialogShowing() == true
        // Closing the popup lets the next offer be judged on the caps alone.
        home.vipDialog?.dismissDialog()
        return shown
    }

    @Test
    fun permanentVipPopupKeepsToItsCaps() {
        // check mode on (the default): the goods are asked for, the popup never shows
        val home = hostTab(HomeFragment())
        assertTrue(idleUntil { server.requests("api/v1/pay/vip/marketingGoodsList").isNotEmpty() })
        idleFor(300)
        assertNull(home.vipDialog)
        // two a day, no interval: the third offer of the day is refused, the next day counts again
        val twoADay = goods(2, 0)
        assertTrue(offered(home, twoADay))
        assertTrue(offered(home, twoADay))
        assertFalse(offered(home, twoADay))
        val record = JSONObject(SpCommonUtil.getSharedPref("home_permanent_vip", "") as String)
        // Moving day_two_time back 86,400,000 ms, one full day, makes the count start again, so
        // the next offer shows.
        record.put("day_two_time", System.currentTimeMillis() - 86_400_000L)
        SpCommonUtil.putSharedPref("home_permanent_vip", record.toString())
        assertTrue(offered(home, twoADay))
        // within the interval after a showing nothing shows; after it, one more, then the interval again
        SpCommonUtil.removeSharedPref("home_permanent_vip")
        val hourly = goods(5, 3600)
        assertTrue(offered(home, hourly))
        assertFalse(offered(home, hourly))
        val shown = JSONObject(SpCommonUtil.getSharedPref("home_permanent_vip", "") as String)
        // 3,700,000 ms is 3,700 s, just past the 3,600 s interval, so exactly one more offer
        // shows.
        shown.put("day_one_time", System.currentTimeMillis() - 3_700_000L)
        SpCommonUtil.putSharedPref("home_permanent_vip", shown.toString())
        assertTrue(offered(home, hourly))
        assertFalse(offered(home, hourly))
    }

    @Test
    fun forcedUpdateCannotBeCancelledAndConfirmClosesTheApp() {
        // Publishing a higher version makes the home screen offer an update. 4 is the update's
        // second argument.
        server.publishVersion("9.0.0", 4)
        val home = try {
            hostTab(HomeFragment()).also {
                assertTrue(idleUntil { shownDialog()?.findViewById<View>(AppResources.ViewIds.btnUpdate) != null })
            }
        } finally {
            // Restored in finally, so later tests see no update even if the wait fails.
            server.publishVersion("1.0.0", 3)
        }
        val update = shownDialog()!!
        // The forced dialog hides its cancel button.
        assertEquals(View.GONE, update.view<View>(AppResources.ViewIds.btnCancel).visibility)
        // Back does not dismiss it either.
        update.onBackPressed()
        assertTrue(update.isShowing)
        update.view<View>(AppResources.ViewIds.btnUpdate).performClick()
        // Confirming the update finishes the hosting activity.
        assertTrue(home.requireActivity().isFinishing)
    }
}
