/*
 * Extends VolleyJsonRequest so each request sends one extra decoded header and a body passed
 * through FileUtils4.gzipCompress. It measures how long each of these two steps takes. Both
 * constructors only forward their arguments; the second also passes a timeout in milliseconds.
 * Volley calls getHeaders and getBody when it sends the request.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class TimedJsonRequest extends VolleyJsonRequest {


    public TimedJsonRequest(int method,
                            String aUrl,
                            final JSONObject aRequest,
                            String realUrl,
                            final ApiCallbacks.SuccessCallback<JSONObject> listener,
                            ApiCallbacks.ErrorListener errorListener) {
        super(method,
                aUrl,
                aRequest,
                realUrl,
                listener,
                errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long t0 = System.currentTimeMillis();
        // put needs the parent to return a mutable map; an immutable one such as
        // Collections.emptyMap() would throw UnsupportedOperationException.
        Map<String, String> hs = super.getHeaders();
        hs.put(StringDecoder.decode(new byte[]{},new byte[]{}  ), StringDecoder.decode(new byte[]{},new byte[]{}  ));
        // Elapsed milliseconds for building the headers, printed only when they exceed the fixed
        // threshold below.
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1701078742897L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}  ));
        }
        return hs;
    }

    @Override
    public byte[] getBody() {
        long t0 = System.currentTimeMillis();
        // Wraps whatever body the parent returns, timing the FileUtils4 call with the same
        // threshold check as getHeaders.
        byte[] data = FileUtils4.gzipCompress(super.getBody());
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1701078742897L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{},new byte[]{}  ));
        }
        return data;
    }

    /**
     * Same as the first constructor, plus timeoutMs forwarded to the parent.
     */
    public TimedJsonRequest(int method,
                            String aUrl,
                            final JSONObject aRequest,
                            String realUrl,
                            final ApiCallbacks.SuccessCallback<JSONObject> listener,
                            ApiCallbacks.ErrorListener errorListener,
                            int timeoutMs) {
        super(method,
                aUrl,
                aRequest,
                realUrl,
                listener,
                errorListener,
                timeoutMs);
    }


}
