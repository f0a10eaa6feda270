/*
 * Binds each AiMouldBean to a row: the name is set as text and the icon is loaded asynchronously
 * by Coil into the row's ImageView.
 */
package cn.misatix.module.chat.adapter

import android.widget.ImageView
import app.res.AppResources
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The chips under the chat input: one small template (icon and name) per row of item_chat_mould.
 */
class ChatMouldAdapter :
    BaseQuickAdapter<AiMouldBean, BaseViewHolder>(AppResources.LayoutIds.item_chat_mould) {
    override fun convert(holder: BaseViewHolder, item: AiMouldBean) {
        holder.setText(AppResources.ViewIds.tv_name, item.name)
        val imageView = holder.getView<ImageView>(AppResources.ViewIds.iv_icon)
        // The request targets the view itself, so a row that is rebound for another item gets a
        // new request with that item's icon.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(item.icon).target(imageView).build()
        )
    }
}
