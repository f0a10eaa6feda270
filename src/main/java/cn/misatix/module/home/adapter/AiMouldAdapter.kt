/*
 * Renders one row per template group, each with a category title and a nested two-column grid of
 * that group's templates. Every bind builds a fresh child adapter and fills it with the group's
 * template_list. Tapping a template either forwards the tap to the row's "more" button or opens
 * the template's target page in a full-screen web view and records an analytics event.
 */
package cn.misatix.module.home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.entity.main.AiMouldGroupBean
import cn.misatix.libcommon.ui.adapter.AiMouldChildAdapter
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R
import stat.StatKeys

class AiMouldAdapter() : BaseQuickAdapter<AiMouldGroupBean, BaseViewHolder>(R.layout.item_ai_mould),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, data: AiMouldGroupBean) {
        LogUtils.d("addChildClickViewIds")
        var position = getItemPosition(data)
        // The title block is hidden only for the group at adapter position 0.
        holder.setGone(R.id.ll_title, position==0)
        holder.setText(R.id.tv_name, data.category_name)
        // A new child adapter is created on every bind, so a recycled row never keeps the previous
        // group's templates or click listener.
        var adapter = AiMouldChildAdapter()
        val rvStyle = holder.getView<RecyclerView>(R.id.rv_mould)
        rvStyle.layoutManager = GridLayoutManager(context, 2)
        rvStyle.adapter = adapter
        var count = data.template_list.size
        adapter.setNewInstance(data.template_list.toMutableList())
        // Inside this listener, position is the index in the child grid, and it shadows the group
        // position above.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val mould = adapter.getItem(position)
            LogUtils.d("data.name" + mould.name)
            var isMore = mould.name == "更多"
            if(isMore){
                // The "more" entry forwards to the group's own "more" button
                holder.getView<TextView>(R.id.tv_more).performClick()
            }else{
                // The template's name is passed as the page title, and target_page.value is passed
                // as the address.
                OtherUtils.openFullScreenWeb(context as BaseActivity<*>, mould.name, mould.target_page.value,1)
                // The event label is a fixed prefix followed by the template name.
                EventTracker.onEvent(context, StatKeys.getEventId(), StatKeys.getEventKey(),
                "首页_"+mould.name)
            }

        }
    }
}
