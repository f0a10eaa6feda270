/*
 * Immutable pair of BaseConfigItem entries plus a url string, the same shape as IcpConfig.
 */
package cn.misatix.libcommon.http.entity.main

data class ReportConfig(
    val p1: BaseConfigItem,
    val p2: BaseConfigItem,
    val url: String,
)
