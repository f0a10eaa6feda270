/*
 * Pairs a BaseConfigItem with a URL string in one immutable value.
 */
package cn.misatix.libcommon.http.entity.main

data class ServiceConfig(val p1: BaseConfigItem, val url: String)
