/*
 * Builds a non-cancelable promotional dialog from a layout, fills it with a remote image and
 * caption, and reports which of its two buttons was tapped. The constructor inflates the view and
 * creates the dialog at once, so both exist before any other call. bindData then loads the image
 * and caption, and show3 displays and sizes the window. Both click handlers dismiss the dialog
 * before calling the optional listener, so without a listener taps only close it.
 */
package app.ui.dialog2

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.res.AppResources
import click.SimpleClickListener
import cn.misatix.libcommon.http.entity.main.GoodsDetailForeverBean
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as GlideTarget

class ForeverVipDialog(mContext: Context) {
    lateinit var mContext: Context
    lateinit var dialog: AlertDialog
    //显示vip图片
    var vipImageView: ImageView? = null
    //显示vip文字
    var vipTextView: TextView? = null

    /**
     * Receives the button callbacks and may stay null, in which case taps just close the dialog.
     */
    var listener: VipActionListener? = null
interface VipActionListener {
    fun onVipClick()
    fun onCloseClick()
}

    init {
        this.mContext = mContext
        setupDialog()
    }

    fun dismissDialog(){
        dialog?.dismiss()
    }

    fun setupDialog() {
        val builder = AlertDialog.Builder(mContext)
        val view = LayoutInflater.from(mContext).inflate(AppResources.LayoutIds.dialog_home_forever_vip, null, false)
        builder.setView(view)
        view.findViewById<View>(AppResources.ViewIds.iv_close).setOnClickListener(object : SimpleClickListener() {
            override fun onSingleClick(view: View?) {
                // Dismisses before notifying, so onCloseClick runs with the dialog already closed.
                dialog.dismiss()
                if (listener != null) {
                    listener!!.onCloseClick()
                }
            }
        })
        // tv_vip is both this action button and the caption view that bindData fills.
        view.findViewById<View>(AppResources.ViewIds.tv_vip).setOnClickListener(object : SimpleClickListener() {
            override fun onSingleClick(view: View?) {
                dialog.dismiss()
                if (listener != null) {
                    listener!!.onVipClick()
                }
            }
        })
        vipImageView = view.findViewById<ImageView>(AppResources.ViewIds.iv_vip)
        vipTextView = view.findViewById<TextView>(AppResources.ViewIds.tv_vip)
        dialog = builder.create()
        // Neither an outside touch nor the back key closes the dialog, so it closes only through
        // the two buttons or dismissDialog.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)

    }
    fun isDialogShowing():Boolean{
        return dialog.isShowing
    }

    /**
     * Glide loads marketing_img_url asynchronously into vipImageView, while the caption is set at
     * once, before the image arrives.
     */
    fun bindData(data: GoodsDetailForeverBean ) {

        LogUtils.d("marketing_img_url:" + data.marketing.marketing_img_url)

        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(mContext).load(data.marketing.marketing_img_url).listener(object: RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: GlideTarget<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Keeps the image's aspect ratio at the view's current width using integer
                    // math: a 900 px wide view showing a 600x400 image gets height 900*400/600 =
                    // 600.
                    val bmpWidth = vipImageView!!.width
                    val bmpHeight = bmpWidth * resource!!.intrinsicHeight / resource.intrinsicWidth
                    val bmpLayoutParams: ViewGroup.LayoutParams = vipImageView!!.layoutParams
                    bmpLayoutParams!!.width = bmpWidth
                    bmpLayoutParams.height = bmpHeight
                    vipImageView!!.setLayoutParams(bmpLayoutParams)
                    // Returning false lets Glide go on to place the drawable in the view itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: GlideTarget<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })

        requestBuilder.into(vipImageView!!)

        vipTextView!!.text = data.marketing.marketing_text

    }

    /**
     * Shows the dialog first, then widens its window to 85% of the screen width (1080 px gives
     * 918) and replaces the window background with a ColorDrawable whose default color is
     * transparent.
     */
    fun show3() {
        dialog!!.show()
        val width = mContext.resources.displayMetrics.widthPixels
        val lp: WindowManager.LayoutParams = dialog!!.getWindow()!!.getAttributes()
        lp.width = (width * 0.85).toInt()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable())
    }


}
