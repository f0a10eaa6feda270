/*
 * Binds one saved document per history row, showing its update time, the user's input and the
 * intro text, with load-more support from the LoadMoreModule interface.
 */
package cn.misatix.module.home.adapter

import cn.misatix.libcommon.http.entity.doc.MyDocBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R
import java.util.Date

class AiHistoryAdapter() : BaseQuickAdapter<MyDocBean, BaseViewHolder>(R.layout.item_ai_history),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyDocBean) {
        // update_time is multiplied by 1000, so it is taken as seconds and turned into
        // milliseconds for Date.
        holder.setText(R.id.tv_time, TimeUtils.date2String(Date(item.update_time * 1000), "MM-dd HH:mm"))
        holder.setText(R.id.tv_user_input, item.user_input)
        // An empty intro shows fixed placeholder text instead of a blank line.
        holder.setText(R.id.tv_ai_content, if (item.intro.isEmpty()) "内容为空" else item.intro)
    }
}
