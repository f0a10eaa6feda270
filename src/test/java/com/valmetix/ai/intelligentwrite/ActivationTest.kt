/*
 * Checks the activation report across one install. A launch trigger before consent sends nothing,
 * even after six seconds. After consent, exactly one report goes out with the device parameters,
 * the stored report state becomes "2", and a later non-launch trigger adds no second report.
 */
package com.valmetix.ai.intelligentwrite

import android.content.Context
import app.sp.SpCommonUtil
import cn.misatix.libcommon.utils.business.DeviceInfoCollect
import com.valmetix.ai.intelligentwrite.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The activation report DeviceInfoCollect sends once per install, after consent. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    @Test
    fun launchReportsActivationOnceWithTheDeviceParams() {
        // connect returns the server whose recorded requests are inspected below.
        val server = StandIn.connect()
        val app = RuntimeEnvironment.getApplication() as App
        // without consent nothing is collected or sent
        app.initThirdPartySdks()
        DeviceInfoCollect.onLaunchTrigger()
        idleFor(6000)
        assertTrue(server.requests("api/v1/common/activate").isEmpty())

        // Consent here is only the stored privacyAgreed flag; the trigger after it is what starts
        // collection.
        SpCommonUtil.putSharedPref(SpCommonUtil.privacyAgreed, true)
        DeviceInfoCollect.onLaunchTrigger()
        // the device-id SDK gives no OAID, so the report goes after its 5 s wait, as type 1
        assertTrue(idleUntil(20000) { server.requests("api/v1/common/activate").isNotEmpty() })
        val report = server.requests("api/v1/common/activate").single()
        assertEquals("1", report["type"])
        assertEquals("-1", report["oaid_success_time"])
        assertTrue(report["os_version"]!!.isNotEmpty())
        // The report names the installed package.
        assertEquals(app.packageName, report["package_name"])
        // reported without an OAID: later triggers send nothing until one exists
        val state = app.getSharedPreferences("SPName_Device", Context.MODE_PRIVATE)
        // The state is written asynchronously, so the test waits for "2" instead of reading it
        // once.
        assertTrue(idleUntil { state.getString("SPKey_ReportState_Full", "") == "2" })
        // With state "2" and still no OAID, this trigger must send nothing; one second allows any
        // stray request to arrive before the count is checked.
        DeviceInfoCollect.onNonLaunchTrigger()
        idleFor(1000)
        assertEquals(1, server.requests("api/v1/common/activate").size)
    }
}
