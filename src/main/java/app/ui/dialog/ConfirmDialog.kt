/*
 * Builds a privacy-consent dialog once, at construction, and lets the caller show it, dismiss it
 * and change its settings afterwards. The init block calls buildDialog. That method inflates the
 * layout, routes the cancel, agree and not-agree buttons to the listener, and turns the two policy
 * names in the message into coloured clickable links. Touch-outside cancellation is kept in a
 * field and applied again in show, which also sizes the window. The listener is stored on its own,
 * so it can be set at any point before a button is pressed.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.res.R
import click.SimpleClickListener
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.utils.OtherUtils

class ConfirmDialog(private val context: Context) {
    private var dialog: AlertDialog? = null
    /**
     * Defaults to false, so touching outside does not close the dialog unless
     * setCanceledOnTouchOutside changes it.
     */
    private var canceledOnTouchOutside = false

    //点击按钮的监听
    private var listener: ConfirmDialogListener? = null
    /**
     * Property initialisers run in declaration order, before the init block at the end. A Context
     * that is not a BaseActivity therefore throws here, before buildDialog runs.
     */
    private val activity: BaseActivity<*> = context as BaseActivity<*>
     var visible:Boolean = true
     /**
      * Assigned in buildDialog during init, so it is non-null for every call made after
      * construction.
      */
     var notAgreeButton:TextView? = null


    fun buildDialog() {
        //构建对话框
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null)

        //初始化对话框视图
        val tvContent: TextView = dialogView.findViewById(R.id.tv_content)
        val tvBtnCancel: TextView = dialogView.findViewById(R.id.tv_btn_cansel)
        val tvBtnAgree: TextView = dialogView.findViewById(R.id.tv_btn_agree)
         notAgreeButton = dialogView.findViewById(R.id.tv_btn_notagree_use)
        //设置点击事件
        applyPrivacyText(tvContent)
        // Cancel and agree assert the listener is non-null, so it must be set before either is
        // clicked. Not-agree tolerates a missing listener.
        tvBtnCancel.setOnClickListener(object : SimpleClickListener() {
            override fun onSingleClick(v: View?) {
                listener!!.onCancel()
            }
        })
        // None of the three handlers closes the dialog; the listener decides whether to call
        // dismiss.
        tvBtnAgree.setOnClickListener(object : SimpleClickListener() {
            override fun onSingleClick(v: View?) {
                listener!!.onAgree()
            }
        })
        notAgreeButton!!.setOnClickListener(object :SimpleClickListener(){
            override fun onSingleClick(v: View?) {
                listener?.onNotAgree()
            }
        })


        //设置对话框布局
        builder.setView(dialogView)

        //创建对话框
        dialog = builder.create()

        //设置对话框背景为透明色
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun applyPrivacyText(view: TextView) {
        val span: SpannableStringBuilder = SpannableStringBuilder()
        span.append("在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击同意表示您已经完全清楚并接受各条款。")
        val longStanderd =
            object : ClickableSpan() { //设置字体的点击事件
                    override fun onClick(widget: View) { //...跳转操作


                        // 开启用户协议
                        OtherUtils.openUserAgreement(
                            activity
                        )



                    }
                }
        val longAngle = object : ClickableSpan() {
            override fun onClick(widget: View) {  //...跳转操作

                // 开启隐私政策
                OtherUtils.openPrivacyPolicy(
                    activity
                )

            }
        }
        // The offsets index the message string, and each end is exclusive. Index 19 is the first
        // 《, so 19..25 covers 《用户协议》 and 26..32 covers 《隐私政策》, skipping 和 at 25. Any change to the
        // wording shifts these ranges.
        span.setSpan(longStanderd, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) //设置span的属性
        span.setSpan(longAngle, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = span
        // Two separate span objects are used because a single span instance can be attached at
        // only one range of a Spannable.
        val blueSpan = ForegroundColorSpan(Color.parseColor("#00BEAF"))
        val blueSpan1 = ForegroundColorSpan(Color.parseColor("#00BEAF"))
        //变色
        span.setSpan(blueSpan, 19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(blueSpan1, 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //不加不能点击跳转
        view.movementMethod = LinkMovementMethod.getInstance()
        view.text = span
    }

    fun setCancelable(enable: Boolean) {
        dialog?.setCancelable(enable)
    }

    fun setCanceledOnTouchOutside(c1: Boolean) {
        canceledOnTouchOutside = c1
        dialog?.setCanceledOnTouchOutside(c1)
    }

    //对话框点击事件接口
    interface ConfirmDialogListener {
        fun onCancel()
        fun onAgree()
        fun onNotAgree()
    }



    fun show() {
        dialog?.show()
        // 设置对话框宽度为屏幕宽度的80%
        val width = context.resources.displayMetrics.widthPixels
        val lp = dialog?.window?.attributes
        // The width is set after show so the window attributes reflect the shown dialog. For
        // example, a 1080 px wide screen gives 864 px.
        lp?.width = (width * 0.8).toInt() // 设置宽度为80%
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // 设置对话框的窗口属性
        dialog?.window?.attributes = lp
    }

    fun updateVisibility(value:Boolean){
        visible=value
        // Hides the not-agree option entirely with GONE rather than leaving an empty gap.
        notAgreeButton!!.visibility=if(visible)View.VISIBLE else View.GONE
    }

    fun setmOnDialogClickListener(listener: ConfirmDialogListener?) {
        this.listener = listener
    }


    init {
        buildDialog()
    }
}
