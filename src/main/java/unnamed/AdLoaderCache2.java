/*
 * Contract for a string-keyed store of AdLoader instances that extends AdLoaderRegistry. Callers
 * can check, count and look up loaders for a key, read one with or without removing it, and add or
 * drop entries. The meaning of the boolean flags and of the nullable loader argument is left to
 * implementations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache2 extends AdLoaderRegistry {

    String loaderTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    boolean isLoaderValid(String str, boolean z);

    AdLoader[] getLoaders(String str, @Nullable AdLoader adLoader, boolean z);

    void putLoader2(String str, AdLoader adLoader);

    AdLoader peekLoader(String str);

    AdLoader takeLoader(String str);

    int countLoaders(String str, boolean z);

    AdLoader findLoader(String str, @Nullable AdLoader adLoader, boolean z);

    void removeLoader(String str);

    void storeLoader(String str, AdLoader adLoader);

}
