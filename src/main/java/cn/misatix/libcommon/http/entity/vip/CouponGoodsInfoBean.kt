/*
 * Immutable coupon goods record with every field required, the price held as a String and two name
 * parts typed GoodsNameCofigBean.
 */
package cn.misatix.libcommon.http.entity.vip

data class CouponGoodsInfoBean(
    val goods_true_price: String,
    val goods_name: String,
    // 1~4
    val goods_name_first: String,
    val goods_name_second: String,
    val goods_name_third: String,
    val goods_name_fourth: String,
    val goods_name_left: GoodsNameCofigBean,
    val goods_name_right: GoodsNameCofigBean,
    val goods_name_tag: String,
    val id: Int,
) {
}
