/*
 * Static helpers: joining header value lists into single strings, checking for an active
 * connection, and cutting a URL down to its scheme, host and port.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils2 {
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        StringBuilder builder = new StringBuilder();
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> values = entry.getValue();
            // One builder is reused and cleared for every header.
            builder.delete(0, builder.length());
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    builder.append(value).append(";");
                }
            }
            if (builder.length() > 0) {
                // Drops the trailing separator, so ["a","b"] becomes "a;b", while a null or empty
                // list gives "".
                builder.deleteCharAt(builder.length() - 1);
            }
            result.put(entry.getKey(), builder.toString());
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        // "connectivity" is the connectivity service name. No active network yields false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getUrlOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL parsedUrl = new URL(url);
            String empty = "";
            int port = parsedUrl.getPort();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(parsedUrl.getProtocol()).append("://");
            stringBuilder.append(parsedUrl.getHost());
            stringBuilder.append(port != -1 ? ":" + port : empty);
            url = stringBuilder.toString();
        } catch (Exception ignored) {
        }
        // A URL that fails to parse is returned unchanged.
        return url;
    }
}
