/*
 * Static file helpers: one recursively empties and optionally removes a directory tree, the other
 * copies one stream into another and then closes both.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils3 {

    /**
     * 递归删除文件夹下所有文件
     * 
     */
    public static void deleteRecursive(String directoryZip, boolean includeDir) {
        // A null or empty path, or a path that is not a directory, returns without deleting
        // anything.
        if (TextUtils.isEmpty(directoryZip)) {
            return;
        }
        File fileOrDirectory = new File(directoryZip);
        if (!fileOrDirectory.isDirectory()) {
            return;
        }

        for (File child : fileOrDirectory.listFiles()) {
            if (child.isDirectory()) {
                // The same includeDir flag is passed down, so with false each nested directory is
                // emptied but left in place.
                deleteRecursive(child.getAbsolutePath(), includeDir);
            } else {
                child.delete();
            }
        }

        // The directory is deleted only after its children, because File.delete does not remove a
        // directory that still has entries.
        if (includeDir) {
            fileOrDirectory.delete();
        }
    }

 
    /**
     * Copies in 512-byte chunks until read returns -1. On normal completion both streams are
     * closed, so callers must not reuse either stream.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[512];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        input.close();
        output.close();
    }
}
