/*
 * Limits how many requests may be open or recently finished within a time window. reportEvent
 * records a key made from element and context in pendingKeys, but only when description equals a
 * fixed value. reportResult removes that key and, if it was there, appends the current
 * elapsedRealtime to sentTimestamps. queryState drops timestamps older than the window and returns
 * 6 when timestamps plus pending keys reach maxCount, otherwise 0. Until configure receives two
 * positive values, reportEvent, reportResult and queryState return at once and queryState returns
 * 0. Each method is wrapped in a timer that prints only when the gap exceeds a fixed constant.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RequestRateLimiter implements AnalyticsReporter {
    /**
     * Keys of requests started but not yet finished; as a set, repeated starts with the same
     * element and context count once.
     */
    private Set pendingKeys;
    /**
     * elapsedRealtime values of finished requests, appended in time order so the oldest is at the
     * head, which evictExpired relies on.
     */
    private LinkedList<Long> sentTimestamps;
    /**
     * Treated as seconds: evictExpired multiplies it by 1000.
     */
    private int windowSeconds;
    private int maxCount;
    /**
     * False until configure gets two positive values.
     */
    private boolean enabled = false;

    public RequestRateLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.pendingKeys = new HashSet();
        this.sentTimestamps = new LinkedList();
    }

    /**
     * The key is element, a fixed separator, then context; reportEvent and reportResult build it
     * the same way so that remove finds the entry.
     */
    private String buildKey(String element, String context) {
        long startTime = System.currentTimeMillis();
        StringBuilder runtime = new StringBuilder();
        runtime.append(element);
        runtime.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        runtime.append(context);
        long endTime = System.currentTimeMillis();
        long gap = endTime - startTime;
        // Printing happens only when the measured gap exceeds this constant.
        if(gap > 1701078742310L){
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runtime.toString();
    }

    private void evictExpired() {
        long startTime = System.currentTimeMillis();
        Long timestamp = sentTimestamps.peekFirst();
        // Values above 2147483 overflow this int product.
        int windowMillis = windowSeconds * 1000;
        // Stops at the first timestamp still inside the window. With a 10 s window, timestamps
        // 1000, 5000 and 12000, and now at 14000: 1000 is 13000 ms old and is removed, and 5000 is
        // 9000 ms old, so the loop ends.
        while (timestamp != null && SystemClock.elapsedRealtime() - timestamp >= windowMillis) {
            sentTimestamps.poll();
            timestamp = sentTimestamps.peekFirst();
        }
        long endTime = System.currentTimeMillis();
        long gap = endTime - startTime;
        if(gap > 1701078742310L){
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(String element, String context, String description) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only events whose description equals a fixed value are tracked; all others are ignored.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(description)) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        pendingKeys.add(buildKey(element, context));
        long endTime = System.currentTimeMillis();
        long gap = endTime - startTime;
        if(gap > 1701078742310L){
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportResult(String element, String context, String description, int rttEstimate, String timeSource) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(description)) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String name = buildKey(element, context);
        // remove is true only for a key that reportEvent added and nothing has removed yet, so
        // unmatched or repeated results add no timestamp.
        boolean isRegistered = pendingKeys.remove(name);
        if (isRegistered) {
            // elapsedRealtime is monotonic and unaffected by wall-clock changes, so window ages
            // stay consistent.
            sentTimestamps.offer(SystemClock.elapsedRealtime());
        }
        long endTime = System.currentTimeMillis();
        long gap = endTime - startTime;
        if(gap > 1701078742310L){
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int queryState(String element, String context, String description, boolean useClientLabel, boolean isBlocked) {
        long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Here the fixed value is compared against context, not description.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(context)) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Requests with useClientLabel set are never limited.
        if (useClientLabel) {
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Expired timestamps must be dropped before counting, or old finished requests would keep
        // the total high.
        evictExpired();
        // With maxCount 5, three recent results and two pending keys give 5, which reaches the
        // limit and returns 6.
        int totalCount = sentTimestamps.size() + pendingKeys.size();

        // The message names element and both counts and is logged on both branches; when the limit
        // is reached, an extra suffix is appended first.
        StringBuffer msgBuilder = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuilder.append(element);
        msgBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuilder.append(sentTimestamps.size());
        msgBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msgBuilder.append(pendingKeys.size());
        msgBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (totalCount >= maxCount) {
            msgBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), msgBuilder.toString());
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        } else {
            EventDispatcher2.getInstance().logToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), msgBuilder.toString());
            long endTime = System.currentTimeMillis();
            long gap = endTime - startTime;
            if(gap > 1701078742310L){
                System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Sets the window and the limit. Checks are enabled only when both values are positive, so
     * configure(30, 0) turns them off. Pending keys and timestamps already held survive the call.
     */
    public void configure(int timeoutMillis, int degradationLevel) {
        long startTime = System.currentTimeMillis();
        this.windowSeconds = timeoutMillis;
        this.maxCount = degradationLevel;
        this.enabled = (timeoutMillis > 0 && degradationLevel > 0);

        EventDispatcher2.getInstance().logToFile(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timeoutMillis)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(degradationLevel)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(this.enabled ? StringDecoder.decode(new byte[]{(byte) 0xDD,(byte) 0x84,(byte) 0xB7,(byte) 0xDC,(byte) 0xA6,(byte) 0x9C}, new byte[]{}) : StringDecoder.decode(new byte[]{(byte) 0xDD,(byte) 0xBD,(byte) 0x84,(byte) 0xD0,(byte) 0xA1,(byte) 0x9E}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString()
        );
        long endTime = System.currentTimeMillis();
        long gap = endTime - startTime;
        if(gap > 1701078742310L){
            System.out.println(gap + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
