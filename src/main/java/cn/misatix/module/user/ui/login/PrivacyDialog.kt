/*
 * A plain Dialog over the inflated layout. Cancel only closes it, while submit closes it first and
 * then calls onAgree, so the listener runs with the dialog already dismissed.
 */
package cn.misatix.module.user.ui.login

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import cn.misatix.module.user.databinding.DialogLoginAgreeBinding

/** Asks to accept the user agreement and privacy policy before a login; agree tells the listener. */
class PrivacyDialog(context: Context) {

    interface DialogListener {
        fun onAgree()
    }

    private val binding = DialogLoginAgreeBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply { setContentView(binding.root) }
    /**
     * Optional; without a listener, submit just closes the dialog.
     */
    private var listener: DialogListener? = null

    init {
        binding.ivBtnCancel.setOnClickListener { dialog.dismiss() }
        binding.tvBtnSubmit.setOnClickListener {
            dialog.dismiss()
            listener?.onAgree()
        }
    }

    fun setOnDialogListener(listener: DialogListener) {
        this.listener = listener
    }

    fun showDialog() = dialog.show()
}
