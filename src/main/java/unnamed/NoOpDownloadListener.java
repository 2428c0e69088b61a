/*
 * Calls scheduleRestart from AbstractUpdateDaemon in six callbacks: onLoaded, onSuccess, onError,
 * onClosed, onError2 and onStart2. It does this whatever the outcome, while the other callbacks
 * keep the parent's behavior.
 */
package unnamed;

import java.io.File;

public class NoOpDownloadListener extends AbstractUpdateDaemon {

    @Override
    public void onLoaded(UpdateInfo updateInfo) {
        scheduleRestart();
    }

    @Override
    public void onSuccess(File file) {
        scheduleRestart();
    }

    @Override
    public void onError(Throwable e) {
        scheduleRestart();
    }

    @Override
    public void onClosed() {
        scheduleRestart();
    }

    @Override
    public void onError2(Throwable e) {
        scheduleRestart();
    }

    @Override
    public void onStart2() {
        scheduleRestart();
    }
}
