/*
 * Opens Android asset streams for URLs by mapping the URL's path onto the app's assets, either
 * directly under an optional root directory or by matching it against an index of asset file
 * paths. A single lazily created instance is configured through init, setRootDir and
 * setIndexEnabled; init must come first because it supplies the Context and creates the index set.
 * scanInBackground fills the index on a new thread with a breadth-first walk of the asset tree,
 * storing paths relative to the root. openUrl then opens the first indexed path that the URL path
 * ends with, and stop halts the walk and empties the index.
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

public class AssetResourceLoader {
    private boolean stopped = false;
    private Context context;
    private CopyOnWriteArraySet<String> assetPaths;
    private boolean indexEnabled = false;
    private String rootDir = "";
    private volatile static AssetResourceLoader INSTANCE;

    // Stores the path relative to the root directory when it lies below it, otherwise as given.
    private void addPath(String fullPath) {
        String rootDirSeparator = rootDir + File.separator;
        if (TextUtils.isEmpty(rootDir) == false) {
            // indexOf matches the first occurrence anywhere, not just at the start: with rootDir
            // "web", both "web/js/a.js" and "x/web/js/a.js" are stored as "js/a.js".
            int offset = fullPath.indexOf(rootDirSeparator);
            if (offset >= 0) {
                fullPath = fullPath.substring(offset + rootDirSeparator.length());
            }
        }
        assetPaths.add(fullPath);
    }

    /**
     * An IOException ends the walk silently, keeping whatever paths were already added; returns
     * this for chaining.
     */
    private AssetResourceLoader collectAssetPaths(String rootDirPath) {
        try {
            LinkedList<String> dirNames = new LinkedList<>();
            String[] fileNames = context.getAssets().list(rootDirPath);
            for (String fileName : fileNames) {
                String fullPath = rootDirPath + File.separator + fileName;
                // AssetManager.list gives an empty array for a file, so an entry with no children
                // is recorded as a file, and an empty directory is recorded the same way.
                if (context.getAssets().list(fullPath).length == 0) {
                    addPath(fullPath);
                } else {
                    dirNames.add(fullPath);
                }
            }

            // Breadth-first walk over the remaining directories until done or stopped.
            while (dirNames.isEmpty() == false && !stopped) {
                String curPath = dirNames.removeFirst();
                fileNames = context.getAssets().list(curPath);
                if (fileNames.length == 0) {
                    addPath(curPath);
                } else {
                    for (String fileName : fileNames) {
                        if (context.getAssets().list(curPath + File.separator + fileName).length == 0) {
                            addPath(curPath + File.separator + fileName);
                        } else {
                            dirNames.add(curPath + File.separator + fileName);
                        }
                    }
                }
            }

        } catch (IOException ex) {
        }
        return this;
    }

    public static AssetResourceLoader scanAssets(AssetResourceLoader loader, String rootDirPath) {
        return loader.collectAssetPaths(rootDirPath);
    }

    public static String getRootDir(AssetResourceLoader loader) {
        return loader.rootDir;
    }

    public static AssetResourceLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (AssetResourceLoader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AssetResourceLoader();
                }
            }
        }
        return INSTANCE;
    }

    private String toAssetPath(String url) {
        String assetPath = "";
        try {
            URL urlObj = new URL(url);
            assetPath = urlObj.getPath();

            // When the path starts with the decoded prefix, its first character is dropped unless
            // that character is the whole path, which is returned unchanged.
            if (assetPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (assetPath.length() == 1) {
                    return assetPath;
                }
                assetPath = assetPath.substring(1);
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        return assetPath;
    }

    public AssetResourceLoader setIndexEnabled(boolean indexEnabled) {
        this.indexEnabled = indexEnabled;
        return this;
    }

    public AssetResourceLoader setRootDir(String rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    /**
     * A malformed URL yields an empty path and so null. In index mode the set is walked in
     * insertion order and the first suffix match wins: URL path "app/js/a.js" matching "js/a.js"
     * with rootDir "web" opens "web/js/a.js"; no match returns null.
     */
    public InputStream openUrl(String url) {
        String assetPath = toAssetPath(url);

        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }

        if (indexEnabled == false) {
            if (TextUtils.isEmpty(rootDir)) {
                return openAsset(assetPath);
            } else {
                return openAsset(rootDir + File.separator + assetPath);
            }
        } else {
            if (assetPaths != null) {
                for (String path : assetPaths) {
                    if (assetPath.endsWith(path)) {
                        if (TextUtils.isEmpty(rootDir)) {
                            return openAsset(path);
                        } else {
                            return openAsset(rootDir + File.separator + path);
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the asset cannot be opened; the caller owns the stream and must close it.
     */
    public InputStream openAsset(String assetPath) {
        try {
            InputStream inputStream = context.getAssets().open(assetPath);
            return inputStream;
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Replaces the index with a new empty set and clears stopped, so a scan can run again after
     * stop.
     */
    public AssetResourceLoader init(Context context) {
        this.context = context;
        assetPaths = new CopyOnWriteArraySet<>();
        stopped = false;
        return this;
    }

    /**
     * setIndexEnabled(true) and setRootDir must be called first, since the thread reads rootDir
     * when it runs and nothing is scanned while indexing is off.
     */
    public AssetResourceLoader scanInBackground() {
        if (indexEnabled == false) {
            return this;
        }
        // A scan starts only while the index is empty, so each call made before the first path is
        // added starts another thread; the set drops duplicate paths.
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AssetResourceLoader.scanAssets(AssetResourceLoader.this, AssetResourceLoader.getRootDir(AssetResourceLoader.this));
                }
            }).start();
        }
        return this;
    }

    /**
     * The walk checks stopped only before taking the next queued directory, so a directory listing
     * in progress still finishes.
     */
    public void stop() {
        stopped = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

}
