/*
 * Sets up the about screen with a title, a version line built from the app version name and the
 * channel read from the app context, and two optional text rows read from SpCommonUtil. Each
 * optional row shows only when its stored text is non-empty. initView runs the whole setup once. A
 * tap on the ICP row opens a configured page, and ten logo taps open a hidden entry.
 */
package cn.misatix.module.user.ui.my

import android.os.Bundle
import android.view.View
import appcontext.AppContextHolder
import cn.misatix.baselibary.base.BaseActivity
import cn.misatix.libcommon.utils.ChannelUtils
import cn.misatix.libcommon.utils.OtherUtils
import cn.misatix.libcommon.utils.StatusBarHelper
import cn.misatix.module.user.databinding.ActivityAboutUsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import app.sp.SpCommonUtil
import ext.singleClick as click
import ext.singleClick

@Route(path = "/user/aboutus")
class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    /**
     * Counts logo taps for the life of the activity and only returns to zero when the tenth tap
     * fires, so the taps need not come in quick succession.
     */
    var clickCount = 0

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyDefaultStatusBar(this)
        setupViews()
    }

    private fun setupViews() {
        mBinding.llTitle.tvNavigationBarCenter.text = "关于我们"
        // For example, version name 1.2.0 and channel abc give "版本号 v1.2.0/abc".
        mBinding.tvVersion.text =
            "版本号 v" + AppUtils.getAppVersionName() + "/" + ChannelUtils.readChannel(AppContextHolder.getContext())
        bindInfoText()
        bindClickListeners()
    }

    private fun bindInfoText() {
        val icpText = SpCommonUtil.getIcpSecondaryTitle()
        // An empty stored string clears the text and uses GONE, so the row takes no space and
        // leaves no blank gap.
        if (icpText.isNotEmpty()) {
            mBinding.tvIcp.text = icpText
            mBinding.tvIcp.visibility = View.VISIBLE
        } else {
            mBinding.tvIcp.text = ""
            mBinding.tvIcp.visibility = View.GONE
        }

        val aiTipText = SpCommonUtil.getAiTipSecondaryTitle()
        if (aiTipText.isNotEmpty()) {
            mBinding.tvAiRecord.text = aiTipText
            mBinding.tvAiRecord.visibility = View.VISIBLE
        } else {
            mBinding.tvAiRecord.text = ""
            mBinding.tvAiRecord.visibility = View.GONE
        }
    }

    private fun bindClickListeners() {
        bindIcpClick()
        bindLogoClick()
    }

    private fun bindIcpClick() {
        mBinding.tvIcp.click {
            OtherUtils.openConfiguredPage(this, 2)
        }
    }

    private fun bindLogoClick() {
        // 连续点击 10 次 Logo 打开隐藏入口
        mBinding.ivLogo.singleClick {
            clickCount++
            if (clickCount >= 10) {
                clickCount = 0
                OtherUtils.openHiddenEntry(this@AboutUsActivity)
            }
        }
    }
}
