/*
 * One handler object is shared by every context returned, and each call builds a new context that
 * combines it with the main dispatcher.
 */
package coroutines

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The context the app's lifecycle launches run in: the main thread, with a handler that logs a
 * failure the block did not catch instead of ending the process.
 */
object DispatcherProvider {
    private val handler = CoroutineExceptionHandler { _, e -> LogUtils.e("uncaught in coroutine", e) }

    fun defaultContext(): CoroutineContext = Dispatchers.Main + handler
}
