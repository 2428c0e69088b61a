/*
 * Maps URL paths onto files in the app's assets folder. init stores the Context and a fresh path
 * set. With caching enabled, startScan walks the asset tree under rootDir on a background thread
 * and records each leaf path relative to rootDir, and openStream then matches a URL's path against
 * those entries by suffix. Without caching, openStream opens rootDir plus the URL path directly.
 * stop sets a flag that ends the walk between directories and empties the set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 资产路径缓存类，用于缓存和管理资产路径信息。
 * 
 * 方法功能概述：
 * - addAssetPath(String path)：将给定的路径添加到缓存中，如果[rootDir]非空，会先移除[rootDir]及其之前的部分。
 * - scanAssets(AssetPathCache assetPathCache, String dir)：静态方法，扫描给定目录下的所有资产路径，并将它们添加到缓存中。
 * - scanDirectory(String directoryPath)：逐层扫描给定目录下的所有资产路径，并将它们添加到缓存中，停止后不再继续。
 * - toAssetPath(String url)：取出URL中的路径部分，并去掉开头的"/"。
 * - setCacheEnabled(boolean cacheEnabled)：设置缓存是否启用。
 * - setRootDir(String path)：设置根目录路径，用于资产路径的转换。
 * - openStream(String url)：根据给定的[url]打开对应的资产输入流。如果缓存已启用，将尝试在缓存中查找资产路径，否则直接打开资产文件。
 * - openAsset(String path)：打开给定路径的资产文件，并返回输入流。
 * - init(Context context)：初始化缓存，设置Context，并创建用于存储资产路径的集合。
 * - startScan()：开始扫描资产路径，如果缓存已启用且集合为空，则在后台线程中执行扫描操作。
 * - stop()：停止扫描，清空资产路径集合。
 */
public class AssetPathCache {

    /**
     * Copy-on-write, so openStream may iterate it while the scan thread adds entries; null until
     * init runs.
     */
    private CopyOnWriteArraySet<String> assetPaths;

    private void addAssetPath(String path) {
        String rootAssetsPrefix = this.rootDir + File.separator;
        if (!TextUtils.isEmpty(this.rootDir)) {
            // Strips everything up to and including the first rootDir plus separator, e.g. rootDir
            // "web" and "web/img/a.png" gives "img/a.png"; paths without that prefix are stored
            // unchanged.
            int index = path.indexOf(rootAssetsPrefix);
            if (index >= 0) {
                path = path.substring(index + rootAssetsPrefix.length());
            }
        }
        this.assetPaths.add(path);
    }

    public static AssetPathCache scanAssets(AssetPathCache assetPathCache, String dir) {
        assetPathCache.scanDirectory(dir);
        return assetPathCache;
    }

    /**
     * Breadth-first walk: an entry whose list() is empty is recorded as a file, otherwise it is
     * queued as a directory, so an empty directory is also recorded. An IOException ends the walk
     * and keeps the paths already added.
     */
    private AssetPathCache scanDirectory(String dir) {
        try {
            LinkedList linkedList = new LinkedList();
            String[] list = this.context.getAssets().list(dir);

            for (String name : list) {
                String path = dir + File.separator + name;
                if (this.context.getAssets().list(path).length == 0) {
                    addAssetPath(path);
                } else {
                    linkedList.add(path);
                }
            }

            // stopped is checked only here, so the top-level loop above always finishes before
            // stop takes effect.
            while (!linkedList.isEmpty() && !this.stopped) {
                String current = (String) linkedList.removeFirst();
                String[] children = this.context.getAssets().list(current);
                if (children.length == 0) {
                    addAssetPath(current);
                } else {
                    for (String child : children) {
                        if (this.context.getAssets().list(current + File.separator + child).length == 0) {
                            addAssetPath(current + File.separator + child);
                        } else {
                            linkedList.add(current + File.separator + child);
                        }
                    }
                }
            }
            return this;
        } catch (IOException e) {
            return this;
        }
    }

    public static String getRootDir(AssetPathCache assetPathCache) {
        return assetPathCache.rootDir;
    }

    /**
     * Double-checked locking; instance is volatile so other threads see the fully built object.
     */
    public static AssetPathCache getInstance() {
        if (instance == null) {
            synchronized (AssetPathCache.class) {
                if (instance == null) {
                    instance = new AssetPathCache();
                }
            }
        }
        return instance;
    }

    private String toAssetPath(String url) {
        String assetPath = "";
        try {
            URL newUrl = new URL(url);
            assetPath = newUrl.getPath();
            if (assetPath.startsWith("/")) {
                if (assetPath.length() == 1) {
                    return assetPath;
                }
                assetPath = assetPath.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return assetPath;
    }

    private static volatile AssetPathCache instance;

    private Context context;

    private String rootDir = "";

    private boolean cacheEnabled = false;

    private boolean stopped = false;

    public AssetPathCache setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public AssetPathCache setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    /**
     * Returns null for an empty path, when no cached entry matches, or when opening fails.
     */
    public InputStream openStream(String url) {
        String assetPath = toAssetPath(url);
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }

        if (!cacheEnabled) {
            if (TextUtils.isEmpty(this.rootDir)) {
                return openAsset(assetPath);
            }
            return openAsset(this.rootDir + File.separator + assetPath);
        }

        if (this.assetPaths != null) {
            for (String cachedPath : this.assetPaths) {
                // Suffix match where the first hit in set order wins: URL path "static/img/a.png"
                // matches entry "img/a.png".
                if (assetPath.endsWith(cachedPath)) {
                    if (TextUtils.isEmpty(this.rootDir)) {
                        return openAsset(cachedPath);
                    }
                    return openAsset(this.rootDir + File.separator + cachedPath);
                }
            }
        }
        return null;
    }

    /**
     * Needs init to have set the context; an IOException such as a missing file gives null.
     */
    public InputStream openAsset(String path) {
        try {
            return this.context.getAssets().open(path);
        } catch (IOException e) {
            return null;
        }
    }

    public AssetPathCache init(Context context) {
        this.context = context;
        // Each init replaces the set, dropping earlier scan results, and clears stopped so a new
        // scan can run.
        this.assetPaths = new CopyOnWriteArraySet<>();
        this.stopped = false;
        return this;
    }

    public AssetPathCache startScan() {
        if (!this.cacheEnabled) {
            return this;
        }
        // Scans only while the set is empty, so calls after a scan has filled it start nothing;
        // assetPaths must be non-null, so init must come first.
        if (this.assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetPathCache.scanAssets(AssetPathCache.this, AssetPathCache.getRootDir(AssetPathCache.this));
                }
            })
                    .start();
        }
        return this;
    }

    public void stop() {
        // The flag stays set until init is called again.
        this.stopped = true;
        if (this.assetPaths != null && this.assetPaths.size() > 0) {
            this.assetPaths.clear();
        }
    }
}
