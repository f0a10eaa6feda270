/*
 * Shows AiMouldBean items as rows from item_ai_mould_child with each item's name and icon, and
 * mixes in BaseQuickAdapter's load-more support.
 */
package cn.misatix.module.home.adapter

import android.widget.ImageView
import be.R
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AiMouldChildAdapter :  BaseQuickAdapter<AiMouldBean, BaseViewHolder>(
    R.layout.item_ai_mould_child
), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: AiMouldBean) {
        holder.setText(R.id.tv_name,item.name)
        // Coil loads the icon asynchronously, so the image can appear after the name is already
        // set.
        holder.getView<ImageView>(R.id.iv_icon).load(item.icon)
    }
}
