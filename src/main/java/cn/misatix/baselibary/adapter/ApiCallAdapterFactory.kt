/*
 * Retrofit asks get once for each endpoint, and only a Flow return type gets a FlowCallAdapter.
 * Its responseType makes the converter read the body as the Flow's type argument. adapt wraps the
 * Call in a cold flow, so nothing is sent until the flow is collected.
 */
package cn.misatix.baselibary.adapter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.HttpException
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets ZldApis declare endpoints that return Flow<T>: each collection makes the call once and
 * emits its body. Any other return type is left to Retrofit (suspend functions included).
 * async = true enqueues the call; false executes it on the collector's thread.
 */
class ApiCallAdapterFactory private constructor(private val async: Boolean) : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create(async: Boolean): ApiCallAdapterFactory = ApiCallAdapterFactory(async)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        // Takes the Flow's type argument, so Flow<UserBean> yields UserBean; a raw Flow is not a
        // ParameterizedType, and the cast throws.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return FlowCallAdapter<Any>(bodyType, async)
    }

    private class FlowCallAdapter<T : Any>(private val bodyType: Type, private val async: Boolean) :
        CallAdapter<T, Flow<T>> {
        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Flow<T> = flow {
            // Cloned so each collection sends a fresh request, since one Call can be executed only
            // once.
            val request = call.clone()
            val response = if (async) request.awaitResponse() else request.execute()
            // A null body, as on a non-2xx reply, ends the flow with an HttpException that carries
            // the response.
            emit(response.body() ?: throw HttpException(response))
        }
    }
}
