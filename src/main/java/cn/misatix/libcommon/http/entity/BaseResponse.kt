/*
 * Wraps a server reply as an IBaseResponse in which each accessor returns its constructor field,
 * and success is judged only by status, never by code.
 */
package cn.misatix.libcommon.http.entity

import androidx.annotation.Keep
import cn.misatix.baselibary.base.IBaseResponse

@Keep
data class BaseResponse<T>(
    val msg: String,
    val code: Int,
    val data: T,
    val status: Int,//1成功
    val server_time: Int
) : IBaseResponse<T> {
    override fun code(): Int {
        return code
    }

    override fun data(): T {
        return data
    }

    /**
     * 成功逻辑为 status == 1
     */
    override fun isSuccess(): Boolean {
        // Any status other than 1 counts as failure, whatever code holds.
        return status == 1
    }

    override fun msg(): String {
        return msg
    }

    override fun serverTime(): Int {
        return server_time
    }

    override fun status(): Int {
        return status
    }

}
