/*
 * Robolectric cases for the library tab, the library search and the document detail, run signed in
 * against the test server. The top-level `openDetail` prepares mounted shared storage and then
 * opens a detail page as the list does. It waits until fresh use counts have been fetched. `tap`
 * scrolls a row into view, waits for its view holder and clicks it. The cases check adapter
 * contents, view visibility and what the server recorded, for example category_id and id
 * parameters and the download count. The detail case also checks the written file and the intents
 * started.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.libary.activity.LibraryDocDetailActivity
import cn.misatix.module.libary.activity.LibraryDocSearchActivity
import cn.misatix.module.libary.fragment.LibraryFragment
import com.blankj.utilcode.util.PathUtils
import com.valmetix.ai.intelligentwrite.app.App
import event.ChangeTabEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * Opens a library document's detail as the library list does, with the use counts fetched as after a sign-in,
 * on a device whose shared storage is mounted and holds the Download folder.
 */
fun openDetail(id: Int): LibraryDocDetailActivity {
    // Storage is marked mounted and given a public directory before the activity starts, so the
    // download later has a shared Download folder to write to.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
    val intent = Intent(RuntimeEnvironment.getApplication(), LibraryDocDetailActivity::class.java).putExtra("id", id)
    val detail = Robolectric.buildActivity(LibraryDocDetailActivity::class.java, intent).setup().get()
    // Clearing first means the wait below only passes once this call's fetch has answered, not on
    // a value already held.
    UserManager.getInstance().useNumFlow.value = null // the counts of an earlier case in this JVM
    UserManager.getInstance().updateUseNum(detail)
    assertTrue(idleUntil { UserManager.getInstance().useNumFlow.value != null })
    return detail
}

/**
 * Fails the test if the row at `position` never gets a view holder; it is scrolled in first
 * because rows that are not laid out have none.
 */
