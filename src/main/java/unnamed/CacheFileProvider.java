/*
 * Chooses where the update file and directory for a given UpdateInfo live, inside a named folder
 * in the app cache, preferring external cache storage. Each lookup first queues a background
 * pruning of that folder, which removes every plain file except the name about to be used. It then
 * creates the folder and returns the path for the version.
 */
package unnamed;

import java.io.File;

public class CacheFileProvider extends ActivityListener {
    private final String directoryName;

    public CacheFileProvider(String directoryName) {
        this.directoryName = directoryName;
    }

    // Returns the cache directory and deletes, in the background, every file in it except the one named s.
    private File prepareDir(String s) {
        File file = resolveCacheDir(directoryName);
        // The deletion is queued on AsyncExecutor and the folder is returned at once, so callers
        // may still see old files until the task has run. Subdirectories are never removed.
        AsyncExecutor
                .getInstance()
                .execute(() -> {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File file2 : files) {
                            if (!file2.isDirectory() && !file2.getName().equals(s)) {
                                file2.delete();
                            }
                        }
                    }
                });
        return file;
    }
    public static String dirNameOf(String s) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}
        )+ s;
    }
    public static String fileNameOf(String s) {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}
        ) + s;
    }

    public static File resolveCacheDir(String s) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        File file = AppUtils4.getApplication().getExternalCacheDir();
        return new File((file == null ? AppUtils4.getApplication().getCacheDir() : file).getAbsolutePath() + StringDecoder.decode(new byte[]{},
                new byte[]{}
        ), s);
    }

    @Override
    public File fileFor(UpdateInfo updateInfo) {
        File parentDir = prepareDir(fileNameOf(updateInfo.getVersionName()));
        parentDir.mkdirs();
        // Only the folder is created; the returned file itself is not.
        return new File(parentDir, fileNameOf(updateInfo.getVersionName()));
    }

    @Override
    public File dirFor(UpdateInfo updateInfo) {
        File file = prepareDir(dirNameOf(updateInfo.getVersionName()));
        file.mkdirs();
        return new File(file, dirNameOf(updateInfo.getVersionName()));
    }
}
