/*
 * Handles acceptance of the agreement dialog in VipActivity: it ticks the given checkbox,
 * dismisses the activity's dialog, then resumes the payment path selected by type.
 */
package cn.misatix.module.user.ui.vip.activity

import android.widget.CheckBox
import ui.dialog.AgreementDialog

class VipActivityCheckCallback(
    private val checkBox: CheckBox,
    private val activity: VipActivity,
    private val type: Int
) : AgreementDialog.AgreementDialogListener {

    /**
     * Expects getAgreementDialog() to be non-null, otherwise the !! throws after the checkbox is
     * already ticked.
     */
    override fun onAgree() {
        // 选中复选框
        checkBox.isChecked = true

        // 关闭对话框
        val dialog = activity.getAgreementDialog()!!
        dialog.dismiss()

        // 执行相应的支付方法
        when (type) {
            // Type 1 and 2 resume coupon payments; any other value replays a pay button click.
            1 -> activity.onPayWithRetentionCoupon()
            2 -> activity.onPayWithPopupCoupon()
            else -> {
                // 普通支付流程 - 模拟点击支付按钮
                activity.mBinding.tvPay.performClick()
            }
        }
    }
}
