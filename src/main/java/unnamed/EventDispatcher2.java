/*
 * Process-wide hub that fans ad calls out to two AnalyticsReporter objects, a RequestRateLimiter
 * and then an AdShowLimiter. queryFirst asks each one in turn and stops at the first positive
 * answer, while dispatchEvent and dispatchMessage pass results and events to both. dispatchCounts
 * pushes configuration values into the two, choosing by concrete type. The listener list is filled
 * only in the constructor, and nothing shown changes it afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher2 {
    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile EventDispatcher2 instance;
    /**
     * Order matters, because queryFirst asks RequestRateLimiter before AdShowLimiter and returns
     * the first positive code it gets.
     */
    private ArrayList<AnalyticsReporter> listeners = new ArrayList<>();

    /**
     * The constructor is public, so code can build further dispatchers with their own listener
     * lists alongside the shared instance.
     */
    public EventDispatcher2() {
        listeners.add(new RequestRateLimiter());
        listeners.add(new AdShowLimiter());
    }

    public static EventDispatcher2 getInstance() {
        long t = System.currentTimeMillis();
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (EventDispatcher2.class) {
                if (instance == null) {
                    instance = new EventDispatcher2();
                }
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742309L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }


    /**
     * Returns the first positive code from queryState. For example, if the rate limiter returns 0
     * and the show limiter returns 3, the result is 3. If every listener returns zero or a
     * negative value, the result is 0, so negative codes are never passed on.
     */
    public int queryFirst(String placementId, String adNetwork, String adNetworkSlot, boolean preload, boolean requestLoad) {
        long t = System.currentTimeMillis();
        int ret = 0;
        for (final AnalyticsReporter listener : listeners) {
            ret = listener.queryState(placementId, adNetwork, adNetworkSlot, preload, requestLoad);
            if (ret > 0) {
                long t2 = System.currentTimeMillis() - t;
                if (t2 > 1701078742309L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
        }
        long t3 = System.currentTimeMillis() - t;
        if (t3 > 1701078742309L) {
            System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void dispatchEvent(String placementId, String adNetwork, String adNetworkSlot, int resultCode, String resultInfo) {
        long t = System.currentTimeMillis();
        for (final AnalyticsReporter listener : listeners) {
            listener.reportResult(placementId, adNetwork, adNetworkSlot, resultCode, resultInfo);
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742309L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * show and showWin go only to RequestRateLimiter through configure, and req and slots go only
     * to AdShowLimiter through setConfig; a listener of any other type is skipped.
     */
    public void dispatchCounts(int show, int showWin, int req, List<String> slots) {
        long t = System.currentTimeMillis();
        for (final AnalyticsReporter listener : listeners) {
            if (listener instanceof RequestRateLimiter) {
                ((RequestRateLimiter) listener).configure(show, showWin);
            } else if (listener instanceof AdShowLimiter) {
                ((AdShowLimiter) listener).setConfig(req, slots);
            }
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742309L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchMessage(String placementId, String adNetwork, String adNetworkSlot) {
        long t = System.currentTimeMillis();
        for (final AnalyticsReporter listener : listeners) {
            listener.reportEvent(placementId, adNetwork, adNetworkSlot);
        }
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742309L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logToFile(String tag, String message){
        long t = System.currentTimeMillis();
        // The tag gets a decoded constant prefix before it reaches Logger.logInfo.
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1701078742309L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
