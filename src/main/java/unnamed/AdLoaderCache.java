/*
 * Declares a store of AdLoader objects grouped under a string ad key, with add, remove, poll,
 * count and lookup operations. It extends AdLoaderRegistry and leaves all behaviour to
 * implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器缓存接口，用于缓存广告加载器对象。
 */
public interface AdLoaderCache extends AdLoaderRegistry {

    public static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void clearLoaders(String adKey);

    /**
     * adLoader may be null; how it and asReversed affect the returned array is decided by
     * implementations.
     */
    public AdLoader[] getLoaders(String adKey, @Nullable AdLoader adLoader, boolean asReversed);

    public int countLoaders(String adKey, boolean isAd);

    public void addLoader(String adKey, AdLoader adLoader);

    public void removeLoader(String adKey, AdLoader adLoader);

    public AdLoader pollLoader(String adKey, boolean isAd);

    public AdLoader getLoader(String adKey);

    public AdLoader getOrCreateLoader(String adKey, @Nullable AdLoader exclude, boolean isAd, boolean reversed);

    public boolean hasLoader(String adKey);
}
