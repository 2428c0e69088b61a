/*
 * Downloads configuration over HTTP, keeps the posted JSON and a last-refresh timestamp in an
 * MmkvStore, and reports outcomes to an AdLoader2.AdCallback. fetchConfig posts a JSON body and,
 * on success, handleResponse hands that body to AppCore, caches it under cacheKey and reports
 * success; refreshConfig posts without a body and, on success, records
 * SystemClock.elapsedRealtime() under timestampKey. Both error paths meet in notifyFailure, which
 * reports failure with an empty JSONObject. getCachedValue and hasCachedValue read the cache back,
 * and getRemainingTtl turns the stored timestamp into seconds left of a 60-second window. One
 * shared instance comes from getInstance through InstanceHolder.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * 配置下载和缓存管理
 */
public class ConfigFetcher {
    /**
     * Store key for the JSON body written by handleResponse and read back by getCachedValue.
     */
    private final static String cacheKey = StringDecoder.d(new byte[]{},
                                                           new byte[]{});
    /**
     * Store key for the refresh timestamp written by refreshConfig; it holds
     * SystemClock.elapsedRealtime() milliseconds, so remainingTtl must subtract it from that same
     * clock.
     */
    private final static String timestampKey = StringDecoder.d(new byte[]{},
                                                           new byte[]{});

    /**
     * Sends json as the request body to url; on success handleResponse caches that same json
     * string rather than the response, and on error handleError reports failure. callback may be
     * null, and each path that reports to it checks for that first.
     */
    public void fetchConfig(String url, String json, final AdLoader2.AdCallback callback) {
        long startTime = System.currentTimeMillis();
        VolleyJsonRequester requester = new VolleyJsonRequester(AppCore.getApplication());
        requester.postJsonPair(url, json,
                (response) -> handleResponse(json, callback, response),
                (error) -> handleError(callback, error));

        // Measures only the time spent inside the postJsonPair call itself; the work in the two
        // lambdas runs whenever the requester invokes them and is not counted here.
        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {

            }
    }

