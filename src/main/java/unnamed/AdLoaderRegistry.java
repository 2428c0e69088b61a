/*
 * Declares a registry that hands out AdLoader instances by string key, can hold nested child
 * registries, and exposes cached ad entries per ad code, both as plain sets and as sorted sets.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public interface AdLoaderRegistry {
    AdLoader getAdLoader(String adCode, String sourceKey, int index);

    String getLoaderKey(String adCode);

    void putLoader(String key, AdLoader adLoader);

    void addChildRegistry(String key, AdLoaderRegistry adLoaderRegistry);

    Set<CachedAd> getEntries(String adCode, boolean includeOtherCodes);

    Collection<? extends SortedSet<CachedAd>> getAllSortedSets();

    Set<CachedAd> getEntriesFor(String adCode);
}
