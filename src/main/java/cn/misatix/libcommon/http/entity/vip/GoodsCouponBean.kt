/*
 * Bundles the coupon list with a comma-separated switch string that decides which coupon types are
 * enabled, plus extra config.
 */
package cn.misatix.libcommon.http.entity.vip

data class GoodsCouponBean(
    val switch_str: String,
    val ext_conf: GoodsCouponExtConfigBean,
    val list: List<GoodsCouponItemBean> = emptyList(),
) {

    private var onOffArray: List<String>? = null

    /**
     * The split runs once and is cached, and matching is per whole element, so "1,3" enables "3"
     * but not "13".
     */
    fun isEnableType(type: String): Boolean {
        if (onOffArray == null) {
            onOffArray = switch_str.split(",")
        }
        return onOffArray?.contains(type) == true
    }

    fun couponModelList(type: String): List<GoodsCouponItemBean>? {
        if (!isEnableType(type)) {
            return null
        }
        // type.toInt() throws for non-numeric types that are listed in switch_str.
        return list.filter { it.coupon_type == type.toInt() && it.isOn() }
    }

    fun coupon2MaxNumber(): Int {
        return ext_conf.sub_coupon_pay_fail_num.toInt()
    }

}
