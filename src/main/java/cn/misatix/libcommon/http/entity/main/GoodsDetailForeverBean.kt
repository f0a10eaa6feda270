/*
 * Groups a list of goods entries with one marketing entry; both default to empty values rather
 * than null, and the nested classes start every field at zero or an empty string.
 */
package cn.misatix.libcommon.http.entity.main

class GoodsDetailForeverBean {
    var goods: List<GoodsBean> = listOf()
    var marketing: MarketingBean = MarketingBean()

    class GoodsBean {
        var goods_num = 0
        var goods_num_type = 0
        var id = 0
        var tag_type = 0
        var goods_name = ""
        var goods_name_first = ""
        var goods_name_second = ""
        var goods_name_third = ""
        // Price is kept as a string, not a number.
        var goods_true_price = ""
    }

    class MarketingBean {
        var coupon_expire_time = 0
        var day_coupon_eject_num = 0
        var day_coupon_eject_time = 0
        var marketing_img_height=0
        var marketing_img_width=0
        var marketing_img_url : String = ""
        var marketing_text : String = ""
    }
}
