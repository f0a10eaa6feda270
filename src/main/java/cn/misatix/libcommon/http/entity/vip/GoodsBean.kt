/*
 * A plain data holder for one purchasable goods item: its ids, names, prices, payment-discount
 * details and the left and right name display configs. goods_name_left and goods_name_right are
 * lateinit, so they must be assigned before priceShowLocation is called, or reading them throws.
 */
package cn.misatix.libcommon.http.entity.vip

import android.text.TextUtils

class GoodsBean {
    var id = 0
    var goods_type = 0
    var coupon_type = 0
    var goods_num_type = 0
    var goods_num = 0
    var goods_name = ""
    var goods_name_first = ""
    var goods_name_second = ""
    var goods_name_third = ""
    var goods_name_fourth = ""
    var goods_name_tag = ""

    lateinit var goods_name_left: GoodsNameCofigBean //商品展示配置
    lateinit var goods_name_right: GoodsNameCofigBean //商品展示配置

    var goods_price = "" //原价
    var goods_true_price = "" //现价
    var goods_price_detail: String? = ""
    var coupon_types = "" //卡券类型
    var selec = false

    // 支付折扣
    var pay_discount_price = "0"
    var pay_discount_channel = 0 //支付渠道
    var pay_discount_explanation = "推荐"

    var remark = ""
    var product_id = ""

    /**
     * Reached only through the explicit getter and setter functions below.
     */
    private var is_forever_vip = 0

    fun is_forever_vip(): Int {
        return is_forever_vip
    }

    fun set_forever_vip(is_forever_vip: Int) {
        this.is_forever_vip = is_forever_vip
    }

    /**
     * Returns 1 if the left text contains goods_true_price, 2 if only the right one does,
     * otherwise 0. For example, with an empty left text, a right text of "¥30/月" and a price of
     * "30", it returns 2.
     */
    fun priceShowLocation(): Int {
        if (!TextUtils.isEmpty(goods_name_left.text) || !TextUtils.isEmpty(goods_name_right.text)) { //如果有一个位置有值就用
            if (goods_name_left.text.contains(goods_true_price)) {
                return 1
            } else if (goods_name_right.text.contains(goods_true_price)) {
                return 2
            }
        }
        return 0
    }

}
