/*
 * Holds one switch; isOn reports whether it is on.
 */
package cn.misatix.libcommon.http.entity.main

data class BaseConfigOneItem(
    val onoff: String // on off
) {
    fun isOn(): Boolean {
        // Ignores case, so "ON" or "On" also count as on.
        return onoff.equals("on", true)
    }
}
