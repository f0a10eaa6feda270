/*
 * Mutable guide page holding two option lists, with type radio and max_select 1 by default.
 */
package cn.misatix.libcommon.http.entity.main

class GuidePageConfigBean {
    var key: String = ""
    var title: String = ""
    var description: String = ""
    var type: String = "radio"
    var max_select: Int = 1
    var options: List<GuideOptionsBean> = listOf()
    var options_check_mode: List<GuideOptionsBean> = listOf()
    var skip_type = 1
}
