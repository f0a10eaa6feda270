/*
 * message overrides Exception's nullable message with a non-null String. The ERROR constructor
 * uses the entry's code and text, and the response constructor uses its status and msg.
 */
package cn.misatix.baselibary.network

import cn.misatix.baselibary.base.IBaseResponse

/**
 * A failed request: the server's status and message, or one of the app's ERROR codes.
 */
class ResponseThrowable(val code: Int, override val message: String, cause: Throwable? = null) :
    Exception(message, cause) {

    constructor(error: ERROR, cause: Throwable? = null) : this(error.code, error.message, cause)

    constructor(response: IBaseResponse<*>) : this(response.status(), response.msg())
}
