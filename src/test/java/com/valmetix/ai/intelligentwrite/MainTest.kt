/*
 * Drives MainActivity and its five tab fragments by tapping tab views and posting EventBus events,
 * then checks fragment visibility, selected labels, recorded server requests, shared prefs and
 * toasts. Setup connects StandIn.server, re-points utilcode at this test's Application, and marks
 * privacy agreed and the home guide as seen. It then starts the third-party SDKs. Fragment
 * switches run on the main looper, so then() idles it after each tap or event before visibility is
 * read. Cases that wait on replies or timers use idleUntil and idleFor instead.
 */
package com.valmetix.ai.intelligentwrite

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.sp.SpCommonUtil
import cn.misatix.libcommon.utils.UserManager
import com.blankj.utilcode.util.Utils
import com.valmetix.ai.intelligentwrite.app.App
import com.valmetix.ai.intelligentwrite.ui.MainActivity
import event.ChangeTabEvent
import event.LoginStateEvent
import event.PptLoadingEvent
import event.ServiceConfigEvent
import event.UnreadDocEvent
import event.ZipDownloader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main shell: five tabs, tab events, back twice, service config, unread dot, PPT hint, QQ-group invite. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val server get() = StandIn.server

    @Before
    fun consented() {
        StandIn.connect()
        Utils.init(RuntimeEnvironment.getApplication()) // utilcode keeps the JVM's first Application
        // Both prefs are written before main() builds the activity that reads them.
        SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
        SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
        (RuntimeEnvironment.getApplication() as App).initThirdPartySdks()
    }

    /**
     * setup() runs through resume, so the fragments exist and the first tab is shown on return.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** A tap or event, then the fragment transaction it committed. */
    private fun then(action: () -> Unit) {
        action()
        // Runs the work queued on the main looper, including the committed fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsSwitchByTapAndByEvent() {
        // conf_chat_conf is set before main() for the AI tab to show. The end of the case turns it
        // off and builds a second activity to see tvAi gone.
        SpCommonUtil.putSharedPref("conf_chat_conf", """{"onoff":"on","title":"AI对话"}""")
        val m = main()
        val b = m.mBinding
        // Home is the starting tab: visible and selected, with the other four hidden.
        assertTrue(m.homeFragment.isVisible && b.tvHome.isSelected)
        assertTrue(m.libraryFragment.isHidden && m.docFragment.isHidden && m.myFragment.isHidden && m.aiChatFragment.isHidden)
        then { b.llLibrary.performClick() }
        assertTrue(m.libraryFragment.isVisible && m.homeFragment.isHidden && b.tvLibrary.isSelected && !b.tvHome.isSelected)
        then { b.llDoc.performClick() }
        // Selecting the doc tab shows ltDoc and hides ivDoc.
        assertTrue(m.docFragment.isVisible && b.tvDoc.isSelected && b.ltDoc.visibility == View.VISIBLE && b.ivDoc.visibility == View.GONE)
        then { b.tvAi.performClick() }
        assertTrue(m.aiChatFragment.isVisible && b.tvAi.isSelected)
        then { b.llMy.performClick() }
        assertTrue(m.myFragment.isVisible && b.tvMy.isSelected && !b.tvAi.isSelected)
        // ChangeTabEvent(1) lands on home, and ChangeTabEvent(4) lands on the doc tab.
        then { EventBus.getDefault().post(ChangeTabEvent(1)) }
        assertTrue(m.homeFragment.isVisible && b.tvHome.isSelected && m.myFragment.isHidden)
        then { EventBus.getDefault().post(ChangeTabEvent(4)) }
        assertTrue(m.docFragment.isVisible)

        SpCommonUtil.putSharedPref("conf_chat_conf", """{"onoff":"off","title":"AI对话"}""")
        // tvAi's visibility is settled when an activity is built, so the changed pref shows only
        // on a new main().
        assertEquals(View.GONE, main().mBinding.tvAi.visibility)
    }

    @Test
    fun loginChangeStartsANewChatAndReloadsTheIdentity() {
        val m = main()
        // The first profession/change request is waited for, so the count taken next is a settled
        // baseline.
        assertTrue(idleUntil { server.requests("api/v1/profession/change").isNotEmpty() })
        val before = server.requests("api/v1/profession/change").size
        EventBus.getDefault().post(LoginStateEvent(true, 0))
        // The login event reaches the AI chat fragment's WebView as a JavaScript call, read from
        // the shadow's last evaluated script.
        assertTrue(shadowOf(m.aiChatFragment.binding.webview).lastEvaluatedJavascript.contains("aiChatEventChangeChat(0)"))
        // The identity reload shows as at least one more profession/change request after the
        // event.
        assertTrue(idleUntil { server.requests("api/v1/profession/change").size > before })
    }

    @Test
    fun aLoginRefreshesDocumentsAndCountsOnceWithoutALoop() {
        UserManager.getInstance().logout() // an earlier case in this JVM may have signed in
        val m = main()
        then { m.mBinding.llDoc.performClick() }
        // asked counts the recorded requests for a path under api/v1. The before and settled lists
        // follow the order of paths.
        val asked = { path: String -> server.requests("api/v1/$path").size }
        val paths = listOf("user/userDetail", "usage/usage", "config/getConfigDemandList", "mydoc/list")
        val before = paths.map(asked)
        signIn()
        // After signIn, the doc list fills from the server and mDocRv becomes visible.
        assertTrue(idleUntil { m.docFragment.docAdapter.data.isNotEmpty() })
        assertEquals(View.VISIBLE, m.docFragment.binding.mDocRv.visibility)
        assertTrue(idleUntil { asked("usage/usage") > before[1] })
        idleFor(3000)
        // There are two idle windows: the first lets the refresh finish, the second shows the
        // first three counts no longer grow, so the refresh does not set itself off again.
        // mydoc/list is left out of that stability check.
        val settled = paths.map(asked)
        idleFor(3000) // the refresh ends: no detail, count or config request is asked again
        // Every path was asked at least once more than before the sign-in; the path is the
        // assertion message.
        paths.forEachIndexed { i, path -> assertTrue(path, settled[i] > before[i]) }
        assertEquals(settled.take(3), paths.take(3).map(asked))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val m = main()
        // onKeyDown is called directly so its return value can be checked; true means the press
        // was consumed.
        val back = { m.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        assertTrue(back()) // consumed: the first press only warns
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // 2200 ms passes the two-second window, so the next press counts as a first press again
        // and only warns.
        idleFor(2200)
        // Resetting proves the repeated warning is a new toast, not the one left from the first
        // press.
        ShadowToast.reset()
        back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(m.isFinishing)
        // A second press straight after, inside the window, finishes the activity.
        back()
        assertTrue(m.isFinishing)
    }

    /**
     * Registered on the default EventBus by serviceConfigIsStoredAndAnnounced; heard only records
     * that a ServiceConfigEvent arrived.
     */
    class ServiceConfigHeard {
        var heard = false

        @Subscribe
        fun on(event: ServiceConfigEvent) {
            heard = true
        }
    }

    @Test
    fun serviceConfigIsStoredAndAnnounced() {
        // Registered before main() so an event posted during startup is caught; unregistered at
        // the end because the default bus outlives the test.
        val listener = ServiceConfigHeard().also { EventBus.getDefault().register(it) }
        main()
        assertTrue(idleUntil { listener.heard })
        assertEquals("customer_service", server.requests("api/v1/config/getConfigDemandList").last()["config_key"])
        // The reply is stored under the same key the request asked for.
        assertTrue((SpCommonUtil.getSharedPref("customer_service", "") as String).isNotEmpty())
        EventBus.getDefault().unregister(listener)
    }

    @Test
    fun unreadDotFollowsItsEventAndThePptHintShowsOnce() {
        val m = main()
        EventBus.getDefault().post(UnreadDocEvent(true))
        // The dot follows each UnreadDocEvent with no looper idle between the post and the check.
        assertEquals(View.VISIBLE, m.mBinding.ivDocDot.visibility)
        EventBus.getDefault().post(UnreadDocEvent(false))
        assertEquals(View.GONE, m.mBinding.ivDocDot.visibility)
        EventBus.getDefault().post(PptLoadingEvent())
        assertTrue(idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true })
        // Showing the hint clears showPptLoading. After the dismiss, a second PptLoadingEvent
        // leaves the popup closed.
        assertFalse(SpCommonUtil.getSharedPref(SpCommonUtil.showPptLoading, true) as Boolean)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.dismiss()
        EventBus.getDefault().post(PptLoadingEvent())
        idleFor(500)
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.isShowing)
    }

    private fun qqInviteOn(checkMode: Int) {
        // checkMode is the only difference between the two invite cases: 0 lets the invite show, 1
        // keeps it away.
        SpCommonUtil.putSharedPref(SpCommonUtil.checkMode, checkMode)
        // the home's VIP offer showed a moment ago, so it stays away and leaves the screen to the invite
        SpCommonUtil.putSharedPref("home_permanent_vip", """{"day_one_time":${System.currentTimeMillis()},"day_two_time":${System.currentTimeMillis()}}""")
        // conf_qq turns on both p1 and p2, and p2's t1 to t4 fill the dialog's texts.
        SpCommonUtil.putSharedPref("conf_qq", """{"p1":{"onoff":"on","title":"QQ群"},"p2":{"onoff":"on","t1":"加入QQ群","t2":"获取更多写作技巧","t3":"立即加入","t4":"下次再说","use_time":1,"day_max_count":1},"url":"k"}""")
    }

    @Test
    fun qqInviteShowsOnceWhenAllowedAndJoinIsStored() {
        qqInviteOn(checkMode = 0)
        main()
        // ZipDownloader(3) is the post after which the invite appears. It can take a while, hence
        // the 5000 ms bound.
        EventBus.getDefault().post(ZipDownloader(3))
        assertTrue(idleUntil(5000) { shownDialog() != null })
        val dialog = shownDialog()!!
        assertEquals("加入QQ群", dialog.view<TextView>(mainres.R.id.tvView1).text.toString())
        dialog.view<View>(mainres.R.id.btn_submit).performClick()
        // Joining is stored as "1" under qq_guide_is_join, whose default read here is "0".
        assertEquals("1", SpCommonUtil.getSharedPref("qq_guide_is_join", "0"))
        // A second post after joining, given 1500 ms, brings no dialog.
        EventBus.getDefault().post(ZipDownloader(3))
        idleFor(1500)
        assertNull(shownDialog())
    }

    @Test
    fun qqInviteStaysAwayInCheckMode() {
        qqInviteOn(checkMode = 1)
        main()
        EventBus.getDefault().post(ZipDownloader(3))
        // The same 1500 ms the allowed case waits before its absent check.
        idleFor(1500)
        assertNull(shownDialog())
    }
}
