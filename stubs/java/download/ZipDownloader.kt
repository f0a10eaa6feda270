// Stand-in for the network-cache library the app's RetrofitClient uses (not served by any registry):
// the interceptor. A request without cache headers goes to the network untouched; one that asks
// for a cache mode is answered from a fresh stored body, or from the network, whose successful
// body is then stored.
package download

import okhttp.cache.CacheResolver
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ZipDownloader(private val cache: DownloadCache) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val config = CacheResolver.resolve(request) ?: return chain.proceed(request)
        cache.get(config.key, config.cacheTime)?.let { body ->
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody(null)).build()
        }
        val response = chain.proceed(request)
        if (!response.isSuccessful) return response
        val bytes = response.body?.bytes() ?: return response
        cache.put(config.key, bytes)
        return response.newBuilder().body(bytes.toResponseBody(response.body?.contentType())).build()
    }
}
