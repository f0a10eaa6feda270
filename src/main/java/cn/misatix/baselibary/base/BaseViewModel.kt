/*
 * All three launchers run in viewModelScope, so their jobs are cancelled when the ViewModel is
 * cleared. loading is only a flag; a screen must collect it to show or hide its dialog.
 */
package cn.misatix.baselibary.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.misatix.baselibary.network.ResponseThrowable
import com.blankj.utilcode.util.LogUtils
import errors.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel with the coroutine launchers the screens use: launch runs on the main thread, launchIO
 * on the IO pool, launchRequest maps a failure to a ResponseThrowable for onError.
 */
open class BaseViewModel : ViewModel() {

    /** true while the view model asks its screen to show the loading dialog. */
    val loading = MutableStateFlow(false)

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO) { block() }

    /**
     * Only this launcher catches. An exception in launch or launchIO goes to the scope's handler
     * instead. The default onError just logs the message.
     */
    fun launchRequest(
        onError: (ResponseThrowable) -> Unit = { LogUtils.e(it.message) },
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            onError(ExceptionHandler.handle(e))
        }
    }
}
