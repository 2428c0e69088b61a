/*
 * Lazily created singleton that owns one Volley queue built from the application, through which
 * fetchJson sends its requests.
 */
package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/** Fetches a JSON document by GET (the privacy policy's version config). */
public class ApiService {
    private static volatile ApiService instance;
    private final RequestQueue queue = Volley.newRequestQueue(AppCore.getApplication());

    /**
     * Double-checked locking on the volatile field creates one instance; the first call needs
     * AppCore.getApplication to be ready.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    public void fetchJson(String url, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        // A null body makes JsonObjectRequest a GET; Volley delivers both callbacks on the main
        // thread.
        queue.add(new JsonObjectRequest(url, null, onResponse, onError));
    }
}
