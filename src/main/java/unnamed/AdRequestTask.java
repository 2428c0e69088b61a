/*
 * Runs one bid round for an ad session and routes its result back into that session. getLogoView
 * gathers the best eCPM per placement from the session's loader chain and arms a five-second
 * timeout. It then sends a bid request whose answer comes back to onSuccess or onError, and both
 * cancel that timeout. A non-empty config handed to an AdController sets bidSucceeded. Every path
 * ends in getCloseButton, which either destroys the ad context or clears fill state and schedules
 * another load. The task reads and writes its owning AbstractAdChain's fields directly, including
 * hasBid, filled, adLoaded, autoReload and bidding.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 封装广告请求与竞价逻辑。
 */
public class AdRequestTask implements AdViewCallback, LoadCallback3 {

    private final String logTag;
    private final AbstractAdChain adSession;
    /**
     * Taken from owner.adSlot; when it is null, onError skips both the summary report and the
     * reload.
     */
    private final AdLoadController2 adReporter;
    /**
     * Gates getLogoView so only its first call sends a bid; nothing resets it, so each instance
     * bids at most once.
     */
    private final AtomicBoolean started;
    private final Runnable timeoutRunnable;
    /**
     * Set only by onSuccess after the config reaches an AdController; isFinished reads it to
     * choose between destroying the ad context and reloading.
     */
    private volatile boolean bidSucceeded;
    /**
     * Set only by onTimeout, after its own onError call has run; once true, later onSuccess and
     * onError calls return early.
     */
    private volatile boolean finished;
    /**
     * Uptime stamp taken just before the request goes out; onSuccess subtracts it to get the round
     * trip, and onError stores it in the summary record.
     */
    private long lastRequestTime;
    /**
     * Copied from the session's placementId in getActionText and used only as a log prefix, so it
     * stays null until that call.
     */
    private String requestId;
    public static final int TIMEOUT_MS = 5_000;

    public AdRequestTask(AbstractAdChain owner) {
        this.adSession = owner;
        this.logTag = owner.logTag;
        this.adReporter = owner.adSlot;
        this.started = new AtomicBoolean(false);
        this.finished = false;
        // One runnable instance is kept so removeCallbacks can match the exact object that
        // postDelayed queued.
        this.timeoutRunnable = this::onTimeout;
    }

