/*
 * Holds one library document entry as a list item, with a target page to navigate to when it is
 * opened.
 */
package cn.misatix.libcommon.http.entity.library

import cn.misatix.libcommon.http.entity.main.TragetPageBean

class LibraryDocBean {
    var id = 0
    var show_count = 0 // 展示的图片数量
    var type = 0
    var title = ""
    var cover_image = ""
    var target_page: TragetPageBean = TragetPageBean()
}
