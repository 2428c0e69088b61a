/*
 * Registers a crash-report hook and writes crash text to a log file whose name carries a
 * timestamp. reportLog passes app, device and build details to CrashUtils.initCrashReport. On each
 * crash, when DebugSwitch is on, the callback joins the three crash strings with newlines. On API
 * 29 and later it writes them to a Downloads entry through a content Uri; on older versions it
 * writes a file under external storage. Both writers catch their exceptions and drop them, so a
 * failed write produces no error report.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

public class CrashLogger {
    private static final int MAX_LOG_SIZE = 524288;

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialised, on the first
     * getInstance call, and JVM class initialisation guarantees that happens once.
     */
    public static class SingletonHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();

        private SingletonHolder() {
        }

        public static CrashLogger get() {
            return INSTANCE;
        }
    }

    public static CrashLogger getInstance() {
        return SingletonHolder.get();
    }

    public static void logToExternal(CrashLogger crashLogger, String str) {
        crashLogger.writeExternalFile(str);
    }

    /**
     * Writes a header made of a decoded prefix and the current date, then a line separator, then
     * the text; a null str writes nothing. The writer is flushed but not closed, so the caller
     * still owns the stream and must close it.
     */
    private void writeEntry(OutputStream outputStream, String str) throws IOException {
        if (str == null) {
            return;
        }
        String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to "\n" when the system property is absent.
        String lineSeparator = property == null ? "\n" : property;
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        outputStreamWriter.write(new Date().toString());
        outputStreamWriter.write(lineSeparator);
        outputStreamWriter.write(str);
        outputStreamWriter.flush();
    }

    public static void logToDownloads(CrashLogger crashLogger, String str) {
        crashLogger.writeDownloadsFile(str);
    }

    private void writeExternalFile(String str) {
        try {
            // The path is the external storage root, then the app directory, then a subfolder,
            // then prefix + current millis + suffix, so each crash normally gets a new file;
            // append mode only matters if two crashes share a millisecond.
            String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + ConfigValues.appDirName + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + File.separator
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(path);
            // Creates missing parent directories and the file, so the FileOutputStream below can
            // open it on a fresh install.
            FileUtils.createOrExistsFile(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file, true);
            // Every match of the decoded regular expression is replaced with "\n" before the text
            // is written.
            writeEntry(fileOutputStream, str.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
        }
    }

    /**
     * reportLog calls this only when SDK_INT is 29 or higher, which matches the annotation.
     */
    @RequiresApi(api = 29)
    private void writeDownloadsFile(String str) {
        String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigValues.appDirName + File.separator
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        String fileName = StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // A null Uri skips writing entirely.
            Uri downloadUri = MediaStoreHelper.queryOrInsertDownload(fileName, fileName, relativePath,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (downloadUri != null) {
                ContentResolver contentResolver = AppUtils4.getApplication().getContentResolver();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(contentResolver.openOutputStream(downloadUri)), StandardCharsets.UTF_8);
                try {
                    outputStreamWriter.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    outputStreamWriter.write(new Date().toString());
                    // Writes char 10, a newline, after the date; unlike writeEntry, this path
                    // always uses "\n" and explicit UTF-8.
                    outputStreamWriter.write(10);
                    outputStreamWriter.write(str);
                    outputStreamWriter.flush();
                } catch (IOException e) {
                } catch (Throwable th) {
                    // For any throwable other than IOException, the writer is closed before the
                    // throwable is rethrown; IOExceptions fall through to the normal close below.
                    try {
                        outputStreamWriter.close();
                    } catch (IOException e2) {
                    }
                    throw th;
                }
                try {
                    outputStreamWriter.close();
                } catch (IOException e3) {
                }
            }
        } catch (Exception e4) {
        }
    }

    public void reportLog(String str, String str2, String str3) {
        // Passes the app, its Android ID, the device model, the two extra strings and the debug
        // flag to the crash reporter, and attaches the callback that writes local copies.
        CrashUtils.initCrashReport(AppUtils4.getApplication(), str, DeviceInfo.getAndroidId(AppUtils4.getApplication()), Build.MODEL, str2, str3, DebugSwitch.isEnabled(), new CrashUtils.CrashCallback() {
            @Override
            public Map<String, String> onCrashStart(int i, String str, String str2, String str3) {
                // Crash text reaches disk only when DebugSwitch is enabled; otherwise the callback
                // writes nothing.
                if (DebugSwitch.isEnabled()) {
                    String str4 = str + "\n" + str2 + "\n" + str3 + "\n";
                    if (Build.VERSION.SDK_INT >= 29) {
                        CrashLogger.logToDownloads(CrashLogger.this, str4);
                    } else {
                        CrashLogger.logToExternal(CrashLogger.this, str4);
                    }
                }
                return null;
            }
        });
    }
}
