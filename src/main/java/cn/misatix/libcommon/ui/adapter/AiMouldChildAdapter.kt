/*
 * A list adapter that fills each mould item's row with its name and loads its icon from the item's
 * icon field into the row's ImageView through Coil. Items whose name contains "更多" get a second
 * Coil request for a bundled image aimed at the same view. Paging is not set up here; the class
 * just takes in LoadMoreModule so the base adapter can supply load-more support.
 */
package cn.misatix.libcommon.ui.adapter

import android.widget.ImageView
import app.res.AppResources
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiMouldChildAdapter :
    BaseQuickAdapter<AiMouldBean, BaseViewHolder>(AppResources.LayoutIds.item_ai_mould_child),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AiMouldBean) {
        holder.setText(AppResources.ViewIds.tv_name, item.name)
        // 获取ImageView控件
        val imageView = holder.getView<ImageView>(AppResources.ViewIds.iv_icon)
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(item.icon).target(imageView)
                .build()
        )
        // This check matches on a substring, so any name that includes "更多" anywhere takes this
        // branch. Coil ties each request to its target view, so this later request replaces the
        // icon request queued just above.
        if (item.name.contains("更多")) {
            LogUtils.d("item.name:" + item.name)
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(AppResources.MipmapIds.home_more_mould)
                    .target(imageView).build()
            )
        }
    }
}
