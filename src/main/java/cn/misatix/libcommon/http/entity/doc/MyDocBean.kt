/*
 * Mutable holder for one document entry; fields default to zero, empty strings, a new
 * TragetPageBean and an is_read of 1.
 */
package cn.misatix.libcommon.http.entity.doc

import cn.misatix.libcommon.http.entity.main.TragetPageBean

class MyDocBean {
    var id = 0
    var template_id = 0
    var type = 0
    var update_time = 0.toLong()
    var template_name: String = ""
    var title: String = ""
    var finish_reason: String = ""
    var intro: String = ""
    var user_input: String = ""
    var target_page = TragetPageBean()
    var is_read = 1
}
