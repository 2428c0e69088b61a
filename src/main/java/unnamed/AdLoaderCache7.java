/*
 * Base class for the ad loader caches. Each instance maps a slot key to a concurrent sorted set of
 * CachedAd wrappers, and every lookup first drops expired entries. Loaders go in through
 * addLoader2 and can be counted or found by source and type. requestLoader and requestLoaders hand
 * them out and take them out of the set unless the slot auto-refreshes. Subclasses choose the
 * keys; the static getters lazily create five shared instances of particular subclasses, and
 * putLoaders and updateEntries move entries between caches.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存的共用基类：按槽位（key）存放已加载成功的加载器（CachedAd，按优先级排序），
 * 取用、过期清理、子缓存合并都在这里；各缓存（策略 / 分发 / 上报 / 兜底池 / 默认）在其上加各自的 key 规则。
 */
public abstract class AdLoaderCache7 {

    /**
     * The fields are volatile so that the double-checked locking in the getters publishes each
     * instance fully built; all five getters share the class lock.
     */
    private static volatile AdLoaderCache adStrategy;
    private static volatile AdLoaderManager adDispatcher;
    private static volatile AdLoaderCache2 adReporter;
    private static volatile AdLoaderCache2 adMetrics;
    private static volatile AdLoaderCache4 defaultLoaderCache;

    public String logTag;
    public boolean released;

    /**
     * Maps a key to its slot. Each set keeps CachedAd's own ordering, and lookups walk it from
     * first to last, so earlier entries are returned first.
     */
    public final ConcurrentHashMap<String, ConcurrentSkipListSet<CachedAd>> slots = new ConcurrentHashMap<>();

    public AdLoaderCache7() {
        this("AdLoaderCache");
    }

    public AdLoaderCache7(String logTag) {
        this.logTag = logTag;
    }

    /** 高价策略缓存。 */
    public static AdLoaderCache getAdStrategy() {
        if (adStrategy == null) {
            synchronized (AdLoaderCache7.class) {
                if (adStrategy == null) {
                    adStrategy = new AdLoaderCache6();
                }
            }
        }
        return adStrategy;
    }

    /** 按广告位分发的共享缓存。 */
    public static AdLoaderManager getAdDispatcher() {
        if (adDispatcher == null) {
            synchronized (AdLoaderCache7.class) {
                if (adDispatcher == null) {
                    adDispatcher = new CacheManager();
                }
            }
        }
        return adDispatcher;
    }

    /** 重试请求的缓存。 */
    public static AdLoaderCache2 getAdReporter() {
        if (adReporter == null) {
            synchronized (AdLoaderCache7.class) {
                if (adReporter == null) {
                    adReporter = new AdCacheManager();
                }
            }
        }
        return adReporter;
    }

    /** 兜底广告池。 */
    public static AdLoaderCache2 getAdMetrics() {
        if (adMetrics == null) {
            synchronized (AdLoaderCache7.class) {
                if (adMetrics == null) {
                    adMetrics = new AdCacheManager("AdBottomPool");
                }
            }
        }
        return adMetrics;
    }

    /** 按广告源缓存的默认缓存。 */
    public static AdLoaderCache4 getDefaultLoaderCache() {
        if (defaultLoaderCache == null) {
            synchronized (AdLoaderCache7.class) {
                if (defaultLoaderCache == null) {
                    defaultLoaderCache = new AdLoaderCache5();
                }
            }
        }
        return defaultLoaderCache;
    }

    /** 槽位取空时的回调，remaining 为槽位里还剩的个数。 */
    public void onSlotEmpty(int remaining) {
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    /**
     * Creates the slot on first use. If two threads race, putIfAbsent keeps the first set and the
     * losing thread adopts it, so no entry lands in a discarded set.
     */
    private ConcurrentSkipListSet<CachedAd> slotOf(String key) {
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        if (set == null) {
            set = new ConcurrentSkipListSet<>();
            ConcurrentSkipListSet<CachedAd> prev = slots.putIfAbsent(key, set);
            if (prev != null) {
                set = prev;
            }
        }
        return set;
    }

    /** 去掉已过期的项。 */
    public void removeExpired(ConcurrentSkipListSet<CachedAd> loaders) {
        if (loaders == null) {
            return;
        }
        // ConcurrentSkipListSet iterators tolerate concurrent change, so expired entries can be
        // removed in place while other threads add or take.
        Iterator<CachedAd> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            CachedAd cachedAd = iterator.next();
            if (cachedAd.isExpired()) {
                Logger.logInfo(logTag, "expired " + cachedAd);
                iterator.remove();
            }
        }
    }

