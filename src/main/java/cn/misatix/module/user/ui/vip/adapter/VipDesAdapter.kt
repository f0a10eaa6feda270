/*
 * Binds each privilege entry to a row holding its title and an icon fetched from icon_url. The
 * icon is loaded through Coil's shared image loader, enqueued asynchronously with the ImageView as
 * its target.
 */
package cn.misatix.module.user.ui.vip.adapter

import android.widget.ImageView

import cn.misatix.libcommon.http.entity.vip.MarketingBean

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.resource.ResourceIds

class VipDesAdapter :
    BaseQuickAdapter<MarketingBean.PrivilegeBean.PrivilegeListBean, BaseViewHolder>(ResourceIds.LayoutRes.item_vip_privilege) {


    override fun convert(holder: BaseViewHolder, item: MarketingBean.PrivilegeBean.PrivilegeListBean) {

        holder.setText(ResourceIds.ViewId.tv_name, item.title)
        val iv_cover = holder.getView<ImageView>(ResourceIds.ViewId.iv_icon)
        val url: String = item.icon_url
        val imageLoader: ImageLoader = Coil.imageLoader(iv_cover.getContext())
        val request: ImageRequest.Builder = ImageRequest.Builder(iv_cover.getContext())
            .data(url)
            .target(iv_cover)
        // Hardware bitmaps are disabled for this request, as in the banner adapter, so Coil hands
        // the ImageView a software bitmap.
        request.allowHardware(false)
        imageLoader.enqueue(request.build())

    }
}
