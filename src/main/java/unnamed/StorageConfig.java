package unnamed;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * 文件存放位置：日志写入的应用目录、下载用的公共目录。
 */
public class StorageConfig {

    private StorageConfig() {
    }

    public static class StoragePaths {
        /** 应用自己的文件目录（日志文件写在这里）。 */
        public static String packageDir;
        /** 下载到的公共目录（相对外部存储）。 */
        public static String logDir = Environment.DIRECTORY_DOWNLOADS;

        /** 缓存目录（图片的磁盘缓存在这里）。 */
        public static class Dirs {
            public static String cacheDir;
        }
    }

    public static class PathInitializer {
        /** 按应用定下各目录。 */
        public static void initPaths(Application app) {
            File dir = app.getExternalFilesDir(null);
            if (dir == null) {
                dir = app.getFilesDir();
            }
            StoragePaths.packageDir = dir.getAbsolutePath() + File.separator;
            StoragePaths.Dirs.cacheDir = app.getCacheDir().getAbsolutePath() + File.separator;
        }
    }
}
