/*
 * Drives LoginActivity under Robolectric against StandIn.server, which records each request's
 * params so a case can assert what the page sent. Every case starts from a logged-out UserManager,
 * a freshly connected server and given consent, then builds the activity through its lifecycle
 * with open(). Sign-in cases tick cbAgree before tapping anything. Results are read from the
 * finishing state, UserManager's login flag, the latest toast and the recorded request maps.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import android.widget.EditText
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.ui.activity.web.CommonWebviewActivity
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.ui.login.LoginActivity
import com.valmetix.ai.intelligentwrite.app.App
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

/** Login ("/user/login"): SMS code, the account form, WeChat and one-tap stand-ins, the agreement links. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Read through StandIn on each use; the lazily started server is one per JVM and is shared by
     * every test class.
     */
    private val server get() = StandIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun consented() {
        // Logging out first keeps a sign-in left by an earlier case in this JVM from making
        // isLoggedIn true before the login under test.
        UserManager.getInstance().logout()
        // connect points the app's default URL at the server, so it runs before any activity is
        // built.
        StandIn.connect()
        consentGiven()
    }

    /**
     * setup() drives create, start and resume, so the views and mBinding exist when a case touches
     * them.
     */
    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @Test
    fun smsCodeLoginStoresTheUserAndClosesThePage() {
        val page = open()
        val b = page.mBinding
        b.cbAgree.isChecked = true
        b.tvPhone.tvInputValue.setText("13900000001")
        b.tvCode.tvSmsCode.performClick()
        // A code label ending in "s" is taken as the countdown having started, after which the SMS
        // request is checked.
        assertTrue(idleUntil { b.tvCode.tvSmsCode.text.endsWith("s") })
        assertEquals("13900000001", server.requests("api/v1/common/getSmsMessage").last()["mobile"])
        // The code typed is the one the server issued for this number, so the login verifies.
        b.tvCode.tvInputValue.setText(server.lastSmsCode("13900000001"))
        b.btnLogin.performClick()
        assertTrue(idleUntil { page.isFinishing })
        assertTrue(UserManager.getInstance().isLoggedIn())
        val sent = server.requests("api/v1/login/login").last()
        // The SMS path sends auth_type 3 with verify_type 1, while the account form below sends
        // auth_type 4.
        assertEquals("3", sent["auth_type"])
        assertEquals("1", sent["verify_type"])
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAccountFormRegistersAndLogsIn() {
        val page = open()
        page.mBinding.cbAgree.isChecked = true
        page.mBinding.tvPwdLogin.performClick()
        // The password link opens the account form as a dialog, so its fields are found through
        // the shown dialog by res.R ids.
        val form = shownDialog()!!
        form.view<EditText>(res.R.id.ed_userName).setText("writer02")
        form.view<EditText>(res.R.id.ed_pwd).setText("secret123")
        form.view<View>(res.R.id.btnRegister).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "注册成功" })
        // A wrong password after a successful register must fail with its toast and leave the user
        // logged out.
        form.view<EditText>(res.R.id.ed_pwd).setText("wrong00")
        form.view<View>(res.R.id.btnLogin).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败：账号或密码错误" })
        assertFalse(UserManager.getInstance().isLoggedIn())
        form.view<EditText>(res.R.id.ed_pwd).setText("secret123")
        form.view<View>(res.R.id.btnLogin).performClick()
        assertTrue(idleUntil { page.isFinishing })
        assertEquals("4", server.requests("api/v1/login/login").last()["auth_type"])
        assertTrue(UserManager.getInstance().isLoggedIn())
    }

    @Test
    fun weChatSignInEndsInTheNotInstalledError() {
        val page = open()
        page.mBinding.cbAgree.isChecked = true
        page.mBinding.wxLogin.realOtherLogin.performClick()
        // The case expects the not-installed failure toast, with the page left open.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信登录失败"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("没有安装应用"))
        assertFalse(page.isFinishing)
        assertFalse(UserManager.getInstance().isLoggedIn())
    }

    @Test
    fun oneTapIsNotAvailableSoTheSmsPageShows() {
        // A login_conf row with one_click on is saved before open(), yet the SMS layout (scBg)
        // still shows.
        SpCommonUtil.saveCommonList(listOf(CommonItemConfigBean().apply {
            config_key = "login_conf"; config_value = """{"one_click":{"onoff":"on"}}"""
        }))
        val b = open().mBinding
        assertEquals(View.VISIBLE, b.scBg.visibility)
        b.tvPhone.tvInputValue.setText("13900000002")
        b.tvCode.tvInputValue.setText("1234")
        // btnLogin becomes selected once both a phone number and a code are filled.
        assertTrue(b.btnLogin.isSelected)
    }

    @Test
    fun theAgreementLinksOpenTheirOwnPages() {
        val b = open().mBinding
        // nextStartedActivity removes the intent it returns, so the second read sees the privacy
        // page's intent.
        b.tvAgreement.performClick()
        assertEquals("用户协议", shadowOf(app).nextStartedActivity.getStringExtra(CommonWebviewActivity.keyTitle))
        b.tvPrivacyPolicy.performClick()
        assertEquals("隐私政策", shadowOf(app).nextStartedActivity.getStringExtra(CommonWebviewActivity.keyTitle))
    }
}
