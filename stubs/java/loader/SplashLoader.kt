// Stand-in for the splash-ad SDK (an ad service, not rebuilt): there is no ad to load, so the
// splash shows none and goes on as the app decides.
package loader

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import config.LoadConfig

class SplashLoader private constructor() {
    fun load(activity: Activity, config: LoadConfig, owner: LifecycleOwner) {
        Log.d("SplashLoader", "no splash ad (enabled=${config.enabled})")
    }

    fun attach(activity: Activity) {
    }

    companion object {
        val instance = SplashLoader()
    }
}
