// Stand-in for the network-cache library the app's RetrofitClient uses (not served by any registry):
// answers kept in an OkHttp DiskLruCache under the app's cache directory.
package download

import okhttp.cache.DiskLruCacheFactory
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.io.FileSystem
import okio.buffer
import java.io.File
import java.security.MessageDigest

class DownloadCache(directory: File, maxSize: Long = 10L * 1024 * 1024) {
    private val cache: DiskLruCache =
        DiskLruCacheFactory.create(FileSystem.SYSTEM, File(directory, "net_cache"), 1, 2, maxSize)

    private fun name(key: String) =
        MessageDigest.getInstance("MD5").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The body stored under key, if it was stored less than maxAge milliseconds ago. */
    fun get(key: String, maxAge: Long): ByteArray? = cache[name(key)]?.use { snapshot ->
        val savedAt = snapshot.getSource(0).buffer().use { it.readUtf8().toLongOrNull() } ?: return null
        if (System.currentTimeMillis() - savedAt > maxAge) null else snapshot.getSource(1).buffer().use { it.readByteArray() }
    }

    fun put(key: String, body: ByteArray) {
        val editor = cache.edit(name(key)) ?: return
        editor.newSink(0).buffer().use { it.writeUtf8(System.currentTimeMillis().toString()) }
        editor.newSink(1).buffer().use { it.write(body) }
        editor.commit()
    }
}
