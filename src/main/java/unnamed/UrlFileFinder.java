/*
 * Finds a file in a directory tree whose name ends the path of a given URL. extractPath strips the
 * leading slash from the URL path. findMatchingFile walks the tree depth first and returns the
 * first file whose name is a suffix of that path, or null if there is none.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlFileFinder {
    private static volatile UrlFileFinder instance;

    public static UrlFileFinder getInstance() {
        if (instance == null) {
            synchronized (UrlFileFinder.class) {
                if (instance == null) {
                    instance = new UrlFileFinder();
                }
            }
        }
        return instance;
    }

    public String extractPath(String urlString) {
        String path = "";
        try {
            // 创建URL对象
            URL url = new URL(urlString);
            // 获取路径部分
            path = url.getPath();
            // 检查路径是否以'/'开头
            if (path.startsWith("/")) {
                // 如果路径只有一个字符，即'/'，则直接返回该值
                if (path.length() == 1) return path;
                // 去掉开头的'/'
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // 处理异常，如URL格式错误等
        }
        return path;
    }

    /**
     * Matching is a plain suffix test, so for the path "a/b.mp4" a file named "b.mp4" or "mp4"
     * matches. The order of listFiles is not specified, so when several files match, the one
     * returned can vary. The URL is parsed again at each level of recursion.
     */
    public File findMatchingFile(File current, String url) {
        String path = extractPath(url);
        if (current.isDirectory()) {
            // 如果当前是目录，遍历其所有子项
            File[] files = current.listFiles();
            // listFiles returns null on an I/O error or a permission failure, and such directories
            // are skipped.
            if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // 如果子项是目录，递归查找
                    File result = findMatchingFile(file, url);
                    if (result != null) return result;
                } else {
                    // 如果子项是文件，检查是否与URL的最后部分匹配
                    if (path.endsWith(file.getName())) {
                        return file;
                    }
                }
            }
            }
        } else {
            // 如果当前是文件，检查是否与URL的最后部分匹配
            if (path.endsWith(current.getName())) {
                return current;
            }
        }
        // 如果没有找到匹配的文件，返回null
        return null;
    }
}
