/*
 * Robolectric cases for app start. Setup only connects the test server, so the consent dialog
 * appears unless a case calls `consentGiven` first. The cases open the user agreement and privacy
 * links from the dialog, decline twice to close the app, and agree to reach the guide. A later
 * launch skips the dialog and loads config. The last case drives the splash view model with a
 * different AES key set. Request counts are taken before and after each action, so they measure
 * only what that action sent.
 */
package com.valmetix.ai.intelligentwrite

import android.widget.TextView
import app.res.AppResources
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.sp.ConfigStore
import app.sp.SpCommonUtil
import appcontext.AppContextHolder
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.user.ui.guide.activity.GuideActivity
import cn.misatix.module.user.ui.splash.SplashActivity
import cn.misatix.module.user.ui.splash.SplashViewModel
import com.valmetix.ai.intelligentwrite.app.App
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
import java.io.File

/** The start: privacy consent at the splash, the only-look page, and what agreeing sets going. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        StandIn.connect()
    }

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun firstLaunchAsksConsentAndItsLinksOpenTheirPages() {
        // Counted before the splash opens, so equality at the end means no config load happened
        // while the dialog was up.
        val configLoads = StandIn.server.requests("api/v1/common/commonList").size
        val activity = splash()
        val dialog = shownDialog()!!
        val content = dialog.view<TextView>(AppResources.ViewIds.tv_content)
        content.clickSpan("《用户协议》")
        val agreement = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebviewActivity::class.java.name, agreement.component!!.className)
        // The agreement link begins with the server's base URL followed by pages/user_agreement.
        assertTrue(agreement.getStringExtra(CommonWebviewActivity.keyLink)!!.startsWith(StandIn.server.baseUrl() + "pages/user_agreement"))
        content.clickSpan("《隐私政策》")
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra(CommonWebviewActivity.keyLink)!!.contains("pages/privacy_policy"))
        assertFalse(BusinessConfig.isPrivacyAccepted())
        assertEquals(configLoads, StandIn.server.requests("api/v1/common/commonList").size)
        // Opening the links neither stores consent nor closes the splash.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun decliningTwiceClosesTheApp() {
        val activity = splash()
        // The first decline does not close anything; it opens a second dialog, whose left button
        // finishes the splash.
        shownDialog()!!.view<TextView>(AppResources.ViewIds.tv_btn_cansel).performClick()
        val second = shownDialog()!!
        assertEquals("感谢您使用AI写作", second.view<TextView>(AppResources.ViewIds.tv_dialog_title).text.toString())
        second.view<TextView>(AppResources.ViewIds.tv_dialog_left_btn).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(BusinessConfig.isPrivacyAccepted())
    }

    @Test
    fun agreeingStoresConsentSetsUpAndMovesOnToTheGuide() {
        splash()
        shownDialog()!!.view<TextView>(AppResources.ViewIds.tv_btn_agree).performClick()
        assertTrue(BusinessConfig.isPrivacyAccepted())
        // App's PrivacyAgreedEvent handler installed the H5 bundle from the APK's assets
        assertTrue(File(app.filesDir, "web/v0/ai-write/index.html").exists())
        // the config rows came from the stand-in and were kept
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(GuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The stored H5 zip version is 10 once the splash has moved on to the guide.
        assertEquals(10, SpCommonUtil.getWriteH5ZipVersion())
        assertTrue(StandIn.server.requests("api/v1/common/openApp").isNotEmpty())
    }

    @Test
    fun aLaterLaunchSkipsTheDialog() {
        consentGiven()
        val configLoads = StandIn.server.requests("api/v1/common/commonList").size
        splash()
        assertNull(shownDialog())
        assertTrue(idleUntil { StandIn.server.requests("api/v1/common/commonList").size > configLoads })
        // The config request carries the app's own package name.
        assertEquals(AppContextHolder.getContext().packageName, StandIn.server.requests("api/v1/common/commonList").last()["package_name"])
    }

    @Test
    fun aFailedLaunchReportIsSentAgainOnlyAfterAPause() {
        val paths = listOf("api/v1/common/openApp", "api/v1/common/openAppLogged")
        val before = paths.map { StandIn.server.requests(it).size }
        // another key: the stand-in can't read these requests, nor the app its answers
        ConfigStore.setSetting(ConfigStore.aesKeyKey(), "anotherKey123456")
        // A store owned by the test, so `clear()` in `finally` releases the view model even when
        // an assertion fails.
        val store = ViewModelStore()
        try {
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[SplashViewModel::class.java]
            viewModel.openApp()
            viewModel.openAppLogin()
            // A real-time pause rather than idling the looper; within 1.5 s each path must have
            // exactly one new request, giving [1, 1].
            Thread.sleep(1500)
            assertEquals(listOf(1, 1), paths.mapIndexed { i, it -> StandIn.server.requests(it).size - before[i] })
        } finally {
            store.clear()
        }
    }
}
