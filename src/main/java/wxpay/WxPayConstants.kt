/*
 * Names WeChat's success code so it can be compared with PayResultEvent.errCode.
 */
package wxpay

import com.tencent.mm.opensdk.modelbase.BaseResp

object WxPayConstants {
    const val paySuccess = BaseResp.ErrCode.ERR_OK
}
