/*
 * Reads a cached HTTP response body. Files are named by the MD5 hex of the URL, with suffix .0 for
 * headers and .1 for the body. The header file is scanned for a gzip Content-Encoding line, and
 * the body comes back either as a plain file stream or through an Okio gzip decoder. An empty URL,
 * a missing file or any I/O error gives null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class HttpDiskCache {
    private static final int PLAIN_FLAG = 0;
    private static final int GZIP_FLAG = 1;

    /**
     * 根据缓存的utl读取缓存文件，返回可读流
     */
    public static InputStream openCachedStream(File diskCacheDir, String cachedUrl) {
        if (TextUtils.isEmpty(cachedUrl)) {
            return null;
        }
        // The name is the lowercase hex of the MD5 of the URL's UTF-8 bytes, always 32 characters,
        // giving files such as <hash>.0 and <hash>.1.
        String cacheFileBodyName = ByteString.encodeUtf8(cachedUrl.toString()).md5().hex();
        int gzip = PLAIN_FLAG;
        File headerFile = new File(diskCacheDir.getAbsolutePath(), cacheFileBodyName + "." + 0);
        File bodyFile = new File(diskCacheDir.getAbsolutePath(),  cacheFileBodyName + "." + 1);
        // Both files must exist; a header file without a body, or the reverse, counts as a cache
        // miss.
        if (headerFile.exists() && bodyFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(headerFile), 1024);
                String line;
                while ((line = reader.readLine()) != null) {
                    // Both substrings must appear on the same header line and match
                    // case-sensitively; the first such line ends the scan.
                    if (line.contains("Content-Encoding") && line.contains("gzip")) {
                        gzip = GZIP_FLAG;
                        break;
                    }
                }
                FileInputStream stream = new FileInputStream(bodyFile);
                if (gzip == PLAIN_FLAG) {
                    return stream;
                } else {
                    // For gzip bodies, the file is opened again as an Okio source and decompressed
                    // while being read.
                    Source source = Okio.source(bodyFile);
                    return Okio.buffer(new GzipSource(source)).inputStream();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
