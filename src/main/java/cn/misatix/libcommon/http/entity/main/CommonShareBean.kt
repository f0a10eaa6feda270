/*
 * Wraps the app share details in a single required share_app field.
 */
package cn.misatix.libcommon.http.entity.main

data class CommonShareBean(
    val share_app: CommonShareAppBean
)
