/*
 * Treats null and an empty collection alike, returning true for both.
 */
package cn.misatix.libcommon.utils

object ListUtils {
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
