/*
 * Describes one AI writing entry with sort order, type, name, intro, icon and target page.
 */
package cn.misatix.libcommon.http.entity.main

class AiWritingConfigBean {
    var id = 0
    var sort = 0
    /**
     * This field has no default, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var target_page: TragetPageBean
    var type = 0
    var name = ""
    var intro = ""
    var icon = ""
}
