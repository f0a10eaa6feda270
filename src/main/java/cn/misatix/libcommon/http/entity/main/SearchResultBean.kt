/*
 * Holds AiMouldBean rows plus a hot template list; both start empty rather than null.
 */
package cn.misatix.libcommon.http.entity.main

class SearchResultBean {
    var rows: List<AiMouldBean> = listOf()
    var hot_template_list: List<AiMouldBean> = listOf()

}
