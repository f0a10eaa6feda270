/*
 * Shows that tapping the first home card opens AiWritingToolActivity. The test records privacy
 * consent and calls initThirdPartySdks itself before hosting HomeFragment. It then waits for the
 * card text from the server before tapping.
 */
package com.valmetix.ai.intelligentwrite

import app.sp.SpCommonUtil
import cn.misatix.module.home.activity.AiWritingToolActivity
import cn.misatix.module.home.fragment.HomeFragment
import com.valmetix.ai.intelligentwrite.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A home card whose target is the writing tools routes to "/home/writingTool" (alone in its JVM: ARouter keeps its first app). */
@RunWith(RobolectricTestRunner::class)
class HomeRouteTest {
    @Test
    fun writeToolCardOpensTheWritingTools() {
        StandIn.connect()
        // The consent flag is stored before initThirdPartySdks runs.
        SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
        val app = RuntimeEnvironment.getApplication()
        (app as App).initThirdPartySdks()
        // The home guide is turned off before the fragment is hosted.
        SpCommonUtil.putSharedPref(SpCommonUtil.showHomeGuide, false)
        val home = hostTab(HomeFragment())
        // The card's text comes from the server, so the tap waits until it is filled.
        assertTrue(idleUntil { home.binding.tvItem1.text.isNotEmpty() })
        home.binding.rlItem1.performClick()
        assertEquals(AiWritingToolActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
