/*
 * Fans out the events of one update run: check callbacks go to the app's LoadCallback4, download
 * callbacks go to its DownloadListener2, and every event also goes to the update daemon. The
 * listener is always called before the daemon, and any of the three targets may be unset, in which
 * case it is skipped. The targets are read again on each event, so a target set later only
 * receives later events.
 */
package unnamed;

import java.io.File;

/**
 * The callbacks of one update run: passes each check and download event to the app's callback and to the
 * restart daemon, if any.
 */
public final class HandlerChain implements LoadCallback4, DownloadListener2 {
    private LoadCallback4 loadCallback;
    private DownloadListener2 downloadListener;
    private AbstractUpdateDaemon task;

    public void setLoadCallback(LoadCallback4 loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setDownloadListener(DownloadListener2 downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setTask(AbstractUpdateDaemon task) {
        this.task = task;
    }

    /**
     * Check events go to the app callback first, then to the daemon, each only if set.
     */
    @Override
    public void onStart2() {
        if (loadCallback != null) loadCallback.onStart2();
        if (task != null) task.onStart2();
    }

    @Override
    public void onRetry() {
        if (loadCallback != null) loadCallback.onRetry();
        if (task != null) task.onRetry();
    }

    @Override
    public void onError2(Throwable error) {
        if (loadCallback != null) loadCallback.onError2(error);
        if (task != null) task.onError2(error);
    }

    @Override
    public void onCompleted(UpdateInfo updateInfo) {
        if (loadCallback != null) loadCallback.onCompleted(updateInfo);
        if (task != null) task.onCompleted(updateInfo);
    }

    @Override
    public void onLoaded(UpdateInfo updateInfo) {
        if (loadCallback != null) loadCallback.onLoaded(updateInfo);
        if (task != null) task.onLoaded(updateInfo);
    }

    @Override
    public void onClosed() {
        if (loadCallback != null) loadCallback.onClosed();
        if (task != null) task.onClosed();
    }

    /**
     * Download events use the download listener instead of the load callback, followed by the
     * daemon.
     */
    @Override
    public void onSuccess(File file) {
        if (downloadListener != null) downloadListener.onSuccess(file);
        if (task != null) task.onSuccess(file);
    }

    @Override
    public void onError(Throwable t) {
        if (downloadListener != null) downloadListener.onError(t);
        if (task != null) task.onError(t);
    }

    /**
     * Progress is passed through unchanged, so (512, 2048) reaches both targets as the same pair.
     */
    @Override
    public void onProgress(long progress, long total) {
        if (downloadListener != null) downloadListener.onProgress(progress, total);
        if (task != null) task.onProgress(progress, total);
    }

    @Override
    public void onStart() {
        if (downloadListener != null) downloadListener.onStart();
        if (task != null) task.onStart();
    }
}
