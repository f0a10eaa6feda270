/*
 * Declares a Runnable unit of download work bound to one fetch2 Download. It has status queries,
 * waiting and paused switches, and an optional delegate listener that receives start, queue,
 * block, progress and failure events.
 */
package app.download;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadTask extends Runnable {
    boolean isRunning();

    boolean isPrepared();

    boolean isCompleted();

    void setWaiting(boolean waiting);

    void setPaused(boolean paused);

    @Nullable
    DownloadListener getDelegate();

    void setDelegate(@Nullable DownloadListener delegate);

    @NotNull
    Download getDownload();

    /**
     * Event sink a task reports to. DownloadFetcher hands one out through getListener, and besides
     * the callbacks it exposes the DownloadInfo and a cancellation flag.
     */
    interface DownloadListener {
        @NotNull
        DownloadInfo getInfo();

        boolean isCancelled();

        void onStarted(@NotNull Download download);

        void onQueued(@NotNull Download download);

        void onBlocksStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> blocks, int blockCount);

        /**
         * The qualified name keeps this fetch2 Error apart from java.lang.Error, which the bare
         * name would resolve to.
         */
        void onFailed(@NotNull Download download, @NotNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable);

        void onProgress(@NotNull Download download, long progress, long rate);

        void onBlockComplete(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int blockCount);

    }
}
