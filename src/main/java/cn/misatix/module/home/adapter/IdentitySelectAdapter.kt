/*
 * Shows identity options with icons loaded by Glide and lets at most one be selected at a time.
 * The selection is held as an adapter position in selectedPosition. Each row's click listener
 * updates the views on screen directly and also updates that field, and convert reapplies the
 * field whenever a row is bound.
 */
package cn.misatix.module.home.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import cn.misatix.libcommon.http.entity.main.IdentityBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class IdentitySelectAdapter : BaseQuickAdapter<IdentityBean, BaseViewHolder>(R.layout.item_dientity_select) {

    /**
     * A value of -1 means no identity is selected.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, data: IdentityBean) {
        // The position is captured at bind time and used later by the click listener below.
        var position = getItemPosition(data)
        holder.setText(R.id.tv_name, data.name)
        var view = holder.getView<ImageView>(R.id.iv_icon)
        Glide.with(context).load(data.icon).into(view)
        var layout = holder.getView<LinearLayout>(R.id.ll_identity)
        // Restores the selected state on every bind, so recycled views match selectedPosition.
        layout.isSelected = selectedPosition == position
        // Tapping the selected item clears the selection; tapping another moves it
        layout.setOnClickListener {
            if (selectedPosition != position) {
                // getViewByPosition returns null when the old position is -1 or not on screen, and
                // the call is then skipped; that row picks up the right state from the check above
                // when it is next bound.
                getViewByPosition(selectedPosition, R.id.ll_identity)?.isSelected = false
                layout.isSelected = true
                selectedPosition = position
            } else {
                layout.isSelected = false
                selectedPosition = -1
            }
        }
    }

}
