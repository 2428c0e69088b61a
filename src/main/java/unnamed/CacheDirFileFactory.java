/*
 * Chooses where an update described by an UpdateInfo is stored: a decoded subfolder of the app's
 * external cache, or of the internal cache when external storage is unavailable, holding an entry
 * named by a decoded prefix plus the version name. fileFor and dirFor take the same steps and
 * build their paths the same way.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 在缓存目录下创建更新文件的默认实现
 */

public class CacheDirFileFactory extends ActivityListener {

    private File getCacheDirectory() {
        Context context = ActivityTracker.getInstance().getAppContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache directory is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File fileFor(UpdateInfo info) {
        File folder = getCacheDirectory();
        // The folder path goes to FileUtils6.deleteFile before mkdirs recreates the folder; both
        // getCacheDirectory calls resolve to the same path.
        FileUtils6.deleteFile(getCacheDirectory().getAbsolutePath());
        folder.mkdirs();
        return new File(folder, StringDecoder.decode(new byte[]{}, new byte[]{})+ info.getVersionName());
    }

    @Override
    public File dirFor(UpdateInfo info) {
        File folder = getCacheDirectory();
        FileUtils6.deleteFile(getCacheDirectory().getAbsolutePath());
        folder.mkdirs();
        return new File(folder, StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getVersionName());
    }
}
