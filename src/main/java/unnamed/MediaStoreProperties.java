/*
 * Single instance that loads a properties file from the app's files directory once, then serves
 * reads from memory. Every put updates the cached Properties and rewrites the whole file. All
 * access is synchronized on the instance.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 调试用的键值（渠道、版本号、开关等覆盖值），存成应用目录里的一个 properties 文件。
 */
public class MediaStoreProperties {
    private static final String FILE_NAME = "debug_overrides.properties";
    private static final MediaStoreProperties instance = new MediaStoreProperties();
    private Properties cache;

    private MediaStoreProperties() {
    }

    public static MediaStoreProperties getInstance() {
        return instance;
    }

    private File file() {
        Context context = AppInfo.getApplication();
        return new File(context.getFilesDir(), FILE_NAME);
    }

    private synchronized Properties load() {
        // Loaded only once, so later changes to the file by other code are not seen; a missing
        // file or a failed read leaves an empty or partial cache that is kept.
        if (cache == null) {
            cache = new Properties();
            File f = file();
            if (f.exists()) {
                try (InputStream in = new FileInputStream(f)) {
                    cache.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cache;
    }

    public synchronized String get(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        Properties p = load();
        // A null value deletes the key instead of storing it.
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
        // A failed write is only printed; memory then holds the new value while the file keeps the
        // old one until the next successful put.
        try (OutputStream out = new FileOutputStream(file())) {
            p.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
