/*
 * Turns an OkHttp request into a cache configuration. resolve reads custom headers for the mode,
 * lifetime and key, and falls back to CacheSettings.defaults for any header that is missing or
 * blank. It only derives a key itself, through buildCacheKey, when no explicit key header is
 * given. buildCacheKey appends a text body to the URL as a query parameter, so requests that
 * differ only in body get different keys; isPlainText keeps binary bodies out of the key.
 */
package okhttp.cache

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Request
import okio.Buffer

object CacheResolver {

    @Throws(IOException::class)
    fun buildCacheKey(request: Request): String {
        // This stays empty if adding the body parameter throws, because the catch below leaves it
        // unchanged.
        var cacheKey = ""

        val body = request.body

        if (body != null) {
            val buffer = Buffer()
            // The body is written into a separate buffer so its bytes can be inspected and read
            // back as a string.
            body.writeTo(buffer)
            val contentType = body.contentType()
            val charset: Charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            //确保是字符串
            if (isPlainText(buffer)) {
                val bodyString = buffer.readString(charset)
                buffer.close()
                if (bodyString.isNotBlank()) {
                    val urlBuilder = request.url.newBuilder()

                    try {
                        // For example, a POST body of a=1 yields the request URL with an added
                        // postparam query parameter whose value is a=1, encoded by
                        // HttpUrl.Builder.
                        val key = "${request.method.lowercase(Locale.ROOT)}param"
                        urlBuilder.addQueryParameter(key, bodyString)
                        cacheKey = urlBuilder.build().toString()
                    } catch (ignore: Throwable) {
                    }
                } else {
                    cacheKey = request.url.toString()
                }
            } else {
                cacheKey = request.url.toString()
            }

        } else {
            cacheKey = request.url.toString()
        }
        return cacheKey
    }


    @Throws(IOException::class)
    fun resolve(request: Request): CacheConfig? {
        var cacheMode = CacheSettings.defaults.cacheMode()
        // A non-blank Custom-Cache-Mode header overrides the default mode; ONLY_NETWORK disables
        // caching, which is signalled by returning null.
        cacheMode = request.header("Custom-Cache-Mode")?.takeIf { it.isNotBlank() } ?: cacheMode
        if (cacheMode == "ONLY_NETWORK") return null

        var cacheTime = CacheSettings.defaults.cacheTime()

        // header value is given in seconds
        val timeStr = request.header("Custom-Cache-Time")?.takeIf { it.isNotBlank() }
        // Converts seconds to milliseconds, so "30" becomes 30000; a non-numeric value makes
        // toLong throw NumberFormatException.
        cacheTime = timeStr?.let { 1000 * it.toLong() } ?: cacheTime

        val explicitKey = request.header("Custom-Cache-Key").orEmpty()
        val key = if (explicitKey.isNotBlank()) explicitKey else buildCacheKey(request)

        return CacheConfig(key, cacheTime, cacheMode)
    }


    fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Only the first 64 bytes are sampled, and at most 16 code points of them are checked.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Control characters other than whitespace, such as tab or newline, mark the body
                // as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }

}
