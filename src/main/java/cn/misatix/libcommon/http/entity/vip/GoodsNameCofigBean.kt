/*
 * Holds the text of a goods name together with its weight, color and font values.
 */
package cn.misatix.libcommon.http.entity.vip

class GoodsNameCofigBean {
    var text = ""
    var weight = ""
    var color = ""
    var font = 0
}
