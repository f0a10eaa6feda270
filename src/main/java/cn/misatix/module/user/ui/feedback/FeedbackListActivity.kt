/*
 * initView wires the list and the add button, and initData loads the list. initData runs again
 * after a successful submit, so the list refreshes in place. submitFeedback checks the text
 * locally before it shows a loading state and sends. On failure the dialog stays open, so the text
 * can be corrected or sent again. Any exception in either request is shown as a toast with its
 * message.
 */
package cn.misatix.module.user.ui.feedback

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.dataOrThrow
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.module.user.databinding.ActivityFeedbackListBinding
import com.alibaba.android.arouter.facade.annotation.Route

/** The user's feedback with the answers; opening it marks the answers read; add opens the feedback dialog. */
@Route(path = "/user/feedback")
class FeedbackListActivity : BaseActivity<ActivityFeedbackListBinding>() {
    private val adapter = FeedbackAdapter()
    /**
     * Kept so that a successful submit can close the dialog that sent it.
     */
    private var feedbackDialog: FeedbackDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.llTitle.tvNavigationBarCenter.text = "我的反馈"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        mBinding.tvAdd.setOnClickListener { showFeedbackDialog() }
    }

    override fun initData() {
        launchInLifecycle {
            try {
                val rows = CommonNetWork.getInstance().getFeedbackList().rows
                adapter.setNewInstance(rows.toMutableList())
                mBinding.emptyView.root.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                // Marked read only after the list is shown; if marking fails, the catch still
                // toasts, even though the list loaded.
                CommonNetWork.getInstance().readAllFeedback()
            } catch (e: Exception) {
                showToast(e.message)
            }
        }
    }

    private fun showFeedbackDialog() {
        feedbackDialog = FeedbackDialog(this).apply {
            setOnDialogListener { content, way -> submitFeedback(content, way) }
            show2()
        }
    }

    private fun submitFeedback(content: String, way: String) {
        if (content.isEmpty()) return showToast("请输入反馈内容")
        // The length check rejects only over 500 characters: 500 passes, 501 fails.
        if (content.length > 500) return showToast("反馈内容太长")
        showLoading()
        launchInLifecycle {
            try {
                CommonNetWork.getInstance().addFeedback2(mutableMapOf("feedback_content" to content, "user_contact" to way)).dataOrThrow()
                dismissLoading()
                feedbackDialog?.dismissDialog()
                showToast("反馈成功")
                // Reloads the list so the new entry appears.
                initData()
            } catch (e: Exception) {
                dismissLoading()
                showToast(e.message)
            }
        }
    }
}
