/*
 * Appends text lines to a log file in the app's external files directory, doing the disk work on a
 * background IO thread. The constructor fixes the file name, falling back to DEFAULT_FILE_NAME
 * when the given one is null or empty. appendLine hands each line to ThreadUtils.executeByIo. The
 * task looks up the application through ServiceLocator, removes the file once it is over the size
 * limit and appends the line with a trailing newline. appendLine returns before the write happens,
 * and the task callbacks do no further work with the result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class LogFileWriter {

    private static final String DEFAULT_FILE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 1024 * 1024 * 256 = 268,435,456 bytes (256 MiB); the product is computed in int and fits,
     * because 2^28 is below 2^31.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 256;

    private final String fileName;

    /**
     * TextUtils.isEmpty covers both null and "", so either one selects DEFAULT_FILE_NAME.
     */
    public LogFileWriter(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = DEFAULT_FILE_NAME;
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * The line is captured by the background task and nothing is written on the calling thread. A
     * null line is appended as "null\n" through string concatenation.
     */
    public void appendLine(String line) {
        long j = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long j2 = System.currentTimeMillis();
                Context application = ServiceLocator.get(AppInfoProvider.class).getApplication();
                // Without an application context no directory can be resolved, so the line is
                // dropped and the task ends.
                if (application == null) {
                    long du = System.currentTimeMillis() - j2;
                    if (du > 1701078742915L) {
                        System.out.println(du + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The path is built from the app-specific external files directory, a decoded
                // subdirectory name and this writer's file name from getFileName.
                File file = new File(application.getExternalFilesDir(
                        StringDecoder.decode(new byte[]{}, new byte[]{})), getFileName(LogFileWriter.this));
                // Example: a file measuring 300 MiB exceeds 268,435,456 bytes and is deleted, so
                // the append below recreates it holding only the new line.
                long length = FileUtils4.getTotalSize(file);
                // Start over once the file has grown past the size limit
                if (file.exists() && length > LogFileWriter.MAX_FILE_SIZE) {
                    FileUtils4.deleteFile(file.getPath());
                }
                // The true flag appends to an existing file instead of overwriting it.
                FileIOUtils.writeFileFromString(file, line + "\n", true);

                long du3 = System.currentTimeMillis() - j2;

                if (du3 > 1701078742915L) {

                    System.out.println(du3 + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                return null;
            }

            @Override
            public void onCancel() {

                long j3 = System.currentTimeMillis();

                long du4 = System.currentTimeMillis() - j3;

                if (du4 > 1701078742915L) {

                    System.out.println(du4 + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }

            @Override
            public void onFail(Throwable th) {

                long j4 = System.currentTimeMillis();

                long du5 = System.currentTimeMillis() - j4;

                if (du5 > 1701078742915L) {

                    System.out.println(du5 + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }

            @Override
            public void onSuccess(Object result) {

                long j5 = System.currentTimeMillis();

                long du6 = System.currentTimeMillis() - j5;

                if (du6 > 1701078742915L) {

                    System.out.println(du6 + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }
        });

        long du7 = System.currentTimeMillis() - j;

        if (du7 > 1701078742915L) {

            System.out.println(du7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the stored name, used by the background task in appendLine to build the
     * file path.
     */
    public static String getFileName(LogFileWriter LogFileWriter) {
        long j = System.currentTimeMillis();
        String savedFileName = LogFileWriter.fileName;
        long currentTimeMillis = System.currentTimeMillis() - j;
        if (currentTimeMillis > 1701078742915L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return savedFileName;
    }

}
