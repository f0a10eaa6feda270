/*
 * Shows a bottom sheet with a two-column grid of AI mould items, fetched page by page for a type
 * and source. show stores the query, resets paging to the first page and starts loadData. Reaching
 * the end of the list triggers onLoadMore, which advances page and loads again. Tapping an item
 * opens it in a full-screen web page and logs a home event named after the item.
 */
package cn.misatix.module.home.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.res.AppResources

import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.http.CommonNetWork
import cn.misatix.libcommon.http.entity.main.AiMouldBean
import cn.misatix.libcommon.http.extend.launchInLifecycleScope
import cn.misatix.libcommon.ui.adapter.AiMouldChildAdapter
import cn.misatix.libcommon.utils.EventTracker
import cn.misatix.libcommon.utils.OtherUtils

import razerdp.basepopup.BasePopupWindow

import stat.StatKeys

import viewbinding.databinding.PopMoreAiMouldBinding

class MoreAiMouldPop(context: Context) : BasePopupWindow(context) {

    var title = ""
    var typeId = 0
    var source = 0
    lateinit var viewBinding: PopMoreAiMouldBinding
    var moulds = mutableListOf<AiMouldBean>()
    var page = 1
    var adapter = AiMouldChildAdapter()

    init {
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(true)
        initView()
    }

    private fun initView() {
        viewBinding = PopMoreAiMouldBinding.bind(createPopupById(AppResources.LayoutIds.pop_more_ai_mould))
        setContentView(viewBinding.root)
        viewBinding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        viewBinding.rvMould.layoutManager = GridLayoutManager(context, 2)
        viewBinding.rvMould.adapter = adapter
        with(adapter) {
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.setOnLoadMoreListener {
                onLoadMore()
            }
            setOnItemClickListener { _, _, position ->
                getItem(position).run {
                    // The hosting context must be a BaseActivity, both here and in loadData, or
                    // the cast fails.
                    OtherUtils.openFullScreenWeb(this@MoreAiMouldPop.context as BaseActivity<*>, name, target_page.value, 1)
                    EventTracker.onEvent(
                        this@MoreAiMouldPop.context, StatKeys.getEventId(),
                        StatKeys.getEventKey(),
                        "首页_${name}"
                    )
                }
            }
        }


    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onLoadMore() {
        // page advances before the request so that loadData fetches the next page; a failed
        // request steps it back.
        page++
        loadData()
    }

    fun loadData() {
        (context as BaseActivity<*>).launchInLifecycleScope {
            try {
                val list = CommonNetWork.getInstance().getMoreAiMould(typeId, source, page)
                adapter.loadMoreModule.loadMoreComplete()
                // The first page replaces the list so a reopened popup drops earlier results,
                // while later pages append to it.
                if (page == 1) {
                    adapter.setNewInstance(list.toMutableList())
                } else {
                    adapter.addData(list)
                }
                // Loading more stays on only after a full page: 20 or more items keep it enabled,
                // while 13 items end paging.
                adapter.loadMoreModule.isEnableLoadMore = list.size >= 20
            } catch (e: Exception) {
                if (page > 1) {
                    // Undoing the increment makes the next load attempt request the same page
                    // again.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    fun show(typeId: Int, title: String, source: Int) {
        this.typeId = typeId
        this.title = title
        this.source = source
        viewBinding.tvTitle.text = title
        page = 1
        // An earlier session may have turned load-more off after a short page, so it is switched
        // back on before the new first page loads.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isAutoLoadMore = true
        loadData()
    }
}
