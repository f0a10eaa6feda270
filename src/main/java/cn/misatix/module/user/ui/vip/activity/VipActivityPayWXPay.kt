/*
 * Parses a server pay string of &-separated key=value pairs and sends the fields to the WeChat SDK
 * as a PayReq; if no pair has a key, it clears the paying state and shows a failure toast.
 */
package cn.misatix.module.user.ui.vip.activity

import android.text.TextUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

fun VipActivity.payWXPay(payStr: String) {
    val split = payStr.split("&")
    val map = hashMapOf<String, String>()
    for (str in split) {
        // Splitting only at the first = keeps = inside values, so "a=b=c" gives key a and value
        // b=c, and "a=" gives key a with an empty value.
        val split1 = str.split(Regex("="), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
        val key = split1.getOrElse(0) { "" }
        val value = split1.getOrElse(1) { "" }
        if (!TextUtils.isEmpty(key)) {
            // A repeated key keeps its last value.
            map[key] = value
        }
    }
    // Missing keys only leave those PayReq fields null.
    if (map.size > 0) {
        val api = WXAPIFactory.createWXAPI(this, map["appid"])
        val request = PayReq()
        request.appId = map["appid"]
        request.partnerId = map["partnerid"]
        request.prepayId = map["prepayid"]
        request.packageValue = map["package"]
        request.nonceStr = map["noncestr"]
        request.timeStamp = map["timestamp"]
        request.sign = map["sign"]
        api.sendReq(request)
    } else {
        setPaying(false)
        showToast("支付失败:参数异常")
    }
}
