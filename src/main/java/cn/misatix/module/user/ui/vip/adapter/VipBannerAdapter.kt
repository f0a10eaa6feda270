/*
 * Binds each VIP banner entry to a row with its title and a light icon loaded through Coil, and
 * highlights one row. The row whose position equals selectedPosition gets brighter text and icon
 * and a visible border on its ShapeBlurView. Every other row is dimmed and gets a transparent
 * border.
 */
package cn.misatix.module.user.ui.vip.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cn.misatix.libcommon.http.entity.vip.VipBannerBean

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.res.AppResources
import app.resource.ResourceIds

import net.center.blurview.ShapeBlurView

class VipBannerAdapter :
        BaseQuickAdapter<VipBannerBean, BaseViewHolder>(ResourceIds.LayoutRes.item_vip_banner) {

    /**
     * Index of the highlighted row, compared with each item's position during binding. Assigning
     * it redraws nothing by itself, so rows show the new choice only after they are bound again.
     */
    var selectedPosition = 0

    @SuppressLint("ResourceType")
    override fun convert(holder: BaseViewHolder, item: VipBannerBean) {

        val position = getItemPosition(item)

        val blurViewGroup = holder.getView<ShapeBlurView>(ResourceIds.ViewId.blurview)
        holder.setText(ResourceIds.ViewId.tv_name, item.title)
        val tv_name = holder.getView<TextView>(ResourceIds.ViewId.tv_name)
        val iv_cover = holder.getView<ImageView>(ResourceIds.ViewId.iv_icon)
        val url: String = item.icon_light_url

        val imageLoader: ImageLoader = Coil.imageLoader(iv_cover.getContext())
        val request: ImageRequest.Builder = ImageRequest.Builder(iv_cover.getContext())
                .data(url)
                .target(iv_cover)
        // Coil is told to decode this icon into a software bitmap rather than a hardware one.
        request.allowHardware(false)
        imageLoader.enqueue(request.build())


        if (selectedPosition == position) {
            tv_name.alpha = 0.85f
            iv_cover.alpha = 1.0f

            // Border width and corner radius match the unselected branch, so a change of selection
            // only swaps the border color and the card shape stays the same.
            val builder = ShapeBlurView.build(context)
            builder.setBorderColor(AppResources.ColorIds.white55)
            builder.setBorderWidth(SizeUtils.dp2px(1.0f).toFloat())
            builder.setCornerRadius(SizeUtils.dp2px(10.0f).toFloat())

            blurViewGroup.refreshView(builder)

        } else {
            tv_name.alpha = 0.35f
            iv_cover.alpha = 0.5f

            val builder = ShapeBlurView.build(context)
            builder.setBorderColor(AppResources.ColorIds.transparent)
            builder.setBorderWidth(SizeUtils.dp2px(1.0f).toFloat())
            builder.setCornerRadius(SizeUtils.dp2px(10.0f).toFloat())

            blurViewGroup.refreshView(builder)
        }

    }
}
