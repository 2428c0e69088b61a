/*
 * Declares how ad loaders are looked up, created, checked, cached and released, on top of the
 * registry contract it extends. Loaders are keyed by placement id, and an optional ad type and
 * style narrow the match.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Advertisement loader manager interface
 */
public interface AdLoaderManager extends AdLoaderRegistry {

    /**
     * This constant is set once, when the interface is first initialized, and is shared by every
     * implementation.
     */
    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    AdLoader getLoader(String placementId, @Nullable String adType, @Nullable String style);

    /**
     * adType, style and preferredLoader may be null, and implementations decide how auto and
     * selective shape the choice of loader.
     */
    AdLoader getOrCreateLoader(String placementId, @Nullable String adType, @Nullable String style, @Nullable AdLoader preferredLoader, boolean auto, boolean selective);

    AdLoader createLoader(String placementId, @Nullable String adType, @Nullable String style, boolean createBestIfMissing);

    AdLoader[] createLoaders(String placementId, @Nullable String adType, @Nullable String style, @Nullable AdLoader preferredLoader, boolean selective);

    boolean isLoaderReady(String placementId, @Nullable String adType, @Nullable String style);

    void removeLoader(String placementId);

    boolean containsLoader(String placementId, String style);

    void cacheLoader(String style, AdLoader loader);

    void releaseLoader(String placementId, AdLoader loader);
}
