package cn.misatix.module.user.ui.vip.activity

import cn.misatix.libcommon.http.entity.vip.VipBannerBean
import coil.b_2
import coil.request.g_2
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class VipBannerAdapter(mDatas: List<VipBannerBean>) : BannerImageAdapter<VipBannerBean>(mDatas) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: VipBannerBean?,
        position: Int,
        size: Int
    ) {
        // Both holder and its image view are assumed non-null; a null from the banner library
        // throws here.
        val view = holder!!.imageView!!
        view.let {
            // Builds a load request for the banner image URL targeting this view, with flag c set
            // to false.
            b_2.c(it.context).d(
                g_2.a_2(it.context)
                    .j(data!!.image_url)
                    .l0(it)
                    .apply { c(false) }
                    .f()
            )
        }
    }
}
