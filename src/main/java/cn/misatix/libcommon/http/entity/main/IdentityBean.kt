/*
 * Mutable entry with an integer id, a name and an icon string.
 */
package cn.misatix.libcommon.http.entity.main

class IdentityBean(
    var id: Int,
    var name: String,
    var icon: String,
)
