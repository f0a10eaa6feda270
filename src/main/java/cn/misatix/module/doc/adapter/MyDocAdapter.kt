/*
 * Binds each MyDocBean into a row of the paged document list, with load-more support from
 * LoadMoreModule. Each bind sets the title and relative time. It then picks the loading or failed
 * indicators from finish_reason. Finally it styles the row by type: type 1 shows the intro and
 * template tag, while type 2 hides them and may show the read mark.
 */
package cn.misatix.module.doc.adapter

import android.view.View
import android.widget.TextView
import app.res.AppResources
import cn.misatix.libcommon.http.entity.doc.MyDocBean
import cn.misatix.libcommon.utils.OtherUtils
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyDocAdapter :
    BaseQuickAdapter<MyDocBean, BaseViewHolder>(AppResources.LayoutIds.item_my_doc) , LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MyDocBean) {
        holder.setText(AppResources.ViewIds.tv_name,item.title)
        // update_time is multiplied by 1000 before formatting, so a stored 1700000000 reaches
        // formatRelativeTime as 1700000000000.
        holder.setText(AppResources.ViewIds.tv_time,OtherUtils.formatRelativeTime(item.update_time*1000))
        var lt_loading = holder.getView<LottieAnimationView>(AppResources.ViewIds.lt_loading)
        var tv_loading = holder.getView<TextView>(AppResources.ViewIds.tv_loading)
        var tv_failed = holder.getView<TextView>(AppResources.ViewIds.tv_failed)
        // Every branch sets all three indicators, because holders are recycled and a row that
        // showed a spinner must lose it when rebound to a finished item. Any finish_reason other
        // than WAIT_START or ERROR hides all three.
        if (item.finish_reason=="WAIT_START"){
            lt_loading.setVisibility(View.VISIBLE)
            tv_loading.setVisibility(View.VISIBLE)
            tv_failed.setVisibility(View.GONE)
        }else if (item.finish_reason=="ERROR"){
            lt_loading.setVisibility(View.GONE)
            tv_loading.setVisibility(View.GONE)
            tv_failed.setVisibility(View.VISIBLE)
        }else{
            lt_loading.setVisibility(View.GONE)
            tv_loading.setVisibility(View.GONE)
            tv_failed.setVisibility(View.GONE)
        }
        // Only types 1 and 2 have branches; for any other type, iv_type, the content and tag
        // views, iv_read and the loading caption keep what the recycled holder last showed.
        when(item.type){
            1->{
                holder.setImageResource(AppResources.ViewIds.iv_type,AppResources.MipmapIds.my_doc_w)
                holder.setText(AppResources.ViewIds.tv_content,item.intro)
                holder.setGone(AppResources.ViewIds.tv_content,false)
                holder.setGone(AppResources.ViewIds.tv_tag,false)
                holder.setText(AppResources.ViewIds.tv_tag,item.template_name)
                tv_loading.setText("文档正在生成中...")
                holder.setVisible(AppResources.ViewIds.iv_read,false)
            }
            2->{
                holder.setImageResource(AppResources.ViewIds.iv_type,AppResources.MipmapIds.my_doc_p)
                holder.setGone(AppResources.ViewIds.tv_content,true)
                holder.setGone(AppResources.ViewIds.tv_tag,true)
                tv_loading.setText("AI PPT 正在生成中...")
                // The read mark shows only when is_read equals 2, and setVisible hides it without
                // freeing its space.
                holder.setVisible(AppResources.ViewIds.iv_read,item.is_read==2)
            }
        }
    }
}
