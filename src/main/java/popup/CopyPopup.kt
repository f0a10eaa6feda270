/*
 * Wraps a plain Dialog around the inflated layout; the constructor fills the id and wires both
 * buttons, while the copy action arrives later through setOnCopyListener.
 */
package popup

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import cn.misatix.module.user.databinding.DialogWxCsBinding

/** Shows a customer-service WeChat id with cancel and "copy and open WeChat" buttons. */
class CopyPopup(context: Context, text: String?) {
    private val binding = DialogWxCsBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context).apply { setContentView(binding.root) }
    private var onCopy: (() -> Unit)? = null

    init {
        binding.tvCode.text = text
        binding.tvDis.setOnClickListener { dialog.dismiss() }
        // Dismisses first, then runs the copy action; with no action set, the button only closes
        // the dialog.
        binding.tvTj.setOnClickListener {
            dialog.dismiss()
            onCopy?.invoke()
        }
    }

    /**
     * Replaces any earlier action, because the click handler reads the field when it fires.
     */
    fun setOnCopyListener(listener: () -> Unit) {
        onCopy = listener
    }

    fun show() = dialog.show()
}
