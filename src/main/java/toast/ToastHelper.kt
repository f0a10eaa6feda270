/*
 * Posts every toast to the main looper, so callers on worker threads never touch the Toast
 * themselves.
 */
package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import appcontext.AppContextHolder

/**
 * Shows a short toast from any thread; an empty message shows nothing.
 */
object ToastHelper {
    fun showToast(msg: String?) {
        // Returns before posting anything, so null and "" never reach the main thread.
        if (msg.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            // Uses the application context from AppContextHolder, so the toast holds no activity.
            Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
