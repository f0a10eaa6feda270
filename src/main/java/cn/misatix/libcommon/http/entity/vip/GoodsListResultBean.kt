/*
 * Holds one goods list response: goods, an optional coupon object, marketing content and member
 * hints. couponFilterList picks the coupons that apply to the listed goods. sortGoods moves goods
 * that have type "1" coupons to the front by replacing the goods list. Both methods do nothing
 * useful when coupon is null or goods is empty.
 */
package cn.misatix.libcommon.http.entity.vip

import com.blankj.utilcode.util.LogUtils

/**
 * Description: 商品列表接口返回实体类
 *
 */
class GoodsListResultBean {

    /*
    * 优惠券范围处理
    * 返回与当前商品列表匹配的优惠券列表，无匹配时返回null
    * */
    fun couponFilterList(): List<GoodsCouponItemBean>? {
        if (coupon == null || goods.isEmpty()) return null  // 优惠券或商品为空
        val goodsIds = mutableListOf<Int>()  // goods_id数组
        goods.forEach {
            goodsIds.add(it.id)
        }
        // Result order is all matching type "1" coupons, then matching type "2" coupons, then
        // every type "3" coupon whatever its goods. For example, with goods ids [5, 7], a type "1"
        // coupon for goods 9 is dropped.
        val couponList = mutableListOf<GoodsCouponItemBean>()
        // 类型"1"、"2"的优惠券只保留商品在列表中的，类型"3"的全部保留
        coupon?.couponModelList("1")?.let {
            it.forEach { item ->
                if (goodsIds.contains(item.goods.id)) couponList.add(item)
            }
        }
        coupon?.couponModelList("2")?.let {
            it.forEach { item ->
                if (goodsIds.contains(item.goods.id)) couponList.add(item)
            }
        }
        coupon?.couponModelList("3")?.let {
            it.forEach { item ->
                couponList.add(item)
            }
        }
        // No match gives null, not an empty list, so callers check for null only.
        if (couponList.isEmpty()) return null
        return couponList
    }

    // 将类型"1"优惠券支持的商品置顶，对商品列表进行排序
    fun sortGoods() {
        if (coupon == null || goods.isEmpty()) return
        LogUtils.i("排序前-商品id: ${goods.map {
            it.id
        }}")
        coupon?.let { couponBean ->
            couponBean.couponModelList("1")?.let {
                // This return leaves sortGoods itself, so an empty type "1" list keeps goods
                // unchanged.
                if (it.isEmpty()) return
                // 取出支持的商品id 并去重
                val goodsIds = it.map { item ->
                    item.goods.id
                }.toSet()
                // 按支持的类型商品置顶进行排序
                val newList = goods.sortedByDescending { bean ->
                    goodsIds.contains(bean.id)
                }
                // The sort is stable and puts true before false: goods [3, 5, 8] with a coupon for
                // 8 become [8, 3, 5].
                goods = newList
                LogUtils.i("排序后1-商品id: ${goods.map {
                    it.id
                }}")
            }
        }
    }

    var goods: List<GoodsBean> = emptyList()  // array[Goods]； 商品列表
    var coupon: GoodsCouponBean? = null  // 后台优惠券对象
    var requestType = 0                   // 请求类型
    var marketing: MarketingBean = MarketingBean()  // 营销内容
    var hint: VipHintBean = VipHintBean()        // 会员提示
}
