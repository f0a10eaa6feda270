/*
 * The WeChat SDK delivers its reply through the intent. Both a fresh start and onNewIntent hand
 * the intent to handleIntent, which calls back onResp on this class. Only pay responses are posted
 * as events, but any response closes the page.
 */
package com.valmetix.ai.intelligentwrite.wxapi

import android.content.Intent
import android.os.Bundle
import appcontext.AppContextHolder
import cn.misatix.baselibary.base.BaseActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valmetix.ai.intelligentwrite.databinding.ActyWxPayBinding
import org.greenrobot.eventbus.EventBus
import pay.PayResultEvent

/** WeChat Pay hands its result to this page; it posts the result code as a PayResultEvent and closes. */
class WXPayEntryActivity : BaseActivity<ActyWxPayBinding>(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun initView(savedInstanceState: Bundle?) {
        // The API is created with the app id from AppContextHolder each time the page starts.
        api = WXAPIFactory.createWXAPI(this, AppContextHolder.getWxAppId())
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(PayResultEvent(resp.errCode))
        }
        finish()
    }
}
