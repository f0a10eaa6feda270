/*
 * Exercises parts of the main screen without MainActivity: QqGroupDialog built from a fixed
 * QQAlertConfig, the TipPopup hint, and AppManager.appExit. Each case hosts them on a plain
 * AppCompatActivity. invite() wires a listener that appends every callback to a list, so a case
 * can assert both which callbacks fired and in what order.
 */
package com.valmetix.ai.intelligentwrite

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.res.AppResources
import cn.misatix.libcommon.http.entity.main.QQAlertConfig
import manager.AppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import ui.dialog.qqgroup.QqGroupDialog
import ui.popup.TipPopup

/** The main screen's QQ-group invite and PPT-loading hint, and the exit that back-twice runs. */
@RunWith(RobolectricTestRunner::class)
class MainHintsTest {
    /**
     * Positional fields; the four strings become the title, subtitle, submit and later texts, as
     * the first case asserts.
     */
    private val config = QQAlertConfig("on", "加入QQ群", "获取更多写作技巧", "立即加入", "下次再说", 60, 1)

    @Before
    fun trackActivities() {
        // utilcode keeps the JVM's first Application; each test has its own, whose screens appExit finishes
        Utils.init(RuntimeEnvironment.getApplication())
    }

    private fun activity(): Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The listener is set before showDialog, so the dialog is already reporting when it appears.
     */
    private fun invite(calls: MutableList<String>) = QqGroupDialog(activity(), config).apply {
        setCallbackListener(object : QqGroupDialog.QqGroupListener {
            override fun onDismissed() { calls += "dismissed" }
            override fun onJoinGroup() { calls += "join" }
            override fun onButtonClick(name: String) { calls += name }
        })
        showDialog()
    }

    @Test
    fun qqInviteShowsTheConfigTextsAndTellsOneJoin() {
        val calls = mutableListOf<String>()
        val dialog = invite(calls)
        val shown = shownDialog()!!
        assertEquals(listOf("加入QQ群", "获取更多写作技巧", "立即加入", "下次再说"),
            listOf(mainres.R.id.tvView1, mainres.R.id.tvView2, mainres.R.id.btn_submit, mainres.R.id.btn_later)
                .map { shown.view<TextView>(it).text.toString() })
        shown.view<View>(mainres.R.id.btn_submit).performClick()
        shown.view<View>(mainres.R.id.btn_later).performClick()
        // Submit reports the config's title string, then join, with no dismissed entry; the later
        // tap after it adds nothing, and the dialog is closed.
        assertEquals(listOf("加入QQ群", "join"), calls)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun qqInviteLaterOrCloseDismissesWithoutJoining() {
        val later = mutableListOf<String>()
        invite(later)
        shownDialog()!!.view<View>(mainres.R.id.btn_later).performClick()
        // Later and close each report their own fixed label rather than a config text, then
        // dismissed, and neither reports join.
        assertEquals(listOf("暂不加入", "dismissed"), later)
        val closed = mutableListOf<String>()
        invite(closed)
        shownDialog()!!.view<View>(mainres.R.id.iv_close).performClick()
        assertEquals(listOf("关闭图标", "dismissed"), closed)
    }

    @Test
    fun pptLoadingHintShowsAtItsAnchorUntilKnown() {
        val activity = activity()
        val anchor = activity.findViewById<View>(android.R.id.content)
        val popup = TipPopup(activity)
        popup.showPopupWindow(anchor)
        // The popup's showing is waited for with a 3000 ms bound.
        assertTrue(idleUntil(3000) { popup.isShowing })
        assertTrue(popup.findViewById<TextView>(AppResources.ViewIds.tv_doc).text.contains("PPT"))
        popup.findViewById<View>(AppResources.ViewIds.tv_know).performClick()
        // Tapping tv_know closes the popup, again within 3000 ms.
        assertTrue(idleUntil(3000) { !popup.isShowing })
    }

    @Test
    fun appExitFinishesEveryOpenScreen() {
        val first = activity()
        val second = activity()
        // Both activities must be finishing, not only the most recently created one.
        AppManager.getInstance().appExit()
        assertTrue(first.isFinishing && second.isFinishing)
    }
}
