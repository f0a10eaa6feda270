/*
 * Payment result for one order, with every field defaulting to zero or empty.
 */
package cn.misatix.libcommon.http.entity.vip

class VipOrderDetailBean {
    var pay_status: Int = 0             /*: int；支付状态*/
    var pay_time: Long = 0              /*: long；支付时间*/
    var order_sn: String = ""           /*: string；订单编号*/
}
