/*
 * One eagerly created instance whose only action, appExit, closes every activity through
 * utilcode's ActivityUtils.
 */
package manager

import com.blankj.utilcode.util.ActivityUtils

/** Leaves the app: finishes every open activity. */
class AppManager private constructor() {

    fun appExit() = ActivityUtils.finishAllActivities()

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
