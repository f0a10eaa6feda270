/*
 * Wraps one WebZipConfigItem; useConfig returns that stored v1 item unchanged.
 */
package cn.misatix.libcommon.http.entity.main

data class WebZipConfig(val v1: WebZipConfigItem) {

    fun useConfig(): WebZipConfigItem {
        return v1
    }
}