fun tap(list: RecyclerView, position: Int) {
    list.scrollToPosition(position)
    assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The library tab, its search and the document detail with its download, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Order matters: the server is connected before consent and sign-in, which talk to it.
     */
    @Before
    fun signedIn() {
        StandIn.connect()
        consentGiven()
        signIn()
    }

    @Test
    fun libraryTabShowsCategoriesAndTheirDocumentsAndOpensOne() {
        val tab = hostTab(LibraryFragment())
        // The first category's two documents are loaded asynchronously, so the checks wait for
        // them.
        assertTrue(idleUntil { tab.docAdapter.data.size == 2 })
        assertEquals(listOf("工作总结", "演讲稿", "PPT模板"), tab.typeAdapter.data.map { it.name })
        assertEquals(listOf("2024年终工作总结范文", "个人季度工作总结"), tab.docAdapter.data.map { it.title })
        // fewer than a page of 20: no more to load
        assertFalse(tab.docAdapter.loadMoreModule.isEnableLoadMore)
        // The third category row (PPT模板) sends category_id "3", and the list becomes documents 205
        // and 206.
        tap(tab.binding.mTypeRv, 2)
        assertTrue(idleUntil { tab.docAdapter.data.map { it.id } == listOf(205, 206) })
        assertEquals("3", server.requests("api/v1/material/list").last()["category_id"])
        tap(tab.binding.mDocRv, 1)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LibraryDocDetailActivity::class.java.name, next.component!!.className)
        // Tapping the second row starts the detail with that row's id, 206.
        assertEquals(206, next.getIntExtra("id", 0))
    }

    @Test
    fun searchShowsHotWordsFindsByKeywordAndCategoryAndFallsBackToHotDocuments() {
        // `runBlocking` waits for the config fetch, so the rows are stored before the search
        // screen is built and reads them.
        SpCommonUtil.saveCommonList(runBlocking { CommonNetWork.getInstance().getCommonList() })
        val search = Robolectric.buildActivity(LibraryDocSearchActivity::class.java).setup().get()
        val ui = search.mBinding
        assertTrue(idleUntil { search.hotMouldAdapter.data.size == 3 })
        assertEquals("年终总结", ui.etSearch.hint.toString())
        assertEquals(listOf("年终总结", "演讲", "PPT"), search.hotKeywordAdapter.data)

        ui.etSearch.setText("演讲")
        ui.tvSearch.performClick()
        assertTrue(idleUntil { search.docAdapter.data.size == 2 })
        assertEquals(View.VISIBLE, ui.mTypeRv.visibility)
        val unfiltered = search.docAdapter.data
        tap(ui.mTypeRv, 1)
        assertTrue(idleUntil { server.requests("api/v1/material/search").last()["category_id"] == "2" })
        // the filtered page is shown before the next search, so its answer can't arrive after that one's
        assertTrue(idleUntil { search.docAdapter.data !== unfiltered })
        search.loadKeywords()
        // Only 演讲 has been searched so far, so it is the whole history.
        assertEquals(listOf("演讲"), search.keywordAdapter.data)

        ui.etSearch.setText("没有这个词")
        ui.tvSearch.performClick()
        assertTrue(idleUntil { ui.llEmpty.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, ui.llInit.visibility)
        assertEquals(View.GONE, ui.llHot.visibility)

        // the empty view's AI link asks the main screen for the AI tab and closes the search
        val tabs = mutableListOf<Int>()
        // EventBus delivers to POSTING subscribers on the posting thread by default, so the tap
        // fills `tabs` before `unregister`.
        val main = object {
            @Subscribe
            fun on(e: ChangeTabEvent) { tabs.add(e.index()) }
        }
        EventBus.getDefault().register(main)
        ui.tvHit.performClick()
        EventBus.getDefault().unregister(main)
        // The AI tab is index 3.
        assertEquals(listOf(3), tabs)
        assertTrue(search.isFinishing)
    }

    @Test
    fun searchShowsItsRowsWhenNoDocumentIsHot() {
        val search = Robolectric.buildActivity(LibraryDocSearchActivity::class.java).setup().get()
        assertTrue(idleUntil { search.hotMouldAdapter.data.size == 3 })
        val hot = search.hotMouldAdapter.data.map { it.id }
        // Marks every hot document as not hot for this case only; the `finally` restores them even
        // if an assertion fails, so later cases see the hot list again.
        hot.forEach { server.setMaterialHot(it, false) }
        try {
            search.mBinding.etSearch.setText("演讲")
            search.mBinding.tvSearch.performClick()
            assertTrue(idleUntil { search.docAdapter.data.size == 2 })
            assertEquals(View.VISIBLE, search.mBinding.mDocRv.visibility)
        } finally {
            hot.forEach { server.setMaterialHot(it, true) }
        }
    }

    @Test
    fun detailShowsThePreviewAndDownloadsTheFileAgainstTheFreeCount() {
        val detail = openDetail(205)
        assertTrue(idleUntil { detail.pptAdapter.data.size == 4 })
        assertEquals("PPT模板详情", detail.mBinding.tvNavigationBarCenter.text.toString())
        assertEquals(View.VISIBLE, detail.mBinding.scPpt.visibility)
        // The fetched counts show 2 free PPT downloads before the first download.
        assertEquals(2, UserManager.getInstance().useNumFlow.value!!.ppt_download_count)

        detail.mBinding.tvDownload.performClick()
        val file = File(PathUtils.getExternalDownloadsPath(), "年终总结汇报PPT.pptx")
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(file.exists())
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        assertEquals("205", server.requests("api/v1/download/info").last()["id"])
        // One download later the server reports 1 left, down from 2.
        assertEquals(1, runBlocking { CommonNetWork.getInstance().getUseNum() }.ppt_download_count)

        // the appeal icon opens the appeal page for this document
        detail.mBinding.ivNavigationBarRight.performClick()
        val appeal = shadowOf(app).nextStartedActivity
        assertEquals(CommonWebviewActivity::class.java.name, appeal.component!!.className)
        // The appeal link names this document, 205.
        assertTrue(appeal.getStringExtra("key_link")!!.contains("appeal_resource_id=205"))

        // a later tap opens the file already there, and its loading closes
        idleFor(3000) // the stand-in answers a repeat within 3 s as busy
        detail.mBinding.tvDownload.performClick()
        assertTrue(idleUntil { shadowOf(app).peekNextStartedActivity() != null })
        // The second tap starts the file opener again, and no dialog is left showing.
        assertEquals(null, shownDialog())
    }

    @Test
    fun aDocumentDetailShowsItsPageNotThePptPreview() {
        val detail = openDetail(201)
        // The shadow WebView records the last URL loaded, so a non-null value means the page was
        // loaded.
        assertTrue(idleUntil { shadowOf(detail.mBinding.webview).lastLoadedUrl != null })
        assertEquals(View.VISIBLE, detail.mBinding.webview.visibility)
        assertEquals(View.GONE, detail.mBinding.scPpt.visibility)
    }
}
