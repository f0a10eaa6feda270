/*
 * Adapter for help entries on the item_customerservice layout; convert binds nothing, so each row
 * shows only what the layout itself holds.
 */
package cn.misatix.module.user.ui.service.adapter

import res.R
import cn.misatix.libcommon.http.entity.other.HelpListPageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerServiceTypeAdapter : BaseQuickAdapter<HelpListPageBean, BaseViewHolder>(R.layout.item_customerservice) {
    override fun convert(holder: BaseViewHolder, item: HelpListPageBean) {
    }
}
