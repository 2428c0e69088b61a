/*
 * Null-tolerant existence checks: fileExists is true only for an existing regular file, so a
 * directory path gives false; dirExists is true only for directories.
 */
package unnamed;

import java.io.File;

/** File existence checks of the cache helpers. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static boolean fileExists(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile();
    }

    public static boolean dirExists(File dir) {
        return dir != null && dir.isDirectory();
    }
}
