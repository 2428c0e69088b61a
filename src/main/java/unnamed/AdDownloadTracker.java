/*
 * Listens to app download events from an ad SDK, and of its callbacks only onInstalled acts,
 * writing the file and app names to the error log. Idle, active, paused, failed and finished
 * events are received and ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Holds no state, so one instance can serve any number of downloads.
 */
public class AdDownloadTracker implements TTAppDownloadListener {

    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * totalBytes and currBytes are not read, so no progress is tracked or stored here.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed download is neither logged nor reported onward.
     */
    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at error level the file name and app name with a decoded string between them; null
     * names appear as "null" through concatenation.
     */
    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742803L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
