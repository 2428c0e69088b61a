/*
 * Looks up an Android MIME type for a URL by reducing it to a lowercase file extension and passing
 * that to MimeTypeMap.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * Mime Type 辅助类
 */
public class MimeUtils {

    /**
     * 获取mime type
     */
    public static String getMimeTypeFromUrl(String url) {
        // MimeTypeMap returns null when it does not know the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionFromUrl(url));
    }

    public static String getMimeTypeFromExtension2(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


    /**
     * 获取文件后缀名
     */
    public static String getExtensionFromUrl(String url) {
        String extension = url;
        // Lowercasing first makes the returned extension lowercase; a null url throws here.
        String tempUrl = extension.toLowerCase();
        if (!TextUtils.isEmpty(tempUrl)) {
            int fragment = tempUrl.lastIndexOf('#');
            if (fragment > 0) {
                tempUrl = tempUrl.substring(0, fragment);
            }

            int query = tempUrl.lastIndexOf('?');
            if (query > 0) {
                tempUrl = tempUrl.substring(0, query);
            }

            int filenamePos = tempUrl.lastIndexOf('/');
            tempUrl = 0 <= filenamePos ? tempUrl.substring(filenamePos + 1) : tempUrl;

            if (!tempUrl.isEmpty()) {
                int dotPos = tempUrl.lastIndexOf('.');
                // Only the part after the last dot is kept, so "a.tar.gz" gives "gz", and a name
                // with no dot gives an empty result.
                if (dotPos >= 0) {
                    return tempUrl.substring(dotPos + 1);
                }
            }
        }
        return "";
    }
}
