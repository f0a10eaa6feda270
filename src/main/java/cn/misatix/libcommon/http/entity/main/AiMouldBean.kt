/*
 * Describes one AI template with its sort order, name, intro, icon and target page.
 */
package cn.misatix.libcommon.http.entity.main

class AiMouldBean {
    var id = 0
    var sort = 0
    var type = 0
    var name = ""
    var intro = ""
    var icon = ""
    var target_page: TragetPageBean = TragetPageBean()
}
