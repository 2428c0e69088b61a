/*
 * Only holder of ConfigBuilder, whose package-private fields WebResourceCache reads when build
 * passes the builder to it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The configuration of the web resource cache.
 */
public final class SdkConfig2 {

    public static class ConfigBuilder {
        final Context context;
        File cacheDir;
        /**
         * 100 MiB by default, that is 104857600 bytes.
         */
        long cacheSize = 100L * 1024 * 1024;
        String assetsDir = "";
        boolean assetsEnabled;
        boolean debug;
        final Set<String> cachedExtensions = new HashSet<>(Arrays.asList(
                "html", "htm", "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "json",
                "woff", "woff2", "ttf", "mp3", "mp4"));

        public ConfigBuilder(Context context) {
            // Keeps the application context so the builder holds no Activity; the default
            // directory sits under its cache dir.
            this.context = context.getApplicationContext();
            this.cacheDir = new File(this.context.getCacheDir(), "web_resource_cache");
        }

        public ConfigBuilder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public ConfigBuilder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public ConfigBuilder setAssetsDir(String assetsDir) {
            this.assetsDir = assetsDir;
            // Setting a directory also switches assets on, and nothing switches them off again.
            this.assetsEnabled = true;
            return this;
        }

        public ConfigBuilder addExtension(String extension) {
            // Lower-cased before adding, so MP4 and mp4 count once, since the set drops
            // duplicates.
            cachedExtensions.add(extension.toLowerCase());
            return this;
        }

        public ConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public WebViewCallback build() {
            // Returns a new WebResourceCache, typed as WebViewCallback, on each call.
            return new WebResourceCache(this);
        }
    }
}
