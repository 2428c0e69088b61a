/*
 * Keeps one process-wide counter and a loading flag, both read from an MMKV store when the single
 * instance is built and written back through MmkvTimer when they change. Callers reach the
 * instance through getInstance, which defers to the holder class. incrementCounter bumps and
 * stores the counter. requestSync sends a JSON payload through EventTracker only while the flag is
 * clear, and it sets the flag first so that later calls skip sending until the flag is cleared
 * again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncTracker {

    /**
     * Delegates to SyncTrackerHolder, so the instance is created only on the first call, when the
     * JVM initializes the holder class, and that initialization runs once across threads.
     */
    public static SyncTracker getInstance() {
        long startTime=System.currentTimeMillis();
        SyncTracker ret__ = SyncTrackerHolder.getInstance();
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return ret__;
    }

    public static class SyncTrackerHolder {

        /**
         * Created during holder class initialization, which runs the private constructor and with
         * it the MMKV reads.
         */
        private static final SyncTracker INSTANCE = new SyncTracker();

        private SyncTrackerHolder() {
        }

        public static SyncTracker getInstance() {
            long startTime=System.currentTimeMillis();
            SyncTracker ret__ = INSTANCE;
            long endTime=System.currentTimeMillis();
            if((endTime-startTime)>1701078742384L) {
                System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return ret__;
        }
    }

    /**
     * In-memory copy of the stored counter; AtomicLong makes each increment indivisible across
     * threads.
     */
    private final AtomicLong counter = new AtomicLong(0);

    /**
     * In-memory flag for a sync request; while it is true, requestSync sends nothing.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Clears only the in-memory flag; unlike setLoading it writes nothing to MMKV, so the stored
     * value stays as last encoded.
     */
    private void onRequestError(VolleyError volleyError) {
        long startTime=System.currentTimeMillis();
        loading.set(false);
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public long getCounter() {
        long startTime=System.currentTimeMillis();
        // The log text appends the AtomicLong itself, whose toString reads the value separately
        // from the get below.
        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long ret__ = counter.get();
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return ret__;
    }

    public void incrementCounter() {
        long startTime=System.currentTimeMillis();
        // incrementAndGet returns the new value, so a counter at 4 becomes 5, and 5 is the value
        // stored and logged.
        long value = counter.incrementAndGet();
        MmkvTimer.openTimed(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(counterKey, value);
        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public void requestSync() {
        long startTime=System.currentTimeMillis();
        // Checks the singleton's flag; the constructor is private and is called only by the
        // holder, so that object is this one.
        if (!getInstance().isLoading()) {
            // Set before sending, so a call made while the request is pending sees true and
            // returns without sending.
            loading.set(true);
            // The payload carries a single boolean true under a decoded key.
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // On success the flag is persisted; on failure it is cleared so a later call retries
                EventTracker.getInstance().sendData(data, response -> {
                    long startTime1=System.currentTimeMillis();
                    // On success the flag stays true and setLoading also stores it under flagKey,
                    // so later requestSync calls in this process skip sending.
                    getInstance().setLoading(true);
                    long endTime=System.currentTimeMillis();
                    if((endTime-startTime1)>1701078742385L) {
                        System.out.println((endTime-startTime1)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }, error -> onRequestError(error));
            } catch (JSONException e) {
                {
                    long endTime=System.currentTimeMillis();
                    if((endTime-startTime)>1701078742385L) {
                        System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    // A JSONException from put is rethrown unchecked, and loading stays true
                    // because nothing on this path resets it.
                    throw new RuntimeException(e);
                }
            }
        }
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Updates memory first, then stores the value under flagKey and logs; the store is fetched
     * through MmkvTimer.openTimed on each call.
     */
    public void setLoading(boolean l) {
        long startTime=System.currentTimeMillis();
        loading.set(l);
        MmkvTimer.openTimed(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(flagKey, l);
        Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Reads only the in-memory flag; MMKV is consulted only once, in the constructor.
     */
    public boolean isLoading() {
        long startTime=System.currentTimeMillis();
        boolean ret__ = loading.get();
        long endTime=System.currentTimeMillis();
        if((endTime-startTime)>1701078742385L) {
            System.out.println((endTime-startTime)+(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return ret__;
    }

    /**
     * Loads the starting state, with the counter defaulting to 0 and the flag to false when the
     * store has no entry; runs once, inside holder initialization.
     */
    private SyncTracker() {
        {
            MMKV mmkv = MmkvTimer.openTimed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            loading.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        }
    }
}
