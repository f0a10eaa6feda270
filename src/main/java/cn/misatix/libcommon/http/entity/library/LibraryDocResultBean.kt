/*
 * Wraps a list of library document entries returned as one result.
 */
package cn.misatix.libcommon.http.entity.library

class LibraryDocResultBean {
    var rows: List<LibraryDocBean> = listOf()
}
