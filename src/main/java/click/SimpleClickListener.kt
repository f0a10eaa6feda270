/*
 * Passes a click on to onSingleClick only if 500 ms have passed since the last click that ran.
 * With clicks at 0, 300 and 600 ms, the calls happen at 0 and 600, because an ignored click does
 * not move the window.
 */
package click

import android.view.View

/**
 * A click listener that ignores a click following the last handled one within 500 ms.
 */
abstract class SimpleClickListener : View.OnClickListener {
    private var last = 0L

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - last >= 500L) {
            last = now
            onSingleClick(v)
        }
    }
}
