/*
 * Shows a paged history list. initData reads the template and gov values from the intent, requests
 * page 1 and starts collecting the view model's history flow. Reaching the end of the list raises
 * page and fetches again. The collector replaces the list on page 1 and appends on later pages,
 * and it stops further loading once a short page arrives.
 */
package cn.misatix.module.home.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import ext.singleClick as clickWithTrigger
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.module.home.adapter.AiHistoryAdapter
import cn.misatix.module.home.viewmodel.AiHistoryViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import viewbinding.databinding.ActivityAiHistoryBinding

@Route(path = "/home/history")
class AiHistoryActivity : BaseActivity<ActivityAiHistoryBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTransparentStatusBar(this)
        mBinding.rvHistory.adapter = adapter
        // Tapping an item opens the page named by its target_page and passes the item's title.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val item = adapter.getItem(position)
            PageNavigator.navigate(this, item.title, item.target_page)
        }
        page = 1
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the fetch, so the collector reads a value above 1 from the
            // same field and appends.
            page++
            viewModel.fetchHistory(templateId, isGov, page)
        }

        mBinding.tvCreate.clickWithTrigger {
            finish()
        }
    }

    override fun initData() {
        getBundleData()

        viewModel.fetchHistory(templateId, isGov, page)

        addObserve()
    }

    private fun getBundleData(){
        intent.extras?.let {
            // Bundle.getInt gives 0 for a missing key, and when there are no extras both fields
            // keep their default 0.
            templateId = it.getInt("template_id")
            isGov = it.getInt("is_gov")
        }
    }

    fun addObserve(){
        launchInLifecycle {
            viewModel.historyFlow.collect {
                adapter.loadMoreModule.loadMoreComplete()
                // A short page means there is nothing more to load
                if (it.size < 20){
                    // With the cutoff of 20, pages of 20 and then 7 rows leave loading on after
                    // the first page and turn it off after the second.
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
                // Only the first page chooses between the list and the empty view, and later pages
                // just append.
                if (page == 1){
                    adapter.setNewInstance(it.toMutableList())
                    if (it.isEmpty()){
                        mBinding.rvHistory.visibility = View.GONE
                        mBinding.llEmpty.visibility = View.VISIBLE
                    }else{
                        mBinding.rvHistory.visibility = View.VISIBLE
                        mBinding.llEmpty.visibility = View.GONE
                    }
                }else{
                    adapter.addData(it.toMutableList())
                }
            }
        }
    }

    private val viewModel by viewModels<AiHistoryViewModel>()
    var adapter = AiHistoryAdapter()
    var templateId = 0
    var isGov = 0
    var page = 1
}
