/*
 * Builds a Dialog around the first coupon layout, starts the Coil image load and fills the price
 * and optional button text at construction. The close icon, back (through onBackPressed or cancel)
 * and a countdown reaching zero all go through close, which uses the closed flag to report only
 * once: first the action label, then onDismissed. The owner drives the countdown by calling
 * updateCountdown with the seconds left. The two helpers at the bottom are shared with
 * GoodsPopupDialog.
 */
package ui.dialog.coupon

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.module.user.databinding.DialogCoupon1Binding
import coil.Coil
import coil.request.ImageRequest
import ext.singleClick

/**
 * 优惠券1弹框: the coupon's image and amount with a countdown; "next step" claims it, close or the
 * end of the countdown dismisses it.
 */
class CouponDialog(activity: Activity, val couponModel: GoodsCouponItemBean) {
    private val binding = DialogCoupon1Binding.inflate(LayoutInflater.from(activity))
    private val dialog = Dialog(activity)
    private var listener: CouponDialogListener? = null
    /**
     * Set by close and by the submit button, so after either one a later zero tick or back press
     * reports nothing.
     */
    private var closed = false

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        // Back cancels the dialog, and cancel goes through close with the same label as the close
        // icon; dismiss() inside close does not cancel, so this never re-enters.
        dialog.setOnCancelListener { close("关闭图标") }
        loadCouponImage(binding.ivBg, couponModel)
        binding.tvPrice.text = couponModel.coupon_money
        // Keeps the layout's button text when the coupon has no "t1" extra.
        couponModel.extStringValue("t1")?.let { binding.btnSubmit.text = it }
        binding.ivClose.singleClick { close("关闭图标") }
        binding.btnSubmit.singleClick {
            // Marks closed before dismissing so a countdown reaching zero afterwards doesn't also
            // report an auto-close; this path reports the button label and onNextStep, never
            // onDismissed.
            closed = true
            dialog.dismiss()
            listener?.onButtonClick("下一步")
            listener?.onNextStep()
        }
    }

    fun setListener(listener: CouponDialogListener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    /**
     * Closes the window without setting closed or calling the listener, so a later
     * updateCountdown(0) or onBackPressed still reports a close.
     */
    fun dismiss() = dialog.dismiss()

    fun onBackPressed() = close("关闭图标")

    fun updateCountdown(second: Int) {
        // Any value at or below zero closes with the auto-close label; after a close it does
        // nothing because of closed.
        if (second <= 0) close("系统自动收起")
        else showCountdown(second, binding.tvHour, binding.tvHoursp, binding.tvMinute, binding.tvSecond)
    }

    private fun close(action: String) {
        if (closed) return
        closed = true
        dialog.dismiss()
        listener?.onButtonClick(action)
        listener?.onDismissed()
    }

    interface CouponDialogListener {
        fun onButtonClick(btnType: String)
        fun onNextStep()
        fun onDismissed()
    }
}

internal fun loadCouponImage(view: ImageView, coupon: GoodsCouponItemBean) {
    // Enqueues the request on Coil's shared loader, so the image appears asynchronously once it is
    // loaded.
    Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(coupon.image.url).target(view).build())
}

/** Shows seconds as hh:mm:ss, hiding the hours while they are 00. */
internal fun showCountdown(second: Int, hour: TextView, hourSep: TextView, minute: TextView, sec: TextView) {
    // Needs three colon-separated parts, hours first; fewer would make list[1] or list[2] throw.
    val list = OtherUtils.formatDuration(second, false).split(":")
    // For example, "00:02:05" hides the hours and their separator and shows 02 and 05, while
    // "01:02:05" shows all three.
    val hourVisibility = if (list[0] == "00") android.view.View.GONE else android.view.View.VISIBLE
    hour.visibility = hourVisibility
    hourSep.visibility = hourVisibility
    hour.text = list[0]
    minute.text = list[1]
    sec.text = list[2]
}
