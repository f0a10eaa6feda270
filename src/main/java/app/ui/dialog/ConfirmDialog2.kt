/*
 * Shows a simple dialog with a title, a message and one button. It is configured through chained
 * with-setters, each of which returns the same instance. Values must be set before the dialog is
 * shown, because onCreate copies them into the views only once.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.res.R

class ConfirmDialog2(context: Context) : AlertDialog(context) {

    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView
    lateinit var tvDialogRightBtn: TextView

    //点击按钮的监听
    lateinit var myOnClickListener: ConfirmDialogListener

    //根据参数设置标题
    var title: String = ""
    var content: String = ""
    var buttonText: String = ""

    fun withButtonText(_btnStr: String): ConfirmDialog2 {
        buttonText = _btnStr
        return this;
    }

    fun withContent(_content: String): ConfirmDialog2 {
        content = _content
        return this
    }

    //设置对话框点击事件监听
    fun withOnClickListener(myOnClickListener: ConfirmDialogListener): ConfirmDialog2 {
        this.myOnClickListener = myOnClickListener
        return this
    }

    fun withTitle(_title: String): ConfirmDialog2 {
        title = _title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //点击其他位置可以消失
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window!!.setBackgroundDrawable(ColorDrawable(0))
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_confirm)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvDialogRightBtn = findViewById(R.id.tv_dialog_right_btn)
        tvTitle.text = title
        tvContent.text = content
        tvDialogRightBtn.text = buttonText

        //右侧按钮点击
        tvDialogRightBtn.setOnClickListener(
            View.OnClickListener { v: View -> rightButtonClick(v) })
    }

    /**
     * 右侧按钮的点击事件
     *
     * @param v
     */
    private fun rightButtonClick(v: View) {
        //关闭dialog
        dismiss()
        // Runs after dismiss, so the dialog is already closing when the listener is notified.
        myOnClickListener.onClick()
    }

    //对话框点击事件接口
    interface ConfirmDialogListener {
        fun onClick()
    }
}
