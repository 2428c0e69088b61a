/*
 * Keeps an update requester and a delay in seconds, and re-dispatches that requester on the main
 * thread once the delay has passed. The callbacks from both implemented listener interfaces are
 * empty hooks for subclasses to override. setRestartConfig has to run before scheduleRestart,
 * because scheduling returns early while updater is null. clearUpdater also cancels the effect of
 * a restart that is already posted, because RestartTask checks updater again when it runs.
 */
package unnamed;

import java.io.File;

public abstract class AbstractUpdateDaemon implements LoadCallback4, DownloadListener2 {
    private RestartTask restartTask;
    public long delaySeconds;
    public AdRequestBuilder updater;

    public final void clearUpdater() {
        this.updater = null;
    }

    public final void scheduleRestart() {
        if (this.updater == null) {
            return;
        }
        if (this.restartTask == null) {
            this.restartTask = new RestartTask();
        }
        // Removing the task first keeps at most one restart pending, timed from the most recent
        // call.
        ActivityHelper.getMainHandler().removeCallbacks(this.restartTask);
        ActivityHelper.getMainHandler().postDelayed(this.restartTask, this.delaySeconds * 1000L);
    }

    public final void setRestartConfig(AdRequestBuilder loadUpdater, long delaySeconds) {
        this.updater = loadUpdater;
        // Clamped to at least 1 second, so 0 or -5 both become 1 and a restart is never posted
        // with a zero delay through this setter.
        this.delaySeconds = Math.max(1L, delaySeconds);
    }

    @Override
    public void onProgress(long j, long j2) {
    }

    @Override
    public void onLoaded(UpdateInfo updateInfo) {
    }

    @Override
    public void onSuccess(File file) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError2(Throwable th) {
    }

    @Override
    public void onCompleted(UpdateInfo updateInfo) {
    }

    @Override
    public void onStart2() {
    }

    public class RestartTask implements Runnable {
        private RestartTask() {
        }

        @Override
        public void run() {
            // Re-checked at run time, so calling clearUpdater after a restart was posted makes the
            // task do nothing.
            if (AbstractUpdateDaemon.this.updater != null) {
                UpdateLog.logDebug("Restart update for daemon");
                AbstractUpdateDaemon.this.updater.dispatch(AbstractUpdateDaemon.this.delaySeconds);
            }
        }
    }
}
