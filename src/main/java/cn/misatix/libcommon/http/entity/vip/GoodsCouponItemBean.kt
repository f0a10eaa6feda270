/*
 * Describes one coupon with its cycle settings, a per-cycle expiry in seconds and a free-form JSON
 * string. That JSON is parsed lazily on the first typed lookup and cached in extJson, and
 * extIntValue and extStringValue then read keys from that map.
 */
package cn.misatix.libcommon.http.entity.vip

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class GoodsCouponItemBean(
    val id: Int,//卡券id
    val user_coupon_id: Int,//用户卡券表id
    val coupon_type: Int,
    val cycle_time: Int,
    val cycle_show_num: Int,
    val cycle_single_expire_time: Int,//倒计时间 s
    val coupon_money: String,
    val image: CommonImageBean,
    val goods: CouponGoodsInfoBean,
    val front_ext_json: String,

) {

    private var extJson: Map<String, Any>? = null

    private fun handleExtJson() {
        if (extJson == null) {
            val type = object : TypeToken<Map<String, Any>>() {}.type
            extJson = Gson().fromJson(front_ext_json, type)
        }
    }

    fun extIntValue(key: String): Int? {
        handleExtJson()
        val value = extJson?.get(key) ?: return null
        // Gson stores untyped JSON numbers as Double, so the Number branch usually handles them,
        // turning 5.0 into 5.
        return if (value is Int) {
            value
        } else if (value is Number) {
            value.toInt()
        } else if (value is String) {
            // A string such as "12" gives 12, while "abc" gives null.
            value.toIntOrNull()
        } else null

    }

    fun extStringValue(key: String): String? {
        handleExtJson()
        val value = extJson?.get(key) ?: return null
        return if (value is String) {
            value
        } else null
    }

    fun isOn(): Boolean {
        // A coupon counts as active only when all three cycle values are nonzero.
        return cycle_time != 0 && cycle_show_num != 0 && this.cycle_single_expire_time != 0

    }

    fun isCanUse(create_time: Long, serverTimeFromNet: Long): Boolean {
        // Times are in milliseconds. With create_time 1_000_000 and an expiry of 60 s, the
        // deadline is 1_060_000, so a server time of 1_059_000 leaves exactly 1000 ms and returns
        // false.
        return create_time > 0 && create_time + this.cycle_single_expire_time * 1000L - serverTimeFromNet > 1000
    }


}
