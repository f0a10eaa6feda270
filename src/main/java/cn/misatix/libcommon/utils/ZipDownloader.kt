/*
 * Downloads one file through the Fetch library and reports the outcome to a DownloadListener.
 * startDownload configures a Fetch instance limited to one concurrent download and enqueues a
 * high-priority request allowed on any network. It then registers a FetchDownloadListener that
 * forwards only events whose request URL equals the requested one. The shared `status` field
 * records progress: 0 after the enqueue succeeds, 1 once a download starts, 2 on completion and 3
 * on failure. After success the listener closes the Fetch instance.
 */
package cn.misatix.libcommon.utils

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock

object FileDownloader {

    /**
     * Held in the singleton and shared by every call; onStarted sets it without checking the URL,
     * so with several downloads it shows whichever event came last.
     */
    var status = 0

    fun startDownload(context: Context, url: String ,outPath: String ,listener: DownloadListener){
        val fetch = Fetch.Impl.getInstance(FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(1)
                .build())
        val request = com.tonyodev.fetch2.Request(url, outPath)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        // The enqueue callbacks only report whether queuing succeeded; an enqueue error goes to
        // the listener as the Fetch error's name.
        fetch.enqueue(request, { updatedRequest ->
            onRequestUpdated(updatedRequest)
        }, {
            onDownloadError(listener, it)
        })
        fetch.addListener(FetchDownloadListener(listener, url, outPath, fetch))
    }

    private fun onRequestUpdated(updatedRequest: Request) {
        status = 0
    }

    private fun onDownloadError(listener: DownloadListener, error: Error) {
        listener.onFailure(error.name)
        error.throwable?.printStackTrace()
        status = 3
    }

    class FetchDownloadListener(private val listener: DownloadListener,private val url: String ,private val outPath: String ,private val fetch: Fetch) : FetchListener {
        private var completed = false
        override fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {
            status = 1
        }

        override fun onError(download: Download, error: Error, throwable: Throwable?) {
            // The completed flag keeps an error that arrives after success from also reporting
            // failure, and a URL mismatch means the event belongs to another request.
            if (completed || download.request.url != url){
                return
            }
            listener.onFailure(error.name)
            error.throwable?.printStackTrace()
            status = 3
        }

        override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
            if (download.request.url != url) return
            LogUtils.d("Fetch progress:" + download.progress) //打印下进度
            listener.onProgress(download.progress)
        }

        override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) { }

        override fun onAdded(download: Download) { }

        override fun onWaitingNetwork(download: Download) { }

        override fun onCancelled(download: Download) {
           if (download.request.url != url) return
           listener.onFailure("下载任务退出")
        }

        override fun onPaused(download: Download) { }

        override fun onRemoved(download: Download) {
           if (download.request.url != url) return
           listener.onFailure("下载任务移除")
        }

        override fun onDeleted(download: Download) {
           if (download.request.url != url) return
           listener.onFailure("下载任务删除")
        }

        override fun onResumed(download: Download) { }

        override fun onCompleted(download: Download) {
            if (completed || download.request.url != url){
                return
            }
            // The listener is told of success, and the instance closed, only when the URL matches
            // this request.
            listener.onSuccess(outPath)

            //关闭下载
            completed = true
            status = 2
            // After close the instance serves no further requests; each startDownload call obtains
            // its instance through Fetch.Impl.getInstance with a fresh configuration.
            fetch.close()
        }

        override fun onQueued(download: Download, waitingOnNetwork: Boolean) { }

    }

    interface DownloadListener {
        fun onSuccess(filePath: String)
        fun onFailure(message: String)
        fun onProgress(progress: Int)
    }
}
