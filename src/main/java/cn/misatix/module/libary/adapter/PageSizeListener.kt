/*
 * Glide listener for preview pages that, once a page drawable is ready, stretches the ImageView's
 * height to match the image's aspect ratio at the view's current width. It never consumes either
 * event, so Glide continues with its normal display or error path.
 */
package cn.misatix.module.libary.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PageSizeListener(private val imageView: ImageView) :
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
        // For example, a 1600x900 page shown 800 pixels wide gives a height of 900*800/1600 = 450.
        val intrinsicHeight = resource!!.intrinsicHeight * intrinsicWidth / resource.intrinsicWidth
        val params = imageView.layoutParams
        params.width = intrinsicWidth
        params.height = intrinsicHeight
        // Setting layoutParams again requests a new layout with the computed height.
        imageView.layoutParams = params
        return false // 返回false让Glide继续加载图片
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide.
        return false
    }

}
