package cn.misatix.module.user.ui.my

/** The storage permissions the permission page lists. */
enum class AppPermissionType { Read, Write }
