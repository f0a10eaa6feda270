/*
 * Full-screen activity listing VIP privilege details: initView styles the system bars and attaches
 * the adapter, initObserve collects the view model's detail flow into a PrivilegeCollector bound
 * to this activity, and initData asks the view model to load. PrivilegeCollector writes to
 * mBinding and adapter from outside, so both must stay accessible.
 */
package cn.misatix.module.user.ui.vip.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.res.AppResources
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.baselibary.extend.launchInLifecycle
import cn.misatix.module.user.databinding.ActivityVipDesDetailBinding
import cn.misatix.module.user.ui.vip.adapter.VipDesDetailAdapter
import cn.misatix.module.user.ui.vip.vm.VipDesDetailViewModel
import com.gyf.immersionbar.ImmersionBar

class VipDesDetailActivity : BaseActivity<ActivityVipDesDetailBinding>() {
    val viewModel: VipDesDetailViewModel by viewModels()
    /**
     * One adapter serves the activity's lifetime; the collector replaces its data instead of
     * swapping adapters.
     */
    val adapter: VipDesDetailAdapter = VipDesDetailAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        // Transparent status bar with light icons, a coloured navigation bar, content not fitted
        // to system windows, and keyboard handling enabled.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(AppResources.ColorIds.color_0C0D12).navigationBarEnable(true)
            .fitsSystemWindows(false).keyboardEnable(true).init()
        mBinding.rvDes.adapter = adapter
    }

    override fun initObserve() {
        super.initObserve()
        launchInLifecycle {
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
