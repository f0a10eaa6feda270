/*
 * A routed page whose only behaviour is a click on the cover that finishes it, returning to the
 * screen below it on the back stack.
 */
package com.valmetix.ai.intelligentwrite.ui

import android.os.Bundle
import cn.misatix.baselibary.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.valmetix.ai.intelligentwrite.databinding.ActivityOnlyLookBinding

/**
 * "Only look": what a user who declines the privacy policy may see, with no service started. The
 * cover leads back to the privacy dialog that opened this page.
 */
@Route(path = "/app/onlylook")
class OnlyLookActivity : BaseActivity<ActivityOnlyLookBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.llCover.setOnClickListener { finish() }
    }
}
