/*
 * Robolectric cases for three home screens, each backed by the test server after consent is
 * stored. The search case types keywords and checks the hint, hot keywords, results, the empty
 * state and the search history. It also checks the `keyword` parameter recorded under
 * api/v1/search/home. The tools case checks the listed tools and the VIP banner, first for a user
 * who is not VIP and then after signing in as a VIP. The history case opens the list for one
 * template and follows a row, the back arrow and the empty view's button. Opened pages are read
 * back from the shadow application one by one through `startedPage`.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import android.view.View
import app.sp.SpCommonUtil
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.module.home.activity.AiHistoryActivity
import cn.misatix.module.home.activity.AiMouldSearchActivity
import cn.misatix.module.home.activity.AiWritingToolActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screens: template search, writing tools, AI history. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    private val server get() = StandIn.server
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
    }

    /**
     * `nextStartedActivity` removes the intent it returns, so each call sees the next page
     * started; `component!!` fails if that intent had no explicit component.
     */
    private fun startedPage() = shadowOf(app).nextStartedActivity.component!!.className

    @Test
    fun searchShowsHotKeywordsHistoryAndResults() {
        val screen = Robolectric.buildActivity(AiMouldSearchActivity::class.java).setup().get()
        val b = screen.mBinding
        // The hint only arrives with the server's hot keywords, so the wait is on the hint; it
        // equals the first hot keyword checked next.
        assertTrue(idleUntil { b.etSearch.hint?.toString() == "工作总结" })
        assertEquals(listOf("工作总结", "演讲稿", "论文", "PPT"), screen.hotKeywordAdapter.data)
        b.etSearch.setText("演讲")
        b.tvSearch.performClick()
        // the result list starts visible, so the wait is for the rows themselves
        assertTrue(idleUntil { screen.mouldAdapter.data.isNotEmpty() })
        assertEquals(View.VISIBLE, b.rvMould.visibility)
        assertEquals(listOf("演讲稿"), screen.mouldAdapter.data.map { it.name })
        // nothing found: the empty message with the hot templates
        b.etSearch.setText("无此模板")
        b.tvSearch.performClick()
        assertTrue(idleUntil { b.llEmpty.visibility == View.VISIBLE })
        assertEquals(View.GONE, b.rvMould.visibility)
        assertTrue(screen.hotMouldAdapter.data.isNotEmpty())
        // an empty entry searches the hint
        b.etSearch.setText("")
        b.tvSearch.performClick()
        assertTrue(idleUntil { server.requests("api/v1/search/home").last()["keyword"] == "工作总结" })
        // Searching the hint also puts it into the box.
        assertEquals("工作总结", b.etSearch.text.toString())
        assertTrue(idleUntil { b.rvMould.visibility == View.VISIBLE })
        b.etSearch.requestFocus()
        // Focus shows the history newest first: the searches ran as 演讲, 无此模板, then 工作总结 (via the
        // hint), and are listed in reverse.
        assertEquals(listOf("工作总结", "无此模板", "演讲"), screen.keywordAdapter.data)
        // a result opens its page through the page navigator
        screen.mouldAdapter.getOnItemClickListener()!!.onItemClick(screen.mouldAdapter, b.rvMould, 0)
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, startedPage())
    }

    @Test
    fun writingToolsListTheServersToolsAndOfferVipToNonVip() {
        val screen = Robolectric.buildActivity(AiWritingToolActivity::class.java).setup().get()
        assertTrue(idleUntil { screen.adapter.data.isNotEmpty() })
        assertEquals("续写", screen.adapter.data[0].name)
        screen.adapter.getOnItemClickListener()!!.onItemClick(screen.adapter, screen.mBinding.rvWriting, 0)
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, startedPage())
        // The banner shows after setup for a user who is not VIP, and tapping it routes to
        // "/user/vip".
        assertEquals(View.VISIBLE, screen.mBinding.llVip.visibility)
        screen.mBinding.llVip.performClick()
        assertTrue(routed("/user/vip"))
        signIn("vip_user", "vip123456")
        // A fresh activity is built after signing in, because the first screen was set up for the
        // earlier user.
        val vip = Robolectric.buildActivity(AiWritingToolActivity::class.java).setup().get()
        assertEquals(View.GONE, vip.mBinding.llVip.visibility)
    }

    @Test
    fun historyListsTheUsersWritingsOfTheTemplate() {
        signIn()
        // The template id is sent as an int extra and comes back in the recorded request as the
        // string "101".
        val intent = Intent(app, AiHistoryActivity::class.java).putExtra("template_id", 101).putExtra("is_gov", 0)
        val screen = Robolectric.buildActivity(AiHistoryActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { screen.adapter.data.isNotEmpty() })
        assertEquals("101", server.requests("api/v1/mydoc/list").last()["template_id"])
        assertEquals(listOf("年度总结"), screen.adapter.data.map { it.user_input })
        assertTrue(idleUntil { screen.mBinding.rvHistory.findViewHolderForAdapterPosition(0) != null })
        screen.mBinding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, startedPage())
        screen.mBinding.ivNavigationBarLeft.performClick()
        assertTrue(screen.isFinishing)
        // a template without writings: the empty view, whose button closes the page
        val none = Intent(app, AiHistoryActivity::class.java).putExtra("template_id", 108)
        val empty = Robolectric.buildActivity(AiHistoryActivity::class.java, none).setup().get()
        assertTrue(idleUntil { empty.mBinding.llEmpty.visibility == View.VISIBLE })
        empty.mBinding.tvCreate.performClick()
        assertTrue(empty.isFinishing)
    }
}
