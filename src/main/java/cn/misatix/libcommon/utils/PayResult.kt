/*
 * Holds the three fields of a payment result map and offers a substring helper for order strings.
 * The constructor copies the values of the keys resultStatus, result and memo into the matching
 * properties and ignores all other keys, so absent keys leave their property empty.
 */
package cn.misatix.libcommon.utils

import android.text.TextUtils

class PayResult(rawResult: Map<String, String>) {
    var resultStatus: String = ""
        set
    var result: String = ""
        set
    var memo: String = ""
        set

    init {
        if (rawResult.isNotEmpty()) {
            for (key in rawResult.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult[key]!!
                }else if (TextUtils.equals(key, "result")) {
                    result = rawResult[key]!!
                }else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult[key]!!
                }
            }
        }
    }

    /**
     * 剥离制定key的value
     */
    fun extractValue(orderInfo: String?, key : String): String? {
        var key = key + "={"
        // The value runs from just after "key={" to the last "}" in the whole string: for
        // "a={x}&b={y}", key b gives "y", but key a gives "x}&b={y".
        return orderInfo!!.substring(orderInfo.indexOf(key) + key.length, orderInfo.lastIndexOf("}"))
    }
}
