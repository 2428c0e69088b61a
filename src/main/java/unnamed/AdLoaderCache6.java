/*
 * Maps the AdLoaderCache interface onto the slot-keyed storage it inherits from AdLoaderCache7.
 * Every method that takes a placementId turns it into a slot key by prepending the same
 * StringDecoder.decode call's output, then hands off to an inherited operation such as
 * findLoaderByType, putLoaders, clearSlot, addLoader2 or requestLoader. Because all of them build
 * the key the same way, a loader stored through one method is found by the others. Changing the
 * prefix in only one method would split a placement across two slots. The loader-request methods
 * differ only in the AdSlot2 flags they set, and each method times its own body with
 * System.currentTimeMillis.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Keeps no fields of its own; the logTag, slots map and slot operations all come from
 * AdLoaderCache7.
 */
public final class AdLoaderCache6 extends AdLoaderCache7 implements AdLoaderCache {
    public AdLoaderCache6() {
        super();
        // Appends a decoded suffix to the inherited logTag so that this instance's log lines carry
        // it; the tag constructor below leaves logTag as super(tag) sets it.
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public AdLoaderCache6(@NonNull String tag) {
        super(tag);
    }

    @Override
    public AdLoader getAdLoader(String placementId, String key, int index) {
        long onestartTime666 = System.currentTimeMillis();
        // key and index pass through unchanged; only the placement becomes the prefixed slot key.
        AdLoader loader = findLoaderByType(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, key, index);
        long oneendTime666 = System.currentTimeMillis();
        // Elapsed wall time is printed only when it exceeds this fixed threshold; every method in
        // this class repeats the same check after its real work.
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void addChildRegistry(@NonNull String placementId, @NonNull AdLoaderRegistry registry) {
        long onestartTime666 = System.currentTimeMillis();
        // The other registry is queried with the bare placementId, while its entries are stored
        // here under this cache's prefixed slot key, so one placement can be copied from another
        // registry's key scheme into this one's.
        Set<CachedAd> registryEntries = registry.getEntriesFor(placementId);
        putLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, registryEntries);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearLoaders(@NonNull String placementId) {
        long onestartTime666 = System.currentTimeMillis();
        // Empties only the slot for this placement; other placements' slots are untouched.
        clearSlot(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int countLoaders(@NonNull String placementId, boolean isAvailable) {
        long onestartTime666 = System.currentTimeMillis();
        // isAvailable is passed straight to countLoaders2, which decides whether only available
        // loaders are counted.
        int l = countLoaders2(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, isAvailable);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @NonNull
    @Override
    public Set<CachedAd> getEntries(@NonNull String placementId, boolean available) {
        long onestartTime666 = System.currentTimeMillis();
        // The available flag is forwarded to getSlotLoaders to filter the returned set.
        Set<CachedAd> slotLoaders1 = getSlotLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, available);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotLoaders1;
    }

    @NonNull
    @Override
    public Set<CachedAd> getEntriesFor(@NonNull String placementId) {
        long onestartTime666 = System.currentTimeMillis();
        // peekLoaders reads the slot without the extra flag getEntries passes, as a plain read of
        // the placement's entries.
        Set<CachedAd> cachedAds = peekLoaders(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAds;
    }

    @NonNull
    @Override
    public String getLoaderKey(@NonNull String placementId) {
        long onestartTime666 = System.currentTimeMillis();
        String slot = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited slots map directly instead of going through a helper; an absent slot
        // leaves only the builder's initial text.
        ConcurrentSkipListSet<CachedAd> set = slots.get(slot);
        if (set != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(slot).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A ConcurrentSkipListSet iterates in its sort order and does not throw if other
            // threads change it mid-loop, so the text reflects the set as the loop sees it.
            for (CachedAd cachedAd : set) {
                // Each loader contributes its toLogString() followed by a separator, so the result
                // is a readable listing rather than a lookup key.
                builder.append(cachedAd.adLoader.toLogString()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String string = builder.toString();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public void onSlotEmpty(int remainingCapacity) {
        long onestartTime666 = System.currentTimeMillis();
        // Zero or negative capacity does nothing; for example, remainingCapacity 3 logs and calls
        // requestPosition("3", ""), passing the count as a string.
        if (remainingCapacity > 0) {
            Logger.logDebugChunked(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + remainingCapacity + StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getInstance().requestPosition(String.valueOf(remainingCapacity), "");
        }
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void putLoader(@NonNull String placementId, @NonNull AdLoader adLoader) {
        long onestartTime666 = System.currentTimeMillis();
        // Delegates to removeLoader in this class, which marks the loader cached and stores it
        // through addLoader2; this method does not prefix the id itself, because removeLoader
        // does.
        removeLoader(placementId, adLoader);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeLoader(@NonNull String placementId, @NonNull AdLoader adLoader) {
        long onestartTime666 = System.currentTimeMillis();
        // The loader is flagged cached before addLoader2 makes it visible in the slot, so any
        // reader that finds it there sees the flag already set.
        adLoader.markCached();
        addLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, adLoader);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    @Override
    public AdLoader getLoader(@NonNull String placementId) {
        long onestartTime666 = System.currentTimeMillis();
        // Requests one loader with auto-refresh off, no supplied loader and the non-interstitial
        // flag, and may return null, unlike pollLoader and getOrCreateLoader.
        AdLoader slotLoader = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                .withAutoRefresh(false).withLoader(null).withInterstitial(false).build());
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotLoader;
    }

    @NonNull
    @Override
    public AdLoader[] getLoaders(@NonNull String placementId, @Nullable AdLoader backup, boolean isAvailable) {
        long onestartTime666 = System.currentTimeMillis();
        // Auto-refresh and preload are on, tag and ad unit id are null, backup is offered as the
        // slot's loader, and isAvailable is passed as the interstitial flag.
        AdLoader[] slotLoaders = requestLoaders(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                .withAutoRefresh(true).withTag(null).withAdUnitId(null).withLoader(backup).withInterstitial(isAvailable).withPreload(true).build());
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotLoaders;
    }

    @Override
    public void addLoader(@NonNull String placementId, @NonNull AdLoader adLoader) {
        long onestartTime666 = System.currentTimeMillis();
        // Delegates to the inherited removeLoader2 with the prefixed slot key.
        removeLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId, adLoader);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public AdLoader getOrCreateLoader(@NonNull String placementId, @Nullable AdLoader backupLoader, boolean interstitial, boolean preload) {
        long onestartTime666 = System.currentTimeMillis();
        // Same builder as pollLoader, but the caller chooses the backup loader and the
        // interstitial flag as well as preload.
        AdLoader slotLoader = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withAutoRefresh(true).withLoader(backupLoader)
                .withInterstitial(interstitial).withPreload(preload).build());
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotLoader;
    }

    @Override
    public boolean hasLoader(@NonNull String placementId) {
        long onestartTime666 = System.currentTimeMillis();
        // hasUsableLoader decides what counts as usable; this method only supplies the prefixed
        // key.
        boolean usableLoader = hasUsableLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return usableLoader;
    }

    @NonNull
    @Override
    public AdLoader pollLoader(@NonNull String placementId, boolean preload) {
        long onestartTime666 = System.currentTimeMillis();
        // Auto-refresh is on, no backup loader is supplied and the interstitial flag is off; only
        // preload comes from the caller.
        AdLoader slotLoader = requestLoader(AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId).withAutoRefresh(true).withLoader(null)
                .withInterstitial(false).withPreload(preload).build());
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotLoader;
    }

    @NonNull
    @Override
    public Collection<? extends SortedSet<CachedAd>> getAllSortedSets() {
        long onestartTime666 = System.currentTimeMillis();
        // Uses no placement prefix, so it returns the sets of all slots, including those other key
        // schemes created.
        Collection<? extends SortedSet<CachedAd>> allSlots = getAllSlots();
        long oneendTime666 = System.currentTimeMillis();
        if (oneendTime666 - onestartTime666 > 1701078742368L) {
            System.out.println(oneendTime666 - onestartTime666 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allSlots;
    }
}
