/*
 * Shows the account deletion notice and, on submit, asks for confirmation before calling the
 * delete endpoint. The confirm dialog is built once and reused. Its right button calls back into
 * realDeleteAccount through DeleteAccountDialogListener. On success the user is logged out and the
 * page closes. On any exception the loading view is dismissed and the error message is shown as a
 * toast.
 */
package cn.misatix.module.user.ui.my

import android.os.Bundle
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.extend.checkSuccess as checkResponse
import cn.misatix.libcommon.http.extend.launchInLifecycleScope as launchRequest
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.user.databinding.ActivityDeleteAccountBinding
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.dialog.BaseHitDialog
import ext.singleClick as clickNoRepeat

@Route(path = "/user/deleteuser")
class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding>() {
    /**
     * Kept so that repeated submits reuse one dialog and its listener instead of building new
     * ones.
     */
    var confirmDialog: BaseHitDialog? = null

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyDefaultStatusBar(this)
        setupPage()
    }

    private fun setupPage() {
        setupTitle()
        bindSubmitClick()
    }

    private fun setupTitle() {
        mBinding.llTitle.tvNavigationBarCenter.text = "注销账号须知"
    }

    private fun bindSubmitClick() {
        mBinding.btnSubmit.clickNoRepeat {
            requestDelete()
        }
    }

    fun requestDelete() {
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        if (confirmDialog == null) {
            val dialog = BaseHitDialog(this, "确认注销吗？", "取消", "注销")
            dialog.setOnDialogClickListener(DeleteAccountDialogListener(dialog, this))
            confirmDialog = dialog
        }
        confirmDialog!!.show()
    }

    fun realDeleteAccount() {
        showLoading()
        // The request runs in the activity's lifecycle scope.
        launchRequest {
            try {
                val mResultBeanObservable = CommonNetWork.getInstance().deleteAccount2()
                // The catch below handles network failures and anything this check throws.
                mResultBeanObservable.checkResponse()
                // Both paths dismiss loading first, so the spinner is closed before logout and
                // finish run.
                dismissLoading()
                UserManager.getInstance().logout(1)
                baseFinish()
                showToast("注销成功")
            } catch (e: Exception) {
                dismissLoading()
                showToast("注销失败：" + e.message)
            }
        }
    }
}
