/*
 * Checks the gates in front of opening and downloading a library document: the sign-in check, the
 * local free count, the server's refusal and busy answers, and a toast for any other failure. Each
 * download case signs in a newly registered account through newUser, so its free counts start
 * fresh, then opens the detail with openDetail and taps download. Route requests are checked
 * through routed, and the number of api/v1/download/info requests shows whether the screen asked
 * the server at all.
 */
package com.valmetix.ai.intelligentwrite

import android.widget.TextView
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.libary.fragment.LibraryFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The library's gates: login to open a document; for a download the free count, then the server's answer by code. */
@RunWith(RobolectricTestRunner::class)
class LibraryGateTest {
    private val server get() = StandIn.server
    private val net get() = CommonNetWork.getInstance()

    @Before
    fun signedIn() {
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
    }

    /** Each case signs a new account in: its own free counts. */
    private fun newUser(name: String) {
        // runBlocking waits for the registration to finish before signIn uses the account.
        runBlocking { net.register(mapOf("user_name" to name, "user_password" to "secret123")) }
        signIn(name, "secret123")
    }

    /** ARouter was asked for the route (the pages of other areas join the build with their own issues). */
    private fun asked(path: String) = routed(path)

    /**
     * The count of download requests so far, compared before and after a tap.
     */
    private fun downloadsAsked() = server.requests("api/v1/download/info").size

    @Test
    fun noFreeDownloadsLeftOpensTheVipPageWithoutAsking() {
        newUser("gate_none")
        // Two direct getDownloadInfo calls, for 205 and 206, use up the account's PPT downloads
        // before the screen reads its counts, leaving 0.
        runBlocking { net.getDownloadInfo(2, 205); net.getDownloadInfo(2, 206) }
        val detail = openDetail(205)
        assertTrue(idleUntil { detail.pptAdapter.data.isNotEmpty() })
        assertEquals(0, UserManager.getInstance().useNumFlow.value!!.ppt_download_count)
        detail.mBinding.tvDownload.performClick()
        assertTrue(idleUntil { asked("/user/vip") })
        // Counting before and after 500 ms of idling shows the tap sent no download request once
        // the count was 0.
        val asked = downloadsAsked()
        idleFor(500)
        assertEquals(asked, downloadsAsked())
    }

    @Test
    fun serverRefusalForNonVipOpensTheVipPage() {
        newUser("gate_refused")
        val detail = openDetail(201)
        assertTrue(idleUntil { shadowOf(detail.mBinding.webview).lastLoadedUrl != null })
        // the free essays are used up elsewhere after this screen read the counts
        runBlocking { listOf(202, 203, 204).forEach { net.getDownloadInfo(2, it) } }
        assertEquals(3, UserManager.getInstance().useNumFlow.value!!.word_material_download_count)
        val asked = downloadsAsked()
        detail.mBinding.tvDownload.performClick()
        // the screen still counts three, so it asks; the server answers -10024
        assertTrue(idleUntil { asked("/user/vip") })
        // Exactly one download request went out, and its refusal routed to the VIP page.
        assertEquals(asked + 1, downloadsAsked())
    }

    @Test
    fun busyServerShowsTheDialogWhoseRightButtonOpensCustomerService() {
        newUser("gate_busy")
        val detail = openDetail(201)
        assertTrue(idleUntil { shadowOf(detail.mBinding.webview).lastLoadedUrl != null })
        val asked = downloadsAsked()
        detail.mBinding.tvDownload.performClick()
        // The first tap's request is answered normally; the second tap comes soon after and gets
        // the busy answer.
        assertTrue(idleUntil { downloadsAsked() == asked + 1 })
        idleFor(600) // the button ignores a second tap within 500 ms
        detail.mBinding.tvDownload.performClick()
        // the busy dialog follows the loading one
        assertTrue(idleUntil { shownDialog()?.findViewById<TextView>(AppResources.ViewIds.tv_dialog_title) != null })
        val dialog = shownDialog()!!
        assertEquals("AI 系统繁忙", dialog.view<TextView>(AppResources.ViewIds.tv_dialog_title).text.toString())
        // The busy dialog's right button routes to customer service.
        dialog.view<TextView>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        assertTrue(idleUntil { asked("/user/customerService") })
    }

    @Test
    fun aSignedOutTapOnADocumentAsksForLogin() {
        UserManager.getInstance().logout() // an earlier case in this JVM signed in
        StandIn.connect()
        val tab = hostTab(LibraryFragment())
        assertTrue(idleUntil { tab.docAdapter.data.isNotEmpty() })
        // tap scrolls to the row and waits for it before clicking.
        tap(tab.binding.mDocRv, 0)
        assertTrue(idleUntil { asked("/user/login") })
    }

    @Test
    fun theTipLineShowsTheConfiguredTipAndOpensTheVipPageForNonVip() {
        newUser("gate_tip")
        // The common list is saved before the detail opens; the tip text checked next matches its
        // configured tip.
        SpCommonUtil.saveCommonList(runBlocking { net.getCommonList() })
        val detail = openDetail(201)
        assertEquals("文档保存在云端", detail.mBinding.tvHit.text.toString())
        detail.mBinding.tvHit.performClick()
        assertTrue(idleUntil { asked("/user/vip") })
    }

    @Test
    fun otherFailuresAreToasted() {
        newUser("gate_other")
        // Id 999 is unknown to the server, which answers 素材不存在; the screen shows that message as a
        // toast.
        val detail = openDetail(999)
        detail.mBinding.tvDownload.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "素材不存在" })
    }
}
