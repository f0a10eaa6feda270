/*
 * Calls the window.android bridge methods of AIChatFragment, hosted as MainActivity's chat tab,
 * and of CommonFullScreenWebviewActivity, each from a separate thread as a page would. After each
 * call the test checks routes, started pages, toasts, dialogs, evaluated JavaScript or written
 * files. ARouter logging is turned on first, because routed counts both missing-route logs and
 * started pages.
 */
package com.valmetix.ai.intelligentwrite

import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.ui.activity.web.CommonFullScreenWebviewActivity
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.chat.fragment.AIChatFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PathUtils
import com.valmetix.ai.intelligentwrite.app.App
import event.PptFileEvent
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** What the H5 pages ask of the app through window.android, on the chat tab and the full-screen writing page. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
    }

    private fun routeAsked(path: String) = routed(path)

    /** Runs a bridge call as the page does: on the WebView's JavaBridge thread, not the main one. */
    private fun fromPage(call: () -> Unit) = Thread(call).apply { start(); join() }.also { idleFor(200) }

    /**
     * Takes and removes the next started intent, so each call here sees the intent that the latest
     * bridge call started.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun chatTabAnswersThePage() {
        // hostTab returns MainActivity's own chat fragment, and every bridge call below goes to
        // it.
        val chat = hostTab(AIChatFragment())
        fromPage { chat.goLogin() }
        assertTrue(routeAsked("/user/login"))
        fromPage { chat.goVip("chat") }
        assertTrue(routeAsked("/user/vip"))
        fromPage { chat.showH5Toast("已复制") }
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())

        // the appeal opens the common web page, which shows its title and link and closes on back
        fromPage { chat.goAppeal(1, 9) }
        val appeal = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, appeal.component!!.className)
        val link = appeal.getStringExtra(CommonWebviewActivity.keyLink)!!
        // The link is StandIn's base URL followed by "pages/appeal?", with goAppeal's two
        // arguments passed as appeal_type=1 and appeal_resource_id=9.
        assertTrue(link.startsWith(StandIn.server.baseUrl() + "pages/appeal?") && link.contains("appeal_type=1") && link.contains("appeal_resource_id=9"))
        val page = Robolectric.buildActivity(CommonWebviewActivity::class.java, appeal).setup().get()
        assertEquals("投诉", page.findViewById<TextView>(AppResources.ViewIds.tv_navigation_bar_center).text.toString())
        // The WebView is read as the first child of the web container, and its last loaded URL
        // must equal the link exactly.
        val web = page.findViewById<android.view.ViewGroup>(AppResources.ViewIds.fl_container_web_view).getChildAt(0) as WebView
        assertEquals(link, shadowOf(web).lastLoadedUrl)
        page.findViewById<android.view.View>(AppResources.ViewIds.iv_navigation_bar_left).performClick()
        assertTrue(page.isFinishing)

        // A "web" type together with this URL opens the full-screen web page rather than the
        // common one.
        fromPage { chat.openNewWeb("web", "http://127.0.0.1/pages/write#/write?id=3") }
        val writing = nextStarted()
        assertEquals(CommonFullScreenWebviewActivity::class.java.name, writing.component!!.className)

        fromPage { chat.h5ShowLoading() }
        assertTrue(shownDialog() != null)
        fromPage { chat.h5DismissLoading() }
        assertNull(shownDialog())
        fromPage { chat.showErrorDialog("生成失败", "错误码：", 500) }
        // The dialog's content is the prefix followed by the code: "错误码：" plus 500.
        assertEquals("错误码：500", shownDialog()!!.view<TextView>(AppResources.ViewIds.tv_dialog_content).text.toString())
        shownDialog()!!.dismiss()

        fromPage { chat.updateUserInfo() }
        val js = shadowOf(chat.binding.webview).lastEvaluatedJavascript
        // No user is signed in during this test, so vip_end_time is sent as "0". The script
        // assigns window.nativeParams, which also carries package_name.
        assertTrue(js.contains("window.nativeParams = {") && js.contains("\"vip_end_time\":\"0\"") && js.contains("\"package_name\""))

        // a document as HTML is written under its title in the downloads folder; a title leaving it is refused
        val downloads = PathUtils.getExternalDownloadsPath()
        fromPage { chat.downloadMyDoc(1, "周报.html", "<p>周报</p>") }
        assertTrue(idleUntil { File(downloads, "周报.html").exists() })
        assertEquals("<p>周报</p>", File(downloads, "周报.html").readText())
        // A title containing "../" would point into the downloads folder's parent, and no file may
        // appear there.
        fromPage { chat.downloadMyDoc(1, "../outside.html", "<p>x</p>") }
        assertFalse(File(File(downloads).parentFile, "outside.html").exists())
        // a document by URL is downloaded to that folder
        fromPage { chat.downloadMyDoc(2, "周报.docx", StandIn.server.baseUrl() + "files/report.docx") }
        // Type 2 treats the third argument as a URL and downloads it. The wait passes once the
        // file has bytes, which happens off the main thread.
        assertTrue(idleUntil { File(downloads, "周报.docx").length() > 0 })
    }

    @Test
    fun writingPageAnswersThePage() {
        signIn()
        val extras = CommonFullScreenWebviewActivity.createBundle("http://127.0.0.1/pages/write#/write?id=3", "写作", 1)
        val intent = android.content.Intent(app, CommonFullScreenWebviewActivity::class.java).putExtras(extras)
        val page = Robolectric.buildActivity(CommonFullScreenWebviewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.mWebView)
        // The given URL is not loaded as is: the page loads a local ai-write index.html and keeps
        // the "#/write?id=3" fragment.
        assertTrue(web.lastLoadedUrl.endsWith("/web/v0/ai-write/index.html#/write?id=3"))

        // The two goHistory calls differ in their first and third arguments, and they reach
        // "/home/history" and "/ppt/history".
        fromPage { page.goHistory(101, 0, 1) }
        assertTrue(routeAsked("/home/history"))
        fromPage { page.goHistory(0, 0, 2) }
        assertTrue(routeAsked("/ppt/history"))
        fromPage { page.goLogin() }
        assertTrue(routeAsked("/user/login"))
        // After goLogin the user is no longer logged in, so the bridge logs out before routing to
        // login.
        assertFalse(UserManager.getInstance().isLoggedIn())

        // the file-select popup's "my documents" asks for the document picker; the picked file reaches the page
        fromPage { page.showFileSelectPopup() }
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(idleUntil { popup.isShowing })
        // The user is signed in again before the tap, and the tap then routes to the document
        // picker.
        signIn()
        popup.contentView.findViewById<android.view.View>(AppResources.ViewIds.ll_my_doc).performClick()
        assertTrue(routeAsked("/doc/myDocSelect"))
        EventBus.getDefault().post(PptFileEvent(2, "", "3"))
        // Posting a PptFileEvent passes its three values into window.nativeSelectedFile, with the
        // last one in backticks.
        assertEquals("window.nativeSelectedFile (2,\"\",`3`)", web.lastEvaluatedJavascript)

        // The back key does not close the page; it hands back to the page's window.pageBack().
        // Only the bridge's back() finishes the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(web.lastEvaluatedJavascript.contains("window.pageBack();"))
        fromPage { page.back() }
        assertTrue(page.isFinishing)
    }
}
