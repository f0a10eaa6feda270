/*
 * Wraps a Dialog around the agreement layout. The two agreement links open their pages through
 * OtherUtils while the dialog stays up, and every button uses singleClick.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.module.user.databinding.DialogXieyiBinding
import ext.singleClick

/**
 * 支付协议弹框: asks to accept the user and VIP agreements before paying; agreeing tells the
 * listener, declining only closes it.
 */
class AgreementDialog(activity: Activity) {
    private val binding = DialogXieyiBinding.inflate(LayoutInflater.from(activity))
    private val dialog = Dialog(activity)
    private var listener: AgreementDialogListener? = null

    init {
        dialog.setContentView(binding.root)
        binding.tvUser.singleClick { OtherUtils.openUserAgreement(activity) }
        binding.tvVip.singleClick { OtherUtils.openAgreementByKey(activity) }
        binding.tvDis.singleClick { dialog.dismiss() }
        // Agreeing does not dismiss: the owner closes it through dismiss() after onAgree, and with
        // no listener set this button does nothing.
        binding.tvTj.singleClick { listener?.onAgree() }
    }

    fun setListener(listener: AgreementDialogListener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    /**
     * The only way the owner closes the dialog after agreeing, since the agree button leaves it
     * open.
     */
    fun dismiss() = dialog.dismiss()

    interface AgreementDialogListener {
        fun onAgree()
    }
}
