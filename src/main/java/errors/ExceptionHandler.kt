/*
 * Chooses an ERROR code by the failure's class and wraps the original throwable with it; an
 * existing ResponseThrowable passes through unchanged.
 */
package errors

import cn.misatix.baselibary.network.ERROR
import cn.misatix.baselibary.network.ResponseThrowable
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Maps any failure of a request to a ResponseThrowable the screens can show.
 */
object ExceptionHandler {
    /**
     * Branch order matters: SocketTimeoutException is an IOException, so it must be tested first
     * or every timeout would be reported as a network error.
     */
    fun handle(e: Throwable): ResponseThrowable = when (e) {
        is ResponseThrowable -> e
        is HttpException -> ResponseThrowable(ERROR.HTTP_ERROR, e)
        is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
        is IOException -> ResponseThrowable(ERROR.NETWORK_ERROR, e)
        is JsonParseException, is JSONException -> ResponseThrowable(ERROR.PARSE_ERROR, e)
        else -> ResponseThrowable(ERROR.UNKNOWN, e)
    }
}
