/*
 * Lazily builds one shared instance that wraps a JsonApiClient bound to the application, and
 * passes JSON POSTs to it. Both post methods replace null listeners with empty lambdas, then call
 * different client methods. requestData sends through the client's session-aware call and ignores
 * both the response and any error.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class JsonRequestManager {
    /**
     * Marked volatile so that the double-checked locking in getInstance never sees a half-built
     * instance.
     */
    private static volatile JsonRequestManager instance;
    private JsonApiClient requester;

    private JsonRequestManager() {
        requester = new JsonApiClient(AppCore.getApplication());
    }

    public static JsonRequestManager getInstance() {
        if (instance == null) {
            synchronized (JsonRequestManager.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new JsonRequestManager();
                }
            }
        }
        return instance;
    }

    public void postJson(JSONObject payload, ApiCallbacks.SuccessCallback<JSONObject> successListener, ApiCallbacks.ErrorListener errorListener) {
        // Null listeners become empty lambdas, so the client always receives callbacks it can
        // invoke.
        if (successListener == null) {
            successListener = response -> {
            };
        }

        if (errorListener == null) {
            errorListener = error -> {
            };
        }

        requester.postFlagged(payload, successListener, errorListener);
    }

    public void postJsonWithCallbacks(JSONObject payload, ApiCallbacks.SuccessCallback<JSONObject> successListener, ApiCallbacks.ErrorListener errorListener) {
        if (successListener == null) {
            successListener = response -> {
            };
        }

        if (errorListener == null) {
            errorListener = error -> {
            };
        }

        // Handles null listeners the same way as postJson, but routes to the client's postJson
        // rather than postFlagged.
        requester.postJson(payload, successListener, errorListener);
    }


    public void requestData(String path, JSONObject requestData) {
        requester.postWithSession(path, requestData, new ApiCallbacks.SuccessCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {

            }
        }, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