    //bid
    @Override
    public void getLogoView() {
        long timer = System.currentTimeMillis();
        // Of two callers, such as loadAd and getActionView, only the first gets past this; the
        // second returns at once.
        if (!started.compareAndSet(false, true)) {
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // This also reports the single highest price through reportPrices, before the wrapper's
        // finish call and before the timeout is armed.
        Map<String, Double> prices = collectBestPrices();
        new AdLoadController2.AdControlWrapper(adSession.adSlot).finish();

        // The timeout is posted before the request is sent, so a request that never answers still
        // ends in onTimeout after 5000 ms.
        adSession.loadHandler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        sendBidRequest(prices, this);

        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Packs the slot's name, ID, eCPM and load state, the session cache key, a fixed state of 1,
     * the price map and the callback into a SessionRecord, then passes it to the
     * PositionConfigManager singleton.
     */
    public void sendBidRequest(Map<String, Double> prices, LoadCallback3 callback) {
        long timer = System.currentTimeMillis();
        // toJson returns an empty string when logging is off, which skips the serialisation.
        Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + toJson(prices));

        SessionRecord request = SessionRecord.newBuilder()
                .withName(adSession.adSlot.getPositionName())
                .withDescription(adSession.adSlot.getPositionId())
                .withAddress(adSession.cacheKey)
                .withAmount(adSession.adSlot.getEcpm())
                .withCount(adSession.adSlot.resolveLoadState())
                .withState(1)
                .withValues(prices)
                .withHandler(callback)
                .build();

        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigManager.getInstance(adSession.context).requestPositionConfig(request);
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getActionView() {
        long timer = System.currentTimeMillis();
        // hasBid on the session makes only the first call start a bid; started inside getLogoView
        // still guards against other callers such as loadAd.
        if (!adSession.hasBid) {
            adSession.hasBid = true;
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getLogoView();
        }
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCloseButton() {
        long timer = System.currentTimeMillis();
        // Destroys the ad context only when a bid succeeded and a context exists. Both other
        // branches run the same reset: one when no bid succeeded, the other when a bid succeeded
        // but the context is null.
        if (adSession.adContext != null && isFinished()) {
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adSession.adContext.onDestroy();
        } else if (!isFinished()) {
            Logger.logInfo(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clearing filled and marking the session loaded comes before the reload; preload
            // picks scheduleInitialLoad over scheduleLoading.
            adSession.filled = false;
            markLoaded();
            if (adSession.preload) {
                adSession.scheduleInitialLoad();
            } else {
                adSession.scheduleLoading();
            }
        } else {
            Logger.logInfo(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            adSession.filled = false;
            markLoaded();
            if (adSession.preload) {
                adSession.scheduleInitialLoad();
            } else {
                adSession.scheduleLoading();
            }
        }
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onSuccess(PositionConfigBean config) {
        long timer = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The timeout is cancelled first so it cannot fire onError after an answer has already
        // been handled.
        adSession.loadHandler.removeCallbacks(timeoutRunnable);

        // finished is true only after a timeout, so an answer that arrives after 5000 ms is
        // dropped without any reload.
        if (finished) {
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null config, a null ad config list or an empty list is treated as an error -500, so it
        // goes through onError's reporting and reload path.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only an AdController context can take the config; any other context, or null, ends as
        // error -500.
        if (adSession.adContext instanceof AdController) {
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            bidSucceeded = true;
            // For example, a request stamped at uptime 10000 and answered at 10300 gives
            // scheduleTimeout(300).
            long elapsed = SystemClock.uptimeMillis() - lastRequestTime;
            AdController controller = (AdController) adSession.adContext;
            controller.scheduleTimeout(elapsed);
            controller.setPositionConfig(config);
            // bidSucceeded is now true and the context is non-null, so getCloseButton takes its
            // destroy branch.
            getCloseButton();
        } else {
            Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        long timer = System.currentTimeMillis();
        Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
        adSession.loadHandler.removeCallbacks(timeoutRunnable);

        // It returns without a record or a reload after a timeout has finished the task, when
        // there is no reporter, or while the reporter still reports a request in progress.
        if (finished || adReporter == null || adReporter.isRequesting()) {
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long endTime = SystemClock.uptimeMillis();
        TaskRecord record = new TaskRecord();
        record.setShowLimit(adReporter.hashCode());
        record.setPlacementId(adSession.cacheKey);
        record.setPositionId(adReporter.getPositionId());
        // The request-start uptime and the end uptime are stored as raw stamps, not as their
        // difference; the show limit holds the reporter's hash code, and the retry limit is fixed
        // at 4.
        record.setConsumedTime(lastRequestTime);
        record.setTotalTime(endTime);
        record.setLabel4(StringDecoder.decode(new byte[]{}, new byte[]{}));
        record.setLocalMode(errorCode);
        record.setModuleId(errorMessage);
        record.setSessionKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
        record.setStageId(adReporter.getStateBits());
        record.setRetryLimit(4);

        EventReporter.reportSummary(record);
        // Normally no bid has succeeded here, so getCloseButton clears fill state and schedules
        // the next load.
        getCloseButton();
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean getActionText() {
        long timer = System.currentTimeMillis();
        // requestId is first set here, so log lines from earlier calls carry a null prefix.
        requestId = adSession.placementId;

        if (adSession.adContext == null) {
            markLoaded();
        }

        Logger.logDebugChunked(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // When the session is empty, it marks the session loaded, runs getCloseButton's reset path
        // and returns false; otherwise it returns true.
        if (adSession.isEmpty()) {
            Logger.logInfo(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markLoaded();
            getCloseButton();
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public Runnable createRenderTask() {
        long timer = System.currentTimeMillis();
        // The returned runnable sets the session's bidding flag and then starts the bid through
        // getLogoView.
        Runnable runnable = this::loadAd;
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void getLayoutRes() {
        long timer = System.currentTimeMillis();
        // filled becomes true exactly when findBestLoader finds a loader; with none,
        // clearHead(true) runs, and scheduleInitialLoad runs either way.
        AdLoader loader = adSession.findBestLoader();
        adSession.filled = (loader != null);
        if (!adSession.filled) {
            adSession.clearHead(true);
        }
        adSession.scheduleInitialLoad();
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742350L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses code 500, where bad answers use -500. finished is set only after the onError call, so
     * onError's own finished check does not swallow this timeout.
     */
    private void onTimeout() {
        long timer = System.currentTimeMillis();
        onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished = true;
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742350L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets both adLoaded and autoReload to true; callers rely on this before scheduling a reload.
     */
    private void markLoaded() {
        long timer = System.currentTimeMillis();
        adSession.adLoaded = true;
        adSession.autoReload = true;
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAd() {
        long timer = System.currentTimeMillis();
        adSession.bidding = true;
        Logger.logInfo(logTag, requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getLogoView();
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742350L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks the loader chain from headLoader through getNext, counting only loaders that succeeded
     * or finished. A loader's value is its eCPM if it is bidding or has one, and -1 otherwise.
     * Each placement key keeps its highest value, so key A at 1.5 and at 2.0 maps to 2.0.
     */
    private Map<String, Double> collectBestPrices() {
        long timer = System.currentTimeMillis();
        Map<String, Double> map = new HashMap<>();
        AdLoader loader = adSession.headLoader;
        String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        double bestValue = 0.0;

        while (loader != null) {
            if (loader.isLoadSucceeded() || loader.isLoadFinished()) {
                String key = loader.getController().getPlacementKey();
                double value = loader.isBidding() || loader.hasEcpm() ? loader.getEcpm() : -1d;

                if (!map.containsKey(key) || map.get(key) < value) {
                    map.put(key, value);
                }

                // bestValue starts at 0.0, so only positive prices can win. With none, the initial
                // key and 0.0 are reported.
                if (value > bestValue) {
                    bestValue = value;
                    bestKey = key;
                }
            }
            loader = loader.getNext();
        }

        reportPrices(bestValue, bestKey);

        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    private String toJson(Map<?, ?> map) {
        long timer =System.currentTimeMillis() ;
        // A null map or disabled logging returns an empty string, which skips the fastjson call.
        if (map == null || !Logger.isLogEnabled()) {
            long spend = System.currentTimeMillis() - timer;
            if (spend > 1701078742349L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String json = JSON.toJSONString(map);
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742350L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    private void reportPrices(double maxPrice, String maxKey) {
        long timer = System.currentTimeMillis();
        // Wraps adReporter, not the session's adSlot that getLogoView's wrapper uses.
        new AdLoadController2.AdControlWrapper(adReporter).reportEcpm(maxPrice,maxKey);
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns bidSucceeded, not the finished flag that onTimeout sets.
     */
    private boolean isFinished() {
        long timer = System.currentTimeMillis();
        boolean isFinished = bidSucceeded;
        long spend = System.currentTimeMillis() - timer;
        if (spend > 1701078742349L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFinished;
    }


}
