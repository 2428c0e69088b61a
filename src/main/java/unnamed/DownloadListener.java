/*
 * Callbacks reporting a download's progress, failure, saved file path and completion.
 */
package unnamed;

public interface DownloadListener {
    void onProgress(int progress);
    void onFailure(String error);
    void onSuccess(String filePath);

    void onComplete();
}
