/*
 * Draws one guide option per row, with its label, icon and description. The selection mark and the
 * row background both follow the item's isSelected flag.
 */
package cn.misatix.module.user.ui.guide.adapter

import android.widget.ImageView
import cn.misatix.libcommon.http.entity.main.GuideOptionsBean
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class GuideMultiAdapter :
    BaseQuickAdapter<GuideOptionsBean, BaseViewHolder>(R.layout.item_guide_selected) {
    override fun convert(holder: BaseViewHolder, item: GuideOptionsBean) {
        holder.setText(R.id.tv_name, item.label)
        holder.getView<ImageView>(R.id.iv_icon).apply {
            load(item.icon)
        }
        holder.setText(R.id.tv_des, item.description)
        // set isSelected
        holder.setImageResource(R.id.iv_select, if (item.isSelected) R.mipmap.guide_select_s else R.mipmap.guide_select_n)
        holder.setBackgroundResource(R.id.ll_container,if (item.isSelected)R.drawable.bg_guide_select_s else R.drawable.bg_guide_select_n)
    }
}
