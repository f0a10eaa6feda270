/*
 * Lets the user pick one document from a paged list, posts its id in a PptFileEvent on EventBus,
 * and closes. initData requests page 1 and starts collecting docFlow. Each emission either
 * replaces the list or is appended to it, depending on page. The load-more callback increments
 * page and requests the next page.
 */
package cn.misatix.module.doc.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.utils.ListUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.module.doc.adapter.MyDocSelectAdapter
import cn.misatix.module.doc.vm.MyDocViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import event.PptFileEvent
import ext.singleClick as click
import org.greenrobot.eventbus.EventBus
import viewbinding.databinding.ActivityMyDocSelectBinding

@Route(path = "/doc/myDocSelect")
class MyDocSelectActivity : BaseActivity<ActivityMyDocSelectBinding>() {

    private val viewModel = MyDocViewModel()
    val adapter = MyDocSelectAdapter()
    /**
     * This is the page of the latest request, starting at 1, and the collector uses it to tell a
     * fresh load from an append.
     */
    var page = 1
    var docType: Int = 0

    private fun onSureClick(v: View) {
        // A value of -1 means nothing is selected, and posting would then call getItem(-1).
        if (adapter.selectedPosition == -1)
            return
        EventEventBusPost()
        finish()
    }

    private fun EventEventBusPost() {
        EventBus.getDefault().post(
            PptFileEvent(
                2,

                adapter.getItem(adapter.selectedPosition).id.toString(),
                ""
            )
        )
    }

    private fun showEmptyView() {
        mBinding.llEmpty.visibility = View.VISIBLE
        mBinding.mDocRv.visibility = View.GONE
        mBinding.tvHit.text = "暂无相关内容"
    }


    override fun initData() {
        viewModel.getData(docType, page)
        addObserve()
    }

    fun addObserve() {
        launchInLifecycle {
            viewModel.docFlow.collect { bean ->
                adapter.loadMoreModule.loadMoreComplete()
                if (page == 1) {
                    if (!ListUtils.isEmpty(bean.rows)) {
                        adapter.setNewInstance(bean.rows.toMutableList())
                        // only a full page of 20 means more may follow
                        adapter.loadMoreModule.isEnableLoadMore = bean.rows.size == 20
                        mBinding.llEmpty.visibility = View.GONE
                        mBinding.mDocRv.visibility = View.VISIBLE
                    } else {
                        showEmptyView()
                    }
                } else {
                    // Appended pages are added even when they are empty. A short page, such as 7
                    // rows, turns load-more off.
                    adapter.addData(bean.rows.toMutableList())
                    adapter.loadMoreModule.isEnableLoadMore = bean.rows.size == 20
                }
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        StatusBarHelper.applyTransparentStatusBar(this)
        changStatusDark(true)
        mBinding.rlTitle.tvNavigationBarCenter.text = "选择文档"
        mBinding.tvSure.alpha = 0.6f
        // The confirm button starts dimmed and unclickable until the first valid pick.
        mBinding.tvSure.isClickable = false
        mBinding.mDocRv.layoutManager = LinearLayoutManager(this)
        mBinding.mDocRv.adapter = adapter
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.setOnItemClickListener { _, _, i ->
            if (adapter.getItem(i).finish_reason == "WAIT_START") {
                showToast("AI PPT 生成中，请稍候")
            } else {
                val preIndex = adapter.selectedPosition
                adapter.selectedPosition = i
                // The old row and the new row are both refreshed so that the previous highlight
                // clears.
                adapter.notifyItemChanged(preIndex)
                adapter.notifyItemChanged(i)
                mBinding.tvSure.alpha = 1f
                mBinding.tvSure.isClickable = true
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // page is incremented before the request, so the collector treats the reply as an
            // append.
            page++
            viewModel.getData(docType, page)
        }
        mBinding.tvSure.click { onSureClick(it) }
    }
}
