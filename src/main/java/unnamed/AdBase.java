/*
 * Manages an ad loading chain whose slots come from an ad list fetched through adListManager,
 * while a scheduler (loaderManager) tracks each loader's state. onDestroy starts the cycle. It
 * reports release, then either falls back to fillCache when the config is empty or asks
 * adListManager for slots. That callback, applyAdList, stores the slots, passes them to
 * loaderManager and calls requestNextLoad. requestNextLoad refreshes the scheduler and records
 * headLoader as the backup result, or calls fillCache when there are no slots. Chain hooks from
 * AdChainLoader2 are overridden to notify loaderManager around each loader start or addition and
 * to hand it readiness and comparison questions.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses must implement isBiddingEnabled and isConfigEmpty; isConfigEmpty decides in onDestroy
 * whether an ad list is fetched at all.
 */
public abstract class AdBase extends AdChainLoader2 {
    /**
     * Holds the slot list from the last ad list callback; it is null before the first callback and
     * again after release, and isEmpty treats null and empty alike.
     */
    public List<AdSlotState> slots;
    /**
     * Not assigned in this class, so a caller must set it before onDestroy or reportRelease runs,
     * since both dereference it.
     */
    public IAdListManager adListManager;
    public boolean adListMode;
    /**
     * Built in the constructor around this instance, so it exists for the object's whole life;
     * release destroys it but keeps the reference.
     */
    public final AdLoaderManager3 loaderManager;

    /**
     * Returned by getTag, so every log call here that uses getTag() gets this same tag.
     */
    public static final String EMPTY = StringCipher.decrypt(new byte[]{}, new byte[]{});



    /**
     * Turns ad list mode on and creates the scheduler around this instance; the chain context goes
     * to the superclass.
     */
    public AdBase(Page context, PositionConfigBean config) {
        super(context);
        adListMode = true;
        loaderManager = new AdLoadScheduler(this);
    }

