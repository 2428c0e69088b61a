/*
 * Splash-ad loader base that, when timeoutMs equals 1, holds back loading until a position cache
 * record exists or AdStrategyManager reports it is loaded. loadIfReady makes that check. If
 * neither holds, it registers a delayed task with AdStrategyManager and reports the load as
 * deferred; otherwise it finishes at once. Finishing goes through onLoadFinished, which records
 * slot availability, passes zero weights per platform to updatePrices and sets cacheChecked so
 * later calls skip the wait. tryLoadFromCache turns a deferral into a placeholder selection priced
 * at zero, and endTiming later stores whatever adResult holds on the ad slot.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSplashAdLoader extends AdBase {
    /**
     * Kept so createPlatformWeights can read the ad config items after construction.
     */
    public final PositionConfigBean positionConfig;
    /**
     * Ends with placementId and is what getTag returns. As a field initializer it runs after the
     * AdBase constructor returns, so it reads placementId as that constructor left it.
     */
    public final String cacheKey2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
    /**
     * Written by tryLoadFromCache on a deferred load and read by endTiming, which passes it to the
     * slot even when it is still null.
     */
    public AdResolver.AdSelection adResult;
    /**
     * Becomes true once onLoadFinished runs; from then on loadIfReady no longer waits for the
     * cache record.
     */
    public boolean cacheChecked;

    /**
     * logPrefix is assigned first and then logged. adListManager receives the bidding flag as a
     * boolean read once here, so later changes to isBiddingEnabled do not reach it.
     */
    public AbstractSplashAdLoader(Page adContext, PositionConfigBean positionConfig) {
        super(adContext, positionConfig);
        String name = logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.positionConfig = positionConfig;
        AdLogger.log(name);
        adListManager = new PositionAdLoader(this, positionConfig, adContext, isBiddingEnabled());
    }

    /**
     * Builds one entry per ad platform in the config, each weighted 0.0. Duplicate platform names
     * collapse into a single key, and a null config or null item list yields an empty map.
     */
    private Map<String, Double> createPlatformWeights() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> weights = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                weights.put(item.getAdPlatform(), 0.0);
            }
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weights;
    }

    /**
     * Stores the availability flag on the ad slot under cacheKey; with no slot nothing is
     * recorded.
     */
    private void notifyLoadState(boolean available) {
        long startTime = System.currentTimeMillis();
        {
            if (getAdSlot() != null) {
                getAdSlot().setSlotRecordEnabled(cacheKey, available);
            }
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The callback runs before onDestroy, so onLoadFinished does its slot and price updates ahead
     * of teardown.
     */
    private void completeLoad(Callback2<Boolean> callback, Boolean result) {
        long startTime = System.currentTimeMillis();
        {
            callback.onResult(result);
            onDestroy();
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result argument is not read; availability is recomputed from AdResolver.isAvailable with
     * timeoutMs, pricingKey and the loader limit, and setting cacheChecked lets the next
     * loadIfReady go straight through.
     */
    private void onLoadFinished(Boolean result) {
        long startTime = System.currentTimeMillis();
        {
            notifyLoadState(AdResolver.isAvailable(timeoutMs, pricingKey, getLoaderLimit()));
            updatePrices(createPlatformWeights(), this);
            cacheChecked = true;
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();
        String key = cacheKey2;
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * When loadIfReady defers, this returns true with a placeholder selection at price 0.0 and
     * skips the base cache lookup; otherwise the base lookup decides.
     */
    @Override
    public boolean tryLoadFromCache() {
        long startTime = System.currentTimeMillis();
        {
            if (loadIfReady()) {
                adResult = AdResolver.AdSelection.create(pricingKey, 0.0, 0.0, StringDecoder.decode(new byte[]{}, new byte[]{}));
                {
                    if (System.currentTimeMillis() - startTime > 1701078742324L) {
                        System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        boolean loaded = super.tryLoadFromCache();
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Hands adResult to the ad slot under cacheKey, with no slot meaning nothing is recorded.
     */
    @Override
    public void endTiming() {
        long startTime = System.currentTimeMillis();
        {
            if (getAdSlot() != null) {
                getAdSlot().recordAdResult(cacheKey, adResult);
            }
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for a null or empty bidResults map, and also when every entry is null; only that second
     * case logs a warning. For example {a: null, b: null} gives true with a warning, while {a:
     * null, b: selection} gives false.
     */
    @Override
    public boolean isConfigEmpty() {
        long startTime = System.currentTimeMillis();
        {
            if (bidResults == null || bidResults.size() == 0) {
                if (System.currentTimeMillis() - startTime > 1701078742324L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            boolean hasResult = false;
            for (AdResolver.AdSelection result : bidResults.values()) {
                if (result != null) {
                    hasResult = true;
                    break;
                }
            }
            boolean allFailed = !hasResult;
            if (allFailed) {
                Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            {
                if (System.currentTimeMillis() - startTime > 1701078742324L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return allFailed;
            }
        }
    }

    /**
     * In load mode 1, waits for the cache record before loading; returns true while the load is deferred.
     */
    public boolean loadIfReady() {
        long startTime = System.currentTimeMillis();
        // A released loader never defers.
        if (this.released) {
            if (System.currentTimeMillis() - startTime > 1701078742324L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The wait applies only when timeoutMs is 1 and the cache has not been checked yet; any
        // other value, or a call after onLoadFinished, falls through to return false.
        if (this.timeoutMs == 1 && !cacheChecked) {
            Logger.logDebugChunked(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Callback2<Boolean> onFinished = (result) -> onLoadFinished(result);

            Catalog cacheRecord = PositionCacheManager.getCacheRecord();
            // Deferral needs both a missing cache record and AdStrategyManager not yet loaded; if
            // either is present the finish runs at once with whether a record exists.
            if (cacheRecord == null && !AdStrategyManager.getInstance().isLoaded()) {
                // OnceCallback wraps completeLoad, and a DelayedCallback built with 60 and false
                // wraps that; completeLoad then calls onLoadFinished and destroys the loader.
                Callback2<Boolean> completion = (result) -> completeLoad(onFinished, result);
                OnceCallback<Boolean> loadTask = new OnceCallback<>(completion);
                final DelayedCallback<Boolean> timeoutTask = new DelayedCallback<>(loadTask, 60, false);
                // The end action removes the task from AdStrategyManager, pairing with the
                // register call below.
                timeoutTask.setEndAction(() -> {
                    long actionStart = System.currentTimeMillis();
                    {
                        AdStrategyManager.getInstance().unregisterCallback(timeoutTask);
                    }
                    if (System.currentTimeMillis() - actionStart > 1701078742324L) {
                        System.out.println(System.currentTimeMillis() - actionStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // Registered only after the end action is set, so the task already carries its
                // unregister step when AdStrategyManager receives it.
                AdStrategyManager.getInstance().registerCallback(timeoutTask);

                if (System.currentTimeMillis() - startTime > 1701078742324L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // True tells tryLoadFromCache that the load is deferred.
                return true;
            } else {
                // Runs synchronously, so cacheChecked is already true when this method returns
                // false.
                onFinished.onResult(cacheRecord != null);
            }
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        {
            super.release();
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * completeLoad calls this right after delivering a deferred result.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        {
            super.onDestroy();
        }
        if (System.currentTimeMillis() - startTime > 1701078742324L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
