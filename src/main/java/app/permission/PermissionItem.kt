/*
 * Plain data holder for one popup row: text, icon and permission name.
 */
package app.permission

class PermissionItem {
    var title: String = ""
    var description: String = ""
    var iconRes: Int = 0
    var granted: Boolean = false // 是否已授权
    var permission: String = "" // 权限标识符，例如 "android.permission.RECORD_AUDIO"
}
