/*
 * Groups AI templates under one category, with recommend and limit values.
 */
package cn.misatix.libcommon.http.entity.main

class AiMouldGroupBean {
    var category_id = 0
    var is_recommend = 0
    var limit = 0
    var category_name = ""
    var template_list: ArrayList<AiMouldBean> = ArrayList()
}
