// Stand-in for the network-cache library the app's RetrofitClient uses (not served by any registry):
// how one request is cached.
package okhttp.cache

class CacheConfig(val key: String, val cacheTime: Long, val cacheMode: String)
