/*
 * Exercises the document screens opened outside the tab: keyword search with rename and delete
 * from the row menu, the PPT history page, and choosing a document for the full-screen PPT page. A
 * Posted collector registered on EventBus records UpdateMyDocEvent and PptFileEvent. This lets
 * each test count what the screens announce to other pages. The helpers row, menu and rename chain
 * together: rename opens the menu, and the menu needs the row scrolled into view.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.module.doc.activity.MyDocSearchActivity
import cn.misatix.module.doc.activity.MyDocSelectActivity
import cn.misatix.module.doc.activity.PptHistoryActivity
import androidx.recyclerview.widget.RecyclerView
import com.valmetix.ai.intelligentwrite.app.App
import event.PptFileEvent
import event.UpdateMyDocEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The documents screens: search, PPT history, choosing a document for the full-screen PPT page. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // choosing sees the seeded documents before the others edit them
class DocScreensTest {
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps both event types in one list in arrival order, so counts and single() cover every
     * post.
     */
    class Posted {
        val events = mutableListOf<Any>()
        @Subscribe fun on(event: UpdateMyDocEvent) { events += event }
        @Subscribe fun on(event: PptFileEvent) { events += event }
    }
    private val posted = Posted()

    @Before
    fun loggedIn() {
        StandIn.connect()
        consentGiven()
        signIn()
        EventBus.getDefault().register(posted)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(posted)

    /**
     * RecyclerView only has view holders for laid-out rows, so the list is scrolled first and the
     * test idles until the holder exists.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Taps the row's iv_more and waits for the most recent popup to show, then returns that
     * popup's content for the caller to click.
     */
    private fun menu(list: RecyclerView, position: Int): View {
        row(list, position).findViewById<View>(AppResources.ViewIds.iv_more).performClick()
        assertTrue(idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true })
        return shadowOf(app).latestPopupWindow.contentView
    }

    /**
     * Fills the rename dialog and confirms without waiting; callers idle until the new title
     * appears.
     */
    private fun rename(list: RecyclerView, position: Int, title: String) {
        menu(list, position).findViewById<View>(AppResources.ViewIds.ll_rename).performClick()
        val dialog = shownDialog()!!
        dialog.view<EditText>(AppResources.ViewIds.et_input).setText(title)
        dialog.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
    }

    @Test
    fun searchFindsByKeywordOffersHotTemplatesOtherwiseAndReportsEdits() {
        val search = Robolectric.buildActivity(MyDocSearchActivity::class.java).setup().get()
        idleFor(300) // the field takes focus 200 ms after the page opens, which shows the keywords in place of the results
        // A lambda, so every call reads the adapter's current data.
        val titles = { search.docAdapter.data.map { it.title } }
        search.mBinding.etSearch.setText("总结")
        search.mBinding.tvSearch.performClick()
        // Only one seeded document matches the keyword, and the keyword itself goes out as the
        // list request's "keyword" parameter.
        assertTrue(idleUntil { titles() == listOf("2024年度工作总结") })
        assertEquals("总结", server.requests("api/v1/mydoc/list").last()["keyword"])
        assertEquals(View.VISIBLE, search.mBinding.llData.visibility)

        // Renaming from the search results posts the first UpdateMyDocEvent.
        rename(search.mBinding.mDocRv, 0, "年度总结")
        assertTrue(idleUntil { titles() == listOf("年度总结") })
        assertEquals(1, posted.events.size) // the documents tab reloads on UpdateMyDocEvent
        menu(search.mBinding.mDocRv, 0).findViewById<View>(AppResources.ViewIds.ll_del).performClick()
        shownDialog()!!.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        assertTrue(idleUntil { titles().isEmpty() })
        // Deleting posts the second UpdateMyDocEvent.
        assertEquals(2, posted.events.size)

        // The same keyword now matches nothing, so the empty view and the hot-template list show
        // together, with templates loaded into aiMouldAdapter.
        search.mBinding.etSearch.setText("总结")
        search.mBinding.tvSearch.performClick()
        assertTrue(idleUntil { search.mBinding.llHot.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, search.mBinding.llEmpty.visibility)
        assertTrue(search.aiMouldAdapter.data.isNotEmpty())
    }

    @Test
    fun pptHistoryListsPptsAndRenamesFromTheMenu() {
        SpCommonUtil.putSharedPref(SpCommonUtil.showPptPageGuide, "on") // as the first-run guide's config stores it
        val history = Robolectric.buildActivity(PptHistoryActivity::class.java).setup().get()
        val titles = { history.adapter.data.map { it.title } }
        assertTrue(idleUntil { titles() == listOf("新能源汽车行业分析") })
        // The history page asks only for type "2", the PPT type, which is why only the PPT is
        // listed.
        assertEquals("2", server.requests("api/v1/mydoc/list").last()["type"])
        rename(history.mBinding.rvHistory, 0, "新能源汽车行业分析2025")
        assertTrue(idleUntil { titles() == listOf("新能源汽车行业分析2025") })
        assertEquals("新能源汽车行业分析2025", server.requests("api/v1/mydoc/rename").last()["title"])
        // the page it loads shows its guide once
        val web = shadowOf(history.mBinding.webview)
        // The WebView loads nothing under Robolectric, so the test calls onPageFinished by hand to
        // play the end of the page load.
        web.webViewClient.onPageFinished(history.mBinding.webview, "")
        // On finish the page's guide script runs and the preference flips from "on" to "off", so a
        // later load shows no guide.
        assertEquals("window.showGuide()", web.lastEvaluatedJavascript)
        assertEquals("off", SpCommonUtil.getSharedPref(SpCommonUtil.showPptPageGuide, ""))
    }

    @Test
    fun a_choosingADocumentPostsItForThePptPage() {
        // The full-screen PPT page is opened first, so a chosen file has a live page to reach.
        val page = Robolectric.buildActivity(CommonFullScreenWebviewActivity::class.java,
            Intent(app, CommonFullScreenWebviewActivity::class.java)
                .putExtras(CommonFullScreenWebviewActivity.createBundle("file:///android_asset/index.html#/ppt", "智能PPT", 1)))
            .setup().get()
        val select = Robolectric.buildActivity(MyDocSelectActivity::class.java).setup().get()
        assertTrue(idleUntil { select.adapter.data.size == 3 })
        // The chooser lists with type "0", so all three seeded documents appear.
        assertEquals("0", server.requests("api/v1/mydoc/list").last()["type"])
        // indexOfFirst gives -1 when none is waiting, and row() would then fail to find a holder.
        val waiting = select.adapter.data.indexOfFirst { it.finish_reason == "WAIT_START" }
        row(select.mBinding.mDocRv, waiting).performClick()
        assertEquals("AI PPT 生成中，请稍候", ShadowToast.getTextOfLatestToast())
        // Tapping a document still generating shows a toast and leaves selectedPosition at -1.
        // tvSure with nothing selected then posts no event.
        assertEquals(-1, select.adapter.selectedPosition)
        select.mBinding.tvSure.performClick()
        assertTrue(posted.events.isEmpty())

        val chosen = select.adapter.data.indexOfFirst { it.title == "2024年度工作总结" }
        row(select.mBinding.mDocRv, chosen).performClick()
        // Waits past the tap interval so the next click on tvSure is not ignored.
        idleFor(600)
        select.mBinding.tvSure.performClick()
        // single() fails on zero or several events, so exactly one PptFileEvent was posted.
        val event = posted.events.single() as PptFileEvent
        assertEquals(2, event.type)
        // "1" is the id of the chosen document, the same id the export test loads as doc_id=1.
        assertEquals("1", event.fileName)
        assertTrue(select.isFinishing)
        // The PPT page receives the event's type and file name through window.nativeSelectedFile.
        assertEquals("window.nativeSelectedFile (2,\"1\",``)", shadowOf(page.mWebView).lastEvaluatedJavascript)
    }
}
