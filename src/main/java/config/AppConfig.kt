/*
 * A single shared instance with a private constructor, reached from Java as AppConfig.INSTANCE
 * through @JvmField.
 */
package config

/**
 * Names the app reads from its manifest.
 */
class AppConfig private constructor() {
    /** The <meta-data> that carries the channel when the APK holds no META-INF/channel_ entry. */
    fun getChannelKey(): String = "CHANNEL"

    companion object {
        @JvmField
        val INSTANCE = AppConfig()
    }
}
