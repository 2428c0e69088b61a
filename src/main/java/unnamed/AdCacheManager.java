/*
 * Implements the AdLoaderCache2 operations as thin wrappers over the slot-keyed storage inherited
 * from AdLoaderCache7. Most methods prepend a decoded prefix to the caller's raw id and forward to
 * an inherited method, so stored keys carry the prefix while callers never build it. Methods that
 * call another public method here (putLoader, peekLoader) pass the raw id on, so the prefix is
 * added only once. Lookups wrap the key in an AdSlot2 built with AdSlotBuilder and hand it to
 * requestLoader or requestLoaders, while writes, counts and clears pass the prefixed string
 * directly.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Declares no fields of its own; the slots map and logTag read below come from AdLoaderCache7.
 */
public final class AdCacheManager extends AdLoaderCache7 implements AdLoaderCache2 {

    /**
     * Runs after the superclass constructor, so logTag already holds the inherited value when the
     * suffix is appended.
     */
    public AdCacheManager() {
        // Extends the inherited log tag with this cache's suffix
        logTag = logTag + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public AdLoader[] getLoaders(String placementId, @Nullable AdLoader preferredLoader, boolean isVip) {
        long startTime = System.currentTimeMillis();
        AdSlot2 slot = AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                .withAutoRefresh(true)
                .withTag(null)
                .withAdUnitId(null)
                .withLoader(preferredLoader)
                .withInterstitial(isVip)
                .withPreload(true)
                .build();
        // Returns the array from requestLoaders unchanged; this method adds no filtering or null
        // handling of its own.
        AdLoader[] result = requestLoaders(slot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader findLoader(String placementId, @Nullable AdLoader preferredLoader, boolean keepPolicy) {
        long startTime = System.currentTimeMillis();
        AdSlot2 slot = AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId)
                .withAutoRefresh(true)
                .withLoader(preferredLoader)
                .withInterstitial(keepPolicy)
                .build();
        AdLoader loader = requestLoader(slot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void putLoader2(String cacheKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey;
        removeLoader2(key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getAdLoader(String s, String s1, int i) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        AdLoader loader = findLoaderByType(key, s1, i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public String getLoaderKey(String s) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads the inherited slots map with the prefixed key; null means no set is stored for it.
        ConcurrentSkipListSet<CachedAd> ads = this.slots.get(key);
        if (ads != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A ConcurrentSkipListSet iterates in its sort order and does not throw
            // ConcurrentModificationException if entries change during the loop, so the dump may
            // or may not include concurrent changes.
            for (CachedAd ad : ads) {
                builder.append(ad.adLoader.getCacheKey());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // When no set was found, the result is only the builder's initial text.
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void putLoader(String s, AdLoader b) {
        long startTime = System.currentTimeMillis();
        storeLoader(s, b);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void addChildRegistry(String s, AdLoaderRegistry b2) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        putLoaders(key, b2.getEntriesFor(s));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoaderValid(String s, boolean b) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        boolean result = hasLoader(key, b);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader peekLoader(String s) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = findLoader(s, null, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public boolean isFeatureEnabled() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public int countLoaders(String s, boolean b) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        int result = countLoaders2(key, b);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public AdLoader takeLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdSlot2 slot = AdSlot2.AdSlotBuilder.forPlacement(StringDecoder.decode(new byte[]{}, new byte[]{}) + key)
                .withAutoRefresh(false)
                .build();
        AdLoader loader = requestLoader(slot);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    @Override
    public void removeLoader(String s) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        clearSlot(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAd> getEntries(String key, boolean includeChildren) {
        long startTime = System.currentTimeMillis();
        String StringDecoderKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
        Set<CachedAd> result = getSlotLoaders(StringDecoderKey, includeChildren);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onSlotEmpty(int s) {
        long startTime = System.currentTimeMillis();
        Logger.logDebugChunked(this.logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        BottomAdPoolLoader.getInstance().refreshConfig();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedAd>> getAllSortedSets() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<CachedAd>> result = getAllSlots();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public Set<CachedAd> getEntriesFor(String placementId) {
        long startTime = System.currentTimeMillis();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId;
        Set<CachedAd> result = peekLoaders(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742368L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void storeLoader(String s, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.release();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
        addLoader2(key, loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1701078742367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes s straight to the superclass constructor and, unlike the no-argument constructor,
     * adds no suffix to logTag.
     */
    public AdCacheManager(String s) {
        super(s);
    }
}
