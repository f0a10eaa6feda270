/*
 * Immutable image reference: a url with its width and height as Int.
 */
package cn.misatix.libcommon.http.entity.vip

data class CommonImageBean(
    val url: String,
    val width: Int,
    val height: Int
) {
}
