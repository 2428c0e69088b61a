/*
 * Wraps the loader cache it inherits from AdLoaderCache7 behind the AdLoaderCache4 interface,
 * sending each call to an inherited helper and timing it. Every overriding method reads
 * System.currentTimeMillis before and after the delegated work, and prints the elapsed
 * milliseconds only if they exceed a fixed constant. The only logic beyond delegation is
 * addChildRegistry, which takes another registry's entries for an ad unit. With bidding preferred
 * and an eCPM floor set, it drops invalid loaders and moves loaders that meet the floor to the
 * shared dispatcher, then passes what is left to updateEntries. Slot-based lookups build an
 * AdSlot2 and hand it to requestLoader or requestLoaders.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存助手类，继承AdLoaderCache7
 * 负责广告加载器的缓存、获取、移除和管理
 */
public final class AdLoaderCache5 extends AdLoaderCache7 implements AdLoaderCache4 {

    public AdLoaderCache5() {
        // Appends to the logTag set up by the parent, so log lines from this subclass carry a
        // longer tag than those of the base cache.
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader getAdLoader(String adUnitId) {
        long startTime = System.currentTimeMillis();
        // Shorthand for getOrCreateAdLoader with no existing loader and both flags false, so the
        // slot is built with interstitial and preload off.
        AdLoader result = getOrCreateAdLoader(adUnitId, null, false, false);
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed is a millisecond difference, so this print runs only when one call takes longer
        // than this constant; the same check ends every overriding method.
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader getAdLoader(String adUnitId, String placementKey, int loaderType) {
        long startTime = System.currentTimeMillis();
        // Delegates to findLoaderByType, which receives the placement key and the loader type as
        // well as the unit id.
        AdLoader result = findLoaderByType(adUnitId, placementKey, loaderType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String adUnitId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Goes through the public cacheAdLoader rather than addLoader2 directly, so one put is
        // timed twice, once here and once inside cacheAdLoader.
        cacheAdLoader(adUnitId, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addChildRegistry(String adUnitId, AdLoaderRegistry sourceRegistry) {
        long startTime = System.currentTimeMillis();
        // Reads the entries from the other registry; a null or empty result only logs and leaves
        // this cache unchanged.
        Set<CachedAd> sourceEntries = sourceRegistry.getEntriesFor(adUnitId);
        if (sourceEntries == null || sourceEntries.isEmpty()) {
            Logger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Collects loaders to take out of sourceEntries and removes them after the loop, so
            // the set is not changed while it is being iterated.
            Set<CachedAd> removedLoaders = new HashSet<>();
            if (AdConfigManager.isPreferBidding()) {
                // A null floor skips the whole filter, so removedLoaders stays empty and
                // updateEntries still receives every source entry.
                Double minimumEcpmRequired = AdConfigManager.getEcpmValue();
                if (minimumEcpmRequired != null) {
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + minimumEcpmRequired);
                    // 达到最低ecpm的加载器转入共享缓存，无效的直接移除
                    for (CachedAd cached : sourceEntries) {
                        AdLoader adLoader = cached.adLoader;
                        // Invalid loaders are dropped whatever their eCPM.
                        if (adLoader.isInvalid()) {
                            removedLoaders.add(cached);
                            continue;
                        }
                        int loaderType = adLoader.getAdType();
                        // Example with a floor of 2.0: a loader at 3.5 moves to the dispatcher,
                        // one at 1.0 stays in sourceEntries, and one with no eCPM stays but is
                        // logged.
                        if (adLoader.hasEcpm() && adLoader.getEcpm() >= minimumEcpmRequired) {
                            Logger.logDebugChunked(logTag, adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + minimumEcpmRequired);
                            // The dispatcher is keyed by the loader's ad type as a string, not by
                            // adUnitId, so moved loaders can be picked up by any unit asking for
                            // that type.
                            AdLoaderCache7.getAdDispatcher().putLoader(String.valueOf(loaderType), cached.adLoader);
                            removedLoaders.add(cached);
                        } else if (!adLoader.hasEcpm()) {
                            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (!removedLoaders.isEmpty()) {
                        // removeAll returns true if the set changed at all; only when it reports
                        // no change does the loop below remove each collected entry one by one.
                        boolean fullyRemovedAll = sourceEntries.removeAll(removedLoaders);
                        if (!fullyRemovedAll) {
                            for (CachedAd removed : removedLoaders) {
                                sourceEntries.remove(removed);
                            }
                        }
                    }
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceEntries.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Runs whether or not filtering happened, passing both the survivors and the entries
            // taken out so the inherited cache can update its record for adUnitId.
            updateEntries(adUnitId, sourceEntries, removedLoaders);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasAdLoader(String adUnitId) {
        long startTime = System.currentTimeMillis();
        // Returns whatever hasUsableLoader decides for this unit.
        boolean result = hasUsableLoader(adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void removeExpired(ConcurrentSkipListSet<CachedAd> loaders) {
        long startTime = System.currentTimeMillis();
        // Adds only timing around the parent's removal of expired entries from the given set.
        super.removeExpired(loaders);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeAdLoader(String adUnitId) {
        long startTime = System.currentTimeMillis();
        clearSlot(adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putAdLoader(String adUnitId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Despite the put name, this delegates to removeLoader2.
        removeLoader2(adUnitId, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cacheAdLoader(String adUnitId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // cacheAdLoader is where loaders are added to the cache; putLoader ends up here too.
        addLoader2(adUnitId, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAd> getEntries(String adUnitId, boolean includeExpired) {
        long startTime = System.currentTimeMillis();
        // The includeExpired flag is passed straight to getSlotLoaders, which decides whether
        // expired entries are returned.
        Set<CachedAd> result = getSlotLoaders(adUnitId, includeExpired);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader getOrCreateAdLoader(String placementKey, @Nullable AdLoader existingLoader, boolean isInteractive, boolean isRealtime) {
        long startTime = System.currentTimeMillis();
        // Auto-refresh is always on; isInteractive sets the interstitial flag and isRealtime sets
        // preload.
        AdSlot2 adSlot = AdSlot2.AdSlotBuilder.forPlacement(placementKey)
                .withAutoRefresh(true)
                .withLoader(existingLoader)
                .withInterstitial(isInteractive)
                .withPreload(isRealtime)
                .build();
        AdLoader result = requestLoader(adSlot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader createAdLoader(String placementKey, boolean isInteractive) {
        long startTime = System.currentTimeMillis();
        // Unlike getOrCreateAdLoader, interstitial is always off and no existing loader is passed;
        // the isInteractive argument sets preload instead.
        AdSlot2 adSlot = AdSlot2.AdSlotBuilder.forPlacement(placementKey)
                .withAutoRefresh(true)
                .withLoader(null)
                .withInterstitial(false)
                .withPreload(isInteractive)
                .build();
        AdLoader result = requestLoader(adSlot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CachedAd>> getAllSortedSets() {
        long startTime = System.currentTimeMillis();
        // Returns the inherited slot collection from getAllSlots, one sorted set of cached entries
        // per slot.
        Collection<? extends SortedSet<CachedAd>> result = getAllSlots();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<CachedAd> getEntriesFor(String adUnitId) {
        long startTime = System.currentTimeMillis();
        // Backs the getEntriesFor call that addChildRegistry makes on a source registry, so this
        // cache can also act as the source for another one.
        Set<CachedAd> result = peekLoaders(adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader[] getAdLoaderList(String adUnitId, @Nullable AdLoader existingLoader, boolean isInteractive) {
        long startTime = System.currentTimeMillis();
        // Tag and ad unit id are cleared explicitly and preload is always on, and requestLoaders
        // returns several loaders instead of one.
        AdSlot2 adSlot = AdSlot2.AdSlotBuilder.forPlacement(adUnitId)
                .withAutoRefresh(true)
                .withTag(null)
                .withAdUnitId(null)
                .withLoader(existingLoader)
                .withInterstitial(isInteractive)
                .withPreload(true)
                .build();
        AdLoader[] result = requestLoaders(adSlot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742362L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Binds the cache to a unit id through the parent constructor; logTag is not extended here.
     */
    public AdLoaderCache5(String adUnitId) {
        super(adUnitId);
    }

    public AdLoaderCache5(String adUnitId, boolean initialState) {
        super(adUnitId);
        // Sets the inherited released flag right after construction, so a cache can start out in
        // the released state.
        this.released = initialState;
    }

}
