package cn.misatix.libcommon.http.entity.vip

class VipHintBean {
    //会员提示
    var cozy: CozyBean = CozyBean()

    // CozyBean
    // Description：暖心提示
    // Params:
    // title；标题
    // content: array[ String ]；暖心提示内容
    // match：array[ MatchBean ]； 提示的文字样式
    class CozyBean {
        var title = ""  // 标题
        var content: List<String> = emptyList()  // 暖心提示内容
        // The match rules apply to the strings in content.
        var match: List<MatchBean> = emptyList()  // 对暖心提示内容进行文字样式匹配
    }

    class MatchBean  {
        var match_txt = ""          // 匹配的文字
        var match_color = ""        // 匹配文字的颜色
        /**
         * Defaults to "1" when the response omits type.
         */
        var type: String = "1"      // 类型
        var value = ""              // 值
        var title = ""              // 标题
    }
}
