/*
 * Skips submitting a request for a MatchResult through ApiRequestClient2 when one with the same
 * key, owner plus test name, has already succeeded or is still in flight. A persisted true flag in
 * an MMKV store marks succeeded keys, and an in-memory list marks pending ones. Success writes the
 * flag and clears the pending mark; failure only clears the mark, so a later call retries.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDeduper {
    /**
     * Declared volatile to pair with the double check in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile RequestDeduper instance;
    /**
     * A copy-on-write list lets callers and the response callbacks on other threads add, check and
     * remove keys without extra locking.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();
    private static final String storeName = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private RequestDeduper() {
    }

    public static RequestDeduper getInstance() {
        if (instance == null) {
            synchronized (RequestDeduper.class) {
                if (instance == null) {
                    instance = new RequestDeduper();
                }
            }
        }
        return instance;
    }

    /**
     * The flag is written before the pending mark is cleared, so there is no moment when a
     * concurrent request sees neither guard and resubmits.
     */
    private void onSuccess(String key, MatchResult test, JSONObject response) {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            mmkv.encode(key, true);
        }
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String msg = StringDecoder.decode(new byte[]{},
                new byte[]{}) + test.toString()
                + StringDecoder.decode(new byte[]{},
                new byte[]{});
        pendingKeys.remove(key);
    }

    /**
     * Nothing is persisted on failure, so the key is eligible again as soon as it leaves the
     * pending list.
     */
    private void onError(MatchResult test, String key, VolleyError error) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        final String msg = StringDecoder.decode(new byte[]{},
                new byte[]{}) + test.toString()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + error.getMessage();
        pendingKeys.remove(key);
    }

    public void request(MatchResult test) {
        // The key is a plain concatenation, so owner "ab" with test "c" and owner "a" with test
        // "bc" both give "abc" and share one entry.
        String key = test.owner + test.testName;
        try {
            MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
            // A null store reads as not yet responded, so without MMKV only the pending list
            // guards against repeats.
            boolean responded = mmkv != null && mmkv.decodeBool(key);
            if (responded) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                final String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + test.toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return;
            }
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                final String msg = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + test.toString()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return;
            }
            pendingKeys.add(key);
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            final String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + test.toString() + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            ApiRequestClient2.getInstance().submitRequest(test,
                    jsonObject -> onSuccess(key, test, jsonObject),
                    volleyError -> onError(test, key, volleyError));
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            final String msg = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + test.toString() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage();
            // Any exception during the checks or the submit drops the key from the pending list so
            // a later call can try again.
            pendingKeys.remove(key);
        }
    }

}
