/*
 * Holds one permission row; type must be set before it is read.
 */
package cn.misatix.module.user.ui.my

class AppPermissionItem {
    lateinit var type: AppPermissionType
    var title: String = ""
    var description: String = ""
}
