/*
 * Routes the confirm dialog's buttons: the left button only closes the dialog, and the right
 * button closes it and starts account deletion on the activity.
 */
package cn.misatix.module.user.ui.my

import app.ui.dialog.BaseHitDialog

class DeleteAccountDialogListener(
    private val dialog: BaseHitDialog,
    private val activity: DeleteAccountActivity
) : BaseHitDialog.OnDialogClickListener {
    override fun onDismiss3() {
    }

    override fun onLeftClick() {
        dialog.dismiss()
    }

    override fun onRightClick() {
        dialog.dismiss()
        activity.realDeleteAccount()
    }
}
