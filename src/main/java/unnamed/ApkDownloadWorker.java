/*
 * Streams a URL into a .part file next to the target and reports bytes as they arrive, then moves
 * the file into place and reports success; any failure throws to the caller.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update's APK over HTTP into its file, telling the progress.
 */
public class ApkDownloadWorker extends AdDownloadTask {

    @Override
    public void writeContent(String content, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(content).openConnection();
        try {
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(30_000);
            int code = conn.getResponseCode();
            // Only 2xx answers are written; for example, a 404 throws before any file is touched.
            if (code < 200 || code >= 300) {
                throw new IllegalStateException("Download answered HTTP " + code);
            }
            // The length is -1 when the server sends none, and that -1 is passed to reportProgress
            // as the total.
            long total = conn.getContentLengthLong();
            File part = new File(file.getAbsolutePath() + ".part");
            // Both streams close before the rename below, so the part file is complete when it is
            // moved.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] b = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(b)) != -1) {
                    out.write(b, 0, n);
                    done += n;
                    reportProgress(done, total);
                }
            }
            // Read as (file exists and deleting it fails) or the rename fails; an old file that
            // cannot be deleted throws without trying the rename.
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new IllegalStateException("Could not move the download to " + file);
            }
            reportSuccess(file);
        } finally {
            conn.disconnect();
        }
    }
}
