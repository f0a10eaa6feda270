/*
 * Binds banner items to image views by loading each item's image_url with Coil, for the banner
 * library's image adapter.
 */
package cn.misatix.module.user.ui.vip.activity

import cn.misatix.libcommon.http.entity.vip.VipBannerBean
import coil.Coil
import coil.request.ImageRequest
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class VipBannerPagerAdapter(mDatas: List<VipBannerBean>) : BannerImageAdapter<VipBannerBean>(mDatas) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: VipBannerBean?,
        position: Int,
        size: Int
    ) {
        // The holder and its imageView are asserted non-null, and so is data below; a null from
        // the banner library would throw here.
        val view = holder!!.imageView!!
        view.let {
            // Builds a load request for the banner image URL targeting this view, with hardware
            // bitmaps off.
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(data!!.image_url)
                    .target(it)
                    .apply { allowHardware(false) }
                    .build()
            )
        }
    }
}
