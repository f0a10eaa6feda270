/*
 * Drives DocFragment against the test server. It covers the signed-out prompt, the list by type,
 * the row menu's rename and delete, and export to the Downloads folder. @Before only connects and
 * records consent, so each test chooses whether to sign in. The tests locate rows by title through
 * titles, row and openMenu. Popups, dialogs, toasts, started activities and WebView script calls
 * are checked through Robolectric shadows. Server effects are checked through the recorded
 * requests.
 */
package com.valmetix.ai.intelligentwrite

import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.module.doc.fragment.DocFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The documents tab (DocFragment as MainActivity adds it) against the stand-in: login gate, list by type, more menu, export. */
@RunWith(RobolectricTestRunner::class)
// the login route goes through ARouter: its test runs first in the JVM; the list test sees the seeded document
// still generating (the stand-in finishes it 5 s after it is first listed)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DocTest {
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        StandIn.connect()
        // ARouter logging is switched on before any test asks for a route.
        ARouter.openLog()
        consentGiven()
    }

    /**
     * Read fresh from the adapter on every call.
     */
    private fun titles(tab: DocFragment) = tab.docAdapter.data.map { it.title }

    /**
     * indexOf gives -1 for a missing title, and the idle then fails rather than returning a wrong
     * row.
     */
    private fun row(tab: DocFragment, title: String): View {
        val position = titles(tab).indexOf(title)
        tab.binding.mDocRv.scrollToPosition(position)
        assertTrue(idleUntil { tab.binding.mDocRv.findViewHolderForAdapterPosition(position) != null })
        return tab.binding.mDocRv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns the content of the popup raised by the row's iv_more button.
     */
    private fun openMenu(tab: DocFragment, title: String): View {
        row(tab, title).findViewById<View>(AppResources.ViewIds.iv_more).performClick()
        assertTrue(idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true })
        return shadowOf(app).latestPopupWindow.contentView
    }

    /** ARouter was asked for "/user/login" (the login screen belongs to another area). */
    private fun askedForLogin() = routed("/user/login")

    @Test
    fun a_loggedOutTabAsksToLogIn() {
        // No signIn here, so the tab shows the signed-out state.
        val tab = hostTabApart(DocFragment())
        assertEquals("还未登录，暂时不能查看文档", tab.binding.tvHit.text.toString())
        assertEquals(View.VISIBLE, tab.binding.tvLogin.visibility)
        assertEquals(View.GONE, tab.binding.mDocRv.visibility)
        tab.binding.tvLogin.performClick()
        assertTrue(idleUntil { askedForLogin() })
        // While signed out the tab never asks the server for documents.
        assertTrue(server.requests("api/v1/mydoc/list").isEmpty())
    }

    @Test
    fun b_listShowsTheUsersDocumentsByTypeAndOpensOne() {
        signIn()
        val tab = hostTabApart(DocFragment())
        assertTrue(idleUntil { tab.docAdapter.data.size == 3 })
        val waiting = row(tab, "开学典礼演讲稿")
        // A document still generating shows the tv_loading text in its row.
        assertEquals(View.VISIBLE, waiting.findViewById<View>(AppResources.ViewIds.tv_loading).visibility)
        assertEquals("文档正在生成中...", waiting.findViewById<TextView>(AppResources.ViewIds.tv_loading).text.toString())
        // Tapping it only shows a toast. peekNextStartedActivity() is null, proving no screen was
        // started.
        waiting.performClick()
        assertEquals("AI PPT 生成中，请稍候", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(app).peekNextStartedActivity() == null)

        // the third tab: PPT only
        tab.binding.mTypeRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(idleUntil { titles(tab) == listOf("新能源汽车行业分析") })
        assertTrue(server.requests("api/v1/mydoc/list").any { it["type"] == "2" })
        row(tab, "新能源汽车行业分析").performClick()
        // Unlike the earlier peek, nextStartedActivity consumes the started intent.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun moreMenuRenamesAndDeletes() {
        signIn()
        val tab = hostTabApart(DocFragment())
        assertTrue(idleUntil { tab.docAdapter.data.size == 3 })

        openMenu(tab, "2024年度工作总结").findViewById<View>(AppResources.ViewIds.ll_rename).performClick()
        var dialog = shownDialog()!!
        // An empty name is refused with a toast before any request.
        dialog.view<EditText>(AppResources.ViewIds.et_input).setText("")
        dialog.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        assertEquals("请输入文档名", ShadowToast.getTextOfLatestToast())
        // The slash counts as a special character, so this name is refused too.
        dialog.view<EditText>(AppResources.ViewIds.et_input).setText("Q4/总结")
        idleFor(600) // the button ignores a second tap within its interval
        dialog.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        // Gives the refusal toast time to post before it is read.
        idleFor(100)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("文件名不可包含特殊字符"))
        // Both refusals happened without a rename request reaching the server.
        assertTrue(server.requests("api/v1/mydoc/rename").isEmpty())
        dialog.view<EditText>(AppResources.ViewIds.et_input).setText("年度总结终稿")
        idleFor(600)
        dialog.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        assertTrue(idleUntil { "年度总结终稿" in titles(tab) })
        assertEquals("年度总结终稿", server.requests("api/v1/mydoc/rename").last()["title"])

        openMenu(tab, "年度总结终稿").findViewById<View>(AppResources.ViewIds.ll_del).performClick()
        dialog = shownDialog()!!
        dialog.view<View>(AppResources.ViewIds.tv_dialog_right_btn).performClick()
        assertTrue(idleUntil { "年度总结终稿" !in titles(tab) })
        assertEquals(2, titles(tab).size)
        // Fetches the list from the server again to prove the delete reached it, not only the
        // adapter.
        assertFalse(runBlocking { CommonNetWork.getInstance().getMyDocData(0, 1, "") }.rows.any { it.title == "年度总结终稿" })
    }

    @Test
    fun exportLoadsTheDocumentPageAndSavesWhatItHandsBack() {
        // Mounted storage is needed before the export can write to the Downloads path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Robolectric keeps its public folders apart from the storage root; a device has them under it
        ShadowEnvironment.setExternalStorageDirectory(File(PathUtils.getExternalDownloadsPath()).parentFile!!.toPath())
        signIn()
        val tab = hostTabApart(DocFragment())
        assertTrue(idleUntil { tab.docAdapter.data.size == 3 })
        openMenu(tab, "2024年度工作总结").findViewById<View>(AppResources.ViewIds.ll_export).performClick()
        val web = shadowOf(tab.binding.webview)
        // Export loads the write page for doc_id=1 into the tab's own WebView.
        assertTrue(idleUntil { web.lastLoadedUrl?.endsWith("index.html#/write?doc_id=1") == true })
        // the page finished loading: after a second the tab asks it for the file
        web.webViewClient.onPageFinished(tab.binding.webview, web.lastLoadedUrl)
        assertTrue(idleUntil { web.lastEvaluatedJavascript == "window.nativeDownloadDocFile()" })
        // the page answers through the bridge
        tab.downloadMyDoc(1, "2024年度工作总结.doc", "<p>本年度主要完成了</p>")
        val saved = File(PathUtils.getExternalDownloadsPath(), "2024年度工作总结.doc")
        assertTrue(idleUntil { saved.exists() })
        // The file is saved under the given name with the handed-back content unchanged.
        assertEquals("<p>本年度主要完成了</p>", saved.readText())
        // After saving, the tab starts a chooser intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(tab.requireActivity()).nextStartedActivity.action)
    }
}
