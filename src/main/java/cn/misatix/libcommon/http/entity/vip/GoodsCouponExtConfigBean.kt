/*
 * Extra coupon config whose string field coupon2MaxNumber parses as an Int.
 */
package cn.misatix.libcommon.http.entity.vip

data class GoodsCouponExtConfigBean(
    val sub_coupon_pay_fail_num: String,


)
