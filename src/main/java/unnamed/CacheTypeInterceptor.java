/*
 * OkHttp interceptor that reads one request header after the request proceeds. Unless the header
 * equals CacheType.NORMAL's ordinal as text, it returns a rebuilt copy of the response. Otherwise
 * the original response passes through.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

public class CacheTypeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheKey =
                request.header(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The header is read but never changed, so the outgoing request is sent as is. The check
        // only affects which response object is returned.
        Response originalResponse = chain.proceed(request);
        if (TextUtils.isEmpty(cacheKey)
                || !cacheKey.equals("" + CacheType.NORMAL.ordinal())) {
            Response response =
                    originalResponse.newBuilder().build();
            return response;
        }

        return originalResponse;
    }
}
