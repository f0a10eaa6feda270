/*
 * Guide pages and on/off switch strings; skip_type drives both skip checks.
 */
package cn.misatix.libcommon.http.entity.main

class GuideConfigBean {
    var pages: List<GuidePageConfigBean> = listOf()
    var show_goods: String = "on"
    var show_begin_page: String = "on"
    var show_model_init_page: String = "on"
    var show_page_guide: String = "on"
    var show_home_page_guide: String = "on"
    var show_ppt_page_guide: String = "on"
    var show_chat_page_guide: String = "on"
    var skip_type: Int = 2

    /**
     * True only for skip_type 2, the default.
     */
    fun isSkipAll(): Boolean {
        return skip_type == 2
    }
    /**
     * A positive skip_type permits skipping index 1 onward but never index 0; zero or a negative
     * value blocks every index.
     */
    fun isEnableSkip(index: Int): Boolean {
        return if (skip_type > 0) {
            index > 0
        } else {
            false
        }
    }
}
