/*
 * Renders category tabs where the row at selectedPosition is drawn selected, with a visible
 * underline and dark extra-bold text. Every other row hides the underline and uses grey normal
 * text. Use updateSelectedPosition to change the selection, because it also redraws the old and
 * new rows. Assigning selectedPosition directly does not trigger that redraw.
 */
package cn.misatix.module.libary.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.misatix.libcommon.http.entity.library.LibraryTypeBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import resources.R

class LibraryTypeAdapter : BaseQuickAdapter<LibraryTypeBean, BaseViewHolder>(R.layout.item_library_type) {
    /**
     * The index of the highlighted tab; it starts on the first tab.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: LibraryTypeBean) {
        // The position is looked up from the bound item so it can be compared with
        // selectedPosition.
        val pos = getItemPosition(item)
        holder.setText(R.id.tv_name, item.name)
        val ivLine = holder.getView<ImageView>(R.id.iv_line)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        if (selectedPosition == pos) {
            ivLine.visibility = View.VISIBLE
            tvName.setTextColor(Color.parseColor("#040404"))
            var typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            // 对于 Android P 及以上版本，使用 Typeface.create 设置字重
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val fontWeight = 800 // ExtraBold
                // On API 28 and above, weight 800 is applied through Typeface.create(family,
                // weight, italic). Older versions keep the plain bold default.
                typeface = Typeface.create(null as Typeface?, fontWeight, false)
            }
            tvName.typeface = typeface
        } else {
            // INVISIBLE keeps the underline's space, so the row keeps its height when the
            // selection moves away.
            ivLine.visibility = View.INVISIBLE
            tvName.setTextColor(Color.parseColor("#626466"))
            tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
    fun updateSelectedPosition(position: Int) {
        val lastPosition = selectedPosition
        selectedPosition = position
        // Both the old row and the new row are rebound. If the position did not change, the same
        // row is simply notified twice.
        notifyItemChanged(lastPosition)
        notifyItemChanged(position)
    }
}
