/*
 * Pairs a list of hot keyword strings with a list of hot document entries.
 */
package cn.misatix.libcommon.http.entity.library

class LibrarySearchHotBean {
    var hot_keyword_list: List<String> = listOf()
    var hot_material_list: List<LibraryDocBean> = listOf()
}
