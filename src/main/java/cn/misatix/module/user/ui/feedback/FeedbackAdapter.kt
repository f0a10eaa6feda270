/*
 * Fills one feedback row per item: the question text and its creation time, then the reply text,
 * whose time and colour depend on the item's status.
 */
package cn.misatix.module.user.ui.feedback

import android.annotation.SuppressLint
import cn.misatix.libcommon.http.entity.main.FeedbackItemBean
import cn.misatix.libcommon.utils.OtherUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import commonres.R.color as AppColorR
import androidx.core.content.ContextCompat as ColorCompat
import res.R

class FeedbackAdapter : BaseQuickAdapter<FeedbackItemBean, BaseViewHolder>(R.layout.feedback_list_item) {

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: FeedbackItemBean) {
        holder.setText(R.id.tv_q, item.feedback_content)
        holder.setText(R.id.tv_q_time, OtherUtils.formatTimestamp(item.create_time))
        holder.setText(R.id.tv_a, item.showReplyText())
        // Status 1 leaves the reply-time line empty and greys the reply text; any other status
        // shows the update time and uses the main text colour.
        if (item.status == 1) {
            holder.setText(R.id.tv_a_time, "")
            // ContextCompat resolves the resource ID to a colour int before it is passed on.
            holder.setTextColor(R.id.tv_a, ColorCompat.getColor(context, AppColorR.text_gray_999999))
        } else {
            holder.setText(R.id.tv_a_time, OtherUtils.formatTimestamp(item.update_time))
            holder.setTextColor(R.id.tv_a, ColorCompat.getColor(context, AppColorR.text_main))
        }
    }
}
