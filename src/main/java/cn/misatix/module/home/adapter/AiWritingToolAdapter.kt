/*
 * Binds each writing-tool config to a row with its name, its intro as a subtitle, and its icon
 * loaded from item.icon.
 */
package cn.misatix.module.home.adapter

import android.widget.ImageView
import cn.misatix.libcommon.http.entity.main.AiWritingConfigBean
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class AiWritingToolAdapter() : BaseQuickAdapter<AiWritingConfigBean, BaseViewHolder>(R.layout.item_ai_writing_tool) {
    override fun convert(holder: BaseViewHolder, item: AiWritingConfigBean) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_sub, item.intro)
        val view = holder.getView<ImageView>(R.id.iv_icon)
        var url = item.icon
        // Coil's load extension fetches the icon URL asynchronously into the ImageView.
        view.load(url)
    }

}
