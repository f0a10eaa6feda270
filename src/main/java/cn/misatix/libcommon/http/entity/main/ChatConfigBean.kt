/*
 * Mutable chat settings where each field starts with a default: zero, empty lists and text, and
 * switches enabled.
 */
package cn.misatix.libcommon.http.entity.main

class ChatConfigBean {
    var hot_keyword_show_amount: Int = 0
    var hot_keyword_list: List<String> = emptyList() // 热词列表
    var template_list: List<AiMouldBean> = emptyList() // 模板列表
    var tiny_template_list: List<AiMouldBean> = emptyList() // 微型模板列表
    /**
     * This switch and the search switch below both default to true.
     */
    var enable_deepseek_reasoning: Boolean = true // 是否开启深度思考
    var enable_instant_search: Boolean = true // 是否开启实时搜索
    var h5_url: String = "" // 网页地址
}
