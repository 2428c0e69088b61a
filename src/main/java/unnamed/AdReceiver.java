/*
 * Runs one update check on the calling thread. The subclass's check fetches the server answer, the
 * request's parser turns it into UpdateInfo, and its executor decides whether to offer it. The
 * delegate always hears the result on the main thread, and setRequest and setDelegate must be
 * called before run.
 */
package unnamed;

/**
 * Runs an update check: asks the server, parses the answer, decides whether it is a usable update, and tells
 * the check's callbacks on the main thread.
 */
public abstract class AdReceiver implements Runnable {
    public AdRequestBuilder request;
    private ListenerDelegate delegate;

    public final void setRequest(AdRequestBuilder request) {
        this.request = request;
    }

    public final void setDelegate(ListenerDelegate delegate) {
        this.delegate = delegate;
    }

    /** Asks the server and returns its answer. */
    public abstract String check(HttpRequestBuilder entity) throws Exception;

    @Override
    public final void run() {
        try {
            String response = check(request.getConverter());
            UpdateInfo info = request.getUpdateParser().parse(response);
            // A null parse result is turned into an exception so that it reaches the same onError2
            // path as a network failure.
            if (info == null) {
                throw new IllegalArgumentException("The update answer could not be parsed: " + response);
            }
            // A true result from the executor delivers the info through onCompleted; false ends
            // the check through onClosed with no info.
            if (request.getExecutor().check(info)) {
                ActivityHelper.getMainHandler().post(() -> delegate.onCompleted(info));
            } else {
                ActivityHelper.getMainHandler().post(() -> delegate.onClosed());
            }
        } catch (Throwable t) {
            UpdateLog.logError(t, "Update check failed");
            ActivityHelper.getMainHandler().post(() -> delegate.onError2(t));
        }
    }
}
