/*
 * Volley request that turns the raw response body into a String. It also builds cache metadata
 * from the response headers and passes it to Response.success.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringResponseRequest extends BaseRequest {

    public StringResponseRequest(int method, String url, ApiCallbacks.SuccessCallback<String> onSuccessListener, ApiCallbacks.ErrorListener errorListener) {
        // Passes null as BaseRequest's third argument and keeps the caller's HTTP method.
        super(method, url, null, onSuccessListener, errorListener);
    }

    public StringResponseRequest(String url, ApiCallbacks.SuccessCallback<String> onSuccessListener, ApiCallbacks.ErrorListener errorListener) {
        // Convenience form that fixes the method to Request.Method.GET.
        super(Request.Method.GET, url, null, onSuccessListener, errorListener);
    }
    
    /**
     * 解析返回参数为String类型
     * 
     */
    @SuppressWarnings("unchecked")
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        try {
            // The charset name is decoded on every parse. If the runtime does not support that
            // name, the catch decodes the bytes with the platform default charset instead.
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        
        // Cache entry fields such as the expiry are taken from the response headers by
        // HttpHeaderParser.parseCacheHeaders.
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742897L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
