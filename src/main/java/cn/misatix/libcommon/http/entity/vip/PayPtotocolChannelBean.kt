/*
 * Describes one payment channel: its identifier, display name and remark text.
 */
package cn.misatix.libcommon.http.entity.vip

class PayPtotocolChannelBean {
    var remark = ""   //：描述
    var channel = ""  //：支付方式标识
    var value = ""    //：支付方式名称
}
