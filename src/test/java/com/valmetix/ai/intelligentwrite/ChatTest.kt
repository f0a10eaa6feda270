/*
 * Hosts AIChatFragment in a tab container and checks its bridge to the H5 page through the shadow
 * WebView: the last loaded URL and the last evaluated script. Calls the page would make back into
 * the fragment, such as returnChatId and resetChatInputContent, are made directly by the tests.
 * Popups are found through Robolectric's latest PopupWindow and list rows through their view
 * holders. The test object also subscribes to EventBus for ZipDownloader events during the guide
 * test, recording each source. Every test starts consented, with ARouter logging on.
 */
package com.valmetix.ai.intelligentwrite

import android.util.Base64
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.res.AppResources
import app.sp.SpCommonUtil
import cn.misatix.libcommon.ui.pop.PptContentInputPop
import cn.misatix.module.chat.fragment.AIChatFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.valmetix.ai.intelligentwrite.app.App
import event.ZipDownloader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The AI chat tab: its H5 page and input bar, the history popup, the first-show guide. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @Before
    fun consented() {
        StandIn.connect()
        ARouter.openLog()
        consentGiven()
    }

    /**
     * An alias of routed, used where a click should have opened the given route.
     */
    private fun routeAsked(path: String) = routed(path)

    /**
     * The newest PopupWindow Robolectric has seen, or null if none was shown.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /**
     * Waits until the row is laid out, since the list fills asynchronously, and fails the test if
     * it never appears.
     */
    private fun row(list: RecyclerView, position: Int): View {
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Covers loading the page, templates, sending, the empty-input toast, new chat and the
     * expanded input.
     */
    @Test
    fun chatPageLoadsTheBundlePageAndSendsTheInput() {
        val chat = hostTabApart(AIChatFragment())
        val web = shadowOf(chat.binding.webview)
        // The page loaded is the chat route of the bundled H5 app under /web/v0/ai-write.
        assertTrue(idleUntil { web.lastLoadedUrl?.endsWith("/web/v0/ai-write/index.html#/chat") == true })
        row(chat.binding.rvMould, 0).performClick()
        // Tapping the first template asks the page to open a web view on the local server.
        assertTrue(web.lastEvaluatedJavascript.startsWith("window.h5OpenNewWeb(\"web\",\"http://127.0.0.1:"))

        chat.binding.etInput.setText("你好")
        chat.binding.tvSend.performClick()
        // While logged out, send routes to login instead of posting the message.
        assertTrue(routeAsked("/user/login"))
        signIn()
        idleFor(600)
        chat.binding.tvSend.performClick()
        // DEFAULT flags add a trailing newline, turning the 6 UTF-8 bytes into 8 characters plus
        // "\n"; the script puts the text in backticks, so the newline stays valid JavaScript.
        val b64 = Base64.encodeToString("你好".toByteArray(), Base64.DEFAULT)
        assertEquals("window.aiChatEventSendMsg (1,`$b64`,0,0)", web.lastEvaluatedJavascript)
        chat.resetChatInputContent("") // the page clears the input once it took the message
        idleFor(600)
        assertEquals("", chat.binding.etInput.text.toString())
        chat.binding.tvSend.performClick()
        // With the input empty, send only toasts this message.
        assertEquals("请输入文本", ShadowToast.getTextOfLatestToast())
        // The last script is still a send call, so the empty send evaluated nothing new.
        assertTrue(web.lastEvaluatedJavascript.startsWith("window.aiChatEventSendMsg"))

        chat.binding.ivNewChat.performClick()
        // A new chat asks the page to change to chat 0.
        assertEquals("window.aiChatEventChangeChat(0)", web.lastEvaluatedJavascript)

        // a long input is edited in the full-height input popup and written back
        chat.binding.etInput.setText("1\n2\n3\n4\n5\n6")
        idleFor(300)
        // This six-line input brings up the expand icon.
        assertEquals(View.VISIBLE, chat.binding.ivExpand.visibility)
        chat.binding.ivExpand.performClick()
        idleFor(100)
        // The input popup is a framework DialogFragment, so it is looked up with tag "dialog" on
        // the activity's fragmentManager.
        val input = chat.requireActivity().fragmentManager.findFragmentByTag("dialog") as PptContentInputPop
        // The popup's binding exists only after its view is created, so the test waits until the
        // text has been copied in.
        assertTrue(idleUntil(3000) { input.binding?.etInput?.text.toString() == "1\n2\n3\n4\n5\n6" })
        input.binding!!.etInput.setText("改过的内容")
        input.binding!!.tvSure.performClick()
        // Confirming writes the edited text back to the chat input.
        assertEquals("改过的内容", chat.binding.etInput.text.toString())
    }

    /**
     * Covers opening the history, deleting a chat and switching to another one.
     */
    @Test
    fun historyListsTheChatsDeletesAndSwitches() {
        signIn()
        val chat = hostTabApart(AIChatFragment())
        val web = shadowOf(chat.binding.webview)
        chat.binding.ivHistory.performClick()
        // Opening the history first asks the page for the current chat id; the popup opens only
        // after the answer comes back.
        assertEquals("window.aiChatEventGetChatId()", web.lastEvaluatedJavascript)
        chat.returnChatId(2) // the page answers with the current chat
        assertTrue(idleUntil { popup()?.isShowing == true })
        val pop = popup()!!.contentView
        val list = pop.findViewById<RecyclerView>(AppResources.ViewIds.rv_history)
        // The server returns two chats.
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 })

        // A long press opens a second popup holding the delete action, which then becomes the
        // latest popup.
        row(list, 0).performLongClick()
        assertTrue(idleUntil { popup()?.contentView?.findViewById<View>(AppResources.ViewIds.tv_del) != null })
        popup()!!.contentView.findViewById<View>(AppResources.ViewIds.tv_del).performClick()
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        // The delete request carries the id of the removed row, and the list drops to one item.
        assertEquals("2", StandIn.server.requests("api/v1/aiChat/deleteChat").last()["id"])

        row(list, 0).performClick()
        // Tapping the remaining row asks the page to change to that chat.
        assertEquals("window.aiChatEventChangeChat(1)", web.lastEvaluatedJavascript)
    }

    /**
     * Sources of the ZipDownloader events received while this object is registered, in order.
     */
    private val prompts = mutableListOf<Int>()

    /**
     * EventBus calls this only between register and unregister in the guide test.
     */
    @Subscribe
    fun onPrompt(event: ZipDownloader) {
        prompts += event.source()
    }

    /**
     * The guide appears on the first show, runs two pages, and closing it asks for the group
     * prompt once.
     */
    @Test
    fun guideShowsTwoPagesOnTheFirstShowAndAsksForTheGroupPromptOnce() {
        EventBus.getDefault().register(this)
        val chat = hostTabApart(AIChatFragment())
        val tabs = chat.parentFragmentManager
        // Hiding and then showing the fragment runs its show path, which opens the guide the first
        // time.
        tabs.beginTransaction().hide(chat).commitNow()
        tabs.beginTransaction().show(chat).commitNow()
        assertTrue(idleUntil { chat.isPopupShowing() })
        val guide = popup()!!.contentView
        guide.findViewById<View>(AppResources.ViewIds.ll_page1).performClick()
        // Tapping page one reveals page two within the same popup.
        assertEquals(View.VISIBLE, guide.findViewById<View>(AppResources.ViewIds.ll_page2).visibility)
        idleFor(600)
        guide.findViewById<View>(AppResources.ViewIds.ll_page2).performClick()
        assertTrue(idleUntil { !chat.isPopupShowing() })
        // Closing the guide posted exactly one prompt, with source 3.
        assertEquals(listOf(3), prompts)

        tabs.beginTransaction().hide(chat).commitNow()
        tabs.beginTransaction().show(chat).commitNow()
        idleFor(300)
        // A second show opens no guide, because it appears only on the first show.
        assertFalse(chat.isPopupShowing())
        EventBus.getDefault().unregister(this)
    }

    /**
     * Covers a missing H5 bundle and a guide switched off in storage.
     */
    @Test
    fun aMissingBundleIsReportedAndAGuideSwitchedOffNeverShows() {
        // Removing filesDir/web deletes the bundle, so loading reports 文件加载异常.
        File(RuntimeEnvironment.getApplication().filesDir, "web").deleteRecursively()
        // The guide switch is stored as "off" before the fragment exists.
        SpCommonUtil.putSharedPref(SpCommonUtil.showChatPageGuide, "off")
        val chat = hostTabApart(AIChatFragment())
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "文件加载异常" })
        val tabs = chat.parentFragmentManager
        tabs.beginTransaction().hide(chat).commitNow()
        tabs.beginTransaction().show(chat).commitNow()
        idleFor(300)
        assertFalse(chat.isPopupShowing())
        // With the switch off, the stored show-guide flag ends up false, even though its default
        // is true.
        assertEquals(false, SpCommonUtil.getSharedPref(SpCommonUtil.getShowChatGuide(), true))
    }
}
