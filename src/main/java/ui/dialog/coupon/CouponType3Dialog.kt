/*
 * Shows a coupon popup with a custom layout and a countdown that closes it automatically at zero.
 * The constructor inflates the view, loads the image and texts, and sends the close, submit and
 * later buttons and the back key into closeDialog. showDialog sizes the window and starts the
 * CountDownTimer. Each tick goes through updateCountDown, and at zero onCountDownFinished takes
 * over. The closed flag and the cleared listener keep the dismiss callbacks from firing twice,
 * whichever path ends the dialog first.
 */
package ui.dialog.coupon

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.misatix.libcommon.http.entity.vip.GoodsCouponItemBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.widget.FontWeightTextView
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import couponres.R
import ext.singleClick as throttleClick
import ext.singleClick as throttleTextClick

/**
 * 优惠券倒计时-优惠券3
 */
class CouponType3Dialog(context: Activity, couponModel: GoodsCouponItemBean) {
    var activity: Activity = context
    var alertDialog: AlertDialog? = null
    var listener: CouponType3Listener? = null
    var hourText: FontWeightTextView? = null
    var hourSepText: FontWeightTextView? = null
    var minuteText: FontWeightTextView? = null
    var secondText: FontWeightTextView? = null
    var titleText: FontWeightTextView? = null
    var submitButton: FontWeightTextView? = null
    var afterButton: FontWeightTextView? = null
    var couponModel: GoodsCouponItemBean
    /**
     * Set by the first closing path, so a button tap and the timer ending cannot both notify the
     * listener or dismiss twice.
     */
    var closed = false
    private var countDownTimer: CountDownTimer? = null
    fun setCallbackListener(listener: CouponType3Listener?) {
        this.listener = listener
    }

    fun showDialog() {
        // The dialog is shown before its window attributes are changed, so the size and dim are
        // applied to the live window.
        alertDialog!!.show()
        val dm: DisplayMetrics = activity.getResources().getDisplayMetrics()
        val screenWidth: Int = dm.widthPixels
        val w: WindowManager.LayoutParams = alertDialog!!.getWindow()!!.getAttributes()
        // The width is the screen width minus 40 pixels, so 1080 becomes 1040.
        w.dimAmount = 0.8f
        // 设置宽度
        w.width = screenWidth - 40
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.getWindow()!!.setAttributes(w)
        alertDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable())

        // The expiry value is treated as seconds, since startCountDown multiplies it by 1000.
        startCountDown(couponModel.cycle_single_expire_time.toLong())
    }

    fun startCountDown(time: Long) {
        // A running timer is cancelled first, so calling this again restarts the count instead of
        // leaving two timers writing the text.
        if (countDownTimer !=  null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        // For time 90 the timer spans 90000 ms with one tick per second. A tick at 89500 ms left
        // shows 89 because the division truncates.
        countDownTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(l: Long) {
                updateCountDown((l / 1000).toInt())
            }

            override fun onFinish() {
                // Passing 0 routes to onCountDownFinished, which closes the dialog.
                cancelCountDown()
                updateCountDown(0)
            }
        }
        countDownTimer!!.start()
    }

    fun cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    fun updateCountDown(second: Int) {
        // Zero or negative seconds close the dialog instead of formatting a time.
        if (second <= 0) {
            onCountDownFinished()
            return
        }
        val duration: String = OtherUtils.formatDuration(second, false)
        // The code relies on formatDuration returning at least three colon-separated fields:
        // hours, minutes, then seconds.
        val list: List<String> = duration.split(":")
        // 小时为00时隐藏小时及其分隔符
        if (list.get(0) == "00") {
            hourText?.visibility = View.GONE
            hourSepText?.visibility = View.GONE
        } else {
            hourText?.visibility = View.VISIBLE
            hourSepText?.visibility = View.VISIBLE
        }
        hourText?.text = list.get(0)
        minuteText?.text = list.get(1)
        secondText?.text = list.get(2)
    }

    /**
     * Type 0 is the close icon or the back key, 1 is the submit button and 2 is the later button.
     */
    fun closeDialog(type: Int) {
        LogUtils.i("点击控件 close type:" + type + " 关闭-关闭优惠券3弹框")
        // When a listener is set, submit only notifies it and returns, so closed stays false and
        // the dialog stays open. Without a listener it falls through and closes like the other
        // types.
        if (type == 1) {
            //下一步
            if (listener != null) {
                listener!!.onButtonClick("下一步")
                listener!!.onNextStep()
                return
            }
        }
        if (closed) {
            return
        }
        closed = true
        if (type == 0) {
            if (listener != null) {
                listener!!.onButtonClick("关闭图标")
            }
        }
        if (type == 2) {
            if (listener != null) {
                listener!!.onButtonClick("以后原价购买")
            }
        }
        // The listener is cleared after onDismissed so that no later path can call it again.
        if (listener != null) {
            listener!!.onDismissed()
            listener = null
        }
        dismissDialog()
    }

    fun dismissDialog() {
        cancelCountDown()
        // A failing dismiss is printed and swallowed, so closing does not throw to the caller.
        try {
            alertDialog!!.dismiss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun onCountDownFinished() {
        LogUtils.i("倒计时结束-关闭优惠券3弹框")
        if (closed) {
            return
        }
        closed = true
        if (listener != null) {
            listener!!.onButtonClick("系统自动收起")
            listener!!.onDismissed()
            listener = null
        }
        dismissDialog()
    }

    fun onBackPressed() {
        closeDialog(0)
    }

    private fun initView() {
        val builder = AlertDialog.Builder(activity)
        // 获取自定义布局视图
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_coupon_3, null)
        builder.setView(view)
        hourText = view.findViewById(R.id.tvHour)
        hourSepText = view.findViewById(R.id.tvHoursp)
        minuteText = view.findViewById(R.id.tvMinute)
        secondText = view.findViewById(R.id.tvSecond)
        titleText = view.findViewById(R.id.tvView1)
        submitButton = view.findViewById(R.id.btn_submit)
        afterButton = view.findViewById(R.id.btn_after)
        val adsImage = view.findViewById<ImageView>(R.id.iv_bg)
        // The image loads asynchronously, and allowHardware(false) asks Coil for a software
        // bitmap.
        Coil.imageLoader(adsImage.context).enqueue(
            ImageRequest.Builder(adsImage.context).data(couponModel.image.url).target(adsImage)
                .allowHardware(false).build()
        )
        titleText?.setText(couponModel.extStringValue("t2"))
        submitButton?.setText(couponModel.extStringValue("t1"))
        afterButton?.setText(couponModel.extStringValue("t3"))
        val closeImage = view.findViewById<View>(R.id.iv_close)
        closeImage.throttleClick { closeDialog(0) }
        submitButton?.throttleTextClick { closeDialog(1) }
        afterButton?.throttleTextClick { closeDialog(2) }
        alertDialog = builder.create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        // Only the release of the back key triggers the close, so one press runs it once.
        // Returning true stops the dialog from handling back on its own.
        alertDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
                true
            } else {
                false
            }
        }
    }

    fun isShowing(): Boolean {
        return alertDialog!!.isShowing
    }

    init {
        // couponModel must be assigned before initView runs, because initView reads its image and
        // texts.
        this.couponModel = couponModel
        initView()
    }

    interface CouponType3Listener {
        fun onNextStep()
        fun onDismissed()
        fun onBackIntercepted(): Boolean
        fun onButtonClick(name: String)
    }
}
