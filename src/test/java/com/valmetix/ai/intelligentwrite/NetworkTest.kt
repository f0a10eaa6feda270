/*
 * Calls CommonNetWork and CommonRepository directly inside runBlocking, with no screens, and reads
 * back what the server recorded. The session case walks through register, a failed login and a
 * good login. It then makes a request carrying the token and user_id, and finally uses a stale
 * token whose error reply logs the user out, so later requests go without a token. The search case
 * checks the keyword sent and that the rows differ by keyword.
 */
package com.valmetix.ai.intelligentwrite

import cn.misatix.baselibary.network.ResponseThrowable
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.CommonRepository
import cn.misatix.libcommon.http.entity.auth.LoginBean
import cn.misatix.libcommon.http.extend.checkSuccess
import cn.misatix.libcommon.http.extend.requireData
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.libcommon.utils.sp.LoginWayType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The network layer against the stand-in: a session's token, the server's errors, params in, data out. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val net get() = CommonNetWork.getInstance()
    /**
     * Set from connect() so requests are read from the instance the setup returned.
     */
    private lateinit var server: stubserver.StandInServer

    @Before
    fun backend() {
        server = StandIn.connect()
    }

    /**
     * auth_type 4 is the account-password login, as also sent by LoginTest's form.
     */
    private fun account(name: String, password: String) =
        mutableMapOf("auth_type" to "4", "user_name" to name, "user_password" to password)

    @Test
    fun aSessionCarriesItsTokenAndEndsOnAnAuthError() = runBlocking {
        net.register(mapOf("user_name" to "writer01", "user_password" to "secret123")).checkSuccess()
        // requireData throws ResponseThrowable for a failed reply, with the server's message.
        val wrong = assertThrows(ResponseThrowable::class.java) { runBlocking { net.login2(account("writer01", "nope00")).requireData() } }
        assertEquals("账号或密码错误", wrong.message)

        val bean = net.login2(account("writer01", "secret123")).requireData()
        UserManager.getInstance().login(LoginWayType.AccountPassword, bean)
        assertTrue(UserManager.getInstance().isLoggedIn())
        // Once logged in, requests carry the session's token and user_id, as the recorded
        // userDetail params show.
        assertEquals(bean.id, net.getUserDetail().id)
        val sent = server.requests("api/v1/user/userDetail").last()
        assertEquals(bean.token, sent["token"])
        assertEquals(bean.id.toString(), sent["user_id"])

        // a token the server no longer knows: the reply's status logs the user out
        UserManager.getInstance().login(LoginWayType.AccountPassword, LoginBean().apply { id = bean.id; token = "stale" })
        val expired = assertThrows(ResponseThrowable::class.java) { runBlocking { net.getUserDetail() } }
        // The reply's status becomes the throwable's code. The logout follows later, so it is
        // waited for.
        assertEquals(-10021, expired.code)
        assertTrue(idleUntil { !UserManager.getInstance().isLoggedIn() })
        net.openApp()
        // With the session gone, openApp sends an empty token rather than the stale one.
        assertEquals("", server.requests("api/v1/common/openApp").last()["token"])
    }

    @Test
    fun librarySearchReturnsWhatTheServerFoundForTheKeyword() = runBlocking {
        val repository = CommonRepository.getInstance(net)
        // Only titles are compared, in the server's order.
        val speeches = repository.searchLibrary("演讲", 1, 0).rows.map { it.title }
        assertEquals(listOf("国旗下的演讲稿：珍惜时间", "竞聘演讲稿范文"), speeches)
        assertEquals("演讲", server.requests("api/v1/material/search").last()["keyword"])
        assertFalse(repository.searchLibrary("PPT", 1, 0).rows.any { it.title.contains("演讲") })
    }
}