    /** 没有广告位在用它的加载器。 */
    public boolean isIdleLoader(AdLoader adLoader) {
        return adLoader == null || adLoader.getLoadController() == null;
    }

    public void addLoader2(String key, AdLoader adLoader) {
        if (key == null || adLoader == null) {
            return;
        }
        // Duplicates are checked by loader identity, so the same loader is cached only once per
        // slot even when a new wrapper is offered.
        ConcurrentSkipListSet<CachedAd> set = slotOf(key);
        for (CachedAd cachedAd : set) {
            if (cachedAd.adLoader == adLoader) {
                return;
            }
        }
        set.add(CachedAd.createWithCurrentTime(adLoader));
        Logger.logInfo(logTag, "cache " + key + " " + set.size());
    }

    public void removeLoader2(String key, AdLoader adLoader) {
        // An unknown key does nothing; every wrapper holding this exact loader is removed, whether
        // or not it has expired.
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        if (set == null) {
            return;
        }
        set.removeIf(cachedAd -> cachedAd.adLoader == adLoader);
    }

    public void clearSlot(String key) {
        if (key != null) {
            slots.remove(key);
        }
    }

    /**
     * Counting also purges expired entries. With usableOnly, flagged entries are skipped: three
     * live entries with one flagged count as 3 or 2.
     */
    public int countLoaders2(String key, boolean usableOnly) {
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        if (set == null) {
            return 0;
        }
        removeExpired(set);
        if (!usableOnly) {
            return set.size();
        }
        int count = 0;
        for (CachedAd cachedAd : set) {
            if (!cachedAd.getFlagged()) {
                count++;
            }
        }
        return count;
    }

    public boolean hasUsableLoader(String key) {
        return countLoaders2(key, true) > 0;
    }

    public boolean hasLoader(String key, boolean usableOnly) {
        return countLoaders2(key, usableOnly) > 0;
    }

    /** 槽位里来自广告源 sourceId、类型为 adType（小于 0 不限）的第一个加载器，不取出。 */
    public AdLoader findLoaderByType(String key, @Nullable String sourceId, int adType) {
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        if (set == null) {
            return null;
        }
        removeExpired(set);
        for (CachedAd cachedAd : set) {
            AdLoader adLoader = cachedAd.adLoader;
            // A null sourceId or a negative adType means no filter on that field; with both unset,
            // the first live entry in slot order is returned.
            if (sourceId != null && !sourceId.equals(adLoader.getSourceId())) {
                continue;
            }
            if (adType >= 0 && adLoader.getAdType() != adType) {
                continue;
            }
            return adLoader;
        }
        return null;
    }

