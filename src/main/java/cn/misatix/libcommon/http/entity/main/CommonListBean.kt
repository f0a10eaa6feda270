/*
 * Holds configuration key/value entries in rows, an empty list by default.
 */
package cn.misatix.libcommon.http.entity.main

class CommonListBean {
    var rows: List<CommonItemConfigBean> = emptyList()
}
