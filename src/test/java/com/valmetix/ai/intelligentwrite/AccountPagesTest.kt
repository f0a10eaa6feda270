/*
 * Robolectric tests that build each settings page, click through its buttons and confirm dialogs,
 * then check the requests the StandIn server recorded, the login state, toasts and view
 * visibility. Every test starts logged out and consented, with the common config already stored,
 * so a page reads its switches from that config. The confirm-first pages are checked twice: no
 * request after the first tap, and exactly one after the confirm. Waits use idleUntil, whose
 * result is asserted so a condition that never comes true fails the test.
 */
package com.valmetix.ai.intelligentwrite

import android.Manifest
import android.view.View
import android.widget.TextView
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.my.AboutUsActivity
import cn.misatix.module.user.ui.my.AppPermissionActivity
import cn.misatix.module.user.ui.my.AppSetActivity
import cn.misatix.module.user.ui.my.DeleteAccountActivity
import com.valmetix.ai.intelligentwrite.app.App
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

/** Settings and the pages behind it: logout, storage permissions, delete account, about us. */
@RunWith(RobolectricTestRunner::class)
class AccountPagesTest {
    /**
     * Getters, so every use reads the current application and network instance rather than ones
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val net get() = CommonNetWork.getInstance()

    @Before
    fun started() {
        // Logs out first so that a login left over from an earlier test cannot leak into this one.
        UserManager.getInstance().logout()
        StandIn.connect()
        consentGiven()
        // Fetches the common list from the server and stores it before any page is built, because
        // the pages read their config from storage.
        SpCommonUtil.saveCommonList(runBlocking { net.getCommonList() })
    }

    /**
     * Read is granted and write denied, so each row shows the action that would flip its current
     * state.
     */
    @Test
    fun permissionsShowEachStorageState() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = Robolectric.buildActivity(AppPermissionActivity::class.java).setup().get()
        // Collects the rows in layout order, so the expected list follows the order in which the
        // page adds them.
        val rows = page.mBinding.menuContainer.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("读取存储卡权限" to "去关闭", "写入存储卡权限" to "去开启"),
            rows.map { it.text(res.R.id.tvMenuTitle) to it.text(res.R.id.tvMenuDes) })
    }

    /**
     * Registers a fresh account and signs in with the same password, so each test that calls this
     * owns its user.
     */
    private fun signUp(name: String) {
        runBlocking { net.register(mapOf("user_name" to name, "user_password" to "secret123")).checkSuccess() }
        signIn(name, "secret123")
    }

    /**
     * Logging out needs a confirm, and the page hides its logout button afterwards.
     */
    @Test
    fun settingsLogsOutAfterItsConfirm() {
        signUp("quitter01")
        val page = Robolectric.buildActivity(AppSetActivity::class.java).setup().get()
        page.mBinding.btnLogout.performClick()
        // The first tap only opens the confirm dialog, so no logout request has been sent yet.
        assertTrue(StandIn.server.requests("api/v1/login/logout").isEmpty())
        // The right button of the shown dialog is the confirm.
        shownDialog()!!.view<View>(res.R.id.tv_dialog_right_btn).performClick()
        assertTrue(idleUntil { !UserManager.getInstance().isLoggedIn() })
        // Exactly one request, so the confirm did not log out twice.
        assertEquals(1, StandIn.server.requests("api/v1/login/logout").size)
        assertEquals(View.GONE, page.mBinding.btnLogout.visibility)
    }

    /**
     * Deleting needs a confirm; it then logs out, toasts success and finishes the page.
     */
    @Test
    fun deletingTheAccountAfterItsConfirmLogsOutAndCloses() {
        signUp("leaver01")
        val page = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        page.mBinding.btnSubmit.performClick()
        // As with logout, the first tap only asks for confirmation.
        assertTrue(StandIn.server.requests("api/v1/user/userDel").isEmpty())
        shownDialog()!!.view<View>(res.R.id.tv_dialog_right_btn).performClick()
        // Finishing happens after the delete request returns, so the test waits for it.
        assertTrue(idleUntil { page.isFinishing })
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, StandIn.server.requests("api/v1/user/userDel").size)
        assertFalse(UserManager.getInstance().isLoggedIn())
    }

    @Test
    fun aboutUsShowsVersionChannelAndTheRecordLines() {
        // The version line joins the version name and the channel with a slash after "版本号 v".
        val b = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get().mBinding
        assertEquals("版本号 v1.0.0/official", b.tvVersion.text.toString())
        assertEquals(View.GONE, b.tvIcp.visibility) // the ICP line's second switch is off in the config
        assertEquals("请遵守相关法律法规", b.tvAiRecord.text.toString())
        assertEquals("关于我们", b.llTitle.tvNavigationBarCenter.text.toString())
    }
}
