/*
 * Mutable holder for hot keyword strings and hot AiMouldBean templates, both starting as empty
 * lists.
 */
package cn.misatix.libcommon.http.entity.main

class SearchHotBean {
    var hot_keyword_list: List<String> = listOf()
    var hot_template_list: List<AiMouldBean> = listOf()

}
