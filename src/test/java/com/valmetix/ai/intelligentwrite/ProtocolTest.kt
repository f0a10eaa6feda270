/*
 * Checks rules the rest of the suite relies on, with no UI. Ids fixed in AppResources and
 * ResourceIds must match the packaged resources, and ResponseConverter must unwrap both envelopes
 * and sync the server clock. AesCipher must decrypt only with its own key, VIP status is measured
 * in server seconds, and BusinessConfig's check mode stays on until a check_mode row of 0 arrives.
 */
package com.valmetix.ai.intelligentwrite

import app.net.ResponseConverter
import app.res.AppResources
import app.resource.ResourceIds
import app.sp.SpCommonUtil
import cn.misatix.libcommon.http.entity.BaseResponse
import cn.misatix.libcommon.http.entity.auth.UserDetailBean
import cn.misatix.libcommon.http.entity.main.CommonItemConfigBean
import cn.misatix.libcommon.utils.AesCipher
import cn.misatix.libcommon.utils.business.BusinessConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.DefaultConfigUrls
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the jobs rest on: pinned resource ids, the reply envelopes, the cipher, VIP time, check mode. */
@RunWith(RobolectricTestRunner::class)
class ProtocolTest {
    private val gson = Gson()

    /**
     * Builds a converter for BaseResponse<UserDetailBean> and feeds it a raw JSON body; an
     * unparseable body gives null.
     */
    private fun convert(json: String): BaseResponse<UserDetailBean>? {
        val type = object : TypeToken<BaseResponse<UserDetailBean>>() {}
        return ResponseConverter(gson, gson.getAdapter(type)).convert(json.toResponseBody("application/json".toMediaType()))
    }

    @Test
    fun pinnedIdsAreTheOnesTheResourcesCarry() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals("tv_btn_agree", res.getResourceEntryName(AppResources.ViewIds.tv_btn_agree))
        assertEquals("activity_guide", res.getResourceEntryName(ResourceIds.LayoutRes.activity_guide))
        assertEquals(0xFFFFFFFF.toInt(), res.getColor(AppResources.ColorIds.white, null))
        // The styleable array's second entry must be this package's textFontWeight attribute.
        assertEquals(res.getIdentifier("textFontWeight", "attr", "com.valmetix.ai.intelligentwrite"), AppResources.StyleableIds.FontWeightTextView[1])
    }

    @Test
    fun repliesUnwrapByTheirEnvelope() {
        val now = System.currentTimeMillis() / 1000
        // This envelope nests the reply as an escaped JSON string in val, with server_time 7200
        // seconds ahead of the device.
        val plain = convert("""{"code":"","val":"{\"status\":1,\"msg\":\"ok\",\"server_time\":${now + 7200},\"data\":{\"id\":7}}","type":2}""")!!
        assertTrue(plain.isSuccess())
        assertEquals(7L, plain.data.id)
        // the clock now runs on the server's time
        assertTrue(DefaultConfigUrls.currentTimeMillis() - now in 7199..7201)
        // The error_code/error_msg shape becomes a failed response carrying error_msg as msg.
        val error = convert("""{"error_code":40001,"error_msg":"bad sign"}""")!!
        assertFalse(error.isSuccess())
        assertEquals("bad sign", error.msg)
        // Text that isn't JSON yields null rather than throwing.
        assertNull(convert("not json"))
    }

    @Test
    fun cipherTakesOnlyItsOwnKey() {
        val key = "0123456789abcdef"
        val iv = "fedcba9876543210"
        val hex = AesCipher.encrypt("{\"a\":\"中文\"}", key, iv)!!
        assertEquals("{\"a\":\"中文\"}", AesCipher.decrypt(hex, key, iv))
        // A wrong key of the same length and a short key both decrypt to null.
        assertNull(AesCipher.decrypt(hex, "0123456789abcdeX", iv))
        assertNull(AesCipher.decrypt(hex, "short", iv))
    }

    @Test
    fun vipTimeIsInServerSeconds() {
        // The server clock is pinned to now, so the +60 and -1 offsets are seconds relative to it.
        DefaultConfigUrls.setServerTime(System.currentTimeMillis() / 1000)
        val user = UserDetailBean()
        user.vip_end_time = DefaultConfigUrls.currentTimeMillis() + 60
        assertTrue(user.isVip)
        // An end time 60 seconds away counts as VIP but not as ever-VIP; only the fixed end time
        // below sets isEverVip.
        assertFalse(user.isEverVip)
        user.vip_end_time = DefaultConfigUrls.currentTimeMillis() - 1
        assertFalse(user.isVip)
        user.vip_end_time = 32503651200
        assertTrue(user.isEverVip)
    }

    @Test
    fun checkModeIsOnUntilTheConfigTurnsItOff() {
        // With no check_mode row stored, the feature is on.
        assertTrue(BusinessConfig.isFeatureOn())
        SpCommonUtil.saveCommonList(listOf(CommonItemConfigBean().apply { config_key = "check_mode"; config_value = "0" }))
        assertFalse(BusinessConfig.isFeatureOn())
    }
}
