/*
 * Starts or tears down a single AdCacheMonitor in response to configuration events delivered over
 * the default EventBus. registerEvents must run before events can arrive, and unregisterEvents
 * stops delivery. The monitor field is the only state, and the subscriber touches it on the main
 * thread.
 */
package unnamed;

import com.talratra.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheMonitorController {

    /**
     * Non-null only while a monitor is running; null means none has been created yet or the last
     * one was stopped and released.
     */
    private AdCacheMonitor cacheMonitor;

    public void unregisterEvents() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742428L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public void registerEvents() {
        long startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742428L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Status 1 creates, inits and starts a monitor once, and later events with status 1 leave the
     * running one alone. Any other status stops and releases the monitor, clears the field and
     * logs. A null config or a null frequency block changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(AdConfigChecker event) {
        long startTime = System.currentTimeMillis();
        AdConfigResponse config = event.getConfig();
        if (config != null && config.adReqFreqConfig != null) {
            if (config.adReqFreqConfig.highPriceUnshowRecycleStatus == 1) {
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                if (cacheMonitor != null) {
                    cacheMonitor.stop();
                    cacheMonitor.release();
                }
                cacheMonitor = null;
                Logger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1701078742428L) { System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
