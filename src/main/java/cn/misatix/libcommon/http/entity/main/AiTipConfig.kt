/*
 * Groups two config items, each holding an on/off switch string and a title.
 */
package cn.misatix.libcommon.http.entity.main

data class AiTipConfig(val p1: BaseConfigItem, val p2: BaseConfigItem)
