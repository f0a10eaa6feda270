/*
 * Binds documents into a single-choice picker list with load-more paging. The row whose position
 * equals selectedPosition gets the selected icon, and every other row gets the unselected one.
 * Type 1 rows show the intro and template tag, and type 2 rows hide them. The class has no method
 * that changes the selection, so code that sets selectedPosition must also refresh the affected
 * rows.
 */
package cn.misatix.module.doc.adapter

import app.res.AppResources
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import cn.misatix.libcommon.utils.OtherUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyDocSelectAdapter :
    BaseQuickAdapter<MyDocBean, BaseViewHolder>(AppResources.LayoutIds.item_my_doc_select) ,
    LoadMoreModule {

    /**
     * -1 matches no row, so nothing starts selected.
     */
    var selectedPosition = -1


    override fun convert(holder: BaseViewHolder, item: MyDocBean) {
        // The position is looked up from the item itself, so the selection check compares against
        // the item's index in the adapter's data.
        val position = getItemPosition(item)
        holder.setText(AppResources.ViewIds.tv_name, item.title)
        holder.setText(
            AppResources.ViewIds.tv_time,
            OtherUtils.formatRelativeTime(item.update_time * 1000)
        )
        holder.setImageResource(
            AppResources.ViewIds.iv_select,
            if (position == selectedPosition) AppResources.MipmapIds.my_doc_s else AppResources.MipmapIds.my_doc_n
        )
        // Types other than 1 and 2 leave iv_type and the content and tag views as the recycled
        // holder last had them.
        when (item.type) {
            1 -> {
                holder.setImageResource(
                    AppResources.ViewIds.iv_type,
                    AppResources.MipmapIds.my_doc_w
                )
                holder.setText(AppResources.ViewIds.tv_content, item.intro)
                holder.setGone(AppResources.ViewIds.tv_content, false)
                holder.setGone(AppResources.ViewIds.tv_tag, false)
                holder.setText(AppResources.ViewIds.tv_tag, item.template_name)
            }

            2 -> {
                holder.setImageResource(
                    AppResources.ViewIds.iv_type,
                    AppResources.MipmapIds.my_doc_p
                )
                holder.setGone(AppResources.ViewIds.tv_content, true)
                holder.setGone(AppResources.ViewIds.tv_tag, true)
            }
        }
    }
}
