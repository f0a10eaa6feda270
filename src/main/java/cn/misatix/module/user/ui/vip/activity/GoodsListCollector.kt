/*
 * Applies a goods-list result to VipActivity's screen. Each non-empty result replaces the goods
 * adapter data and chooses a selected item, while an empty list only cancels the countdown. A
 * requestType of 0 is the full page load: it also fills the banner, hint and privilege adapters,
 * colours the privilege title, loads the middle icon and reports coupons with true. Any other
 * requestType reports coupons with false, may resume a payment when it is 2, then refreshes the
 * goods view and returns early.
 */
package cn.misatix.module.user.ui.vip.activity

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import cn.misatix.libcommon.http.entity.vip.GoodsListResultBean
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.UserManager
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class GoodsListCollector(
    private val activity: VipActivity
) : FlowCollector<GoodsListResultBean> {

    override suspend fun emit(value: GoodsListResultBean) {
        handleGoodsList(value)
    }

    private suspend fun handleGoodsList(goodsListData: GoodsListResultBean) {
        LogUtils.i("商品列表请求成功, requestType:${goodsListData.requestType}")
        // An empty list leaves the previous adapter data and page content untouched.
        if (ListUtils.isEmpty(goodsListData.goods)) {
            activity.onCountdownCancel()
            return
        }
        activity.goodsAdapter.setNewInstance(goodsListData.goods.toMutableList())
        val isEmpty = goodsListData.goods.isEmpty()
        // Users who have ever been VIP never see the goods list or either pay bar, although the
        // adapter is still filled.
        if (goodsListData.goods.isEmpty() || UserManager.getInstance().isEverVip()) {
            activity.mBinding.rvGoods.visibility = View.GONE
            activity.mBinding.llPay.visibility = View.GONE
            activity.mBinding.llBottomPay.visibility = View.GONE
        }
        if (goodsListData.goods.isNotEmpty()) {
            // A full load always selects the first item, passing true; a refresh tries to keep the
            // item the user had chosen.
            if (goodsListData.requestType == 0) {
                activity.onSelectGoods(0, true)
            } else {
                var goodsIndex = 0
                var hasIndex = false
                // Searches the new data by id: with selectedGoodsId 7 found as the third item,
                // goodsIndex ends at 2; a non-positive or missing id falls back to index 0.
                if (activity.selectedGoodsId > 0) {
                    for (indexItem in activity.goodsAdapter.data) {
                        if (indexItem.id == activity.selectedGoodsId) {
                            hasIndex = true
                            break
                        }
                        goodsIndex++
                    }
                }
                if (!hasIndex) {
                    goodsIndex = 0
                }
                activity.onSelectGoods(goodsIndex, false)
            }
        }
        if (goodsListData.requestType != 0) {
            activity.onCouponListChanged(false, goodsListData.couponFilterList())
            when (goodsListData.requestType) {
                // Type 2 resumes payment for a user who is still not VIP, through the retention
                // dialog's submit button if it is showing, else the pay button; for a VIP an open
                // retention dialog is closed and its reference cleared.
                2 -> {
                    if (!UserManager.getInstance().isVip()) {
                        val dialog = activity.retentionDialog
                        if (dialog != null && dialog.isShowing()) {
                            dialog.submitButton!!.performClick()
                        } else if (!isEmpty) {
                            activity.mBinding.tvPay.performClick()
                        }
                    } else {
                        activity.retentionDialog?.let {
                            if (it.isShowing()) {
                                it.dismissDialog()
                                activity.retentionDialog = null
                            }
                        }
                    }
                }
            }
            if (!isEmpty) {
                activity.refreshGoods(true)
            }
            return
        }

        activity.mBinding.banner.setDatas(goodsListData.marketing.banner)
        activity.mBinding.banner.start()

        // A nonzero goodsId reselects the first item with that id after the index 0 choice above;
        // if none matches, index 0 stays selected.
        if (activity.goodsId != 0) {
            var selectIndex = 0
            for (goodsItem in goodsListData.goods) {
                if (goodsItem.id == activity.goodsId) {
                    activity.onSelectGoods(selectIndex, true)
                    break
                }
                selectIndex++
            }
        }
        activity.bannerAdapter.setNewInstance(goodsListData.marketing.banner.toMutableList())
        activity.refreshIndicator()
        activity.hitAdapter.matchList = goodsListData.hint.cozy.match
        activity.hitAdapter.setNewInstance(goodsListData.hint.cozy.content.toMutableList())

        activity.desAdapter.setNewInstance(goodsListData.marketing.privilege.list.toMutableList())


        val privilegeTitle = goodsListData.marketing.privilege.title.content
        val matchText = goodsListData.marketing.privilege.title.match.match_txt
        val privilegeTitleSpan = SpannableString(privilegeTitle)
        // Only the first occurrence of the match text is coloured: for title "Get 10 perks" and
        // match "10", start is 4 and end is 6.
        if (privilegeTitle.contains(goodsListData.marketing.privilege.title.match.match_txt)) {
            val start = privilegeTitle.indexOf(matchText)
            val end = start + matchText.length
            privilegeTitleSpan.setSpan(GoodsPrivilegeSpan(goodsListData), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        activity.mBinding.tvDesTitle.text = privilegeTitleSpan

        val ivMidIcon = activity.mBinding.ivMidIcon
        Coil.imageLoader(ivMidIcon.context).enqueue(
            ImageRequest.Builder(ivMidIcon.context)
                .data(goodsListData.marketing.show_image.image_url)
                .target(ivMidIcon)
                .apply { allowHardware(false) }
                .build()
        )

        activity.onCouponListChanged(true, goodsListData.couponFilterList())
    }
}
