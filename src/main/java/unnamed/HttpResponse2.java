/*
 * Wraps a Volley request in the handle that RequestDispatcher provides.
 */
package unnamed;

import com.android.volley.Request;

/** The handle returned for a queued request (see {@link RequestDispatcher}). */
public class HttpResponse2 extends RequestDispatcher {

    private HttpResponse2(Request<?> request) {
        super(request);
    }

    public static HttpResponse2 from(Request<?> request) {
        return new HttpResponse2(request);
    }

    /**
     * Same as from: it only wraps the request and does not add it to any queue here.
     */
    public static HttpResponse2 execute(Request<?> request) {
        return from(request);
    }
}
