/*
 * The public url, taskId and urlResolver fields are set before schedule. run takes runLock, so two
 * runs of one downloader never write the part file at once. download asks urlResolver for both
 * files and trims the cache after each finished rename.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Downloads one media URL into the cache: into its part file (resuming where it stopped), then
 * renamed to the cache file when complete. Cancelling stops it; scheduling again resumes.
 */
public class ResourceDownloader implements Runnable {
    public String url;
    public int taskId;
    public CacheStorage urlResolver;
    private volatile boolean cancelled;
    private Future<?> future;
    private final Object runLock = new Object();

    public synchronized void schedule(ExecutorService executor) {
        // Clearing the flag first lets a run still in its loop go on, so cancel followed by
        // schedule keeps one download rather than starting a second.
        cancelled = false;
        if (future == null || future.isDone()) {
            future = executor.submit(this);
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        // cancel(false) never interrupts: a queued run is dropped, and a running one stops at its
        // next loop check with the part file kept.
        if (future != null) future.cancel(false);
    }

    @Override
    public void run() {
        synchronized (runLock) {
            download();
        }
    }

    private void download() {
        if (url == null || urlResolver == null || !url.startsWith("http")) return;
        File target = urlResolver.getCacheFile(url);
        if (target.isFile()) return;
        File temp = urlResolver.getTempFile(url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            long done = temp.isFile() ? temp.length() : 0;
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            // With a 4096-byte part file the request asks bytes=4096-. A 206 reply appends, a 200
            // reply overwrites from the start, and any other code gives up.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (code != HttpURLConnection.HTTP_OK && !append) return;
            boolean complete = false;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n = 0;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // n keeps the last read count when the loop stops on cancel, so only a real end of
                // stream (-1) marks the file complete.
                complete = n == -1;
            }
            if (complete && temp.renameTo(target)) {
                urlResolver.trim();
            }
        } catch (Exception e) {
            DebugLog3.warn("download failed: " + url + " " + e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
