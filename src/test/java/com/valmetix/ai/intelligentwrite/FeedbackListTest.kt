/*
 * Checks the feedback list screen for two users. The seeded user sees a question with its answer,
 * and the screen then reports the answers read, leaving the server's unread count at 0. A newly
 * registered user first sees the empty view. After adding feedback through the dialog, that user
 * sees it listed with the no-answer text. @Before logs out and records consent, so each test signs
 * in as the user it needs.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.feedback.FeedbackListActivity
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

/** The feedback list ("/user/feedback"): the user's feedback with answers, marked read; empty view; add. */
@RunWith(RobolectricTestRunner::class)
class FeedbackListTest {
    private val net get() = CommonNetWork.getInstance()
    private val server get() = StandIn.server

    @Before
    fun started() {
        UserManager.getInstance().logout()
        StandIn.connect()
        consentGiven()
    }

    @Test
    fun theListShowsTheAnswersAndMarksThemRead() {
        // The default user already has one answered feedback on the server.
        signIn()
        val b = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get().mBinding
        assertTrue(idleUntil { b.recyclerView.findViewHolderForAdapterPosition(0) != null })
        val row = b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("PPT生成速度有点慢", row.findViewById<TextView>(res.R.id.tv_q).text.toString())
        assertEquals("感谢反馈，我们正在优化。", row.findViewById<TextView>(res.R.id.tv_a).text.toString())
        assertEquals(View.GONE, b.emptyView.root.visibility)
        // Marking read is a separate request sent after the list loads, so the test waits for it
        // before asking for the unread count.
        assertTrue(idleUntil { server.requests("api/v1/user/feedbackSetRead").isNotEmpty() })
        // Once the answers are marked read, the server reports 0 unread.
        assertEquals(0, runBlocking { net.getUnreadCountFeedback() }.unread_num)
    }

    @Test
    fun aNewUserSeesTheEmptyViewThenTheAddedFeedbackWithoutAnswer() {
        // The account must exist before signIn can use its name and password.
        runBlocking { net.register(mapOf("user_name" to "newbie01", "user_password" to "secret123")).checkSuccess() }
        signIn("newbie01", "secret123")
        val b = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get().mBinding
        // A user with no feedback gets the empty view instead of rows.
        assertTrue(idleUntil { b.emptyView.root.visibility == View.VISIBLE })
        b.tvAdd.performClick()
        val dialog = shownDialog()!!
        dialog.view<EditText>(res.R.id.ed_detail).setText("希望增加更多模板")
        dialog.view<View>(res.R.id.btn_submit).performClick()
        // After submitting, the list reloads and the new entry appears as row 0.
        assertTrue(idleUntil { b.recyclerView.findViewHolderForAdapterPosition(0) != null })
        val row = b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The new feedback has no answer yet, so tv_a shows the no-answer text.
        assertEquals("暂无回复", row.findViewById<TextView>(res.R.id.tv_a).text.toString())
        assertEquals(View.GONE, b.emptyView.root.visibility)
    }
}
