/*
 * Loads album images: the AlbumFile overload forwards the file's path to the URL overload, which
 * does nothing for a null view and otherwise builds a request from the view's context, the URL and
 * the view.
 */
package cn.misatix.libcommon.utils

import android.widget.ImageView
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.AlbumLoader

class MediaLoader : AlbumLoader {
    override fun load(imageView: ImageView?, albumFile: AlbumFile?) {
        load(imageView, albumFile?.path)
    }

    override fun load(imageView: ImageView?, url: String?) {
        imageView?.let {
            coil.b_2.c(it.context)
                .d(
                    coil.request.g_2.a_2(it.context)
                        .j(url)
                        .l0(it)
                        .f()
                )
        }
    }

}
