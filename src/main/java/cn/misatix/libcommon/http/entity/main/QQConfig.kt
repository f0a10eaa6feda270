/*
 * Combines a BaseConfigItem, a nested QQAlertConfig and a url string as one value.
 */
package cn.misatix.libcommon.http.entity.main

data class QQConfig(
    val p1: BaseConfigItem,
    val p2: QQAlertConfig,
    val url: String,
)
