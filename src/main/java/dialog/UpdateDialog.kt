/*
 * Builds an AlertDialog around the inflated update layout and wires every button in the
 * constructor, so show() only has to display it. The click handlers and the dismiss listener read
 * the listener field when they fire, so setOnDialogListener works whether it is called before or
 * after show().
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import cn.misatix.libcommon.utils.OtherUtils
import viewbinding.databinding.DialogUpdateBinding

/**
 * The version dialog (dialog_update): the release notes, "update" and, unless the update is forced,
 * "cancel". Update opens the app market, then tells the listener onConfirm(isForce); every dismissal
 * tells it onDismiss.
 */
class UpdateDialog(var context: Context, intro: String?, private val isForce: Boolean) {
    interface OnDialogListener {
        /**
         * Receives the dialog's isForce flag rather than a user choice, and only the update button
         * calls it.
         */
        fun onConfirm(confirmed: Boolean)
        fun onDismiss()
    }

    private val binding = DialogUpdateBinding.inflate(LayoutInflater.from(context))
    private val dialog: AlertDialog = AlertDialog.Builder(context).setView(binding.root).create()
    private var listener: OnDialogListener? = null

    init {
        binding.tvUpdateContent.text = intro
        binding.btnCancel.visibility = if (isForce) View.GONE else View.VISIBLE
        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnUpdate.setOnClickListener {
            OtherUtils.openAppMarket(context)
            listener?.onConfirm(isForce)
            // Dismissing after onConfirm means the listener sees onConfirm first and onDismiss
            // after it for an update click.
            dialog.dismiss()
        }
        // A forced dialog also ignores back; together with the hidden cancel button, update is the
        // only button left that closes it.
        dialog.setCancelable(!isForce)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { listener?.onDismiss() }
    }

    fun setOnDialogListener(listener: OnDialogListener) {
        this.listener = listener
    }

    fun show() {
        dialog.show()
        // The window exists only once the dialog is shown, so the background is replaced after
        // show(); a default ColorDrawable is transparent, leaving the layout's own background
        // visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable())
    }
}
