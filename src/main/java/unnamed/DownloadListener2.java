/*
 * Callbacks for a file download: start, progress against total, success with the file, or error.
 */
package unnamed;

import java.io.File;

public interface DownloadListener2 {
    void onSuccess(File file);
    void onError(Throwable t);
    void onProgress(long progress, long total);
    void onStart();
}
