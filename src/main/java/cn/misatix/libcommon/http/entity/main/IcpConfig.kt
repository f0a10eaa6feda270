/*
 * Immutable pair of BaseConfigItem entries plus a url string, with data-class equality.
 */
package cn.misatix.libcommon.http.entity.main

data class IcpConfig(
    val p1: BaseConfigItem,
    val p2: BaseConfigItem,
    val url: String,
)
