/*
 * Presents a text-input dialog, built once at construction, that collects a file name and hands it
 * to a listener. setupDialog binds the layout, pre-fills the field, configures both buttons, and
 * adds a watcher that shows the clear icon only while the text is non-blank. The confirm button
 * checks the text with OtherUtils.isValidFileName, and only valid names reach onConfirm; the
 * dialog is not dismissed there. show sizes the window and, inside a BaseActivity, opens the
 * keyboard after a delay. The dismiss listener notifies onDismiss4 and hides the keyboard again.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.res.R
import click.SimpleClickListener
import ext.singleClick as onDebounceClick
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.utils.OtherUtils
import toast.ToastHelper
import viewbinding.databinding.DialogInputBinding

class InputDialog(
    private val context: Context,
    private val title: String,
    private val content:String?,
    private val leftButtonText: String?,
    private val rightButtonText: String?
) {
    private var dialog: AlertDialog? = null
    var binding: DialogInputBinding? = null
    private var listener: InputDialogListener? = null

    /**
     * Defaults to true and is applied in show; nothing in this class changes it.
     */
    private var canceledOnTouchOutside = true

    //对话框
    fun setupDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
        binding = DialogInputBinding.bind(dialogView)
        binding!!.apply {
            //声明title
            etInput.setText(content)
            tvDialogContent.text = title
            // The clear icon is only ever made visible here. With blank content it keeps the
            // layout's visibility until the text watcher runs.
            if (!content.isNullOrBlank()){
                ivClear.visibility= View.VISIBLE
            }
            //判断按钮的内容
            if (!TextUtils.isEmpty(leftButtonText)) {
                //如果按钮的内容是 false ，就不显示按钮
                //否则显示按钮并设置文字
                if (leftButtonText == "false") {
                    tvDialogLeftBtn.visibility = View.GONE
                } else {
                    tvDialogLeftBtn.visibility = View.VISIBLE
                    tvDialogLeftBtn.text = leftButtonText
                }
            }

            // A null or empty label keeps the layout's default text; the left button follows the
            // same rule.
            if (!TextUtils.isEmpty(rightButtonText)) {
                tvDialogRightBtn.text = rightButtonText
            }

            tvDialogRightBtn.setOnClickListener(object : SimpleClickListener() {
                override fun onSingleClick(v: View?) {
                    // For an invalid name a toast appears and the dialog stays open with the text
                    // unchanged, so the user can correct it.
                    if(!OtherUtils.isValidFileName(binding!!.etInput.text.toString())){
                        ToastHelper.showToast(" 文件名不可包含特殊字符，如 \\ / : * ? \" < > | ")
                    }else{
                        listener?.onConfirm(binding!!.etInput.text.toString())
                    }
                }
            })

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Whitespace-only text counts as blank, so typing only spaces hides the clear
                    // icon.
                    if (binding!!.etInput.text.isNotBlank()) {
                        binding!!.ivClear.visibility = View.VISIBLE
                    } else {
                        binding!!.ivClear.visibility=View.GONE
                    }
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })

            ivClear.onDebounceClick {
                clearInput(it)
            }
            tvDialogLeftBtn.setOnClickListener(object: SimpleClickListener(){
                override fun onSingleClick(v: View?) {
                    listener?.onLeftClick()
                }
            })
            builder.setView(binding!!.root)
        }
        //创建对话框
        dialog = builder.create()
        //设置对话框背景为透明色
        dialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        // Fires however the dialog closes, whether by dismiss, back press or touch outside. That
        // is why keyboard hiding lives here rather than in the buttons.
        dialog!!.setOnDismissListener(DialogInterface.OnDismissListener {
            listener?.onDismiss4()
            if (context is BaseActivity<*>) {
                (context as BaseActivity<*>).hideSoftInput(binding!!.etInput)
            }
        })
    }

    fun dismiss() {
        dialog!!.dismiss()
    }
    private fun clearInput(v: View){
        binding!!.apply {
            etInput.setText("")
        }
    }
    /**
     * The dialog is created in init, so this can be read at any time after construction.
     */
    val isShowing: Boolean
        get() = dialog!!.isShowing

    //对话框点击事件接口
    interface InputDialogListener {
        fun onConfirm(content:String)
        fun onLeftClick()
        //对话框关闭时调用
        fun onDismiss4()
    }



    fun show() {

        dialog!!.show()
        // 设置对话框宽度为屏幕宽度的80%
        val width = context.resources.displayMetrics.widthPixels
        val lp = dialog!!.window!!.attributes!!
        lp.width = (width * 0.8).toInt() // 设置宽度为80%
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside);

        // 设置对话框的窗口属性
        dialog!!.window!!.attributes = lp
        // Asks for the keyboard along with the window. For BaseActivity hosts, the delayed call
        // below also places the cursor and asks the activity to show it.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        if (context is BaseActivity<*>) {
            // 延迟弹出软键盘
            binding!!.etInput.postDelayed({ showKeyboard() }, 200)
        }

    }
    private fun showKeyboard() {
        // Moves the cursor to the end; for example, after pre-filled text of 6 characters the
        // caret sits at position 6.
        binding!!.etInput.setSelection(binding!!.etInput.text.length)
        (context as BaseActivity<*>).showSoftInput(binding!!.etInput)
    }

    fun setOnDialogClickListener(listener: InputDialogListener) {
        this.listener = listener
    }

    init {
        setupDialog()
    }
}
