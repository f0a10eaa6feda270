/*
 * Plain mutable fields, all zero until set, so a new bean has no claim time or cycle count.
 */
package cn.misatix.libcommon.http.entity.vip

/** A coupon claimed on this device (stored as JSON): claim time and the counts of its cycle. */
class LocalCouponBean {
    var couponId: Int = 0
    var couponType: Int = 0
    var getTime: Long = 0
    var cycleBeginTime: Long = 0
    var cycleGetCount: Int = 0
}
