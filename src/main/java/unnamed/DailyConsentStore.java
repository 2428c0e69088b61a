/*
 * Caches a yes/no consent answer, fetched through a JSON config request, for the rest of the
 * current UTC day. onPermissionResult answers from the cached fields when a value was stored on
 * the same day. Otherwise it issues a ConfigRequest whose success path runs through
 * parseConsentResponse, which stores the flag, stamps the time and reports it. A failed request
 * reports false without caching anything. requestPermission clears all three fields, so the
 * following onPermissionResult call refetches.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import org.json.JSONObject;

public class DailyConsentStore implements PermissionHandler {
    /**
     * Set only by parseConsentResponse and cleared by requestPermission; together with
     * lastCheckTime and consentValue it decides whether the cached path can be taken.
     */
    private boolean consentLoaded = false;
    private long lastCheckTime = 0L;
    private Boolean consentValue;

    @Override
    public void onPermissionResult(ResultCallback6<Boolean> cb) {
        long start = System.currentTimeMillis();
        // 当天已有结果时直接返回缓存
        if (consentLoaded && consentValue != null && lastCheckTime > 0 && isSameDay(lastCheckTime) && cb != null) {
            cb.onSuccess(consentValue);
            long end = System.currentTimeMillis();
            if (end - start > 1701078742944L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // On error the callback gets false but no field is updated, so the next call tries the
        // request again instead of serving a cached false.
        new ConfigRequest(AppCore.getApplication()).requestJson(response -> parseConsentResponse(cb, response), error -> {
            long s = System.currentTimeMillis();
            if (cb != null) {
                cb.onSuccess(false);
            }
            long e = System.currentTimeMillis();
            if (e - s > 1701078742944L) System.out.println(e - s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long end = System.currentTimeMillis();
        if (end - start > 1701078742944L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void requestPermission(Context context) {
        long start = System.currentTimeMillis();
        // All three cache fields are reset together so none of the cached-path conditions can pass
        // until a new response is parsed.
        consentLoaded = false;
        lastCheckTime = 0L;
        consentValue = null;
        AppInfoUtils.sendDeviceIdInfo(context);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742944L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void parseConsentResponse(ResultCallback6<Boolean> callback, JSONObject response) {
        long start = System.currentTimeMillis();
        boolean allow = false;
        // A missing key leaves allow false, and optBoolean also falls back to false when the value
        // cannot be read as a boolean.
        if (response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            allow = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
        // The cache is filled before the callback runs, so a callback that calls
        // onPermissionResult again is answered from the cache.
        consentLoaded = true;
        lastCheckTime = System.currentTimeMillis();
        consentValue = allow;
        if (callback != null) {
            callback.onSuccess(allow);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1701078742944L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isSameDay(long timestamp) {
        long start = System.currentTimeMillis();
        long today = System.currentTimeMillis();
        // Both times are floored to a multiple of 86,400,000 ms, which is UTC midnight. For
        // example, 86,400,000 and 172,799,999 both floor to 86,400,000 and match, while
        // 172,800,000 starts a new day.
        boolean res = (today - today % DateUtils.DAY_IN_MILLIS) == (timestamp - timestamp % DateUtils.DAY_IN_MILLIS);
        long end = System.currentTimeMillis();
        if (end - start > 1701078742944L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }
}
