/*
 * Starts SplashActivity with no prior consent and taps the privacy dialog's browse-only button. It
 * then follows the started intent into OnlyLookActivity. Tapping that page's cover finishes it,
 * and consent must still be unaccepted afterward.
 */
package com.valmetix.ai.intelligentwrite

import android.widget.TextView
import app.res.AppResources
import cn.misatix.libcommon.utils.business.BusinessConfig
import cn.misatix.module.user.ui.splash.SplashActivity
import com.valmetix.ai.intelligentwrite.ui.OnlyLookActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy dialog's third button: browse without consent, through the "/app/onlylook" route. */
@RunWith(RobolectricTestRunner::class)
class OnlyLookTest {
    @Test
    fun onlyLookOpensTheOnlyLookPageAndItsCoverLeadsBack() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shownDialog()!!.view<TextView>(AppResources.ViewIds.tv_btn_notagree_use).performClick()
        // The start is waited for; peek leaves the intent queued for the next read.
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OnlyLookActivity::class.java.name, intent.component!!.className)
        // The page is built from the captured intent, so it receives whatever extras the splash
        // put on it.
        val page = Robolectric.buildActivity(OnlyLookActivity::class.java, intent).setup().get()
        page.mBinding.llCover.performClick()
        assertTrue(page.isFinishing)
        assertFalse(BusinessConfig.isPrivacyAccepted())
    }
}
