/*
 * Checks the login screen's rules before and after the server is asked: the phone must have 11
 * digits, the agreement box must be ticked or the privacy dialog shows, and a wrong SMS code shows
 * the server's message. Each case logs out, connects StandIn and calls consentGiven, then builds a
 * new LoginActivity through page. Whether a code was asked for is read from the getSmsMessage
 * requests filtered by mobile.
 */
package com.valmetix.ai.intelligentwrite

import android.view.View
import app.sp.SpCommonUtil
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
import org.robolectric.shadows.ShadowToast

/** The login checks: an 11-digit phone, the ticked agreement (else the privacy dialog), the server's code check. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    private val server get() = StandIn.server

    @Before
    fun consented() {
        UserManager.getInstance().logout()
        StandIn.connect()
        consentGiven()
    }

    /**
     * Builds and resumes a fresh LoginActivity and returns its binding.
     */
    private fun page() = Robolectric.buildActivity(LoginActivity::class.java).setup().get().mBinding

    @Test
    fun aPhoneThatIsNot11DigitsGetsNoCode() {
        val b = page()
        b.cbAgree.isChecked = true
        // Ten digits: both the code button and the login button toast the same message, and no
        // code request goes out for this number.
        b.tvPhone.tvInputValue.setText("1390000000")
        b.tvCode.tvSmsCode.performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        b.tvCode.tvInputValue.setText("123456")
        b.btnLogin.performClick()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests("api/v1/common/getSmsMessage").none { it["mobile"] == "1390000000" })
    }

    @Test
    fun withoutTheAgreementThePrivacyDialogAsksAndItsAgreeGoesOn() {
        val b = page()
        b.tvPhone.tvInputValue.setText("13900000003")
        b.tvCode.tvSmsCode.performClick()
        // Without the ticked box the code button opens the privacy dialog instead of asking for a
        // code.
        val dialog = shownDialog()!!
        assertTrue(server.requests("api/v1/common/getSmsMessage").none { it["mobile"] == "13900000003" })
        // Agreeing ticks the box and then asks for the code.
        dialog.view<View>(res.R.id.tv_btn_submit).performClick()
        assertTrue(b.cbAgree.isChecked)
        assertTrue(idleUntil { server.requests("api/v1/common/getSmsMessage").any { it["mobile"] == "13900000003" } })
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        val b = page()
        b.cbAgree.isChecked = true
        b.tvPhone.tvInputValue.setText("13900000004")
        b.tvCode.tvSmsCode.performClick()
        assertTrue(idleUntil { server.lastSmsCode("13900000004") != null })
        // Uses a code sure to differ from the one sent: 000000, or 111111 when 000000 was the real
        // code.
        b.tvCode.tvInputValue.setText("000000".takeIf { it != server.lastSmsCode("13900000004") } ?: "111111")
        b.btnLogin.performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "登录失败：验证码错误" })
        // A wrong code leaves the user signed out.
        assertFalse(UserManager.getInstance().isLoggedIn())
    }
}
