/*
 * Robolectric cases for the first-run guide and for the splash on a later run. Each case first
 * connects the test server and stores privacy consent. The long case walks the guide activity's
 * pages in order: it picks rows, skips one page and taps the buttons. It then checks what the
 * guide saved locally and the last request recorded under api/v1/guide/submit. The short case sets
 * showGuide to false and expects the splash to route to "/app/main" without starting the guide.
 * `pick` and `shows` wrap `idleUntil`, so every step waits for asynchronous layout or replies
 * instead of assuming they are already done.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sp.SpCommonUtil
import cn.misatix.module.user.ui.guide.activity.GuideActivity
import cn.misatix.module.user.ui.guide.adapter.GuideLoadingAdapter
import cn.misatix.module.user.ui.splash.SplashActivity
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
import org.robolectric.shadows.ShadowLog
import com.alibaba.android.arouter.launcher.ARouter

/** The first-run guide: the server's question pages, skipping, the submitted choices; later runs skip it. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * A getter, so each use reads `StandIn.server` afresh rather than a value captured when the
     * test object was built.
     */
    private val server get() = StandIn.server

    @Before
    fun consented() {
        StandIn.connect()
        ARouter.openLog()
        // consent stored at an earlier launch: App set the SDKs up at start
        consentGiven()
    }

    /**
     * Taps the row at `position` as a user would; fails the test if that row never gets a view
     * holder.
     */
    private fun pick(list: RecyclerView, position: Int) {
        // `findViewHolderForAdapterPosition` gives null for rows that are not laid out, so the row
        // is scrolled in first and then waited for.
        list.scrollToPosition(position)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Returns whether the page became visible instead of asserting, so each caller wraps it in
     * `assertTrue`.
     */
    private fun shows(page: View) = idleUntil { page.visibility == View.VISIBLE }

    @Test
    fun guideAsksTheServersQuestionsAndSubmitsTheChoices() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get().mBinding
        assertTrue(shows(guide.page1.root))
        // the begin page types its text, then the questions follow in the server's order
        assertTrue(shows(guide.page2.root))
        assertEquals("你对AI写作熟悉吗？", guide.page2.tvName.text.toString())
        // Row index 2 here is what later appears as ai_familiarity "3" in the submitted request.
        pick(guide.page2.rvGuide, 2)
        assertTrue(shows(guide.page3.root))
        pick(guide.page3.rvGuide, 1)
        // The profession choice (row 1) is written to preferences as 2 right away, before anything
        // is submitted.
        assertEquals(2, SpCommonUtil.getSharedPref(SpCommonUtil.identityId, 0))
        assertTrue(shows(guide.page4.root))
        // From the asserted values, this skipped page ends up as gender "0", and row 0 of the next
        // page as age_group "1".
        guide.page4.tvSkip.performClick()
        assertTrue(shows(guide.page5.root))
        pick(guide.page5.rvGuide, 0)
        assertTrue(shows(guide.page6.root))
        guide.page6.tvNext.performClick()
        // Tapping Next with no category chosen leaves this page in place.
        assertEquals(View.VISIBLE, guide.page6.root.visibility)
        pick(guide.page6.rvGuide, 0)
        pick(guide.page6.rvGuide, 1)
        assertEquals("勾选并继续(2/3)", guide.page6.tvNext.text.toString())
        idleFor(600) // the button ignores a second tap within 500 ms
        guide.page6.tvNext.performClick()
        // landing on the last page (the model loading page) submits the choices
        assertTrue(shows(guide.page7.root))
        // a refresh rebinds the loading rows while they run: each row still counts once
        assertTrue(idleUntil { guide.page7.rvGuide.childCount == 3 })
        // Rebinds the loading rows mid-run; the progress check further down expects 3, not a count
        // inflated by the rebinding.
        guide.page7.rvGuide.adapter!!.notifyDataSetChanged()
        assertTrue(idleUntil { server.requests("api/v1/guide/submit").isNotEmpty() })
        val submitted = server.requests("api/v1/guide/submit").last()
        assertEquals("3", submitted["ai_familiarity"])
        assertEquals("2", submitted["profession"])
        assertEquals("0", submitted["gender"])
        assertEquals("1", submitted["age_group"])
        assertEquals("[1,2]", submitted["content_category"])
        // The chosen categories are also kept locally under this key, in the same text form as
        // sent.
        assertEquals("[1,2]", SpCommonUtil.getSharedPref("guide_value_content_category", ""))
        // Cleared at submit, which is what lets the later-run case skip the guide.
        assertFalse(SpCommonUtil.getSharedPref(SpCommonUtil.showGuide, true) as Boolean)
        assertTrue(idleUntil { guide.page7.tvSubmit.visibility == View.VISIBLE })
        // Waits 3.1 s of idle time and then expects all three loading rows to report progress.
        idleFor(3100)
        assertEquals(3, (guide.page7.rvGuide.adapter as GuideLoadingAdapter).getProgress())
        guide.page7.tvSubmit.performClick()
        assertTrue(idleUntil { routedToMain() })
    }

    /** ARouter opened "/app/main". */
    private fun routedToMain() = routed("/app/main")

    @Test
    fun laterRunsGoStraightToMainFromTheSplash() {
        SpCommonUtil.putSharedPref(SpCommonUtil.showGuide, false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(idleUntil { splash.isFinishing })
        assertTrue(routedToMain())
        assertFalse(startedPages.any { it!!.endsWith("GuideActivity") })
    }
}
