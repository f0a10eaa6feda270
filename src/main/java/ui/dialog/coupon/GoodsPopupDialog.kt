/*
 * Builds a non-cancelable Dialog around the second coupon layout and handles back with its own key
 * listener. Unlike CouponDialog, next step leaves it open, and the public dismiss() sets closed,
 * so once the owner dismisses it, later countdown ticks and close clicks report nothing. close
 * reports the action label and then onDismissed, at most once.
 */
package ui.dialog.coupon

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.LayoutInflater
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.module.user.databinding.DialogCoupon2Binding
import ext.singleClick

/**
 * 优惠券2弹框 (recall after a failed payment): the coupon's image, title and countdown; "next step"
 * pays with it, close or the end of the countdown dismisses it. Back is ignored while the
 * listener intercepts it (a payment is under way).
 */
class GoodsPopupDialog(activity: Activity, val couponModel: GoodsCouponItemBean) {
    private val binding = DialogCoupon2Binding.inflate(LayoutInflater.from(activity))
    private val dialog = Dialog(activity)
    private var listener: GoodsPopupDialogListener? = null
    private var closed = false

    init {
        dialog.setContentView(binding.root)
        // Because it is not cancelable, the system never closes it on back or on an outside touch;
        // the key listener below decides instead.
        dialog.setCancelable(false)
        // Only the release of back is handled and consumed; the press falls through and does
        // nothing on a non-cancelable dialog.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // With no listener the ?. call yields null, not true, so back closes the dialog;
                // only an explicit true keeps it open.
                if (listener?.onBackIntercepted() != true) close("关闭图标")
                true
            } else false
        }
        loadCouponImage(binding.ivBg, couponModel)
        couponModel.extStringValue("t2")?.let { binding.tvView1.text = it }
        couponModel.extStringValue("t1")?.let { binding.btnSubmit.text = it }
        binding.ivClose.singleClick { close("关闭图标") }
        binding.btnSubmit.singleClick {
            // The dialog stays up and closed stays false, so the countdown can still close it
            // until the owner calls dismiss().
            listener?.onButtonClick("下一步")
            listener?.onNextStep()
        }
    }

    fun setListener(listener: GoodsPopupDialogListener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    /**
     * Also the owner's way to close without any callback, because setting closed silences close
     * afterwards.
     */
    fun dismiss() {
        closed = true
        dialog.dismiss()
    }

    fun updateCountdown(second: Int) {
        if (second <= 0) close("系统自动收起")
        else showCountdown(second, binding.tvHour, binding.tvHoursp, binding.tvMinute, binding.tvSecond)
    }

    private fun close(action: String) {
        if (closed) return
        // Goes through dismiss() so closed is set before the listener runs; a close triggered from
        // inside a callback returns at once.
        dismiss()
        listener?.onButtonClick(action)
        listener?.onDismissed()
    }

    interface GoodsPopupDialogListener {
        fun onButtonClick(btnType: String)
        fun onNextStep()
        fun onDismissed()
        fun onBackIntercepted(): Boolean
    }
}
