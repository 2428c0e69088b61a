/*
 * Lazily builds one shared CacheStorage that names files from the last path segment of their URL
 * and caps total size at 512 MiB. It also answers whether a URL's files or the cache directory
 * exist on disk. isCached and hasCacheDir call getCache first so the static field is set before
 * they read it. The nested generator drops any query string, then splits the final segment at its
 * last dot into base name and extension.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * @description 缓存辅助类
 */
public class AdCacheHelper {

    /**
     * Shared by every caller; assigned on the first getCache call and never reset here.
     */
    private static CacheStorage cache;

    private AdCacheHelper() {
    }

    /**
     * Builds the storage from the given context only on the first call; contexts passed later are
     * ignored.
     */
    public static CacheStorage getCache(Context context) {
        if (cache == null) {
            cache = buildCache(context);
        }
        return cache;
    }

    public static boolean isCached(Context context, final String url) {
        // Called for its side effect of initialising the field read below.
        getCache(context);
        File source = cache.getSourceFile(url);
        File headers = cache.getHeadersFile(url);
        // A URL counts as cached only when both its source file and its headers file exist.
        return FileUtils2.fileExists(source.getAbsolutePath()) && FileUtils2
                .fileExists(headers.getAbsolutePath());
    }

    public static boolean hasCacheDir(Context context) {
        getCache(context);
        return FileUtils2.dirExists(cache.getCacheDir());
    }

    private static CacheStorage buildCache(Context context) {
        // 512L * 1024 * 1024 is 536,870,912 bytes; the long literal keeps the product in long
        // arithmetic.
        return new CacheStorage.Builder(context).setNameGenerator(
                new UrlFileNameGenerator()).setMaxCacheSize(512L * 1024 * 1024).build();
    }

    public static class UrlFileNameGenerator implements NameGenerator {

        private static final int MAX_EXTENSION_LENGTH = 4;

        private String getBaseName(String url) {
            String name = "";
            int qIndex = url.lastIndexOf('?');
            if (qIndex != -1) {
                url = url.substring(0, qIndex);
            }
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            try {
                if (dotIndex != -1 && dotIndex > slashIndex) {
                    name = url.substring(slashIndex + 1, dotIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return name;
        }

        private String getExtension(String url) {
            String ext = "";
            int qIndex = url.lastIndexOf('?');
            if (qIndex != -1) {
                url = url.substring(0, qIndex);
            }
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');

            try {
                if (dotIndex != -1 && dotIndex > slashIndex) {
                    ext = url.substring(dotIndex + 1, url.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ext;
        }

        @Override
        public String generate(String url) {
            String extension = getExtension(url);
            String name = getBaseName(url);
            // With an extension, the result is the base name, a decoded separator and the
            // extension. Without one it is just the base name, which can itself be empty.
            return !TextUtils.isEmpty(extension) ? name + StringDecoder.decode(new byte[]{}, new byte[]{}) + extension : name;
        }
    }
}
