/*
 * The setters collect the title, text, confirm label and listener and return this, so calls chain.
 * show() then builds a fresh dialog from the values held at that moment.
 */
package dialog

import android.content.Context
import app.ui.dialog.BaseHitHaveTitleDialog

/**
 * A titled notice with "取消" and a confirm button; confirm tells the listener, either closes it.
 */
class TipDialog(private val context: Context) {
    private var title = ""
    private var content = ""
    /**
     * Default confirm label until setConfirmText changes it.
     */
    private var confirmText = "确定"
    private var listener: Listener? = null

    interface Listener {
        fun onConfirm()
    }

    fun setTitle(title: String) = apply { this.title = title }

    fun setContent(content: String) = apply { this.content = content }

    fun setConfirmText(text: String) = apply { confirmText = text }

    fun setListener(listener: Listener) = apply { this.listener = listener }

    fun show() {
        // Each call builds a new dialog, so calling show twice shows two.
        val dialog = BaseHitHaveTitleDialog(context, title, content, "取消", confirmText)
        dialog.setOnDialogClickListener(object : BaseHitHaveTitleDialog.OnDialogClickListener {
            override fun onLeftClick() = dialog.dismiss()

            override fun onRightClick() {
                // Dismissed before the listener runs.
                dialog.dismiss()
                listener?.onConfirm()
            }

            override fun onDismiss2() {}
        })
        dialog.show()
    }
}
