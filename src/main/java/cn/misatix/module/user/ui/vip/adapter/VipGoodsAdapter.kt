/*
 * Shows the purchasable VIP goods as fixed-width cards, three per screen width, and restyles their
 * price labels when a coupon applies. convert binds the price, the secondary price line, the tag
 * badge and the selection state. It then asks the optional CouponProvider for a coupon by goods id
 * and adapter position; a returned coupon's goods label configs replace the item's own.
 * applyPriceText and applyPriceAnimation change a row already on screen by looking up its live
 * views.
 */
package cn.misatix.module.user.ui.vip.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.misatix.libcommon.http.entity.vip.GoodsBean
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.http.entity.vip.GoodsNameCofigBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.animateNumber
import cn.misatix.libcommon.utils.partitionAroundText

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson

import app.res.AppResources
import app.resource.ResourceIds

class VipGoodsAdapter :
        BaseQuickAdapter<GoodsBean, BaseViewHolder>(ResourceIds.LayoutRes.item_vip_goods) {

    /**
     * Set through setCouponProvider. While it is null, convert shows the item's own left and right
     * labels.
     */
    private var couponProvider: CouponProvider? = null

    @SuppressLint("SuspiciousIndentation")
    override fun convert(
        helper: BaseViewHolder, item: GoodsBean
    ) {

        // three goods per row, separated by 10dp gaps
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 4) / 3

        // Worked example for the width above: on a 1080 px screen where 10 dp is 30 px, (1080 - 4
        // × 30) / 3 = 320 px per card. The four gaps cover both edges and the two spaces between
        // cards.
        val fl_goods = helper.getView<FrameLayout>(ResourceIds.ViewId.fl_goods)

        val params = fl_goods.layoutParams
        params.width = itemWidth

        helper.setText(ResourceIds.ViewId.tv_combo, item.goods_name);

        val tv_price = helper.getView<TextView>(ResourceIds.ViewId.tv_price)

        // Without goods_name_first, the real price is shown at 30 dp; otherwise that text replaces
        // the price at 22 dp. tv_rmb_str is hidden in both cases and reappears below only if a
        // label config has text.
        if (TextUtils.isEmpty(item.goods_name_first)) {
            helper.setGone(ResourceIds.ViewId.tv_rmb_str, true);
            helper.setText(ResourceIds.ViewId.tv_price, item.goods_true_price);
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30F)
        } else {
            helper.setGone(ResourceIds.ViewId.tv_rmb_str, true);
            helper.setText(ResourceIds.ViewId.tv_price, item.goods_name_first);
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F)
        }
        val tv_old_price = helper.getView<TextView>(ResourceIds.ViewId.tv_old_price)
        // Visibility is reset first because a recycled row may have been hidden by the last branch
        // below.
        tv_old_price.visibility = View.VISIBLE;
        val tv_old_price_detail = helper.getView<TextView>(ResourceIds.ViewId.tv_old_price_detail)

        // goods_name_second wins over goods_name_third. The second is drawn with its paint flags
        // cleared, while the third is struck through in gray. With neither, the line is removed.
        if (!TextUtils.isEmpty(item.goods_name_second)) {
            tv_old_price.text = item.goods_name_second
            tv_old_price.paint.flags = 0
        } else if (!TextUtils.isEmpty(item.goods_name_third)) {
            tv_old_price.text = item.goods_name_third
            tv_old_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tv_old_price.paint.isAntiAlias = true
            tv_old_price.setTextColor(context.resources.getColor(AppResources.ColorIds.text_gray_666666))
        } else {
            tv_old_price.visibility = View.GONE
        }
        tv_old_price_detail.text = item.goods_name_fourth

        val ll_container_hot = helper.getView<LinearLayout>(ResourceIds.ViewId.ll_container_hot)
        if (TextUtils.isEmpty(item.goods_name_tag)) {
            ll_container_hot.visibility = View.GONE
        } else {
            ll_container_hot.visibility = View.VISIBLE
            helper.setText(ResourceIds.ViewId.tv_hot_title, item.goods_name_tag)
        }

        val ll_container = helper.getView<LinearLayout>(ResourceIds.ViewId.ll_container)
        val tv_combo = helper.getView<TextView>(ResourceIds.ViewId.tv_combo)
        val tv_rmb_str = helper.getView<TextView>(ResourceIds.ViewId.tv_rmb_str)
        // Selection comes straight from the bean's selec flag, so the bean must change and the row
        // be rebound for the highlight to move.
        ll_container.isSelected = item.selec

        // The provider is queried with the goods id and this holder's adapter position. A non-null
        // coupon replaces both label configs together, never just one.
        val couponModel = couponProvider?.getCoupon2(item.id, helper.bindingAdapterPosition)
        var goods_name_left: GoodsNameCofigBean = item.goods_name_left
        var goods_name_right: GoodsNameCofigBean = item.goods_name_right

        if (couponModel != null) {
            goods_name_left = couponModel.goods.goods_name_left
            goods_name_right = couponModel.goods.goods_name_right
        }
        // Labels are overridden when either side has text. If both are empty, the price text and
        // size set earlier stay in place.
        if (!TextUtils.isEmpty(goods_name_left.text) || !TextUtils.isEmpty(goods_name_right.text)) {
            LogUtils.i(
                "ComboVIPAdapter 111",
                "item.getGoods_name_left():" + Gson().toJson(item.goods_name_left),
                "show.getGoods_name_left():" + Gson().toJson(goods_name_left)
            )
            LogUtils.i(
                "ComboVIPAdapter 111",
                "item.getGoods_name_right():" + Gson().toJson(item.goods_name_right),
                "show.getGoods_name_right():" + Gson().toJson(goods_name_right)
            )
            val tv_left = helper.getView<TextView>(ResourceIds.ViewId.tv_price)
            val tv_right = helper.getView<TextView>(ResourceIds.ViewId.tv_rmb_str)

            tv_left.visibility = View.VISIBLE
            tv_right.visibility = View.VISIBLE
            tv_left.text = goods_name_left.text
            tv_right.text = goods_name_right.text
            // Any exception here, such as Color.parseColor rejecting a malformed color, gives both
            // labels the fallback #262626, Regular weight and 23 dp. This overwrites settings the
            // left label had already received.
            try {
                tv_left.setTextColor(
                    Color.parseColor(
                        goods_name_left.color
                    )
                )
                OtherUtils.setFontWeight(tv_left, goods_name_left.weight)
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goods_name_left.font.toFloat())
                tv_right.setTextColor(
                    Color.parseColor(
                        goods_name_right.color
                    )
                )
                OtherUtils.setFontWeight(tv_right, goods_name_right.weight)
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goods_name_right.font.toFloat())
            } catch (e: Exception) {
                tv_left.setTextColor(Color.parseColor("#262626"))
                OtherUtils.setFontWeight(tv_left, "Regular")
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
                tv_right.setTextColor(Color.parseColor("#262626"))
                OtherUtils.setFontWeight(tv_right, "Regular")
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
            }
        }
    }


    /**
     * Requires a bound view at position, because the getViewByPosition results are cast to
     * TextView without a null check. Nothing happens unless priceShowLocation() is positive. The
     * chosen label's text is then split around goods_true_price, and animateNumber is called with
     * the coupon goods' price, the item's price, the duration, and the first and third parts of
     * the split.
     */
    fun applyPriceAnimation(
        position: Int,
        couponModel: GoodsCouponItemBean,
        duration: Long = 1500L
    ) {

        LogUtils.i("---:view:" + getViewByPosition(position, ResourceIds.ViewId.tv_price))
        val view: TextView = getViewByPosition(position, ResourceIds.ViewId.tv_price) as TextView
        var view2: TextView =
            getViewByPosition(position, ResourceIds.ViewId.tv_rmb_str) as TextView

        val item: GoodsBean = getItem(position)

        val priceShowLocation: Int = item.priceShowLocation()
        if (priceShowLocation > 0) {
            Gson().toJson(item.goods_name_left)
            Gson().toJson(item.goods_name_right)

            // The split is first taken from the left label and recomputed from the right only for
            // location 2. view2 starts as tv_rmb_str, so the else branch has to point it at
            // tv_price.
            var goodsNameSplit: Triple<String, String, String> = item.goods_name_left.text.partitionAroundText(
                item.goods_true_price
            )
            // location 2 shows the price in the right label, otherwise in the left one
            if (priceShowLocation == 2) {
                goodsNameSplit = item.goods_name_right.text.partitionAroundText(
                    item.goods_true_price
                )
            } else {
                view2 = view
            }

            // Both prices go through toFloat(), so a non-numeric goods_true_price on either bean
            // throws here.
            view2.animateNumber(
                couponModel.goods.goods_true_price.toFloat(),
                item.goods_true_price.toFloat(),
                duration,
                goodsNameSplit.first,
                goodsNameSplit.third
            )
        }
    }

    /**
     * Re-applies convert's label styling to a row already on screen. If isDefault is true or
     * couponModel is null, the item's own configs are used, which restores the look without a
     * coupon. Otherwise the coupon goods' configs apply. As with applyPriceAnimation, position
     * must have a bound view for the casts to succeed.
     */
    fun applyPriceText(
        position: Int,
        couponModel: GoodsCouponItemBean?,
        isDefault: Boolean,
    ) {
        val couponid: Int? = couponModel?.id
        val view = getViewByPosition(position, ResourceIds.ViewId.tv_price)

        LogUtils.i("---:view 333,couponid:" + couponid + ", view:" + view)
        val tv_left: TextView = getViewByPosition(position, ResourceIds.ViewId.tv_price) as TextView
        val tv_right: TextView =
            getViewByPosition(position, ResourceIds.ViewId.tv_rmb_str) as TextView

        val item: GoodsBean = getItem(position)
        var goods_name_left: GoodsNameCofigBean = item.goods_name_left
        var goods_name_right: GoodsNameCofigBean = item.goods_name_right
        if (!isDefault) {
            if (couponModel != null) {
                goods_name_left = couponModel.goods.goods_name_left
                goods_name_right = couponModel.goods.goods_name_right
            }
        }
        // As in convert, nothing changes when both label texts are empty, so the labels already
        // shown remain.
        if (!TextUtils.isEmpty(goods_name_left.text) || !TextUtils.isEmpty(goods_name_right.text)) {
            Gson().toJson(goods_name_left)
            Gson().toJson(goods_name_right)


            tv_left.visibility = View.VISIBLE
            tv_right.visibility = View.VISIBLE
            tv_left.text = goods_name_left.text
            tv_right.text = goods_name_right.text
            try {
                tv_left.setTextColor(
                    Color.parseColor(
                        goods_name_left.color
                    )
                )
                OtherUtils.setFontWeight(tv_left, goods_name_left.weight)
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goods_name_left.font.toFloat())
                tv_right.setTextColor(
                    Color.parseColor(
                        goods_name_right.color
                    )
                )
                OtherUtils.setFontWeight(tv_right, goods_name_right.weight)
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, goods_name_right.font.toFloat())
            } catch (e: Exception) {
                tv_left.setTextColor(Color.parseColor("#262626"))
                OtherUtils.setFontWeight(tv_left, "Regular")
                tv_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
                tv_right.setTextColor(Color.parseColor("#262626"))
                OtherUtils.setFontWeight(tv_right, "Regular")
                tv_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23F)
            }
        }

    }

    /**
     * Set this before rows are bound so convert can show coupon labels on first display. Rows
     * already bound keep their labels until they are rebound or applyPriceText runs.
     */
    fun setCouponProvider(provider: CouponProvider) {
        couponProvider = provider
    }


    /**
     * Supplies the coupon, if any, for a goods id at an adapter position. Returning null keeps the
     * goods' own labels.
     */
    interface CouponProvider {

        fun getCoupon2(goodsId: Int, position: Int): GoodsCouponItemBean?
    }
}
