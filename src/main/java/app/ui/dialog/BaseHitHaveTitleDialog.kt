/*
 * Builds an AlertDialog from a layout with a title, a message and left and right buttons, and no
 * close icon. The constructor stores the title and texts and then calls buildDialog, which finds
 * and fills all views, so the setters work immediately. Clicks on either button and any dismissal
 * are passed to an optional OnDialogClickListener, which is looked up when each event happens.
 * show() displays the dialog, then widens its window to 80% of the screen width and reapplies the
 * outside-touch flag.
 */
package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import app.res.R
import widget.ColorSpan
import click.SimpleClickListener

class BaseHitHaveTitleDialog {

    private lateinit var context: Context// 上下文
    private var dialog: AlertDialog? = null// 对话框
    private lateinit var titleView: TextView// 标题
    /**
     * Unlike the other views this one is public and nullable, but buildDialog always assigns it,
     * so the !! uses below hold after construction.
     */
    var contentView: TextView? = null// 内容
    private lateinit var leftButton: TextView// 左按钮
    private lateinit var rightButton: TextView// 右按钮
    private var title: String? = null//标题
    private var content: String? = null//内容
    /**
     * An empty or null value keeps the inflated label; the string "false" hides the left button.
     */
    private var leftText: String? = null
    private var rightText: String? = null
    /**
     * Stored so show() can apply it again on each display.
     */
    private var canceledOnTouchOutside = true



    constructor(
        _context: Context,
        _title: String,
        content: String?,
        leftText: String?,
        rightText: String?
    ) {
        this.context = _context
        this.title = _title
        this.content = content
        this.leftText = leftText
        this.rightText = rightText
        // Must stay after the assignments above, since buildDialog reads the title, the content
        // and the button texts.
        buildDialog()
    }

    fun dismiss() {
        dialog!!.dismiss()
    }

    fun buildDialog() {
        // 初始化对话框
        val builder = AlertDialog.Builder(
            context!!
        )
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_base_havatitle, null
        )
        contentView =
            view.findViewById<View?>(
                R.id.tv_dialog_content
            ) as TextView
        leftButton =
            view.findViewById<View?>(
                R.id.tv_dialog_left_btn
            ) as TextView
        rightButton =
            view.findViewById<View?>(
                R.id.tv_dialog_right_btn
            ) as TextView
        titleView =
            view.findViewById<View?>(
                R.id.tv_dialog_title
            ) as TextView

        contentView!!.text = content
        // The title is set as given; the constructor requires it to be non-null.
        titleView.text = title
        if (!TextUtils.isEmpty(leftText)) {
            if (leftText == "false") {
                leftButton.visibility = View.GONE
            } else {
                leftButton.visibility = View.VISIBLE
                leftButton.text = leftText
            }
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.text = rightText
        }
        // Neither button closes the dialog; callers dismiss it from the listener if they want it
        // gone.
        rightButton.setOnClickListener(object :
            SimpleClickListener() {
            override fun onSingleClick(view: View?) {
                if (listener != null) {
                    listener!!.onRightClick()
                }
            }

        })
        leftButton.setOnClickListener(object :
            SimpleClickListener() {
            override fun onSingleClick(view: View?) {
                if (listener != null) {
                    listener!!.onLeftClick()
                }
            }

        })
        builder.setView(view)
        dialog = builder.create()
        val window = dialog!!.window
        // Clearing the window background lets only the inflated layout's own drawing show around
        // the content.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        // Any dismissal, whether by dismiss(), back or an allowed outside touch, reaches the
        // listener as onDismiss2.
        dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (listener != null) {
                    listener!!.onDismiss2()
                }
            }
        })
    }

    val isShowing: Boolean
        get() = dialog!!.isShowing

    fun setCancelable(cancelable: Boolean) {
        if (null != dialog) {
            dialog!!.setCancelable(cancelable)
        }
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        if (null != dialog) {
            dialog!!.setCanceledOnTouchOutside(
                canceledOnTouchOutside
            )
        }
    }

    /**
     * Null or empty text is skipped, keeping what is shown.
     */
    fun setContent(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            this.contentView!!.text = content
        }
    }

    /**
     * 1 picks the red colour resource; every other value picks the blue one.
     */
    fun setRightButtonColorStyle(style: Int) {
        if (style == 1) {
            rightButton.setTextColor(context.resources
                .getColor(R.color.dialog_text_red))
        } else {
            rightButton.setTextColor(context.resources
                .getColor(R.color.dialog_text_blue))
        }
    }


    fun hideLeftButton() {
        leftButton.visibility = View.GONE
    }

    fun hideRightButton() {
        rightButton.visibility = View.GONE
    }

    fun setLeftButtonTextColor(color: Int) {
        leftButton.setTextColor(color)
    }

    fun setLeftButtonText(text: String?) {
        leftButton.text = text
    }

    fun setRightButtonTextColor(color: Int) {
        rightButton.setTextColor(color)
    }

    fun setRightButtonText(text: String?) {
        rightButton.text = text
    }

    /**
     * Colours the range [beginIndex, endIndex) of content with a fixed colour and replaces the
     * message with it; for "Total 50 items" with 6 and 8, only "50" changes. Out-of-range or
     * reversed indexes make setSpan throw, and null or empty content does nothing.
     */
    fun setContentHighlight(content: String?, beginIndex: Int, endIndex: Int) {
        if (!TextUtils.isEmpty(content)) {
            val builder = SpannableString(content)
            builder.setSpan(
                ColorSpan(
                    Color.parseColor("#FF9100"),
                    0
                ),
                beginIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentView!!.text = builder
        }
    }

    fun setRightButtonBold() {
        rightButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    fun show() {
        dialog!!.show()
        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val window = dialog!!.window
        val p = window!!.attributes // 获取对话框当前的参数值
        // For a 720 px wide screen this is (720 * 0.8).toInt() = 576 px; it is written after
        // show() to the window's current attributes.
        p.width = (screenWidth * 0.8).toInt() // 宽度设置为屏幕的0.8
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
        window.attributes = p // 设置生效
    }

    /**
     * 点击回调接口
     */
    interface OnDialogClickListener {
        fun onLeftClick()
        fun onRightClick()
        fun onDismiss2()
    }

    /**
     * Callbacks read this when they fire, so setting it late still works for later events; while
     * it is null, events are ignored.
     */
    private var listener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }
}
