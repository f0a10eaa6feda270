/*
 * Binds each contact-way item to a row: it sizes the row from the item count, shows or hides its
 * divider, sets the label and picks an icon from the item's position code.
 */
package cn.misatix.module.user.ui.service.adapter

import res.R
import cn.misatix.libcommon.http.entity.other.CustomerServiceBean
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CustomerServiceContactWayAdapter :
    BaseQuickAdapter<CustomerServiceBean.Way, BaseViewHolder>(R.layout.item_contact_way) {
    override fun convert(holder: BaseViewHolder, item: CustomerServiceBean.Way) {
        //条目宽度
        val lineNum = if (itemCount >= 3) 3 else itemCount
        if(itemCount > 1){
            // Up to three items share the screen width less 16dp padding per side; e.g. a 1080px
            // screen at density 3 with three items gives (1080-96)/3 = 328px. A single item keeps
            // its layout width.
            val itemWidth = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(16f)*2)/lineNum
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = itemWidth
            holder.itemView.layoutParams = layoutParams
        }
        //分割线逻辑
        if(item.isEndIndex){
            holder.setVisible(R.id.view_divider,false)
        }else{
            holder.setVisible(R.id.view_divider,true)
        }
        holder.setText(R.id.tv_contact_name,item.text)
        // Position values other than 5, 7, 2 and 3 leave the icon as it already is.
        when(item.position){
            5->{
                holder.setImageResource(R.id.iv_contact_icon,R.mipmap.ic_cs_phone)
            }
            7->{
                holder.setImageResource(R.id.iv_contact_icon,R.mipmap.ic_cs_qq)
            }
            2->{
                holder.setImageResource(R.id.iv_contact_icon,R.mipmap.ic_cs_wx)
            }
            3->{
                holder.setImageResource(R.id.iv_contact_icon,R.mipmap.ic_cs_qywx)
            }
        }
    }

}
