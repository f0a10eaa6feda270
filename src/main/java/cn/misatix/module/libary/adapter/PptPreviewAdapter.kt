/*
 * Lists page image URLs, and PageSizeListener sizes each row from its loaded image's aspect ratio.
 */
package cn.misatix.module.libary.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import resources.R

class PptPreviewAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ppt_preview) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivPpt = holder.getView<ImageView>(R.id.iv_ppt)
        // No placeholder or transform is set here, unlike the document covers.
        Glide.with(context).load(item).listener(
            PageSizeListener(ivPpt)
        ).into(ivPpt)
    }
}
