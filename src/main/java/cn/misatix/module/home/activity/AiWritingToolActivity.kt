/*
 * Shows a list of writing tools supplied by the view model, opens the page of whichever tool is
 * tapped, and shows a VIP banner to users without VIP. initData starts the load, and initObserve
 * collects configFlow into the adapter. initView wires up the RecyclerView and the click handlers.
 * The banner's visibility is set in onResume, so a VIP change made on another page shows up when
 * the user comes back here.
 */
package cn.misatix.module.home.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.libcommon.utils.PageNavigator
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.libcommon.utils.UserManager
import cn.misatix.module.home.adapter.AiWritingToolAdapter
import cn.misatix.module.home.viewmodel.AiWritingToolViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import viewbinding.databinding.ActivityAiWritingToolBinding

@Route(path = "/home/writingTool")
class AiWritingToolActivity : BaseActivity<ActivityAiWritingToolBinding>() {

    private val viewModel: AiWritingToolViewModel by viewModels()

    val adapter = AiWritingToolAdapter()

    override fun initData() {
        viewModel.loadData()
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            // Each emitted list replaces the whole adapter contents with a mutable copy, so an
            // empty emission clears the list.
            viewModel.configFlow.collect { list ->
                adapter.setNewInstance(list.toMutableList())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyTransparentStatusBar(this)
        changStatusDark(true)

        mBinding.rvWriting.layoutManager = LinearLayoutManager(this)
        mBinding.rvWriting.adapter = adapter
        // The lambda's own adapter parameter shadows the field, so the item is read through
        // this.adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = this.adapter.getItem(position)
            // Navigation uses the tapped item's name and its target_page.
            PageNavigator.navigate(this, bean.name, bean.target_page)
        }
        mBinding.llVip.setOnClickListener {
            OtherUtils.openVipPageFrom("引导Banner_" + "文笔助手")
        }
    }

    override fun onResume() {
        super.onResume()
        // The VIP banner is only shown to users without VIP
        mBinding.llVip.visibility = if (UserManager.getInstance().isVip()) View.GONE else View.VISIBLE
    }
}
