package cn.misatix.module.user.ui.vip.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.res.AppResources
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.module.user.databinding.ActivityVipDesDetailBinding
import cn.misatix.module.user.ui.vip.adapter.VipDesDetailAdapter
import cn.misatix.module.user.ui.vip.vm.VipDesDetailViewModel
import com.gyf.immersionbar.k_2

class VipDesDetailActivity : BaseActivity<ActivityVipDesDetailBinding>() {
    val viewModel: VipDesDetailViewModel by viewModels()
    /**
     * Built at construction so PrivilegeCollector can reach it before any data arrives.
     */
    val adapter: VipDesDetailAdapter = VipDesDetailAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        k_2.y3(this).s3().Z2(false).L1(false).z1(AppResources.ColorIds.color_0C0D12).N1(true)
            .U(false).v1(true).e1()
        // Attached before initData runs, so the first result fills a live list.
        mBinding.rvDes.adapter = adapter
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
            // Every emitted detail goes through PrivilegeCollector, which updates this activity's
            // views.
            viewModel.detail.collect(PrivilegeCollector(this@VipDesDetailActivity))
        }
    }

    override fun initData() {
        viewModel.getData()
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
