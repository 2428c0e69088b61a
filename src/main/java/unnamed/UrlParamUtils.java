/*
 * Adds or overwrites query parameters on a URL string. For each key, appendParams checks the
 * parsed URL. A key already present with a non-empty value is rewritten in place by
 * replaceParamValue's regex, and any other key is collected and appended through Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {

    private static String replaceParamValue(String url, String paramKey, String paramValue) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(paramKey)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1701078742437L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        // Pattern.quote makes regex metacharacters in the key match literally.
        String replacePattern = StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(paramKey)
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Matcher.quoteReplacement keeps '$' and '\' in the key and value literal. String.valueOf
        // turns a null value into the text "null".
        url = url.replaceAll(replacePattern, Matcher.quoteReplacement(paramKey) + StringDecoder.decode(new byte[]{}, new byte[]{})
                + Matcher.quoteReplacement(String.valueOf(paramValue)));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742437L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * 追加参数
     *
     * @param url       基础url
     * @param addParams 添加的参数
     * @return 组合后的url
     */
    public static String appendParams(String url, Map<String, String> addParams) {
        long startTime = System.currentTimeMillis();
        Uri parseUri = Uri.parse(url);

        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : addParams.entrySet()) {
            String paramKey = entry.getKey();
            String queryParameter = parseUri.getQueryParameter(paramKey);
            // A key present with an empty value, such as "a=", counts as absent and is appended
            // again, giving a duplicate key.
            if (TextUtils.isEmpty(queryParameter)) {
                params.put(paramKey, entry.getValue());
            } else {
                url = replaceParamValue(url, paramKey, entry.getValue());
            }
        }

        if (params.size() > 0) {
            // Example: with "x?a=1" and {a:2, b:3}, a is rewritten in the string and b is appended
            // as "&b=3". Appended keys follow HashMap order, not the caller's order.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = uriBuilder.toString();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1701078742437L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
