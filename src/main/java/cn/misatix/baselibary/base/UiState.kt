/*
 * Success and Error carry a requestType that is 0 by default. Idle and Loading are single objects
 * typed Nothing, so they fit any UiState<T>.
 */
package cn.misatix.baselibary.base

/**
 * State of a screen's load: nothing asked yet, under way, its data, or the error's message.
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T, val requestType: Int = 0) : UiState<T>()
    data class Error(val msg: String, val requestType: Int = 0) : UiState<Nothing>()
}
