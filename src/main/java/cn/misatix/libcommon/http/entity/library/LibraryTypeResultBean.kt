/*
 * Holds the list of library categories and a layout row count that starts at 2.
 */
package cn.misatix.libcommon.http.entity.library

class LibraryTypeResultBean {
    var rows: List<LibraryTypeBean> = listOf()
    var layout_rows = 2
}
