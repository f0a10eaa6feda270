/*
 * setServerTime records the gap between the server's clock and the device's, and currentTimeMillis
 * adds that gap to the device clock. The page addresses are built on ConfigStore's server URL at
 * each call, so a changed server applies at once.
 */
package config

import app.sp.ConfigStore

/**
 * The clock the app trusts (the device clock corrected by the server_time of the last reply, in
 * seconds, the unit of vip_end_time) and the page addresses and packages the app opens.
 */
object DefaultConfigUrls {
    @Volatile
    private var offsetSeconds = 0L

    private fun deviceSeconds() = System.currentTimeMillis() / 1000

    /** server_time of a reply, in seconds; 0 means the reply had none. */
    @JvmStatic
    fun setServerTime(serverTime: Long) {
        // For example, server 1000 and device 990 give an offset of 10; later, a device reading of
        // 995 returns 1005.
        if (serverTime > 0) offsetSeconds = serverTime - deviceSeconds()
    }

    /** Now, in seconds, as the server counts it. */
    @JvmStatic
    fun currentTimeMillis(): Long = deviceSeconds() + offsetSeconds

    fun getAppealUrl(): String = ConfigStore.getServerUrl() + "pages/appeal"

    fun getMembershipBaseUrl(): String = ConfigStore.getServerUrl() + "pages/membership"

    fun getAutoRenewBaseUrl(): String = ConfigStore.getServerUrl() + "pages/auto_renew"

    fun getQqPackage(): String = "com.tencent.mobileqq"

    fun getTimPackage(): String = "com.tencent.tim"
}
