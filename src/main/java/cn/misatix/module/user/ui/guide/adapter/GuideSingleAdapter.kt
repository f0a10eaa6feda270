/*
 * Shows guide options with only a label and an icon. The constructor's type picks the row layout.
 */
package cn.misatix.module.user.ui.guide.adapter

import android.widget.ImageView
import cn.misatix.libcommon.http.entity.main.GuideOptionsBean
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class GuideSingleAdapter( type: Int) :
    BaseQuickAdapter<GuideOptionsBean, BaseViewHolder>(
        if (type == 0) {
            R.layout.item_guide_center
        } else {
            R.layout.item_guide_left
        }
    ) {
    override fun convert(holder: BaseViewHolder, item: GuideOptionsBean) {
        holder.setText(R.id.tv_name, item.label)
        holder.getView<ImageView>(R.id.iv_icon).apply {
            load(item.icon)
        }


    }


}
