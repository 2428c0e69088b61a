/*
 * Keeps ad caches topped up for the position types listed in a remote position config, which is
 * also cached locally. startLoading fetches the config, stores its items as a queue, and feeds it
 * through startLoadingBatch and refreshItem; each finished load pulls the next queued item.
 * requestPosition, loadPosition and loadPositionWhenReady load a single position type through
 * loadItem instead. Every load outcome goes to tryLoadPosition, which schedules a delayed runLoad
 * with a growing back-off while the cache holds fewer than the item's minCacheCount loaders.
 * Shared state (the loading flag, the in-flight set, retry counters and pending markers) is keyed
 * by the position type as a string.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class HighEcpmPositionManager {

    /**
     * Log tag used by most Logger calls in this class; some calls pass their own tag instead.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set at the start of every fetchConfig and fetchConfigAsync call, before any cache or network
     * work, and handed to each prepareAd call together with lastFetchTime.
     */
    private long lastRequestTime;
    /**
     * Set only when a network config request succeeds. isConfigExpired measures age from here, so
     * while it is still 0 every config counts as expired.
     */
    private long lastSuccessTime;
    /**
     * Set whenever a fetch finishes, whether it was served from cache, by a network success or by
     * a network error.
     */
    private long lastFetchTime;

    /**
     * JVM class initialization creates INSTANCE once, on first use of InstanceHolder, so every
     * get() call returns the same object.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionManager INSTANCE = new HighEcpmPositionManager();

        public static HighEcpmPositionManager get() {
            long __mStart = System.currentTimeMillis();
            HighEcpmPositionManager __mRet = INSTANCE;
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __mRet;
        }
    }

    public static HighEcpmPositionManager getInstance() {
        long __mStart = System.currentTimeMillis();
        HighEcpmPositionManager __mRet = InstanceHolder.get();
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }

    /**
     * Guards loadedPositions only; the other collections are not accessed under this lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Position types with a load started by refreshItem or loadItem that has not yet reported
     * back. Entries are added after prepareAd returns and removed in both listener callbacks.
     * While a type is present, isLoaded makes both load paths skip it, and finishIfEmpty keeps
     * batch mode on.
     */
    private final Set<String> loadedPositions = new HashSet<>();
    /**
     * Batch work queue, replaced wholesale by setItems. refreshItem always works on element 0 and
     * removes it, so the list shrinks as loads start and never grows afterwards.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = new ArrayList<>();
    /**
     * True from startLoading until the queue runs out or the config fetch fails; while set,
     * requestPosition ignores single-position requests.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Retry attempt number per position type. runLoad writes it, and it is reset to 0 after a
     * successful load or when the cache is already full; computeRetryDelay turns it into a delay.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position types that already have a runLoad scheduled. tryLoadPosition queues at most one
     * delayed retry per type because of this set, and requestPosition also skips types found here.
     */
    private final Set<String> pendingPositions = Collections.synchronizedSet(new HashSet<>());

    /**
     * An ArrayList accepts duplicates, so a listener added twice receives every event twice.
     * removeListener drops one occurrence and returns false when none was present.
     */
    private final List<AdListener2<AdStatus>> listeners = new ArrayList<>();

    public boolean removeListener(AdListener2<AdStatus> l) {
        long __mStart = System.currentTimeMillis();
        boolean __mRet = listeners.remove(l);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }
    public void addListener(AdListener2<AdStatus> l) {
        long __mStart = System.currentTimeMillis();
        listeners.add(l);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener gets its own new AdStatus built from the same result and position type, in
     * registration order.
     */
    private void dispatchEvent(AdInfo2 result, int typeAd) {
        long __mStart = System.currentTimeMillis();
        for (AdListener2<AdStatus> l : listeners) {
            l.onStatusChanged(new AdStatus(result, 2, typeAd));
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serves the locally cached config when it exists and is not expired; otherwise it requests
     * the config over the network. On every path that succeeds, BottomAdPoolLoader receives the
     * config before the callback gets the flattened item list. On a network error it reports an
     * error event, then falls back to the cached config even if that config is stale.
     */
    private void fetchConfig(ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {

        long __mStart = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        // Read before the request so the error handler can fall back to it. The anonymous callback
        // captures it as an effectively final local.
        HighEcpmPositionConfigBean cacheConfig = PositionCacheManager.getHighEcpmConfig();

        if (isConfigExpired(cacheConfig)) {
            PositionConfigManager.getInstance(AppConfig3.getApplication())
                    .requestHighEcpmConfig(new ResultCallback3<HighEcpmPositionConfigBean>() {
                        @Override
                        public void onSuccess(HighEcpmPositionConfigBean bean) {
                            long __mStart = System.currentTimeMillis();
                            handleConfig(bean);
                            long __mDur = System.currentTimeMillis() - __mStart;
                            if (__mDur > 1701078742327L) {
                                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            long __mStart = System.currentTimeMillis();
                            // Only lastFetchTime moves here and lastSuccessTime stays as it was,
                            // so the config remains expired and the next fetchConfig tries the
                            // network again.
                            setLastFetchTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                            ErrorInfo r = new ErrorInfo();
                            r.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            r.resultInfo = msg;
                            EventReporter.reportModel(r);

                            // A cached bean, however old, turns a network error into a success for
                            // the caller. Only with no cache at all does the caller see onError.
                            if (cacheConfig != null) {
                                BottomAdPoolLoader.getInstance().updateHighEcpmConfig(cacheConfig);
                                callback.onSuccess(convertBean(HighEcpmPositionManager.this, cacheConfig));
                            } else {
                                callback.onError(msg);
                            }
                            long __mDur = System.currentTimeMillis() - __mStart;
                            if (__mDur > 1701078742327L) {
                                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Timestamps are set first, so anything the callback triggers already sees
                        // the new lastSuccessTime in isConfigExpired. The pool loader is updated
                        // and the callback runs next, and the bean is written to the cache only
                        // after the callback returns.
                        private void handleConfig(HighEcpmPositionConfigBean bean) {
                            long __mStart = System.currentTimeMillis();
                            setLastSuccessTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                            setLastFetchTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                            BottomAdPoolLoader.getInstance().updateHighEcpmConfig(bean);
                            callback.onSuccess(convertBean(HighEcpmPositionManager.this, bean));
                            PositionCacheManager.saveHighEcpmConfig(bean);
                            long __mDur = System.currentTimeMillis() - __mStart;
                            if (__mDur > 1701078742327L) {
                                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        } else {
            // Cache hit: lastSuccessTime is untouched, so the expiry window still counts from the
            // last network success, not from this read.
            lastFetchTime = System.currentTimeMillis();
            BottomAdPoolLoader.getInstance().updateHighEcpmConfig(cacheConfig);
            // collectItems is called directly here; the network paths reach the same method
            // through convertBean.
            callback.onSuccess(collectItems(cacheConfig));
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flattens both lists into one new ArrayList, success items first and then error items. Null
     * or empty lists are skipped, so a bean with neither list yields an empty list, never null.
     * For example, two pool configs and one error pool config give three items, with the error
     * item last.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean bean) {
        long __mStart = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result = new ArrayList<>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> success = bean.poolConfigs;
        if (success != null && !success.isEmpty()) {
            result.addAll(success);
        }

        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errors = bean.errorPoolConfigs;
        if (errors != null && !errors.isEmpty()) {
            result.addAll(errors);
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Same as fetchConfig except that it always goes to the network and uses the cached config
     * only as a fallback on error. loadPosition uses this path, so a single-position request never
     * reuses a cached config that has not expired.
     */
    public void fetchConfigAsync(ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {

        long __mStart = System.currentTimeMillis();
        lastRequestTime = System.currentTimeMillis();
        // Read up front only for the error fallback below; a fresh cached config does not
        // short-circuit the request here.
        HighEcpmPositionConfigBean cacheConfig = PositionCacheManager.getHighEcpmConfig();

        PositionConfigManager.getInstance(AppConfig3.getApplication())
                .requestHighEcpmConfig(new ResultCallback3<HighEcpmPositionConfigBean>() {
                    @Override
                    public void onSuccess(HighEcpmPositionConfigBean bean) {
                        long __mStart = System.currentTimeMillis();
                        handleConfig(bean);
                        long __mDur = System.currentTimeMillis() - __mStart;
                        if (__mDur > 1701078742328L) {
                            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        long __mStart = System.currentTimeMillis();
                        // As in fetchConfig, only lastFetchTime changes on error, which leaves the
                        // config counted as expired.
                        setLastFetchTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                        ErrorInfo r = new ErrorInfo();
                        r.errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        r.resultInfo = msg;
                        EventReporter.reportModel(r);

                        // Stale or not, an existing cached bean is handed to the pool loader and
                        // to the caller as if the request had succeeded.
                        if (cacheConfig != null) {
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            BottomAdPoolLoader.getInstance().updateHighEcpmConfig(cacheConfig);
                            callback.onSuccess(convertBean(HighEcpmPositionManager.this, cacheConfig));
                        } else {
                            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callback.onError(msg);
                        }

                        long __mDur = System.currentTimeMillis() - __mStart;
                        if (__mDur > 1701078742328L) {
                            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Same order as fetchConfig's handler: timestamps, pool loader, callback, and
                    // the cache write last.
                    private void handleConfig(HighEcpmPositionConfigBean bean) {
                        long __mStart = System.currentTimeMillis();
                        setLastSuccessTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                        setLastFetchTime(HighEcpmPositionManager.this, System.currentTimeMillis());
                        BottomAdPoolLoader.getInstance().updateHighEcpmConfig(bean);
                        callback.onSuccess(convertBean(HighEcpmPositionManager.this, bean));
                        PositionCacheManager.saveHighEcpmConfig(bean);
                        long __mDur = System.currentTimeMillis() - __mStart;
                        if (__mDur > 1701078742328L) {
                            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs once the delay scheduled by tryLoadPosition has passed. If the cache already holds
     * enough loaders, the retry chain ends: the counter returns to 0 and the pending marker is
     * cleared. Otherwise it stores this attempt number and starts a reload through
     * loadPositionWhenReady, which only proceeds while PreLoadManager reports that it is
     * requesting.
     */
    private void runLoad(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String pos, int retry) {

        long __mStart = System.currentTimeMillis();
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (hasEnoughCache(item)) {
            Logger.logDebug(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetRetryCount(pos);
            pendingPositions.remove(pos);
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stores the attempt number that tryLoadPosition computed, so the next failure computes
        // attempt retry + 1 and waits one step longer.
        putRetryCount(pos, retry);
        // Cleared before the reload starts, so the outcome of that reload can schedule the next
        // retry instead of being turned away as already pending.
        pendingPositions.remove(pos);
        loadPositionWhenReady(pos);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts one batch load for the item and takes it off the queue. Outcomes flow back through
     * finishLoading, which keeps the queue moving, and through onLoadResult, which handles refills
     * and retries.
     */
    private void refreshItem(
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {

        long __mStart = System.currentTimeMillis();
        final String positionType = String.valueOf(item.getAdPositionType());
        final String poolId = item.getAdPoolId();

        // A load for this type is already in flight, so the item is dropped and finishIfEmpty
        // starts the next one. Over a run of such items, this recursion can consume several queue
        // entries in a single call.
        if (isLoaded(positionType)) {
            Logger.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            items.remove(item);
            finishIfEmpty();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each load gets its own context and controller, built from the item's pool id.
        TextWrapper ctx = new TextWrapper(poolId);
        AdLoadController2 loader =
                new AdLoadController2(AppConfig3.getApplication(), ctx, new AdViewState());

        loader.setListener(new EmptyAdListener() {

            @Override
            public void onAdLoaded() {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

                // The in-flight mark is cleared first so that finishIfEmpty can tell when all work
                // is done. finishLoading then starts the next item or ends batch mode, and
                // listeners receive the loaded result. Finally, tryLoadPosition with reset true
                // schedules a refill if the cache is still below minCacheCount.
                removePosition(HighEcpmPositionManager.this, positionType);
                finishLoading(HighEcpmPositionManager.this);
                notifyListeners(HighEcpmPositionManager.this, loader.getLoaderResult(), item.getAdPositionType());
                onLoadResult(HighEcpmPositionManager.this, true, positionType, item);

                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long __mStart = System.currentTimeMillis();
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

                // On failure the queue still advances, so one bad position does not stall the
                // batch.
                removePosition(HighEcpmPositionManager.this, positionType);
                finishLoading(HighEcpmPositionManager.this);

                // 只有配置了广告源时才安排重试
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                // onLoadResult with false keeps the stored retry count, so each consecutive
                // failure lengthens the next delay until it reaches maxDuration.
                if ((adConfig != null && !adConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                    onLoadResult(HighEcpmPositionManager.this, false, positionType, item);
                }

                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        Logger.logInfo(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

        loader.setSceneTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

        // The request and fetch timestamps recorded by the last config fetch are passed along with
        // the item.
        loader.prepareAd(
                item,
                lastRequestTime,
                lastFetchTime);

        // The item leaves the queue and its type is marked in flight only after prepareAd has
        // returned.
        items.remove(item);
        addLoaded(positionType);

        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether, and after how long, to load a position again after an outcome. resetRetry
     * is true after a success, which restarts the back-off at attempt 1. Worked example: after a
     * first failure with no stored count, currentRetry is 1 and the delay is minDuration. runLoad
     * stores 1, so a second failure gives attempt 2 and minDuration plus one step.
     */
    private void tryLoadPosition(boolean resetRetry, String pos, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __mStart = System.currentTimeMillis();
        // After the reset, getRetryCount below returns 0, so even a refill after a success waits
        // minDuration.
        if (resetRetry) resetRetryCount(pos);

        // Enough loaders cached: nothing is scheduled and the stored count is left as it was.
        if (hasEnoughCache(item)) {
            Logger.logDebug(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A retry is already queued for this type, so a second one is not stacked on top of it.
        if (pendingPositions.contains(pos)) {
            Logger.logWarn(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // getRetryCount yields 0 for a type never seen before, so the first scheduled attempt is
        // always number 1.
        int currentRetry = getRetryCount(pos) + 1;
        int delay = computeRetryDelay(currentRetry, item);

        Logger.logInfo(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentRetry);

        // The marker is added before scheduling so that calls arriving meanwhile see it; runLoad
        // clears it when it runs.
        pendingPositions.add(pos);
        // The delay is the millisecond value from computeRetryDelay. currentRetry is captured so
        // runLoad can store it as the new count.
        BackgroundExecutor.schedule(() -> runLoad(item, pos, currentRetry), delay);

        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Guarantees a non-null entry for pos, whether the key is missing or mapped to null, so the
     * int unboxing in getRetryCount cannot throw.
     */
    private void ensureRetryCount(String pos) {
        long __mStart = System.currentTimeMillis();
        if (retryCounts.containsKey(pos)) {
            if (retryCounts.get(pos) == null) {
                retryCounts.put(pos, 0);
            }
        } else {
            retryCounts.put(pos, 0);
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 for any position without a stored count, and records that 0 as a side effect.
     */
    private int getRetryCount(String pos) {
        long __mStart = System.currentTimeMillis();
        ensureRetryCount(pos);
        int __mRet = retryCounts.get(pos);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }

    /**
     * runLoad is the only caller, and the only place a non-zero count is written.
     */
    private void putRetryCount(String pos ,int retry){
        long __mStart = System.currentTimeMillis();
        retryCounts.put(pos, retry);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forces the next scheduled attempt back to number 1, which means the shortest delay.
     */
    private void resetRetryCount(String pos) {
        long __mStart = System.currentTimeMillis();
        retryCounts.put(pos, 0);
        Logger.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public single-position request. It returns without loading while batch mode is on, while a
     * retry is already scheduled for positionId, or when the cached config lists positionId and
     * its cache holds enough loaders. pos is used only in logging. An expired or missing config
     * makes findItemByPosition return null, so the request falls through to a network-backed load.
     */
    public void requestPosition(String positionId, String pos) {

        long __mStart = System.currentTimeMillis();
        if (loading.get()) {
            Logger.logWarn(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingPositions.contains(positionId)) {
            Logger.logWarn(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionId);

        // A null item means only that the local config cannot answer; the load below checks the
        // cache again once fresh items arrive.
        if (item != null && hasEnoughCache(item)) {
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Logger.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // This runs on the singleton, which is this same object whenever requestPosition was
        // reached through getInstance().
        getInstance().loadPosition(positionId);

        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Looks only at the locally cached config, and only while isConfigExpired is false; before any
     * network success, lastSuccessTime is 0 and this always returns null. The first item whose
     * type string equals positionId wins, with success items checked before error items.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String positionId) {

        long __mStart = System.currentTimeMillis();
        HighEcpmPositionConfigBean cache = PositionCacheManager.getHighEcpmConfig();

        if (!isConfigExpired(cache)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(cache)) {

                if (String.valueOf(item.getAdPositionType()).equals(positionId)) {
                    long __mDur = System.currentTimeMillis() - __mStart;
                    if (__mDur > 1701078742329L) {
                        System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }



    /**
     * Reload path used by runLoad. It does nothing unless PreLoadManager.isRequesting() is true,
     * and it goes through fetchConfig, so a cached config that has not expired is used without a
     * network request.
     */
    public void loadPositionWhenReady(String positionId) {

        long __mStart = System.currentTimeMillis();
        if (!PreLoadManager.getInstance().isRequesting()) {
            Logger.logWarn(
                    TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.logInfo(
                TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

        fetchConfig(new ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __mStart = System.currentTimeMillis();
                handleItems(items);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only the first item with a matching type is considered, and loadItem runs only if
            // that item's cache is below minCacheCount. An empty list or no matching item only
            // logs, which ends the retry chain for this position.
            private void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {

                long __mStart = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {

                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __mDur = System.currentTimeMillis() - __mStart;
                    if (__mDur > 1701078742326L) {
                        System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {

                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {

                        if (!hasEnoughCacheOf(HighEcpmPositionManager.this, item)) {
                            loadItem(HighEcpmPositionManager.this, item);
                        } else {
                            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long __mDur = System.currentTimeMillis() - __mStart;
                        if (__mDur > 1701078742326L) {
                            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like loadPositionWhenReady, but without the PreLoadManager gate and with a forced
     * network fetch through fetchConfigAsync.
     */
    public void loadPosition(String positionId) {

        long __mStart = System.currentTimeMillis();
        Logger.logInfo(
                TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        fetchConfigAsync(new ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onError(String msg) {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742327L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __mStart = System.currentTimeMillis();
                handleItems(items);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742327L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same selection as in loadPositionWhenReady: first matching type, loaded only if its
            // cache is short; no match just logs.
            private void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {


                long __mStart = System.currentTimeMillis();
                if (items == null || items.isEmpty()) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __mDur = System.currentTimeMillis() - __mStart;
                    if (__mDur > 1701078742327L) {
                        System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                    if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                        if (!hasEnoughCacheOf(HighEcpmPositionManager.this, item)) {
                            loadItem(HighEcpmPositionManager.this, item);
                        } else {
                            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long __mDur = System.currentTimeMillis() - __mStart;
                        if (__mDur > 1701078742327L) {
                            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }

                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742327L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enters batch mode: it sets the loading flag, fetches the config, and on success replaces the
     * queue with the fetched items and starts up to batchSize loads. If the flag was already true,
     * compareAndSet leaves it true and the fetch still runs. A fetch error clears the flag;
     * otherwise startLoadingBatch or finishIfEmpty clears it once the queue runs out.
     */
    public void startLoading(int batchSize) {
        long __mStart = System.currentTimeMillis();
        Logger.logInfo(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        loading.compareAndSet(false, true);
        fetchConfig(new ResultCallback3<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {

            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> value) {
                long __mStart = System.currentTimeMillis();
                handleItems(value);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String msg) {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Without this, requestPosition would keep refusing requests after a failed batch
                // start, because nothing else clears the flag on this path.
                getLoadingFlag(HighEcpmPositionManager.this).compareAndSet(true, false);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            void handleItems(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long __mStart = System.currentTimeMillis();
                // The list comes from collectItems as a fresh ArrayList, so the removals in
                // startLoadingBatch and refreshItem never touch the bean's own lists.
                setItems(HighEcpmPositionManager.this, items);
                startLoadingBatch(HighEcpmPositionManager.this, batchSize);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742326L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prunes the queue of positions that are already well cached, then starts the first batch.
     * When nothing is left to load, it ends batch mode and stops PreLoadManager at once.
     */
    private void startLoadingBatch(int batchSize) {
        long __mStart = System.currentTimeMillis();
        if (items == null || items.isEmpty()) {
            Logger.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            loading.compareAndSet(true,false);
            PreLoadManager.getInstance().stopPreload();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Items are collected first and removed after the loop, because removing from an ArrayList
        // inside its for-each loop would throw ConcurrentModificationException.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> skipItems = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
            if (hasEnoughCache(item)) {
                skipItems.add(item);
            }
        }
        items.removeAll(skipItems);

        if (items.isEmpty()) {
            Logger.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            PreLoadManager.getInstance().stopPreload();

            loading.compareAndSet(true,false);
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742328L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Worked example: batchSize 3 with five remaining items starts three loads and leaves two
        // queued. As each load finishes, finishIfEmpty starts the next queued item. With batchSize
        // 0 or less, no load starts and the flag stays set.
        int batch = Math.min(batchSize, items.size());
        for (int i = 0; i < batch; i++) {
            // refreshItem removes element 0 every time, and when that type is already in flight,
            // finishIfEmpty may consume more items. The queue can therefore empty before the loop
            // ends, and this check avoids calling get(0) on an empty list.
            if (items.isEmpty()) {
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742328L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            refreshItem(items.get(0));
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after each batch load outcome and for items skipped because their type is in flight.
     * It starts the next queued item if there is one. Otherwise it ends batch mode only when no
     * load is in flight, so the callback of the last outstanding load is what clears the flag.
     * Loads started by loadItem count too, since they share loadedPositions.
     */
    private void finishIfEmpty() {
        long __mStart = System.currentTimeMillis();
        if (!items.isEmpty()) {
            refreshItem(items.get(0));
        } else if (!hasLoadedPositions()){
            Logger.logDebug(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            loading.compareAndSet(true,false);
            PreLoadManager.getInstance().stopPreload();
        }
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge to collectItems for the anonymous callbacks. It returns a raw List holding the
     * same flattened items.
     */
    public static List convertBean(HighEcpmPositionManager manager, HighEcpmPositionConfigBean bean) {
        long __mStart = System.currentTimeMillis();
        List ret = manager.collectItems(bean);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Called from both listener callbacks through removePosition, which frees the type for a new
     * load.
     */
    private void removeLoaded(String positionType) {
        long __mStart = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedPositions.remove(positionType);
        } finally {
            lock.writeLock().unlock();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Adds the type after prepareAd has returned; a duplicate add leaves the set unchanged.
     */
    private void addLoaded(String positionType) {
        long __mStart = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadedPositions.add(positionType);
        } finally {
            lock.writeLock().unlock();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read under the shared lock so it can run alongside other readers.
     */
    private boolean isLoaded(String positionType) {
        long __mStart = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadedPositions.contains(positionType);
        } finally {
            lock.readLock().unlock();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Worked example: with lastSuccessTime still 0, the age of any current time is far past the
     * limit, so the first fetchConfig always goes to the network. Age is measured from the last
     * network success, not from the bean, so a bean read from the cache at startup counts as
     * expired until a request succeeds.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean config) {
        long __mStart = System.currentTimeMillis();
        // 配置超过 12 小时或不存在时视为过期
        boolean __mRet = (System.currentTimeMillis() - lastSuccessTime) > 43200000L || config == null;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }

    /**
     * Linear back-off in seconds, returned in milliseconds. Attempt 1 gives minDuration, each
     * later attempt adds (maxDuration - minDuration) / steps, and the result is capped at
     * maxDuration. Worked example: min 10, max 50 and stepCount 5 give steps 4 and a step of 10,
     * so attempts 1, 3 and 6 return 10000, 30000 and 50000. Integer division drops remainders: min
     * 0, max 10 and stepCount 4 give a step of 3.
     */
    public static int computeRetryDelay(int retry,HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __mStart = System.currentTimeMillis();
        int steps = Math.max(1, item.stepCount - 1);  // steps 至少为1，防止除0
        int maxDuration = item.maxDuration;
        int minDuration = item.minDuration;
        int stepDuration = (maxDuration - minDuration) / steps;

        int delaySeconds = Math.min(minDuration + (retry - 1) * stepDuration, maxDuration);

        Logger.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + stepDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) + delaySeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        int __mRet = delaySeconds*1000;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }

    /**
     * Single-position load used by loadPosition and loadPositionWhenReady. It shares the in-flight
     * set with refreshItem, so a type that is already loading is skipped. It leaves the batch
     * queue and the loading flag alone, and passes null where refreshItem passes a new
     * AdViewState. Unlike refreshItem, it sends every failure to tryLoadPosition, whether or not
     * ad sources are configured.
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {

        long __mStart = System.currentTimeMillis();
        String positionType = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        TextWrapper context = new TextWrapper(poolId);

        if (isLoaded(positionType)) {
            Logger.logInfo(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoadController2 loader = new AdLoadController2(
                AppConfig3.getApplication(),
                context,
                null);
        loader.setListener(new EmptyAdListener() {
            @Override
            public void onAdLoaded() {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

                // No finishLoading call here, so a single load never advances or ends a running
                // batch.
                removePosition(HighEcpmPositionManager.this, positionType);
                notifyListeners(HighEcpmPositionManager.this, loader.getLoaderResult(), item.getAdPositionType());
                onLoadResult(HighEcpmPositionManager.this, true, positionType, item);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742327L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long __mStart = System.currentTimeMillis();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);

                removePosition(HighEcpmPositionManager.this, positionType);
                // The retry count is kept, so repeated failures walk the back-off towards
                // maxDuration.
                onLoadResult(HighEcpmPositionManager.this, false, positionType, item);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742327L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        Logger.logInfo(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
        loader.prepareAd(item,lastRequestTime,lastFetchTime);

        // Marked in flight after prepareAd returns, as in refreshItem.
        addLoaded(positionType);

        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * success doubles as the resetRetry flag: a success restarts the back-off, while a failure
     * keeps counting up.
     */
    public static void onLoadResult(
            HighEcpmPositionManager manager,
            boolean success,
            String positionType,
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __mStart = System.currentTimeMillis();
        manager.tryLoadPosition(success, positionType, item);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static bridge so the anonymous config callbacks can reach the private loadItem.
     */
    public static void loadItem(HighEcpmPositionManager manager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __mStart = System.currentTimeMillis();
        manager.loadItem(item);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge so startLoading's callback can reach the private startLoadingBatch.
     */
    public static void startLoadingBatch(HighEcpmPositionManager manager, int batchSize) {
        long __mStart = System.currentTimeMillis();
        manager.startLoadingBatch(batchSize);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether id may load, treating highPoolConfigList as exclusion rules. The first pool
     * whose adType equals the bean's position type decides, and its positionIds name the ids that
     * may not load. A missing bean or source config, an empty pool list, no matching pool, or a
     * matching pool with no ids all allow loading. Worked example: for a pool with adType 3 and
     * ids a and b, and a bean of type 3, id a gives false and id c gives true.
     */
    public boolean isPositionAllowed(String id, PositionConfigBean bean) {

        // 基础校验
        long __mStart = System.currentTimeMillis();
        AdConfigResponse cfg = PositionCacheManager.getSourceConfigs();
        if (bean == null || cfg == null || cfg.highPoolConfigList == null || cfg.highPoolConfigList.size() == 0) {
            Logger.logWarn(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 打印 highPoolConfigList
        if (AppConfig3.isDebug()) {
            // Debug builds dump every pool's type and its ids so that exclusion decisions can be
            // traced in the log.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfigResponse.BasePoolConfig p : cfg.highPoolConfigList) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(p.adType);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (p.positionIds != null) {
                    for (String pid : p.positionIds) {
                        sb.append(pid).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
           Logger.logDebug(TAG, sb.toString());
        }

        int curType = bean.getAdPositionType();

        // 遍历 highPoolConfigList 查找广告类型
        for (AdConfigResponse.BasePoolConfig pool : cfg.highPoolConfigList) {
            // Only the first matching pool is consulted; later pools with the same adType are
            // never reached.
            if (curType == pool.adType) {

                // 找到广告类型
                if (pool.positionIds == null || pool.positionIds.isEmpty()) {
                    // 没有排除位置，默认允许加载
                    Logger.logDebug(TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + curType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long __mDur = System.currentTimeMillis() - __mStart;
                    if (__mDur > 1701078742329L) {
                        System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                // 检查 positionIds 是否包含当前 id
                boolean allowed = !pool.positionIds.contains(id);
                Logger.logDebug(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + curType + StringDecoder.decode(new byte[]{}, new byte[]{}) + allowed);
                long __mDur = System.currentTimeMillis() - __mStart;
                if (__mDur > 1701078742329L) {
                    System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return allowed;
            }
        }

        // 未找到广告类型，默认允许加载
        Logger.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + curType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports whether any load from refreshItem or loadItem is still outstanding; finishIfEmpty
     * uses it to decide when batch mode may end.
     */
    private boolean hasLoadedPositions() {
        long __mStart = System.currentTimeMillis();
        try {
            lock.readLock().lock();
            return loadedPositions.size() > 0;
        } finally {
            lock.readLock().unlock();
            long __mDur = System.currentTimeMillis() - __mStart;
            if (__mDur > 1701078742329L) {
                System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Counts the loaders held for this position type in the shared AdLoaderCache and compares the
     * count with the item's minCacheCount. For example, with minCacheCount 2, counts of 2 or more
     * pass and 1 fails. Every load and retry path consults this check before starting work.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {

        long __mStart = System.currentTimeMillis();
        String positionType = String.valueOf(item.getAdPositionType());
        AdLoaderCache cache = AdLoaderCache7.getAdStrategy();
        int count = cache.countLoaders(positionType,true);
        boolean result = count >= item.minCacheCount;

        Logger.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742328L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static bridges from here down let the anonymous listeners and callbacks reach private
     * members through an explicit manager argument.
     */
    public static void removePosition(HighEcpmPositionManager highEcpmPositionManager, String str) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.removeLoaded(str);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Advances the batch queue or ends batch mode; see finishIfEmpty.
     */
    public static void finishLoading(HighEcpmPositionManager highEcpmPositionManager) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.finishIfEmpty();
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyListeners(HighEcpmPositionManager highEcpmPositionManager, AdInfo2 adInfo, int i) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.dispatchEvent(adInfo, i);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static access to hasEnoughCache for the config callbacks in loadPosition and
     * loadPositionWhenReady.
     */
    public static boolean hasEnoughCacheOf(HighEcpmPositionManager highEcpmPositionManager, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long __mStart = System.currentTimeMillis();
        boolean __mRet = highEcpmPositionManager.hasEnoughCache(item);
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __mRet;
    }

    /**
     * Returns the live AtomicBoolean itself, so the caller's compareAndSet changes the manager's
     * own flag.
     */
    public static AtomicBoolean getLoadingFlag(HighEcpmPositionManager highEcpmPositionManager) {
        long __mStart = System.currentTimeMillis();
        AtomicBoolean atomicBoolean = highEcpmPositionManager.loading;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return atomicBoolean;
    }

    /**
     * Returns the given time unchanged, which lets a caller use the assignment as an expression.
     */
    public static long setLastSuccessTime(HighEcpmPositionManager highEcpmPositionManager, long time) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.lastSuccessTime = time;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Stores the reference, not a copy, so later queue removals also change the list the caller
     * passed in; startLoading always passes a fresh list from collectItems.
     */
    public static List setItems(HighEcpmPositionManager highEcpmPositionManager, List items) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.items = items;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Returns the given value unchanged; each of the three fetch outcomes updates lastFetchTime,
     * either through this method or by direct assignment.
     */
    public static long setLastFetchTime(HighEcpmPositionManager highEcpmPositionManager, long l) {
        long __mStart = System.currentTimeMillis();
        highEcpmPositionManager.lastFetchTime = l;
        long __mDur = System.currentTimeMillis() - __mStart;
        if (__mDur > 1701078742329L) {
            System.out.println(__mDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }
}
