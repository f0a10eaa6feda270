/*
 * Adds a click handler that drops repeated taps within a time window.
 */
package ext

import android.view.View

private const val CLICK_INTERVAL = 500L

/**
 * Runs block on a click, ignoring a click that follows the last handled one within interval ms.
 */
fun View.singleClick(interval: Long = CLICK_INTERVAL, block: (View) -> Unit) {
    // Only handled clicks move this: with the 500 ms default, taps at 1000, 1300 and 1600 ms run
    // at 1000 and 1600.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}
