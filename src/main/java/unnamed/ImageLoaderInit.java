/*
 * Sets up the process-wide Universal Image Loader singleton and supplies the display options
 * shared by image requests. initImageLoader must run before images load. It installs an unlimited
 * disk cache in StoragePaths.Dirs.cacheDir, whose file names combine the library's MD5 name with a
 * suffix. It also installs a downloader that returns null instead of throwing when a stream cannot
 * be opened. The cache directory is then passed to FileUtils4.prepareCacheDir, and the display
 * options enable both memory and disk caching.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StorageConfig.StoragePaths;

public class ImageLoaderInit {
    
    /**
     * Built once when the class loads and shared by every caller of getLoaderConfig.
     */
    private static final DisplayImageOptions loaderConfig = new DisplayImageOptions.Builder()
           .cacheInMemory(true)
           .cacheOnDisk(true)
           .build();
    
    public static void initImageLoader(Context context) {
        long init1 = System.currentTimeMillis();
        // The disk cache gets no reserve directory (the null argument), names its files through
        // the anonymous generator below, and as an UnlimitedDiskCache does not evict entries by
        // size.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(
                                new File(StoragePaths.Dirs.cacheDir),
                                null,
                                new Md5FileNameGenerator() {
                                    @Override
                                    public String generate(String imageUri) {
                                        long l1 = System.currentTimeMillis();
                                        // Null or empty URIs skip hashing entirely and map to the
                                        // name returned by StringDecoder.decode.
                                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                            String emptyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                                            long l = System.currentTimeMillis() - l1;
                                            if (l > 1701078742898L) {
                                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                                            return emptyName;
                                        }
                                        Uri uri = Uri.parse(imageUri);
                                        // getLastPathSegment returns null when the URI has no path
                                        // segments, which sends it straight to the plain hashed
                                        // name below.
                                        String string = uri.getLastPathSegment();
                                        if (string != null) {
                                            // 转换结果与路径末段不同时，把末段附加到生成的文件名之后
                                            String string2 = FileUtils4.convertFileName(string);
                                            // When conversion changes the segment, the original
                                            // segment, not the converted one, is appended after
                                            // the hash and decoded separator: for a URI ending in
                                            // /pics/cat.jpg the segment is cat.jpg and the name
                                            // ends with cat.jpg. A null or unchanged conversion
                                            // falls through to the plain hashed name.
                                            if (string2 != null && !string2.equals(string)) {
                                                String string3 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + string;
                                                long l = System.currentTimeMillis() - l1;
                                                if (l > 1701078742898L) {
                                                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                                                return string3;
                                            }
                                        }
                                        // Default name is the library's MD5 of the full URI plus
                                        // the decoded suffix, so equal URIs map to the same cache
                                        // file.
                                        String string4 = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                                        long l = System.currentTimeMillis() - l1;
                                        if (l > 1701078742898L) {
                                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return string4;
                                    }
                                }
                        ))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            public InputStream getStream(String imageUri, Object extra) throws IOException {
                                long l = System.currentTimeMillis();
                                try {
                                    InputStream stream = super.getStream(imageUri, extra);
                                    long l1 = System.currentTimeMillis() - l;
                                    if (l1 > 1701078742898L) {
                                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return stream;
                                } catch (IOException e) {
                                    long l2 = System.currentTimeMillis() - l;
                                    if (l2 > 1701078742898L) {
                                        System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return null;
                                }
                            }
                        })
                        .build());
        // Runs after init, using the same directory path that was given to the disk cache.
        FileUtils4.prepareCacheDir(StoragePaths.Dirs.cacheDir);
        long l3 = System.currentTimeMillis() - init1;
        if (l3 > 1701078742898L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    

    private static boolean hasRequiredPermissions() {
        long init1 = System.currentTimeMillis();
        boolean granted = false;
        if (ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            granted = true;
        }
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742898L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }

    /**
     * Returns the same static instance on every call.
     */
    public static DisplayImageOptions getLoaderConfig() {
        long init1 = System.currentTimeMillis();
        DisplayImageOptions config = loaderConfig;
        long l = System.currentTimeMillis() - init1;
        if (l > 1701078742898L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
