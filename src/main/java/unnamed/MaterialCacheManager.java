/*
 * Downloads remote resources in the background into a disk cache obtained from AdCacheHelper,
 * keeping one ResourceDownloader per URL. submit hands the work to a single-thread scheduling
 * executor. That executor skips URLs that are already cached; for the rest it records a downloader
 * and, while enabled, starts it on a second single-thread executor. pause cancels downloaders but
 * keeps them listed so resume can restart the unfinished ones, while clearAll, remove and
 * removeAndGetPath cancel them and forget them.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MaterialCacheManager {
    private static MaterialCacheManager instance;
    private final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Size in bytes (2 × 1024 × 1024 = 2,097,152) that a partial temp file must reach before
     * isCached treats it as cached.
     */
    public final int minFileSize = 1024 * 1024 * 2; // 2M
    /**
     * When false, new entries are recorded but not started until resume.
     */
    private boolean enabled = true;
    private ExecutorService scheduleExecutor = Executors.newSingleThreadExecutor();
    private ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by URL; the LinkedHashMap makes resume restart downloads in the order they were first
     * added.
     */
    private LinkedHashMap<String, ResourceDownloader> entries = new LinkedHashMap<>();
    private CacheStorage storage;

    private MaterialCacheManager(Context context) {
        storage = AdCacheHelper.getCache(context);
    }

    /**
     * Creates the single instance lazily from the application context, using double-checked
     * locking on the class.
     */
    public static MaterialCacheManager getInstance() {
        if (instance == null) {
            synchronized (MaterialCacheManager.class) {
                if (instance == null) {
                    instance = new MaterialCacheManager(AppUtils4.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * A complete cache file counts only if it is a regular file of at least 1024 bytes; smaller
     * files and directories are deleted and reported as not cached. With no cache file, a 1.5 MB
     * temp file returns false, while a temp file of 2 MB or more returns true.
     */
    private boolean isCached(String url) {
        File cache = storage.getCacheFile(url);
        if (cache.exists()) {
            if (cache.length() < 1024 || cache.isDirectory()) {
                cache.delete();
            } else {
                return true;
            }
        } else {
            File temp = storage.getTempFile(url);
            if (temp.exists()) {
                return temp.length() >= minFileSize;
            }
        }
        return false;
    }

    /**
     * Runs on scheduleExecutor through submit, so entries is filled in submit order.
     */
    private void enqueueDownload(String url, int index) {
        /*
            下载列表，现处理流程：
            1.如果添加已存在链接判断是否完成
            2.添加请求
            3.开始下载
         */
        // 1
        if (isCached(url)) {
            return;
        }
        // 2
        ResourceDownloader downloader = new ResourceDownloader();
        downloader.url = url;
        downloader.taskId = index;
        downloader.urlResolver = storage;

        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + url;

        // A repeated URL replaces the earlier downloader in the map but keeps its original
        // position; while paused, the entry waits here for resume.
        entries.put(url, downloader);
        // 3
        if (enabled) {
            downloader.schedule(downloadExecutor);
        }
    }

    public String getCachePath(String path) {
        return storage.getPath(path);
    }

    /**
     * Re-enables scheduling and restarts each listed downloader whose URL is not yet cached, so
     * downloads that finished before the pause are not repeated.
     */
    public void resume() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        enabled = true;
        for (Map.Entry<String, ResourceDownloader> entry : entries.entrySet()) {
            ResourceDownloader downloader = entry.getValue();
            if (isCached(downloader.url)) {
                continue;
            }
            downloader.schedule(downloadExecutor);
        }
    }

    public void submit(String url, int index) {
        Runnable creator = () -> enqueueDownload(url, index);
        scheduleExecutor.execute(creator);
    }

    public void clearAll() {
        // Removing through the iterator lets the map be emptied during the loop without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, ResourceDownloader>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().cancel();
            iterator.remove();
        }

    }


    /**
     * Cancels every downloader without removing it, so resume can schedule the same entries again.
     */
    public void pause() {
        DebugLog3.debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
        enabled = false;
        for (Map.Entry<String, ResourceDownloader> entry : entries.entrySet()) {
            ResourceDownloader downloader = entry.getValue();
            downloader.cancel();
        }
    }

    /**
     * <p>
     * 此处一旦调用，则该请求无法再恢复正常。
     */
    public void remove(String url) {
        ResourceDownloader downloader = entries.get(url);
        if (downloader != null) {
            downloader.cancel();
            entries.remove(url);
        }
    }

    /**
     * Returns the storage path for url whether or not a downloader was listed for it.
     */
    public String removeAndGetPath(String url) {
        ResourceDownloader downloader = entries.get(url);
        if (downloader != null) {
            downloader.cancel();
            entries.remove(url);
        }
        return storage.getPath(url);
    }

}
