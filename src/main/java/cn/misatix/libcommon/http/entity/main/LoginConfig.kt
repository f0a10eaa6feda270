/*
 * Wraps a single BaseConfigOneItem under one_click, compared by value as a data class.
 */
package cn.misatix.libcommon.http.entity.main

data class LoginConfig(
    val one_click: BaseConfigOneItem
)
