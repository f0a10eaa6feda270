/*
 * Binds each template group's category_name into a single text view, giving one row per category.
 */
package cn.misatix.module.home.adapter

import android.widget.TextView
import cn.misatix.libcommon.http.entity.main.AiMouldGroupBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class AiTypeAdapter() : BaseQuickAdapter<AiMouldGroupBean, BaseViewHolder>(R.layout.item_ai_type) {

    override fun convert(holder: BaseViewHolder, data: AiMouldGroupBean) {
        var position = getItemPosition(data)
        holder.setText(R.id.tv_ai_type, data.category_name)
        var view = holder.getView<TextView>(R.id.tv_ai_type)

    }
}
