/*
 * Runs the customer-service screen under Robolectric against the test server. Each test starts
 * signed out, connects, records consent, fetches and stores the common list and the
 * "customer_service" config, and only then signs in, so the activity opened afterwards finds that
 * data already saved. The tests click rows and dialog buttons, then check what the app started,
 * copied to the clipboard, showed as a toast or sent. Sent parameters are read back from
 * server.requests(path), which holds one map per request.
 */
package com.valmetix.ai.intelligentwrite

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.service.activity.CustomerServiceActivity
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Customer service ("/user/customerService"): e-mail, help list, contact ways and their actions, the feedback dialog. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    /**
     * Getters, not stored values, so each access reads the current application, network client and
     * server.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val net get() = CommonNetWork.getInstance()
    private val server get() = StandIn.server

    @Before
    fun started() {
        // Logging out first means every test begins signed out, whatever an earlier test in the
        // same JVM left behind.
        UserManager.getInstance().logout()
        StandIn.connect()
        consentGiven()
        // runBlocking fetches from the server before any activity exists, so both stored lists are
        // in place before open() runs.
        SpCommonUtil.saveCommonList(runBlocking { net.getCommonList() })
        // stored the way MainActivity stores it at start
        SpCommonUtil.saveCustomerService(runBlocking { net.getConfigDemandList("customer_service") })
        // Signing in comes after the config is stored, keeping the order a real start follows.
        signIn()
    }

    /**
     * setup() takes the activity through create, start and resume. The "title" extra set here is
     * the text the first assertion of the page test reads back from tvTitle.
     */
    private fun open() = Robolectric.buildActivity(CustomerServiceActivity::class.java,
        Intent(app, CustomerServiceActivity::class.java).putExtra("title", "联系我们")).setup().get()

    /**
     * True once the adapter holds at least one item and row 0 has a view holder. adapter!! assumes
     * the screen has already set an adapter.
     */
    private fun RecyclerView.settled() = idleUntil { adapter!!.itemCount > 0 && findViewHolderForAdapterPosition(0) != null }

    @Test
    fun thePageShowsHelpAndContactWaysAndTheirActionsRun() {
        val page = open()
        val b = page.mBinding
        assertEquals("联系我们", b.tvTitle.text.toString())
        assertEquals("联系邮箱", b.tvMailbox.text.toString())
        assertEquals("意见反馈", b.tvFeedbackName.text.toString())
        assertTrue(b.rvListProblem.settled())
        // The help list shows three entries, matching the page_size of "3" that the last help-list
        // request carried.
        assertEquals(3, b.rvListProblem.adapter!!.itemCount)
        assertEquals("3", server.requests("api/v1/common/getHelpListPage").last()["page_size"])
        assertTrue(b.rvContactWays.settled())
        assertEquals(2, b.rvContactWays.adapter!!.itemCount) // WeChat (2) and hotline (5)
        // Row 1 is the hotline: its click starts an ACTION_DIAL intent whose data is a tel: URI
        // built from the number.
        b.rvContactWays.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-000-0000", dial.dataString)
        b.rvContactWays.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Row 0 opens a dialog, and its tv_tj button copies the account to the clipboard and shows
        // a toast.
        shownDialog()!!.view<View>(res.R.id.tv_tj).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("standin_kf", clip.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun feedbackIsSentFromItsDialog() {
        val page = open()
        // llFeedback opens the feedback dialog the next two tests fill in.
        page.mBinding.llFeedback.performClick()
        val dialog = shownDialog()!!
        dialog.view<EditText>(res.R.id.ed_detail).setText("导出的PPT字体不对")
        dialog.view<EditText>(res.R.id.ed_relation).setText("13800000001")
        dialog.view<View>(res.R.id.btn_submit).performClick()
        // The submission is asynchronous, so the test idles until the success toast appears rather
        // than checking at once.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "反馈成功" })
        assertTrue(!dialog.isShowing)
        val sent = server.requests("api/v1/user/feedbackAdd").last()
        assertEquals("导出的PPT字体不对", sent["feedback_content"])
        assertEquals("13800000001", sent["user_contact"])
    }

    @Test
    fun feedbackMustHoldOneTo500Characters() {
        val page = open()
        page.mBinding.llFeedback.performClick()
        val dialog = shownDialog()!!
        // The request count before any tap, used to prove the rejected taps send nothing.
        val sent = server.requests("api/v1/user/feedbackAdd").size
        dialog.view<View>(res.R.id.btn_submit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // 501 characters is one over the 500 limit, the smallest input the length check must
        // reject.
        dialog.view<EditText>(res.R.id.ed_detail).setText("长".repeat(501))
        idleFor(600) // the button ignores a second tap within 500 ms
        dialog.view<View>(res.R.id.btn_submit).performClick()
        assertEquals("反馈内容太长", ShadowToast.getTextOfLatestToast())
        // A rejected submission keeps the dialog open and adds no feedbackAdd request.
        assertTrue(dialog.isShowing)
        assertEquals(sent, server.requests("api/v1/user/feedbackAdd").size)
    }
}
