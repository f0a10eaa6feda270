/*
 * Carries search result rows together with categories, hot documents and a category layout row
 * count.
 */
package cn.misatix.libcommon.http.entity.library

class LibrarySearchResultBean {
    var rows: List<LibraryDocBean> = listOf()
    var category_list: List<LibraryTypeBean> = listOf()
    var category_layout_rows = 2
    var hot_material_list: List<LibraryDocBean> = listOf()
}
