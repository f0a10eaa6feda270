package cn.misatix.libcommon.http.entity.vip

/**
 * Fields default to empty strings.
 */
class VipOrderBean {
    var order_sn: String = ""             // string  订单编号
    var order_sn_encode: String = ""      // string  编码后的订单编号
    var url: String = ""                  // string  链接
}
