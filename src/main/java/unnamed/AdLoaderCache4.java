/*
 * Declares a registry of AdLoader objects keyed by an ad source code string, with lookup, presence
 * check, removal, storing, creation with an optional cache step, a get-or-create taking a nullable
 * default, and an array lookup.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache4 extends AdLoaderRegistry {

    AdLoader getAdLoader(String adSourceCode);

    boolean hasAdLoader(String adSourceCode);

    void removeAdLoader(String adSourceCode);

    void putAdLoader(String adSourceCode, AdLoader adLoader);

    void cacheAdLoader(String adSourceCode, AdLoader adLoader);

    AdLoader getOrCreateAdLoader(String adSourceCode, @Nullable AdLoader defaultAdLoader, boolean shouldCreate, boolean forceCreate);

    AdLoader createAdLoader(String adSourceCode, boolean cache);

    AdLoader[] getAdLoaderList(String adSourceCode, @Nullable AdLoader filter, boolean flag);
}
