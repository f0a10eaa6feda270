/*
 * Immutable alert settings whose onoff string is read through isOn.
 */
package cn.misatix.libcommon.http.entity.main

data class QQAlertConfig(
    val onoff: String,
    val t1: String,
    val t2: String,
    val t3: String,
    val t4: String,
    val use_time: Int,
    val day_max_count: Int
) {
    /**
     * The match ignores case, so "ON" counts as on; any other value is off.
     */
    fun isOn(): Boolean {
        return onoff.equals("on", true)
    }
}
