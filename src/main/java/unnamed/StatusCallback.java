/*
 * Declares start, percent progress, seconds-and-retry update, result-code and stop callbacks.
 */
package unnamed;

public interface StatusCallback extends VideoPlayerView {

    void onStart();

    void onProgress(int completePct);

    void onUpdate(int currSec, int totalSec, int retryCount);

    void onResult(int result);

    void onStop();

}
