/*
 * Glide listener that, once a cover drawable is ready, resizes the ImageView so its height keeps
 * the image's aspect ratio at the view's current width. Both callbacks return false, so Glide
 * still puts the image or its failure handling on the target.
 */
package cn.misatix.module.libary.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CoverSizeListener(private val imageView: ImageView) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // 调整ImageView的大小以匹配图片的宽高比
        val intrinsicWidth = imageView.width
        // Integer math that scales height by the width ratio. For example, a 400x300 image in a
        // view 1080 pixels wide gives 300*1080/400 = 810.
        val intrinsicHeight = resource!!.intrinsicHeight * intrinsicWidth / resource.intrinsicWidth
        val params = imageView.layoutParams
        params.width = intrinsicWidth
        params.height = intrinsicHeight
        // Reassigning layoutParams asks the view to lay out again with the new size.
        imageView.layoutParams = params
        return false // 返回false让Glide继续加载图片
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
