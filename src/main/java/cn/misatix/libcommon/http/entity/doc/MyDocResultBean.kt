/*
 * Pairs a list of MyDocBean rows with a hot template list.
 */
package cn.misatix.libcommon.http.entity.doc

import cn.misatix.libcommon.http.entity.main.AiMouldBean

class MyDocResultBean {
    var typeId = 0
    var rows: List<MyDocBean> = emptyList()
    var hot_template_list:List<AiMouldBean> = emptyList()

}
