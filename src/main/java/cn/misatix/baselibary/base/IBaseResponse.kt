/*
 * ResponseThrowable's response constructor takes status and msg from here, not code.
 */
package cn.misatix.baselibary.base

/**
 * A backend reply as the network layer hands it to the app: status 1 is success.
 */
interface IBaseResponse<T> {
    fun code(): Int
    fun data(): T
    fun isSuccess(): Boolean
    fun msg(): String
    fun serverTime(): Int
    fun status(): Int
}
