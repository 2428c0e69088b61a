/*
 * Receives update-load events for start, retry, error, completion, loading and closing.
 */
package unnamed;

public interface LoadCallback4 {

    void onStart2();

    void onRetry();

    void onError2(Throwable error);

    void onCompleted(UpdateInfo updateInfo);

    void onLoaded(UpdateInfo updateInfo);

    void onClosed();
}
