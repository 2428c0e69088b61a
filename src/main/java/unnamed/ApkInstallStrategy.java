/*
 * Builds an ACTION_VIEW intent for the APK and starts it, using a FileProvider URI on Android 7
 * and later and a file URI before that.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installs a downloaded APK by handing it to the system's package installer.
 */
public class ApkInstallStrategy extends AbstractAdRequester {

    @Override
    public void install(Context context, String filePath, UpdateInfo info) {
        // Exceptions from startActivity are not caught here.
        context.startActivity(installIntent(context, new File(filePath)));
    }

    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
