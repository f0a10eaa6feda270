/*
 * Builds a DiskLruCache by reflection, so the same call works with OkHttp builds whose constructor
 * takes a TaskRunner and with those whose constructor takes an Executor. The TaskRunner form is
 * tried first. Any exception there falls through to the Executor form, and if that also fails, an
 * IllegalArgumentException is thrown.
 */
package okhttp.cache

import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem
import okhttp3.internal.threadFactory

object DiskLruCacheFactory {
    fun create(
        fileSystem: FileSystem?,
        directory: File?,
        appVersion: Int,
        valueCount: Int,
        maxSize: Long
    ): DiskLruCache {
        try {
            // getConstructor throws NoSuchMethodException when this signature is absent, which
            // sends control to the Executor fallback.
            val constructor = DiskLruCache::class.java.getConstructor(
                FileSystem::class.java,
                File::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                TaskRunner::class.java
            )
            // This passes the shared TaskRunner.INSTANCE rather than creating a runner per cache.
            return constructor.newInstance(
                fileSystem,
                directory,
                appVersion,
                valueCount,
                maxSize,
                TaskRunner.INSTANCE
            ) as DiskLruCache
        } catch (ignored: Exception) {
            // older okhttp versions take an Executor instead of a TaskRunner
            try {
                val constructor = DiskLruCache::class.java.getConstructor(
                    FileSystem::class.java,
                    File::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Executor::class.java
                )
                // With zero core threads and one maximum thread, a single daemon thread is started
                // on demand and ends after 60 idle seconds. The unbounded queue holds any further
                // tasks.
                val executor = ThreadPoolExecutor(
                    0, 1,
                    60L, TimeUnit.SECONDS,
                    LinkedBlockingQueue(),
                    threadFactory("OkHttp DiskLruCache", true)
                )
                return constructor.newInstance(
                    fileSystem,
                    directory,
                    appVersion,
                    valueCount,
                    maxSize,
                    executor
                )
            } catch (ignored2: Exception) {
                // This is reached on any failure in the fallback, including a missing constructor
                // or an exception thrown by the constructor itself.
                throw IllegalArgumentException("Please use okhttp 4.0.0 or later")
            }
        }
    }
}
