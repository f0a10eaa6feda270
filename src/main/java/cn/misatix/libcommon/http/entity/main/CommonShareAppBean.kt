/*
 * Immutable share payload of three required strings, none with a default.
 */
package cn.misatix.libcommon.http.entity.main

data class CommonShareAppBean(
    val title: String,
    val content: String,
    val url: String
)
