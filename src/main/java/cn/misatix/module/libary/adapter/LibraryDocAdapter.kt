/*
 * Binds library document beans to list rows, showing a type icon, an indented title and a
 * Glide-loaded cover with rounded corners. CoverSizeListener then sets each cover's height from
 * the image's aspect ratio. The adapter takes part in load-more paging and reports each bean's id
 * as its item id.
 */
package cn.misatix.module.libary.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.misatix.libcommon.http.entity.library.LibraryDocBean

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import resources.R

class LibraryDocAdapter :
    BaseQuickAdapter<LibraryDocBean, BaseViewHolder>(R.layout.item_library_doc), LoadMoreModule {
    override fun getItemId(position: Int): Long {
        // The item id comes from the bean's id, not from the row position.
        return data[position].id.toLong()
    }

    override fun convert(holder: BaseViewHolder, item: LibraryDocBean) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val ivType = holder.getView<ImageView>(R.id.iv_type)
        // Six leading spaces indent the title text.
        holder.getView<TextView>(R.id.tv_title).text = "      "+item.title
        // A type of 1 picks ic_doc_w, and any other value picks ic_doc_p.
        ivType.setImageResource(if (item.type == 1) R.mipmap.ic_doc_w else R.mipmap.ic_doc_p)
        // SizeUtils converts 10dp to device pixels, so the corner radius looks the same on any
        // screen density.
        val options = RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(10f)))
        // The placeholder tests for type 2 while the icon tests for type 1. So a type 3 entry gets
        // the ic_doc_p icon with the Word placeholder.
        Glide.with(context).load(item.cover_image)
            .placeholder(if (item.type == 2) R.mipmap.lib_ppt_def else R.mipmap.lib_word_def)
            .listener(
                CoverSizeListener(ivCover)
            )
            .apply(options)
            .into(ivCover)
    }
}