    /**
     * Posts to url with no body to renew the refresh window; the response is passed to callback
     * but never cached, so getCachedValue keeps returning whatever fetchConfig last stored.
     */
    public void refreshConfig(String url, final AdLoader2.AdCallback callback) {
        long startTime = System.currentTimeMillis();
        VolleyJsonRequester requester = new VolleyJsonRequester(AppCore.getApplication());
        requester.postJson(url,
                (response) -> {
                    long responseStartTime = System.currentTimeMillis();
                    MmkvStore store = MmkvStore.getStore(StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
                    // The timestamp is written before callback runs, so the new window is recorded
                    // even if onResult throws.
                    store.encode(timestampKey, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onResult(true, StringDecoder.d(new byte[]{},
                                                           new byte[]{}),
                                                                StringDecoder.d(new byte[]{},
                                                           new byte[]{}), response);
                    }

                    long responseElapsed = System.currentTimeMillis() - responseStartTime;
            try {
                if (responseElapsed > 1701078742533L) System.out.println(responseElapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
 
            }
                    return;
                },
                (error) -> handleFailure(callback, error));

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {

            }
    }

    /**
     * Reads the cached JSON body, passing "" as the default for when nothing has been written
     * under cacheKey.
     */
    public String getCachedValue() {
        long startTime = System.currentTimeMillis();
        MmkvStore store = MmkvStore.getStore(StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
        String cachedValue = store.decodeString(cacheKey, "");

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
  
            }return cachedValue;

    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a stored empty string counts as no cached
     * value.
     */
    public boolean hasCachedValue() {
        long startTime = System.currentTimeMillis();
        String cachedValue = getCachedValue();
        boolean hasValue = !TextUtils.isEmpty(cachedValue);

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
 
            }  return hasValue;

    }

    /**
     * Uses the fixed 60-second window; remainingTtl shows how the seconds are derived.
     */
    public long getRemainingTtl() {
        long startTime = System.currentTimeMillis();
        long remaining = remainingTtl(60L);

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
           
            }return remaining;

    }

    /**
     * Seconds left until the refresh interval has passed since the last refresh, 0 if none is stored.
     */
    private long remainingTtl(long ttlSeconds) {
        // Works from millisecond readings but answers in whole seconds, rounding up so any
        // fraction of a second still left counts as one.
        long startTime = System.currentTimeMillis();
        // A zero or negative ttlSeconds falls back to 60, so the window is never empty.
        long effectiveTtl = (ttlSeconds <= 0 ? 60 : ttlSeconds);
        MmkvStore modMmkvStore = MmkvStore.getStore(StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
        // A stored 0 and a missing key look the same here, and both end the method early.
        long lastRefresh = modMmkvStore.decodeLong(timestampKey, 0L);
        if (lastRefresh == 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
                 
            }return 0L;

        }
        // elapsedRealtime counts milliseconds since boot, so after a reboot the stored value can
        // exceed the current reading; a zero or negative difference is taken as 0 seconds left,
        // since the formula below would otherwise give more than the full window.
        long sinceRefresh = SystemClock.elapsedRealtime() - lastRefresh;
        if (sinceRefresh <= 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
 
            }return 0L;

        }
        // Example with the 60-second window: 12,300 ms since the refresh gives (60000 − 12300) /
        // 1000 = 47.7, rounded up to 48; 59,001 ms gives 0.999, rounded up to 1.
        long remaining = (long) Math.ceil((effectiveTtl * 1000.0 - sinceRefresh) / 1000.0);
        // Once the window has passed the difference turns negative, e.g. 75,000 ms gives −15, and
        // is clamped to 0.
        if (remaining < 0) {
            remaining = 0;
        }

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
  
            }
        return remaining;
    }

    /**
     * Runs when fetchConfig's request succeeds: passes the posted json to AppCore.storeItem, then
     * caches that json and reports success with the server's response.
     */
    private void handleResponse(String json, AdLoader2.AdCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();

        AppCore.getInstance().storeItem(json, new ResultCallback6<String>() {
            @Override
            public void onSuccess(final String message) {

                long successStartTime = System.currentTimeMillis();
                    onResult(message);
                long successElapsed = System.currentTimeMillis() - successStartTime;
            try {
                if (successElapsed > 1701078742533L) System.out.println(successElapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
            
            }

            }

            public void onResult(final String message) {

            long resultStartTime = System.currentTimeMillis();

            long resultElapsed = System.currentTimeMillis() - resultStartTime;
            try {
                if (resultElapsed > 1701078742533L) System.out.println(resultElapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {

            } 

            }
        }, new AdResultCallback2() {

            @Override
            public void onResult(ServerErrorInfo errorInfo) {
                long errorStartTime = System.currentTimeMillis();


                long errorElapsed = System.currentTimeMillis() - errorStartTime;
            try {
                if (errorElapsed > 1701078742533L) System.out.println(errorElapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {

            }


            }
        });

        // The cache write and the success report follow the storeItem call directly and do not
        // wait for either of the callbacks handed to it.
        MmkvStore store = MmkvStore.getStore(StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
        // The value stored is the request body json, not response, so getCachedValue returns what
        // was sent.
        store.encode(cacheKey, json);

        // The server's JSONObject goes to the caller as the last argument; it is not written to
        // the store.
        if (callback != null) {
            callback.onResult(true, StringDecoder.d(new byte[]{},
                                                           new byte[]{}),
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}), response);
        }

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {

            } 
    }

    /**
     * Error path for fetchConfig; it only delegates, so both request kinds report failures through
     * notifyFailure in the same way.
     */
    private void handleError(AdLoader2.AdCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();

        notifyFailure(error, callback);

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
                
            }
    }

    /**
     * Error path for refreshConfig; it leaves the stored timestamp untouched, so a failed refresh
     * does not restart the window.
     */
    private void handleFailure(AdLoader2.AdCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();

        notifyFailure(error, callback);

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
                 
            }
    }

    /**
     * errorCode and errorMsg start as fixed decoded strings and are replaced only when the error
     * is a YGServerError.
     */
    private void notifyFailure(VolleyError error, AdLoader2.AdCallback callback) {
        long startTime = System.currentTimeMillis();
        String errorCode = StringDecoder.d(new byte[]{},
                                                           new byte[]{});
        String errorMsg = StringDecoder.d(new byte[]{},
                                                           new byte[]{});
        if (error instanceof YGServerError) {
            YGServerError syError = (YGServerError) error;
            // The server's numeric code is turned into text with String.valueOf so it fits the
            // callback's string parameter.
            errorCode = String.valueOf(syError.getErrorCode());
            errorMsg = syError.getMessage();
        }

        if (callback != null) {
            // An empty JSONObject rather than null is passed, so receivers get an object in the
            // last argument on failure as well as on success.
            callback.onResult(false, errorCode, errorMsg, new JSONObject());
        }

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
   
            }
    }

    /**
     * The constructor is private, so instances come only from InstanceHolder.
     */
    private ConfigFetcher() {}

    public static final class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first initialized, which happens on
         * the first call to InstanceHolder.getInstance, whether made directly or through
         * ConfigFetcher.getInstance.
         */
        private final static ConfigFetcher INSTANCE = new ConfigFetcher();

        private InstanceHolder() {}

        public static ConfigFetcher getInstance() {
            long startTime = System.currentTimeMillis();
            ConfigFetcher fetcher = INSTANCE;

            long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
     
            }  return fetcher;

        }
    }

    /**
     * Delegates to InstanceHolder, so every caller shares the single instance and the store it
     * reads and writes.
     */
    public static ConfigFetcher getInstance() {
        long startTime = System.currentTimeMillis();

        ConfigFetcher fetcher = InstanceHolder.getInstance();

        long elapsed = System.currentTimeMillis() - startTime;
            try {
                if (elapsed > 1701078742533L) System.out.println(elapsed + 
                    StringDecoder.d(new byte[]{},
                                                           new byte[]{}));
            } finally {
           
            }
        return fetcher;
    }
}
