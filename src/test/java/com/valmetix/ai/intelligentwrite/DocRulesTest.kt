/*
 * Checks two rules of the documents tab. First, the list is re-requested every 3 s while a
 * document is still waiting to generate, and polling stops once none is waiting. Second, only an
 * unread PPT shows the dot and raises UnreadDocEvent, and opening it clears both. Each test signs
 * in and registers an Unread collector on EventBus. Polling is measured by counting mydoc/list
 * requests on the server across timed idles.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.module.doc.fragment.DocFragment
import com.valmetix.ai.intelligentwrite.app.App
import event.UnreadDocEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the documents tab rests on: polling while a document is generating, and the unread PPT dot. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the stand-in finishes the seeded waiting document once, 5 s after it is first listed
class DocRulesTest {
    private val server get() = StandIn.server
    /**
     * Re-counted on every read, so two reads taken around an idle give the number of polls in
     * between.
     */
    private val lists get() = server.requests("api/v1/mydoc/list").size

    /**
     * Records each UnreadDocEvent's hasUnread() in arrival order, so last() is the newest state.
     */
    class Unread {
        val seen = mutableListOf<Boolean>()
        @Subscribe fun on(event: UnreadDocEvent) { seen += event.hasUnread() }
    }
    private val unread = Unread()

    @Before
    fun loggedIn() {
        StandIn.connect()
        consentGiven()
        signIn()
        // Registered per test and unregistered in @After, so no collector from an earlier test
        // receives later events.
        EventBus.getDefault().register(unread)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(unread)

    /**
     * first throws if no row has this title, so a missing document fails the test here.
     */
    private fun DocFragment.doc(title: String) = docAdapter.data.first { it.title == title }

    @Test
    fun a_aGeneratingDocumentIsPolledEvery3SecondsUntilNoneIsWaiting() {
        val tab = hostTabApart(DocFragment())
        // The signed-in user has three documents, and the wait ends once all three are listed.
        assertTrue(idleUntil { tab.docAdapter.data.size == 3 })
        assertEquals("WAIT_START", tab.doc("开学典礼演讲稿").finish_reason)
        val first = lists
        // 3500 ms spans exactly one 3 s interval, so the count must rise by one.
        idleFor(3500)
        assertEquals(first + 1, lists) // one poll, however many rows were delivered
        // The 8000 ms limit covers the 5 s after first listing at which the waiting document
        // finishes.
        assertTrue(idleUntil(8000) { tab.doc("开学典礼演讲稿").finish_reason != "WAIT_START" })
        val polled = lists
        // 4000 ms is longer than one interval, so an unchanged count shows polling has stopped.
        idleFor(4000)
        assertEquals(polled, lists)
    }

    @Test
    fun b_onlyAnUnreadPptRaisesTheDotAndOpeningItClearsIt() {
        val tab = hostTabApart(DocFragment())
        assertTrue(idleUntil { tab.docAdapter.data.size == 3 })
        assertEquals(true, unread.seen.last())
        val ppt = tab.docAdapter.data.indexOf(tab.doc("新能源汽车行业分析"))
        val row = tab.binding.mDocRv.findViewHolderForAdapterPosition(ppt)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(AppResources.ViewIds.iv_read).visibility)
        // an unread writing document shows no dot
        val writing = tab.binding.mDocRv.findViewHolderForAdapterPosition(tab.docAdapter.data.indexOf(tab.doc("开学典礼演讲稿")))!!.itemView
        // This document has is_read 2 yet shows no dot, so the dot depends on the document being a
        // PPT, not on is_read alone.
        assertEquals(2, tab.doc("开学典礼演讲稿").is_read)
        assertTrue(writing.findViewById<View>(AppResources.ViewIds.iv_read).visibility != View.VISIBLE)

        // Opening the PPT sets its is_read to 1, hides its dot and posts UnreadDocEvent with
        // false.
        row.performClick()
        assertEquals(1, tab.doc("新能源汽车行业分析").is_read)
        assertEquals(View.GONE, row.findViewById<View>(AppResources.ViewIds.iv_read).visibility)
        assertEquals(false, unread.seen.last())
    }
}
