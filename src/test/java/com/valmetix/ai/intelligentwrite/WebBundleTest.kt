/*
 * Two Robolectric tests run the app's web-bundle and download code against the StandIn server. The
 * first stores privacy consent, runs App.initThirdPartySdks and expects version 10 installed as
 * web/v0/ai-write/index.html under filesDir. It then saves a config row naming version 11 with a
 * URL on the server, calls AiWriteWebManager.checkWebZip, and through idleUntil waits for the
 * stored web_Use_version to reach 11 and for web/v1 to exist. Last it hosts an AIChatFragment and
 * waits for its WebView to load the v1 page with the #/chat route. The second test starts two
 * FileDownloader downloads back to back and waits until both have called onSuccess.
 */
package com.valmetix.ai.intelligentwrite

import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.utils.AiWriteWebManager
import cn.misatix.libcommon.utils.FileDownloader
import cn.misatix.module.chat.fragment.AIChatFragment
import com.valmetix.ai.intelligentwrite.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The local H5 bundle: installed from the app's asset at start, replaced by a newer version the config names. */
@RunWith(RobolectricTestRunner::class)
class WebBundleTest {
    @Test
    fun theBundleIsInstalledAndANewerVersionIsFetchedAndUsed() {
        val server = StandIn.connect()
        SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
        val app = RuntimeEnvironment.getApplication()
        (app as App).initThirdPartySdks()
        assertTrue(File(app.filesDir, "web/v0/ai-write/index.html").readText().contains("window.aiChatEventSendMsg"))
        assertEquals(10, SpCommonUtil.getSharedPref("web_Use_version", 0))

        // the config rows (api/v1/common/commonList) name version 11 at the stand-in
        SpCommonUtil.saveCommonList(listOf(CommonItemConfigBean().apply {
            config_key = "write_h5_zip_version"
            // The URL joins the server's baseUrl directly to files/, so baseUrl must end in a
            // slash, as it must for the downloads in the second test.
            config_value = """{"v1":{"version":11,"minVersion":10,"url":"${server.baseUrl()}files/ai-write.zip"}}"""
        }))
        AiWriteWebManager.checkWebZip()
        assertTrue(idleUntil { SpCommonUtil.getSharedPref("web_Use_version", 0) == 11 })
        assertTrue(File(app.filesDir, "web/v1/ai-write/index.html").exists())

        val chat = hostTab(AIChatFragment())
        // The loaded page must be the v1 copy, not v0, and carry the #/chat fragment.
        assertTrue(idleUntil { shadowOf(chat.binding.webview).lastLoadedUrl?.endsWith("/web/v1/ai-write/index.html#/chat") == true })
    }

    @Test
    fun twoDownloadsAtOnceBothFinish() {
        val server = StandIn.connect()
        val app = RuntimeEnvironment.getApplication()
        val finished = mutableListOf<String>()
        for (name in listOf("doc-201.docx", "doc-205.pptx")) {
            FileDownloader.startDownload(app, "${server.baseUrl()}files/$name", File(app.filesDir, name).path, object : FileDownloader.DownloadListener {
                override fun onSuccess(filePath: String) { finished += File(filePath).name }
                override fun onFailure(message: String) {}
                override fun onProgress(progress: Int) {}
            })
        }
        assertTrue(idleUntil { finished.size == 2 })
    }
}
