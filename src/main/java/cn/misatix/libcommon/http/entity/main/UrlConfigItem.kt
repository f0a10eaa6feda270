/*
 * Wraps a single URL string; UrlConfig holds four of these.
 */
package cn.misatix.libcommon.http.entity.main

data class UrlConfigItem(val url: String)
