/*
 * Reads a config switch string and hides the title when the switch is off.
 */
package cn.misatix.libcommon.http.entity.main

data class BaseConfigItem(val onoff: String, val title: String) {

    fun isOn(): Boolean {
        // The match ignores case, so "ON" also counts, and anything else is off.
        return onoff.equals("on", true)
    }

    fun showTitle(): String {
        // With onoff "off", the title shown is empty.
        return if (isOn()) title else ""
    }
}
