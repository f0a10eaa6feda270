// Stand-in for the Fetch2 download library (not served by any registry): downloads each enqueued
// request to its file with OkHttp on a pool of the configured size, and reports to the listeners
// on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface Fetch {
    fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch
    fun addListener(listener: FetchListener): Fetch
    fun close()

    companion object Impl {
        /** Nothing here asks for a default instance, so its configuration is not kept. */
        fun setDefaultInstanceConfiguration(configuration: FetchConfiguration) {
        }

        fun getInstance(configuration: FetchConfiguration): Fetch = OkHttpFetch(configuration)
    }
}

/**
 * Downloads live only in memory and cannot be paused or resumed, unlike Fetch2, which keeps them
 * in a database.
 */
private class OkHttpFetch(configuration: FetchConfiguration) : Fetch {
    private val client = OkHttpClient()
    private val pool: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit)
    private val listeners = CopyOnWriteArrayList<FetchListener>()
    private val main = Handler(Looper.getMainLooper())

    private fun report(event: (FetchListener) -> Unit) = main.post { listeners.forEach(event) }

    override fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    override fun close() {
        pool.shutdownNow()
        listeners.clear()
    }

    /**
     * priority and networkType are ignored and func2 is never called, whereas Fetch2 orders by
     * priority, waits for the required network and reports enqueue failures through func2.
     */
    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch = apply {
        val download = Download(request)
        main.post { func?.call(request) }
        report { it.onAdded(download) }
        report { it.onQueued(download, false) }
        pool.execute { run(download) }
    }

    private fun run(download: Download) {
        val target = File(download.request.file)
        try {
            client.newCall(okhttp3.Request.Builder().url(download.request.url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    fail(download, Error.REQUEST_NOT_SUCCESSFUL, IOException("HTTP ${response.code}"))
                    return
                }
                val body = response.body ?: throw IOException("empty body")
                val total = body.contentLength()
                report { it.onStarted(download, listOf(DownloadBlock(0, 0, total)), 1) }
                target.parentFile?.mkdirs()
                val started = System.currentTimeMillis()
                var done = 0L
                target.outputStream().use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            val progress = if (total > 0) (done * 100 / total).toInt() else -1
                            if (progress != download.progress) {
                                download.progress = progress
                                val elapsed = (System.currentTimeMillis() - started).coerceAtLeast(1)
                                val speed = done * 1000 / elapsed
                                val eta = if (total > 0 && speed > 0) (total - done) * 1000 / speed else -1
                                report { it.onProgress(download, eta, speed) }
                            }
                        }
                    }
                }
                download.progress = 100
                report { it.onCompleted(download) }
            }
        } catch (e: IOException) {
            target.delete()
            when (e) {
                is SocketTimeoutException -> fail(download, Error.CONNECTION_TIMED_OUT, e)
                is InterruptedIOException -> report { it.onCancelled(download) }
                else -> fail(download, Error.UNKNOWN, e)
            }
        }
    }

    private fun fail(download: Download, error: Error, cause: Throwable) {
        error.throwable = cause
        report { it.onError(download, error, cause) }
    }
}
