/*
 * Download listener base with empty default handlers, so subclasses override only the events they
 * need. Subclasses must implement onProgress, onBlockComplete and onCompleted. The long-typed
 * variants onConnectedLong and onErrorLong are extra hooks beside the int-based overrides from
 * TaskListenerBase.
 */
package unnamed;

public abstract class TaskListener extends TaskListenerBase {
    public TaskListener() {
    }

    /**
     * The identifier is passed unchanged to TaskListenerBase.
     */
    public TaskListener(int callbackIdentifier) {
        super(callbackIdentifier);
    }

    public void onConnectedLong(DownloadTask task, String etag, boolean isResume, long blockCount, long totalLength) {
    }

    public abstract void onProgress(DownloadTask task, long currentOffset, long totalLength);

    @Override
    public void onConnected(DownloadTask task, String etag, boolean isResume, int blockCount, int totalLength) {
    }

    @Override
    public void onPaused(DownloadTask task, int completedBlocks, int totalBlocks) {
    }

    @Override
    public void onRetry(DownloadTask task, int completedBlocks, int totalBlocks) {
    }

    public abstract void onBlockComplete(DownloadTask task, long blockId, long durationInMillis);

    @Override
    public void onError(DownloadTask task, Throwable throwable, int completedBlocks, int totalBlocks) {
    }

    public void onErrorLong(DownloadTask task, Throwable t, int retryCount, long retryDelay) {
    }

    @Override
    public void onWarn(DownloadTask task, int bytesDownloaded, int totalBytes) {
    }

    public abstract void onCompleted(DownloadTask task, long durationInMillis, long downloadedBytes);
}
