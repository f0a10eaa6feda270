/*
 * Binds a help entry to a row, showing its title as plain text and its content parsed from HTML.
 */
package cn.misatix.module.user.ui.service.adapter

import android.text.Html
import android.widget.TextView
import res.R
import cn.misatix.libcommon.http.entity.other.HelpListPageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerServiceProblemAdapter : BaseQuickAdapter<HelpListPageBean, BaseViewHolder>(R.layout.item_customerservice_problem) {
    override fun convert(holder: BaseViewHolder, item: HelpListPageBean) {
        holder.setText(R.id.tv_title,item.title)
        // SPANNABLE has the view keep the text as a Spannable, so the styling spans from the HTML
        // can be changed later.
        holder.getView<TextView>(R.id.tv_msg).setText(Html.fromHtml(item.content), TextView.BufferType.SPANNABLE)
    }
}
