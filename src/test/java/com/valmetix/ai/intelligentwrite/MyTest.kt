/*
 * Hosts MyFragment and checks its header, its config-built menu rows, copying the UID,
 * pull-to-refresh and the feedback dot against StandIn.server. Setup waits out the previous case's
 * refresh, logs out, reconnects, turns on ARouter logging and gives consent. It then stores the
 * server's commonList rows, which the menu and VIP texts are read from. One guest case and two
 * signed-in cases follow.
 */
package com.valmetix.ai.intelligentwrite

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.sp.SpCommonUtil
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.databinding.EmptyFeedbackBinding
import cn.misatix.module.user.ui.my.MyFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The "my" tab: guest and member headers, the menu by the config, copy UID, refresh, unread dot, version check. */
@RunWith(RobolectricTestRunner::class)
class MyTest {
    private val server get() = StandIn.server
    private val net get() = CommonNetWork.getInstance()

    @Before
    fun started() {
        idleFor(500) // a refresh the last test started lands before this one logs out
        UserManager.getInstance().logout()
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
        // runBlocking makes the config fetch finish before any case hosts the fragment.
        SpCommonUtil.saveCommonList(runBlocking { net.getCommonList() })
    }

    private fun hostInMain() = hostTab(MyFragment())

    /**
     * Menu rows are the direct children of menuContainer, in display order.
     */
    private fun MyFragment.rows() = binding.menuContainer.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    private fun View.title() = findViewById<TextView>(res.R.id.tvMenuTitle).text.toString()

    private fun asked(path: String) = routed(path)

    @Test
    fun aGuestSeesTheConfiguredMenuAndTheLatestVersion() {
        val my = hostTab(MyFragment())
        assertEquals("游客", my.binding.tvUserName.text.toString())
        assertEquals(View.GONE, my.binding.btnCopy.visibility)
        // A guest gets these seven rows in this order, the version row last, and no copy button.
        assertEquals(listOf("帮助中心", "我要反馈", "隐私政策", "用户协议", "举报投诉", "关于我们", "版本更新"), my.rows().map { it.title() })
        my.rows().last().performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "您当前是最新版本" })
        // The version check sends 1.0.0, and the reply leads to the latest-version toast.
        assertEquals("1.0.0", server.requests("api/v1/common/softUpdate").last()["version"])
        my.binding.btnVip.performClick()
        // The VIP button routes to /user/vip even for a guest.
        assertTrue(asked("/user/vip"))
    }

    @Test
    fun aMemberSeesUidAndVipCopiesTheUidAndRefreshes() {
        signIn("vip_user", "vip123456")
        // Hosted after signIn, so the header is built from the member's details.
        val my = hostInMain()
        assertTrue(my.binding.tvUserName.text.startsWith("UID："))
        assertEquals("尊贵会员", my.binding.vipTitle.text.toString())
        // For a member, the buy title is INVISIBLE, which keeps its layout space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, my.binding.vipBuyTitle.visibility)
        my.binding.btnCopy.performClick()
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text is UserManager's getShowUserId.
        assertEquals(UserManager.getInstance().getShowUserId(), clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        val details = server.requests("api/v1/user/userDetail").size
        val usage = server.requests("api/v1/usage/usage").size
        // autoRefresh fires the refresh as a pull would, and both user detail and usage are asked
        // again.
        my.binding.refreshLayout.autoRefresh()
        assertTrue(idleUntil { server.requests("api/v1/user/userDetail").size > details })
        assertTrue(server.requests("api/v1/usage/usage").size > usage)
    }

    @Test
    fun anAnsweredFeedbackLightsTheDotOfTheFeedbackRow() {
        signIn()
        val my = hostInMain()
        val feedback = my.rows().first { it.title() == "我要反馈" }
        // The dot depends on a server reply fetched after hosting, so it is waited for.
        assertTrue(idleUntil { feedback.findViewById<View>(res.R.id.ivMenuRed).visibility == View.VISIBLE })
        // Once the dot shows, the stored show count is 1.
        assertEquals(1, SpCommonUtil.getShowCount())
        // This signed-in user gets the claim-VIP title, not the member one.
        assertEquals("领取VIP，解锁全部功能", my.binding.vipTitle.text.toString())
    }
}
