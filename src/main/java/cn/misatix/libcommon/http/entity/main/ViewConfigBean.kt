/*
 * Mutable view fields: four strings plus a nested TragetPageBean target.
 */
package cn.misatix.libcommon.http.entity.main

class ViewConfigBean {
    var title: String = ""
    var intro: String = ""
    var icon: String = ""
    var background: String = ""
    var target_page: TragetPageBean = TragetPageBean()
}