    /** 槽位里有来自 sourceId、类型为 adType 的加载器（两者为 null 时不限）。 */
    public boolean hasTaggedLoader(String key, @Nullable String sourceId, @Nullable String adType) {
        // adType "3" searches type 3 and null searches any type; a non-number such as "x" returns
        // false rather than matching everything.
        int type = -1;
        if (adType != null) {
            try {
                type = Integer.parseInt(adType);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return findLoaderByType(key, sourceId, type) != null;
    }

    /** 槽位里（过期的去掉后）的各项，usableOnly 时不含已标记的。 */
    public Set<CachedAd> getSlotLoaders(String key, boolean usableOnly) {
        // Returns a fresh HashSet, so changing it leaves the cache alone; its iteration order no
        // longer follows the slot's ordering.
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        if (set == null) {
            return new HashSet<>();
        }
        removeExpired(set);
        Set<CachedAd> result = new HashSet<>();
        for (CachedAd cachedAd : set) {
            if (!usableOnly || !cachedAd.getFlagged()) {
                result.add(cachedAd);
            }
        }
        return result;
    }

    /** 槽位本身（给合并用，改动它即改动缓存）。 */
    public Set<CachedAd> peekLoaders(String key) {
        ConcurrentSkipListSet<CachedAd> set = slots.get(key);
        return set != null ? set : Collections.emptySet();
    }

    /** 槽位内容的说明（日志与上报用）。 */
    public String getLoaderKey(String key) {
        // The format is the key, a colon, then a space and each loader's log string, as in "k: a
        // b". A null key gives just ":", and expired entries are not purged here.
        StringBuilder builder = new StringBuilder(key == null ? "" : key).append(':');
        ConcurrentSkipListSet<CachedAd> set = key != null ? slots.get(key) : null;
        if (set != null) {
            for (CachedAd cachedAd : set) {
                builder.append(' ').append(cachedAd.adLoader.toLogString());
            }
        }
        return builder.toString();
    }

    public Collection<? extends SortedSet<CachedAd>> getAllSlots() {
        return slots.values();
    }

    /** 把另一缓存的项并入槽位，并从来源里移走。 */
    public void putLoaders(String key, Set<CachedAd> entries) {
        if (entries == null || entries.isEmpty()) {
            return;
        }
        // The entries are copied first so that the same items are added and then removed even if
        // the source changes meanwhile. A source that cannot remove keeps its entries, and both
        // caches then hold them.
        List<CachedAd> moved = new ArrayList<>(entries);
        ConcurrentSkipListSet<CachedAd> set = slotOf(key);
        set.addAll(moved);
        try {
            entries.removeAll(moved);
        } catch (UnsupportedOperationException ignored) {
        }
        Logger.logInfo(logTag, "merge " + moved.size() + " into " + key);
    }

    /** 子缓存合并时：去掉 removed 后余下的 entries 并入槽位。 */
    public void updateEntries(String key, Set<CachedAd> entries, Set<CachedAd> removed) {
        // removed is taken out of the caller's own entries set, so when entries came from
        // peekLoaders the other cache's slot shrinks too.
        if (removed != null && !removed.isEmpty()) {
            entries.removeAll(removed);
        }
        putLoaders(key, entries);
    }

    /**
     * All conditions must hold. The tag is compared with the source id and adUnitId with the ad
     * type as a decimal string, so type 2 matches "2". With a reference loader, an equal price is
     * rejected: 10 against 10 fails, 10.5 passes.
     */
    private boolean matches(AdSlot2 slot, CachedAd cachedAd) {
        AdLoader adLoader = cachedAd.adLoader;
        // tag 是广告源 id，adUnitId 是广告类型
        if (slot.getTag() != null && !slot.getTag().equals(adLoader.getSourceId())) {
            return false;
        }
        if (slot.getAdUnitId() != null && !slot.getAdUnitId().equals(String.valueOf(adLoader.getAdType()))) {
            return false;
        }
        AdLoader other = slot.getLoader();
        // 给了对照的加载器时，只要价格比它高的
        return other == null || (other != adLoader && adLoader.getEcpm() > other.getEcpm());
    }

    /** 按槽位取最优的一个；autoRefresh 为 false 时从缓存取走。 */
    public AdLoader requestLoader(AdSlot2 slot) {
        // The slot is chosen by placement id alone; tag, ad unit id and the reference loader then
        // narrow the search.
        ConcurrentSkipListSet<CachedAd> set = slots.get(slot.getPlacementId());
        if (set == null) {
            return null;
        }
        removeExpired(set);
        for (CachedAd cachedAd : set) {
            if (!matches(slot, cachedAd)) {
                continue;
            }
            // Without auto refresh the entry is taken out of the slot. If another thread removed
            // it first, remove returns false and the next match is tried, so one cached entry is
            // never handed to two takers. With auto refresh the loader stays, and repeated calls
            // return the same one.
            if (!slot.isAutoRefresh()) {
                if (!set.remove(cachedAd)) {
                    continue;
                }
                if (set.isEmpty()) {
                    onSlotEmpty(0);
                }
            }
            return cachedAd.adLoader;
        }
        return null;
    }

    /**
     * 按槽位取全部合适的，按优先级排好；autoRefresh 为 false 时从缓存取走。
     * 调用方按 [0]（最优）、[1]（其次）取用，没有时为 null：数组至少两格。
     */
    public AdLoader[] requestLoaders(AdSlot2 slot) {
        ConcurrentSkipListSet<CachedAd> set = slots.get(slot.getPlacementId());
        if (set == null) {
            return new AdLoader[2];
        }
        removeExpired(set);
        List<AdLoader> result = new ArrayList<>();
        // All matches are gathered in slot order and taken out one by one; onSlotEmpty fires once
        // at the end if this call emptied the slot.
        for (CachedAd cachedAd : set) {
            if (!matches(slot, cachedAd)) {
                continue;
            }
            if (!slot.isAutoRefresh() && !set.remove(cachedAd)) {
                continue;
            }
            result.add(cachedAd.adLoader);
        }
        if (!slot.isAutoRefresh() && !result.isEmpty() && set.isEmpty()) {
            onSlotEmpty(0);
        }
        // The array is padded with nulls up to two cells: one match gives [a, null], none gives
        // [null, null], and three give a length-3 array.
        return result.toArray(new AdLoader[Math.max(2, result.size())]);
    }
}
