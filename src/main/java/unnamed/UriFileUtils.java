package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriFileUtils {
    private UriFileUtils() {
    }

    public static Uri toContentUri(Context context, File file) {
        // The authority is the package name plus a fixed suffix and must match a FileProvider
        // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
        // outside its configured paths.
        return FileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                file);
    }

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return toContentUri(context, file);
        }
        return Uri.fromFile(file);
    }

    public static File createFile(String folder, String fileName) {
        File destDir = new File(folder + File.separator + fileName);
        if (!destDir.exists()) {
            // Failures are not reported: errors are printed and the File is returned whether or
            // not it now exists.
            try {
                File fileDir = destDir.getParentFile();
                if (fileDir != null && !fileDir.exists()) {
                    fileDir.mkdirs();
                }
                destDir.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return destDir;
    }


    public static void setIntentData(Intent intent, String str, Uri uri, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Flag 1 grants the receiver read access, and 2 adds write access when z is true.
            intent.addFlags(1);
            if (z) {
                intent.addFlags(2);
            }
        }
        intent.setDataAndType(uri, str);
    }

    /**
     * Adds the same flags as setIntentData without changing the intent's data.
     */
    public static void addUriFlags(Intent intent, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(1);
            if (z) {
                intent.addFlags(2);
            }
        }
    }

    public static void setIntentFileData(Context context, Intent intent, String str, File file, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(toContentUri(context, file), str);
            intent.addFlags(1);
            if (z) {
                intent.addFlags(2);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), str);
        }
    }


}