    /**
     * Callback for adListManager.requestAds. The list is stored as slots and handed to
     * loaderManager before requestNextLoad, because requestNextLoad reads isEmpty, which checks
     * slots, and the scheduler already holds the list when it is refreshed there.
     */
    private void applyAdList(List list) {
        long time = System.currentTimeMillis();
        this.slots = list;
        loaderManager.updateAdList(list);
        requestNextLoad();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public String getTag() {
        long time = System.currentTimeMillis();
        String result = EMPTY;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    public abstract boolean isBiddingEnabled();

    public abstract boolean isConfigEmpty();

    /**
     * Does no work in this class, whatever isSmashSkip is.
     */
    @Override
    public void clearHead(boolean isSmashSkip) {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * When debug logging is on, dumps each loader in the chain with its scheduler status, plus the
     * current loader's ecpm, before deferring to the superclass; the load itself runs whether or
     * not logging is on.
     */
    @Override
    public void requestLoad() {
        long time = System.currentTimeMillis();
        if (isDebugEnabled()) {
            AdLogger.debug(getTag(), logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // Log every loader in the chain
            AdLoader cur = headLoader;
            // Walks the linked chain from headLoader via getNext until null; an empty chain logs
            // no loader lines.
            while (cur != null) {
                String key = loaderManager.getStatusText(cur);
                AdLogger.debug(getTag(), logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cur.getSourceName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cur.sourceId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + key);
                cur = cur.getNext();
            }
            // Logged at warn level, and only when a loader is currently active; its ecpm is
            // included.
            if (currentLoader != null) AdLogger.warn(getTag(), logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + currentLoader.getSourceName() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + currentLoader.sourceId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + currentLoader.getEcpm() + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            AdLogger.debug(getTag(), logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        super.requestLoad();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public boolean isDebugEnabled() {
        long time = System.currentTimeMillis();
        boolean result = AdLogger.isLogEnabled();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns false in this class, so onDestroy goes on to the config check unless a subclass
     * overrides this.
     */
    public boolean tryLoadFromCache() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return false;
    }


    /**
     * No load is scheduled from this override; in this class loads start from onDestroy and
     * requestNextLoad.
     */
    @Override
    public void scheduleLoad() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Does no work here; onDestroy calls it just before fillCache when the config is empty.
     */
    public void resetTiming() {
        long time = System.currentTimeMillis();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isEmpty() {
        long time = System.currentTimeMillis();
        // Example: slots of size 0 give true even when the superclass is not empty; the
        // short-circuit keeps size() from running on null.
        boolean result = super.isEmpty() || this.slots == null || this.slots.size() == 0;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    public void requestNextLoad() {
        long time = System.currentTimeMillis();
        // After release nothing is loaded, even if a late ad list callback arrives.
        if (released) {
            long delta = System.currentTimeMillis() - time;
            if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        //我们尝试重新加载广告组
        debugLog.setLength(0);
        // With no slots (null or an empty list), the cache is filled and the scheduler is not
        // refreshed.
        if (isEmpty()) {
            AdLogger.debug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            fillCache();
            long delta = System.currentTimeMillis() - time;
            if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        debugLog.append(cacheKey).append(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        loaderManager.refresh();
        // The head of the chain is kept as the fallback result after the scheduler refresh.
        bestResult.backup = headLoader;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));

    }

    /**
     * Insertion is allowed only once the scheduler reports the given loader's ad ready.
     */
    @Override
    public boolean canInsertAfter(AdLoader after) {
        long time = System.currentTimeMillis();
        boolean result = loaderManager.isAdReady(after);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Order: the scheduler is released, the event is reported, then the ad list settings are
     * updated; adListManager must be non-null here.
     */
    public void reportRelease() {
        long time = System.currentTimeMillis();
        loaderManager.release();
        loaderManager.reportEvent(logTag, logPrefix, getTag());
        adListManager.updateSetting(getTag(), logPrefix);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }


    /**
     * Example: order 2 with an uncancelled scheduler gives true; order 1 or a cancelled scheduler
     * gives false.
     */
    @Override
    public boolean hasBetterAd() {
        long time = System.currentTimeMillis();
        boolean result = !loaderManager.isCancelled() && order > 1;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Loaders served from cache count as ready even when the superclass check fails.
     */
    @Override
    public boolean isLoaderReady(AdLoader loader) {
        long time = System.currentTimeMillis();
        boolean result = super.isLoaderReady(loader) || loader.isFromCache();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Compares the requestConfig revision with order when the chain is valid. Revision 1 with
     * order 3 reports a failure for currentLoader to the scheduler. Revision 3 with order 2 only
     * logs. Order 1 with revision 1 or more logs a warning. An invalid chain skips all three
     * branches, and validateChain may be called up to three times.
     */
    @Override
    public void checkAdCount(AdLoader currentLoader) {
        long time = System.currentTimeMillis();
        if (requestConfig.getRevision() < order && validateChain()) {
            AdLogger.info(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + requestConfig.getRevision() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + order + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            loaderManager.onAdFailed(currentLoader, requestConfig.getRevision());
        } else if (validateChain() && order > 1 && requestConfig.getRevision() >= order) {
            AdLogger.info(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + requestConfig.getRevision() + StringCipher.decrypt(new byte[]{}, new byte[]{}) + order + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } else if (validateChain() && order <= 1) {
            AdLogger.warn(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The scheduler gets onAdLoaded with true before the superclass adds the loader and onAdClosed
     * with true after, bracketing the addition.
     */
    @Override
    public void onLoaderAdded(AdLoader loader) {
        long time = System.currentTimeMillis();
        loaderManager.onAdLoaded(loader, true);
        super.onLoaderAdded(loader);
        loaderManager.onAdClosed(loader, true);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The superclass release runs first, then the scheduler is destroyed and slots are dropped, so
     * isEmpty is true afterwards.
     */
    @Override
    public void release() {
        long time = System.currentTimeMillis();
        super.release();
        loaderManager.destroy();

        slots = null;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Stopping the timer is reported to the scheduler as the ad being shown.
     */
    @Override
    public void stopTiming() {
        long time = System.currentTimeMillis();
        loaderManager.onAdShown();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Same bracket as onLoaderAdded, but with false to mark a start rather than an addition.
     */
    @Override
    public void startLoader(AdLoader loader) {
        long time = System.currentTimeMillis();
        loaderManager.onAdLoaded(loader, false);
        super.startLoader(loader);
        loaderManager.onAdClosed(loader, false);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The answer is the scheduler's isSameAd result for the pair, not a ranking computed here.
     */
    @Override
    public boolean isHigherPriority(AdLoader newLoader, AdLoader oldLoader) {
        long time = System.currentTimeMillis();
        boolean result = loaderManager.isSameAd(newLoader, oldLoader);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return result;
    }

    // 可重写
    @Override
    public void onDestroy() {
        // Starts a load cycle. After release is reported, a cache hit ends it and an empty config
        // falls back to resetTiming and fillCache. Otherwise the ad list is requested and loading
        // continues later in applyAdList, so this method returns before any slots exist.
        long time = System.currentTimeMillis();
        AdLogger.debug(logTag, logPrefix + StringCipher.decrypt(new byte[]{}, new byte[]{}) + cacheKey + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        reportRelease();
        if (tryLoadFromCache()) {
            long delta = System.currentTimeMillis() - time;
            if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // No ad list request is made for an empty config; the cache fill is the only load, and the
        // cache key is logged at error level.
        if (isConfigEmpty()) {
            AdLogger.error(logTag, cacheKey + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            resetTiming();
            fillCache();
            long delta = System.currentTimeMillis() - time;
            if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // Fetch the ad list asynchronously, then continue loading with it
        adListManager.requestAds(this::applyAdList);
        long delta = System.currentTimeMillis() - time;
        if (delta > 1701078742325L) System.out.println(delta + StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }
}
