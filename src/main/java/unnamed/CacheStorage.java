/*
 * Maps each URL to a file name through the NameGenerator, falling back to the hex hash code of the
 * URL when the generator gives an empty name. The download and headers files are built from that
 * same name, so all three stay side by side. The directory is created on construction, and the
 * Builder supplies defaults: a "video-cache" folder under the app cache directory and a 512 MiB
 * limit. trim counts every file in the directory, partial downloads and header files included, and
 * deletes by last-modified time until the total fits.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Where downloaded media are kept: each URL's file (named by the NameGenerator) in the cache
 * directory, its part being downloaded beside it (".download"), its response headers (".headers").
 * {@link #getPath(String)} gives the local file once complete, else the URL itself to stream.
 * Past the size limit, the oldest files go first.
 */
public class CacheStorage {
    private static final String TEMP_SUFFIX = ".download";
    private static final String HEADERS_SUFFIX = ".headers";

    private final File cacheDir;
    private final NameGenerator nameGenerator;
    private final long maxCacheSize;

    private CacheStorage(Builder builder) {
        this.cacheDir = builder.cacheDir;
        this.nameGenerator = builder.nameGenerator;
        this.maxCacheSize = builder.maxCacheSize;
        // Created at construction, so later files can be written without each caller creating the
        // directory first.
        if (!cacheDir.exists()) cacheDir.mkdirs();
    }

    public File getCacheDir() {
        return cacheDir;
    }

    private String name(String url) {
        String name = nameGenerator.generate(url);
        // For example, a generator returning an empty name for "abc" falls back to the hex of
        // "abc".hashCode(), 96354, giving "17862".
        if (TextUtils.isEmpty(name)) name = Integer.toHexString(url.hashCode());
        return name;
    }

    public File getCacheFile(String url) {
        return new File(cacheDir, name(url));
    }

    /** The downloaded file of the URL (complete). */
    public File getSourceFile(String url) {
        return getCacheFile(url);
    }

    public File getTempFile(String url) {
        return new File(cacheDir, name(url) + TEMP_SUFFIX);
    }

    public File getHeadersFile(String url) {
        return new File(cacheDir, name(url) + HEADERS_SUFFIX);
    }

    public String getPath(String url) {
        if (TextUtils.isEmpty(url)) return url;
        File file = getCacheFile(url);
        // An empty file counts as not cached, so a zero-byte leftover still makes the caller
        // stream the URL; an empty or null URL is returned unchanged before any name is generated.
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : url;
    }

    /** Deletes the oldest files while the directory holds more than the limit. */
    public synchronized void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        long total = 0;
        // Sums every entry, so partial downloads and header files count against the limit too.
        for (File f : files) total += f.length();
        if (total <= maxCacheSize) return;
        // Oldest first: the files with the smallest lastModified go before newer ones; for
        // example, a 600 MiB total against the 512 MiB default deletes the oldest files until at
        // most 512 MiB remains.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxCacheSize) break;
            long len = f.length();
            // Only successful deletions lower the total, so a file that can't be deleted is passed
            // over and the loop moves on to the next oldest.
            if (f.delete()) total -= len;
        }
    }

    public static class Builder {
        private final File cacheDir;
        private NameGenerator nameGenerator;
        /**
         * Default limit of 512 × 1024 × 1024 = 536,870,912 bytes.
         */
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            this.cacheDir = new File(context.getCacheDir(), "video-cache");
            // Default naming is the hex string of the URL's hash code, the same rule name() falls
            // back to.
            this.nameGenerator = url -> Integer.toHexString(url.hashCode());
        }

        public Builder setNameGenerator(NameGenerator nameGenerator) {
            this.nameGenerator = nameGenerator;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public CacheStorage build() {
            return new CacheStorage(this);
        }
    }
}
