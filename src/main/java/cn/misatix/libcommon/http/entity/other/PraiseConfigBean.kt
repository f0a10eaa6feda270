/*
 * Settings for the rating popup, which starts disabled with onoff set to off.
 */
package cn.misatix.libcommon.http.entity.other

class PraiseConfigBean {
    // 是否开启评价弹窗，值：on、off
    var onoff = "off"

    // 每天弹出评价弹窗的次数
    var display_times_per_day = 2

    // 评价弹窗文案
    var title = ""
    var intro = ""
    var button_txt = ""
    var tip = ""
}
