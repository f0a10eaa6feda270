// Stand-in for the network-cache library the app's RetrofitClient uses (not served by any registry):
// its defaults. A request asks for caching with the Custom-Cache-Mode / -Time / -Key headers.
package okhttp.cache

class CacheSettings(private val mode: String, private val time: Long) {
    fun cacheMode(): String = mode

    /** How long a cached answer stays fresh, in milliseconds. */
    fun cacheTime(): Long = time

    companion object {
        /** Without a header nothing is cached. */
        val defaults = CacheSettings("ONLY_NETWORK", 0L)
    }
}
