// Stand-in for the splash-ad SDK (an ad service, not rebuilt): the load settings.
package config

class LoadConfig {
    var enabled = false
        private set

    fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
}
