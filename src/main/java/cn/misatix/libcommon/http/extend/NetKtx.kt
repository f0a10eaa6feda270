/*
 * Unwraps response-wrapped flows and values, routes their errors and launches lifecycle-bound
 * coroutines. A chain typically uses asResponse or asSuccess to turn each IBaseResponse into its
 * data or a ResponseThrowable, bindLoading to wrap collection in a loading indicator, and netCache
 * to pass failures to a callback, collected through flowLaunch.
 */
package cn.misatix.libcommon.http.extend

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import cn.misatix.baselibary.base.IBaseResponse
import cn.misatix.baselibary.base.LoadingController
import cn.misatix.baselibary.network.ERROR
import cn.misatix.baselibary.network.ResponseThrowable

import coroutines.DispatcherProvider

import errors.ExceptionHandler

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * @desc:Flow扩展方法
 */
fun <T> Flow<T>.bindLoading(model: LoadingController, text: String = ""): Flow<T> {
    // onCompletion also runs on error and cancellation, so hideLoading follows every showLoading
    // once collection starts.
    return onStart {
        model.showLoading(text)
    }.onCompletion {
        model.hideLoading()
    }
}

/**
 * Success with non-null data returns it; success with null data becomes ERROR.DATA_NULL; any
 * failure wraps the whole response.
 */
fun <T> IBaseResponse<T>.requireData(): T {
    return when {
        isSuccess() && data() != null -> data()!!
        isSuccess() && data() == null -> throw ResponseThrowable(ERROR.DATA_NULL)
        else -> throw ResponseThrowable(this)
    }
}

fun <T> IBaseResponse<T>.checkSuccess() {
    if (!isSuccess()) {
        throw ResponseThrowable(status(), msg())
    }
}

/**
 * catch calls action with the ExceptionHandler-mapped error and then ends the flow without
 * rethrowing.
 */
fun <T> Flow<T>.netCache(action: (ResponseThrowable) -> Unit) = catch {
    action(ExceptionHandler.handle(it))
}

fun <T> Flow<IBaseResponse<T>>.asResponse(): Flow<T> = transform { response ->
    when {
        response.isSuccess() && response.data() != null -> emit(response.data()!!)
        response.isSuccess() && response.data() == null ->
            throw ResponseThrowable(ERROR.DATA_NULL)
        else -> throw ResponseThrowable(response)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Flow<IBaseResponse<T>>.asSuccess(): Flow<T> = transform { response ->
    when {
        // Unlike asResponse, a successful response with null data is still emitted.
        response.isSuccess() -> emit(response.data() as T)
        else -> throw ResponseThrowable(response)
    }
}

/**
 * @desc:LifecycleOwner扩展方法
 */
fun LifecycleOwner.launchInLifecycleScope(
    context: CoroutineContext = DispatcherProvider.defaultContext(),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // A Fragment uses its view lifecycle scope, so the work is cancelled with the view, and its
    // view must exist here.
    if (this is Fragment) {
        viewLifecycleOwner.lifecycleScope
    } else {
        lifecycleScope
    }.launch(context, start, block)
}

fun LifecycleOwner.flowLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    // Any non-empty context is added onto the default one, so its elements replace matching keys.
    val scope = if (context is EmptyCoroutineContext) {
        DispatcherProvider.defaultContext()
    } else {
        DispatcherProvider.defaultContext().plus(context)
    }
    this.launchInLifecycleScope(scope, start) {
        // block restarts each time the owner reaches state and is cancelled when it drops below.
        this@flowLaunch.repeatOnLifecycle(state) {
            block()
        }
    }
}
