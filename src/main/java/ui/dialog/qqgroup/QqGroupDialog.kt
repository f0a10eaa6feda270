/*
 * Shows a dialog inviting the user to join a QQ group, filled from a config with four texts and
 * offering a join button, a later button and a close icon. The constructor inflates the layout and
 * sends every control and the back key into closeDialog. closeDialog reports the choice to the
 * listener once and then dismisses. showDialog only shows the window and adjusts its background.
 */
package ui.dialog.qqgroup

import android.app.Activity
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import cn.misatix.libcommon.http.entity.main.QQAlertConfig
import cn.misatix.libcommon.widget.FontWeightTextView
import com.blankj.utilcode.util.LogUtils
import mainres.R
import ext.singleClick as throttleClick
import ext.singleClick as throttleTextClick

/**
 * 加入QQ群弹框
 */
class QqGroupDialog(context: Activity, model: QQAlertConfig) {
    var activity: Activity = context
    var qqConfig: QQAlertConfig = model
    var alertDialog: AlertDialog? = null
    var listener: QqGroupListener? = null
    var titleText: FontWeightTextView? = null
    var subtitleText: FontWeightTextView? = null
    var submitButton: FontWeightTextView? = null
    var laterButton: FontWeightTextView? = null
    /**
     * closeDialog checks this first, so once any control has closed the dialog, further taps and
     * back presses do nothing.
     */
    var closed = false
    fun setCallbackListener(listener: QqGroupListener?) {
        this.listener = listener
    }

    fun showDialog() {
        alertDialog!!.show()

        val w: WindowManager.LayoutParams = alertDialog!!.getWindow()!!.getAttributes()
        alertDialog!!.setCanceledOnTouchOutside(false)
        // The attributes are written back unchanged, and the window background is replaced by a
        // bare ColorDrawable.
        alertDialog!!.getWindow()!!.setAttributes(w)
        alertDialog!!.getWindow()!!.setBackgroundDrawable(ColorDrawable())
    }

    /**
     * Type 0 is the close icon or the back key, 1 is the join button and 2 is the later button.
     */
    fun closeDialog(type: Int) {
        LogUtils.i("点击控件 close type:" + type + " 关闭-关闭QQ弹框")
        // Unlike the later and close paths, joining also sets closed and dismisses, so each type
        // ends the dialog.
        if (closed) {
            return
        }
        closed = true
        // Joining reports onJoinGroup instead of onDismissed. Every other type ends with
        // onDismissed.
        if (type == 1) {
            if (listener != null) {
                listener!!.onButtonClick("加入QQ群")
                listener!!.onJoinGroup()
            }
        } else {
            if (type == 0) {
                if (listener != null) {
                    listener!!.onButtonClick("关闭图标")
                }
            }
            if (type == 2) {
                if (listener != null) {
                    listener!!.onButtonClick("暂不加入")
                }
            }
            if (listener != null) {
                listener!!.onDismissed()
            }
        }
        // Cleared on every path, so the listener is not called again for this dialog.
        listener = null
        dismissDialog()
    }

    fun dismissDialog() {
        alertDialog!!.dismiss()
    }

    fun onBackPressed() {
        closeDialog(0)
    }

    private fun initView() {
        val builder = AlertDialog.Builder(activity)
        // 获取自定义布局视图
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_main_qq, null)
        builder.setView(view)
        titleText = view.findViewById(R.id.tvView1)
        subtitleText = view.findViewById(R.id.tvView2)
        submitButton = view.findViewById(R.id.btn_submit)
        laterButton = view.findViewById(R.id.btn_later)
        // The title, the subtitle and both button labels come straight from the config fields t1
        // to t4.
        titleText?.setText(qqConfig.t1)
        subtitleText?.setText(qqConfig.t2)
        submitButton?.setText(qqConfig.t3)
        laterButton?.setText(qqConfig.t4)
        val closeImage = view.findViewById<View>(R.id.iv_close)
        closeImage.throttleClick { closeDialog(0) }
        submitButton?.throttleTextClick { closeDialog(1) }
        laterButton?.throttleTextClick { closeDialog(2) }
        alertDialog = builder.create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        // Only the release of the back key closes the dialog, so one press acts once. Returning
        // true keeps the dialog from cancelling itself.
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
        // initView runs in the constructor, so alertDialog is set before showDialog or isShowing
        // dereferences it.
        initView()
    }

    interface QqGroupListener {
        fun onDismissed()
        fun onJoinGroup()
        fun onButtonClick(name: String)
    }
}
