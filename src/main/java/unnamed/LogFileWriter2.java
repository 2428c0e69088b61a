/*
 * Appends formatted, timestamped log entries to a file under the Downloads directory while
 * DebugSwitch is enabled. Every entry is queued on one background thread, so two entries are never
 * written at the same time. On Android Q and later the file is reached through a MediaStore Uri
 * and rewritten as its old content followed by the new entry. On older versions the entry is
 * appended directly, and the file is deleted first once it exceeds MAX_FILE_SIZE. The file name
 * includes the time the class was initialized, so each initialization gets a new name.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileWriter2 {

    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes, which still fits in int range before it is widened to
     * long.
     */
    public static final long MAX_FILE_SIZE = 512 * 1024 * 1024;
    // 缓冲区大小
    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * Created on the first writeToFile call and reused afterwards; its single thread runs entries
     * in submission order.
     */
    private static ExecutorService executor;
    private static final String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logDir = Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigValues.appDirName + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    private static long getFileSize(File file) {
        if (!FileUtils.isFile(file)) return -1;
        return file.length();
    }

    private static String getTimestamp() {
        long current = System.currentTimeMillis();
        // A value with fewer than 13 digits is treated as seconds and scaled by 1000; current
        // millisecond clocks have 13 digits, so they pass unchanged.
        long time = String.valueOf(current).length() < 13 ? current * 1000 : current;
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(time));
    }

    public static void log(String tag, String msg) {
        if (!DebugSwitch.isEnabled()) return;
        writeToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, msg);
    }

    private static void writeToFile(String type, String tag, String msg) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri uri = MediaStoreHelper.queryOrInsertDownload(fileName, fileName, logDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (uri == null) return;
                ContentResolver resolver = AppUtils4.getApplication().getContentResolver();
                OutputStreamWriter outputStreamWriter = null;
                InputStream inputStream;
                InputStreamReader inputStreamReader = null;

                try {
                    // A failure to open the existing file is only printed, and the entry is then
                    // written without the old content.
                    inputStream = resolver.openInputStream(uri);
                    // 已有内容过大时不再复制，相当于重写文件
                    if (inputStream != null && inputStream.available() < MAX_FILE_SIZE) {
                        inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Opened after the input side so the old text can be streamed into it; if it
                    // cannot be opened the entry is dropped.
                    outputStreamWriter = new OutputStreamWriter(new BufferedOutputStream(resolver.openOutputStream(uri)), StandardCharsets.UTF_8);
                } catch (Exception ignored) {
                }

                if (outputStreamWriter == null) return;

                String logMessage = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getTimestamp(), type, tag, msg);

                try {
                    // The old content is copied in chunks of BUFFER_SIZE chars before the new
                    // entry, so the entry always ends up last.
                    char[] buffer = new char[BUFFER_SIZE];
                    int len;

                    if (inputStreamReader != null) {
                        while ((len = inputStreamReader.read(buffer)) != -1) {
                            outputStreamWriter.write(buffer, 0, len);
                        }
                    }

                    // Write failures are swallowed, and the finally block still closes both
                    // streams.
                    outputStreamWriter.write(logMessage);
                } catch (IOException e) {
                } finally {
                    try {
                        outputStreamWriter.close();
                    } catch (IOException ignored) {
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConfigValues.appDirName + File.separator + fileName);
                if (file.exists()) {
                    // The size is checked before appending, so the file can grow by one entry past
                    // MAX_FILE_SIZE and is then deleted on the next write.
                    long fileSize = getFileSize(file);
                    if (fileSize > MAX_FILE_SIZE) {
                        FileUtils.delete(file);
                    }
                }
                // The true argument appends to the file instead of overwriting it.
                FileIOUtils.writeFileFromString(file,
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), getTimestamp(), type, tag, msg
                        ),
                        true);
            }
        });
    }
}
