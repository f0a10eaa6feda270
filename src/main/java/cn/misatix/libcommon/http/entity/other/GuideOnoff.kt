package cn.misatix.libcommon.http.entity.other

//关于引导页的一些开关
class GuideOnoff {
    //是否显示商品，on，off
    var show_goods = "on"

    //是否显示开始页面，on，off
    var show_begin_page = "on"

    //模型初始化页面是否显示，on，off
    var show_model_init_page = "on"

    //是否显示页面引导，on，off
    var show_page_guide = "on"

    //首页引导是否显示，on，off
    var show_home_page_guide = "on"

    //PPT引导页面是否显示，on，off
    var show_ppt_page_guide = "on"

    //闲聊引导页面是否显示，on，off
    var show_chat_page_guide = "on"

    //自动填充PPT例子 on，off
    var auto_fill_ppt_example = "on"

    //自动填充写作例子 on off
    var auto_fill_write_example = "on"

    //启动后立即显示引导页面
    //on 'or' off
    var start_show_guide_page = "on"
}
