/*
 * Binds one row of the privilege comparison table: a title, then a non-VIP cell and a VIP cell.
 * Each cell shows either an image or a text label, chosen by whether its image_url is empty. Row
 * backgrounds alternate by position. Images load through Coil with default request options and no
 * hardware-bitmap override.
 */
package cn.misatix.module.user.ui.vip.adapter

import android.graphics.Color
import android.widget.ImageView

import cn.misatix.libcommon.http.entity.vip.PrivilegeDetailBean

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.resource.ResourceIds

class VipDesDetailAdapter :
        BaseQuickAdapter<PrivilegeDetailBean.PrivilegeListBean, BaseViewHolder>(ResourceIds.LayoutRes.item_vip_privilege_detail) {


    override fun convert(holder: BaseViewHolder, item: PrivilegeDetailBean.PrivilegeListBean) {

        val position = getItemPosition(item)

        // Even positions get the first shade and odd ones the second, so positions 0, 1 and 2 get
        // #191A24, #13141B and #191A24.
        if (position % 2 == 0) {
            holder.setBackgroundColor(ResourceIds.ViewId.ll_vip_des, Color.parseColor("#191A24"))
        } else {
            holder.setBackgroundColor(ResourceIds.ViewId.ll_vip_des, Color.parseColor("#13141B"))
        }

        holder.setText(ResourceIds.ViewId.tv_title, item.title)

        // Each branch toggles both views of the cell. A recycled row that last showed text
        // therefore switches fully to the image, and the reverse.
        if (item.notvip_user.image_url.isNotEmpty()) {
            val iv_cover = holder.getView<ImageView>(ResourceIds.ViewId.iv_not_vip)
            val url: String = item.notvip_user.image_url
            val imageLoader: ImageLoader = Coil.imageLoader(iv_cover.getContext())
            val request: ImageRequest.Builder = ImageRequest.Builder(iv_cover.getContext())
                    .data(url)
                    .target(iv_cover)
            imageLoader.enqueue(request.build())

            holder.setGone(ResourceIds.ViewId.tv_not_vip, true)
            holder.setGone(ResourceIds.ViewId.iv_not_vip, false)

        } else {
            // With no image URL the cell falls back to the title text. The text view stays visible
            // and the image hidden even when that title is empty.
            holder.setText(ResourceIds.ViewId.tv_not_vip, item.notvip_user.title)
            holder.setGone(ResourceIds.ViewId.tv_not_vip, false)
            holder.setGone(ResourceIds.ViewId.iv_not_vip, true)
        }

        // The VIP cell follows the same image-or-text rule as the non-VIP cell, using its own pair
        // of views.
        if (item.vip_user.image_url.isNotEmpty()) {
            val iv_cover = holder.getView<ImageView>(ResourceIds.ViewId.iv_vip)
            val url: String = item.vip_user.image_url
            val imageLoader: ImageLoader = Coil.imageLoader(iv_cover.getContext())
            val request: ImageRequest.Builder = ImageRequest.Builder(iv_cover.getContext())
                .data(url)
                .target(iv_cover)
            imageLoader.enqueue(request.build())

            holder.setGone(ResourceIds.ViewId.tv_vip, true)
            holder.setGone(ResourceIds.ViewId.iv_vip, false)

        } else {
            holder.setText(ResourceIds.ViewId.tv_vip, item.vip_user.title)
            holder.setGone(ResourceIds.ViewId.tv_vip, false)
            holder.setGone(ResourceIds.ViewId.iv_vip, true)
        }

    }
}
