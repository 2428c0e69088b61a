/*
 * Thin wrapper around a Volley Request; dispatch only wraps the request and does not queue it.
 */
package unnamed;

import com.android.volley.Request;

/** A handle on a request already queued: its URL, whether it is done, and cancel. */
public class RequestDispatcher {

    private final Request<?> request;

    protected RequestDispatcher(Request<?> request) {
        this.request = request;
    }

    public static RequestDispatcher dispatch(Request<?> request) {
        return new RequestDispatcher(request);
    }

    public String getUrl() {
        return request.getUrl();
    }

    /**
     * Reports only Volley's cancel flag, not whether a response arrived.
     */
    public boolean isCanceled() {
        return request.isCanceled();
    }

    public void cancel() {
        request.cancel();
    }
}
