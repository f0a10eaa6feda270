/*
 * A list adapter that binds each plain string in its data straight into the tv_name view of an
 * item_keyword row.
 */
package cn.misatix.libcommon.ui.adapter

import app.res.AppResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KeywordAdapter: BaseQuickAdapter<String, BaseViewHolder>(AppResources.LayoutIds.item_keyword){

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {
        // The whole item string is shown as it is, with no formatting or trimming.
        holder.setText(AppResources.ViewIds.tv_name,item)
    }
}
