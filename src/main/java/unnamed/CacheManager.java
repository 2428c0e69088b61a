/*
 * Implements AdLoaderManager on top of the inherited AdLoaderCache7. Each call becomes a cache
 * operation on a key built by prefixing the given id with a decoded string, so keys written here
 * share that prefix. Loaders are stored per key as sets of CachedAd, and inherited helpers create,
 * query, list or remove them. Each overriding method times itself and prints the duration only
 * when it exceeds a fixed threshold, without changing its result.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

final public class CacheManager extends AdLoaderCache7 implements AdLoaderManager {

    public CacheManager() {
        super();
        // Appends a decoded suffix to the inherited logTag used by the debug logging in
        // containsLoader.
        logTag += StringDecoder.decode(new byte[] { }, new byte[] { });
    }

    @Override
    public boolean containsLoader(String forSlotId, String adUnitId) {
        // Returns true when a loader cached under the prefixed adUnitId has a load controller
        // bound to forSlotId; a null adUnitId returns false at once.
        long startTime = System.currentTimeMillis();
        if (adUnitId == null){
            long elapsed = System.currentTimeMillis() - startTime;
            // The threshold is fixed; the print only adds diagnostics and never alters the return
            // value.
            if (elapsed > 1701078742364L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            return false;
        }
        final String key = StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitId;
        // Keys with no entry skip the scan and fall through to false.
        if (slots.containsKey(key)) {
            ConcurrentSkipListSet<CachedAd> cachedAds = slots.get(key);
            AbstractSet<CachedAd> set = cachedAds;
            if (set != null && set.isEmpty() == false) {
                // 先移除过期数据.
                removeExpired(cachedAds);
            }
            if (AppCore.isDebug()) {
                Logger.logInfo(logTag, StringDecoder.decode(new byte[] { }, new byte[] { }) + key + StringDecoder.decode(new byte[] { }, new byte[] { }) + cachedAds.toString());
            }

            // In force-show mode the scan uses a copy without idle loaders, so an idle loader
            // alone does not count as a match. Otherwise the live set is scanned directly.
            if (AdConfigManager.getInstance().isForceShow()) {
                set = new HashSet<>();
                for (CachedAd cachedAd : cachedAds) {
                    if (isIdleLoader(cachedAd.adLoader)) {
                        continue;
                    }
                    set.add(cachedAd);
                }
            }

            for (CachedAd cachedAd : set) {
                AdLoadController2 adController = cachedAd.adLoader.getLoadController();
                // Loaders with no load controller are skipped; the first one whose position key
                // equals forSlotId ends the scan with true.
                if (adController != null && adController.getAdPosKey().equals(forSlotId)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1701078742364L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                    }
                    return true;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return false;
    }

    @Override
    public AdLoader getAdLoader(String slotId, String adUnitId, int size) {
        long startTime = System.currentTimeMillis();
        // Delegates to findLoaderByType with the prefixed slotId and the unchanged adUnitId and
        // size.
        AdLoader result = findLoaderByType(StringDecoder.decode(new byte[] { }, new byte[] { }) + slotId, adUnitId, size);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public String getLoaderKey(String adUnitId) {
        long startTime = System.currentTimeMillis();
        // Starts from a decoded header. When no set exists for the prefixed key, only that header
        // is returned; otherwise the key follows, then each loader's toLogString, each one
        // followed by a decoded separator.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[] { }, new byte[] { }));
        final String key = StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitId;
        Set<CachedAd> cachedAds = slots.get(key);
        if (cachedAds != null) {
            builder.append(StringDecoder.decode(new byte[] { }, new byte[] { }))
                    .append(key).append(StringDecoder.decode(new byte[] { }, new byte[] { }));
            for (CachedAd cachedAd : cachedAds) {
                builder.append(cachedAd.adLoader.toLogString());
                builder.append(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public void cacheLoader(String adUnitId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The loader is marked before addLoader2 stores it under the prefixed id, so it carries
        // the mark once it is in the cache.
        adLoader.markCached();
        addLoader2(StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitId, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public void putLoader(String adUnitId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Goes through cacheLoader, so loaders put here are marked cached too.
        cacheLoader(adUnitId, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public void addChildRegistry(String slotId, AdLoaderRegistry child) {
        long startTime = System.currentTimeMillis();
        // Reads the child's entries for the unprefixed slotId and hands them to putLoaders under
        // the prefixed slotId.
        putLoaders(StringDecoder.decode(new byte[] { }, new byte[] { }) + slotId, child.getEntriesFor(slotId));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public AdLoader getLoader(String slotId, @Nullable String adUnitId, @Nullable String adIndex) {
        long startTime = System.currentTimeMillis();
        // Builds a one-off slot request with auto refresh off. adUnitId is passed as the tag and
        // adIndex as the ad unit id, the same mapping used by the builder calls below.
        AdLoader result = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[] { }, new byte[] { }) + slotId)
                .withAutoRefresh(false).withTag(adUnitId).withAdUnitId(adIndex).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public AdLoader getOrCreateLoader(String positionId, @Nullable String adUnitId, @Nullable String adIndex, @Nullable AdLoader defValue,
                                      boolean isVideo, boolean isFullScreenVideo) {
        long startTime = System.currentTimeMillis();
        // Like getLoader but with auto refresh on and defValue handed to withLoader. isVideo is
        // mapped to withInterstitial and isFullScreenVideo to withPreload.
        AdLoader result = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[] { }, new byte[] { }) + positionId)
                .withAutoRefresh(true).withTag(adUnitId).withAdUnitId(adIndex).withLoader(defValue).withInterstitial(isVideo).withPreload(isFullScreenVideo).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public AdLoader createLoader(String slotId, @Nullable String adUnitId, @Nullable String adIndex, boolean isFullScreenVideo) {
        long startTime = System.currentTimeMillis();
        // Same as getOrCreateLoader, but with no supplied loader or interstitial flag;
        // isFullScreenVideo still controls withPreload.
        AdLoader result = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[] { }, new byte[] { }) + slotId)
                .withAutoRefresh(true).withTag(adUnitId).withAdUnitId(adIndex).withPreload(isFullScreenVideo).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public AdLoader[] createLoaders(String adSourcePlacementId, @Nullable String adUnitId,
                                    @Nullable String adIndex, @Nullable AdLoader defValue, boolean isVideo) {
        long startTime = System.currentTimeMillis();
        // Requests several loaders at once through requestLoaders; preload is always on here,
        // whatever the arguments.
        AdLoader[] result = requestLoaders(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[] { }, new byte[] { }) + adSourcePlacementId)
                .withAutoRefresh(true).withTag(adUnitId).withAdUnitId(adIndex).withLoader(defValue).withInterstitial(isVideo).withPreload(true).build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public Set<CachedAd> getEntries(String adUnitId, boolean autoRefresh) {
        long startTime = System.currentTimeMillis();
        // autoRefresh is passed unchanged to getSlotLoaders together with the prefixed id.
        Set<CachedAd> result = getSlotLoaders(StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitId, autoRefresh);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public boolean isLoaderReady(String position, @Nullable String adUnitId, @Nullable String adIndex) {
        long startTime = System.currentTimeMillis();
        // Readiness is delegated to hasTaggedLoader for the prefixed position, with adUnitId and
        // adIndex unchanged.
        boolean result = hasTaggedLoader(StringDecoder.decode(new byte[] { }, new byte[] { }) + position, adUnitId, adIndex);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public Collection<? extends SortedSet<CachedAd>> getAllSortedSets() {
        long startTime = System.currentTimeMillis();
        // No key or prefix is involved; the result comes straight from getAllSlots.
        Collection<? extends SortedSet<CachedAd>> result = getAllSlots();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public Set<CachedAd> getEntriesFor(String adUnitIds) {
        long startTime = System.currentTimeMillis();
        // Reads the prefixed slot through peekLoaders; adUnitIds is used as a single key suffix.
        Set<CachedAd> result = peekLoaders(StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitIds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    public void releaseLoader(String adUnitIds, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Removes only this adLoader from the prefixed slot, while removeLoader below clears the
        // whole slot.
        removeLoader2(StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitIds, adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    public void removeLoader(String adUnitIds) {
        long startTime = System.currentTimeMillis();
        // Clears every loader under the prefixed key through clearSlot, not just a single one.
        clearSlot(StringDecoder.decode(new byte[] { }, new byte[] { }) + adUnitIds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }
}
