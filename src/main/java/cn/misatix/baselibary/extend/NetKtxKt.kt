/*
 * Extension helpers that tie coroutine flows and server responses to Android lifecycles and a
 * loading indicator. flowLaunch wraps launchInLifecycle with repeatOnLifecycle, and
 * launchInLifecycle picks the scope to launch in. The response helpers turn unsuccessful
 * IBaseResponse values into ResponseThrowable, which netCache routes through ExceptionHandler into
 * a callback.
 */
package cn.misatix.baselibary.extend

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * @param action (ResponseThrowable) -> Unit
 * @return Flow<T>
 *
 */
fun <T>Flow<T>.netCache(action: (ResponseThrowable) -> Unit): Flow<T> {
    return this.catch {
        // catch ends the flow after calling action, so collectors see no exception and no further
        // values.
        action.invoke(ExceptionHandler.handle(it))
    }
}
/**
 *
 * @param start CoroutineStart
 * @param state State
 * @param block Function2<[@kotlin.ExtensionFunctionType] CoroutineScope, Continuation<T>, Object?>
 */
inline fun LifecycleOwner.flowLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    noinline block: suspend CoroutineScope.() -> Unit
) {
    // The caller's context is added on the right, so its elements replace the default context's
    // elements that share the same key.
    launchInLifecycle(
        (if (context is EmptyCoroutineContext) DispatcherProvider.defaultContext()
        else DispatcherProvider.defaultContext() + context), start
    ) {
        // repeatOnLifecycle cancels block when the owner drops below state and starts it again on
        // re-entry, so block can run many times.
        repeatOnLifecycle(state) {
            block()
        }
    }
}

/**
 *
 * @param start CoroutineStart
 * @param block Function2<[@kotlin.ExtensionFunctionType] CoroutineScope, Continuation<T>, Object?>
 */
inline fun LifecycleOwner.launchInLifecycle(
    context: CoroutineContext = DispatcherProvider.defaultContext(),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope.() -> Unit
) {
    // For a Fragment the view lifecycle scope is used, so work stops when the view is destroyed;
    // this needs the fragment's view to exist at call time.
    if (this is Fragment) this.viewLifecycleOwner.lifecycleScope.launch(context, start, block)
    else lifecycleScope.launch(context, start, block)
}

inline fun <T> IBaseResponse<T>.checkSuccess() {
    if (!isSuccess()) throw ResponseThrowable(this)
}
inline fun <T> Flow<IBaseResponse<T>>.asSuccess():Flow<T> {
    return transform {
        if (!it.isSuccess()) throw ResponseThrowable(it)
        // Unlike asResponse, a successful response with null data is emitted rather than rejected.
        emit(it.data() as T)
    }
}

/**
 * 获取返回的数据否则抛异常
 *
 * @return T
 */
inline fun <T> IBaseResponse<T>.dataOrThrow():T {
    // Success with null data throws DATA_NULL; any failure throws a ResponseThrowable built from
    // this response.
    if (isSuccess() && data() != null) return data() as T
    else {
        if (isSuccess() && data() == null) {
            throw ResponseThrowable(ERROR.DATA_NULL)
        }else throw ResponseThrowable(this)
    }
}

inline fun <T> Flow<out IBaseResponse<T>>.asResponse():Flow<T> {
    return transform {
        if (!it.isSuccess() || it.data() == null) {
            if (it.isSuccess() && it.data() == null)
                throw ResponseThrowable(ERROR.DATA_NULL)
            else throw ResponseThrowable(it)
        }
        emit(it.data() as T)
    }
}

inline fun <T> Flow<T>.bindLoading(model:LoadingController,text: String = ""):Flow<T> {
    // onCompletion runs on normal completion, error or cancellation, so the loading indicator is
    // dismissed in every case.
    return this.onStart { model.showLoading(text) }
        .onCompletion { model.dismissLoading() }
}
