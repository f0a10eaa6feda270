/*
 * Renders category tabs from LibraryTypeBean names, with exactly one tab highlighted. convert
 * gives the tab at selectedPosition a visible underline, dark text and heavy weight, and gives
 * every other tab a hidden underline, grey text and normal weight. selectPosition moves the
 * highlight and rebinds only the old and new tabs.
 */
package cn.misatix.module.doc.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.AppResources
import cn.misatix.libcommon.http.entity.library.LibraryTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyDocTypeAdapter : BaseQuickAdapter<LibraryTypeBean, BaseViewHolder>(AppResources.LayoutIds.item_my_doc_type) {
    /**
     * Starts at 0, so the first tab is highlighted before selectPosition is ever called.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: LibraryTypeBean) {
        val position = getItemPosition(item)
        holder.setText(AppResources.ViewIds.tv_name,item.name)
        val iv_line = holder.getView<ImageView>(AppResources.ViewIds.iv_line)
        val tv_name = holder.getView<TextView>(AppResources.ViewIds.tv_name)
        if (selectedPosition==position){
            iv_line.visibility = View.VISIBLE
            tv_name.setTextColor(Color.parseColor("#040404"))
            // Weight 800 needs the API 28 create overload; older devices fall back to plain bold.
            tv_name.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(null, 800, false)
            } else {
                Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }else{
            // INVISIBLE rather than GONE keeps the underline's space, so tab height stays the same
            // when the selection moves.
            iv_line.visibility = View.INVISIBLE
            tv_name.setTextColor(Color.parseColor("#626466"))
            tv_name.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
    fun selectPosition(position: Int){
        // The old index is saved before being overwritten so both rows can be rebound; moving from
        // 0 to 2 refreshes rows 0 and 2, and reselecting the same tab refreshes it twice.
        val lastSelect = selectedPosition
        selectedPosition = position
        notifyItemChanged(lastSelect)
        notifyItemChanged(position)
    }

}
