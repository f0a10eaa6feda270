/*
 * Declares what a closeable download manager offers over fetch2 Download records: a concurrency
 * limit, one shared task listener, lookup of the DownloadTask for a download, removal or
 * cancellation by integer id, queue and pending counts, file paths, and operations to enqueue one
 * download or resume all.
 */
package app.download;

import com.tonyodev.fetch2.Download;

import java.io.Closeable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadFetcher extends Closeable {
    boolean isClosed();

    int getConcurrentLimit();

    void setConcurrentLimit(int limit);

    @NotNull
    DownloadTask.DownloadListener getListener();

    @Nullable
    DownloadTask getTask(@NotNull Download download);

    boolean removeById(int id);

    boolean cancelById(int id);

    @NotNull
    List<Integer> getIdList();

    int getQueuedCount();

    @NotNull
    List<Download> getDownloads();

    @NotNull
    String getFilePath(@NotNull Download download);

    void resumeAll();

    boolean hasPending();

    boolean enqueueDownload(@NotNull Download download);
}
