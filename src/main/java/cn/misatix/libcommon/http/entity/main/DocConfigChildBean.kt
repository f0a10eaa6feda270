/*
 * Pairs two BaseConfigItem values, p1 and p2, in one immutable holder.
 */
package cn.misatix.libcommon.http.entity.main

data class DocConfigChildBean(
    val p1: BaseConfigItem,
    val p2: BaseConfigItem
)
