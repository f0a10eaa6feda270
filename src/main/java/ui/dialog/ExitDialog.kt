/*
 * Builds a Dialog around the VIP guide layout. setPraiseConfig fills its four texts and can be
 * called before or after show. An outside touch cannot close it, but back still cancels it, and
 * that path calls no listener.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import cn.misatix.libcommon.http.entity.other.PraiseConfigBean
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.module.user.databinding.DialogVipGuideBinding
import ext.singleClick

/**
 * 好评挽留弹框 on leaving the VIP page: its texts come from the praise config; the good-review
 * button opens the market and tells the listener the user stays, close leaves the page.
 */
class ExitDialog(private val activity: Activity) {
    private val binding = DialogVipGuideBinding.inflate(LayoutInflater.from(activity))
    private val dialog = Dialog(activity)
    private var listener: ExitDialogListener? = null

    init {
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        binding.ivClose.singleClick {
            dialog.dismiss()
            // Dismisses before onExit, so the dialog is already gone when the owner leaves the
            // page.
            listener?.onExit()
        }
        binding.rlGood.singleClick {
            // Leaves the dialog open and passes an empty string as the second argument; the owner
            // decides whether to dismiss it after onStay.
            OtherUtils.openMarketForComment(activity, "")
            listener?.onStay()
        }
    }

    /**
     * Nullable config fields simply show as empty text.
     */
    fun setPraiseConfig(config: PraiseConfigBean) {
        binding.tvTitle.text = config.title
        binding.tvContent.text = config.intro
        binding.tvGood.text = config.button_txt
        binding.tvHit.text = config.tip
    }

    fun setListener(listener: ExitDialogListener) {
        this.listener = listener
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    interface ExitDialogListener {
        fun onExit()
        fun onStay()
    }
}
