/*
 * Uses the queue RequestManager keeps for the application and returns what Volley's add returns,
 * which is the request itself.
 */
package unnamed;

import com.android.volley.Request;

/** Adds requests to the app's shared Volley queue (RequestManager's). */
public class RequestQueue2 {

    private RequestQueue2() {
    }

    public static <T> Request<T> add(Request<T> request) {
        return RequestManager.getRequestQueue(AppContext.getApplication()).add(request);
    }
}
