/*
 * Static helpers for files on Android: creating, deleting, copying and sizing files and folders,
 * reading and writing text and bytes, copying assets, gzip and zip handling, and a few storage and
 * formatting lookups. saveBitmap and writeBytes start from an emptied file obtained through
 * recreateFile, while appendText and appendTextAsync go through writeText. External-storage text
 * files share one path built from the storage root, pathSeparator and a decoded folder name, so
 * readTextFromExternalStorage reads what writeExternalFileInternal wrote. The MediaStore pair
 * writeMediaFileText and readMediaFileText both get their Uri from findOrInsertMediaUri, which
 * creates the entry when it is missing. Many methods print caught exceptions and return false,
 * null or an empty string, whereas unzipFile, copyChars, copyStream, queryUriColumn and
 * isInsideDirectory let exceptions reach the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作工具类
 */
public class FileUtils4
{
    /**
     * Placed between the external storage root, the decoded folder name and the file name when
     * readTextFromExternalStorage and writeExternalFileInternal build their paths, so both resolve
     * the same file for the same fileName.
     */
    public final static String pathSeparator = StringDecoder.decode(new byte[] {}, new byte[] {});

    public final static String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Read by differsFromStoredValue; it is assigned only by this initializer.
     */
    private static String storedValue = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Plain holder filled by getStorageInfo; both fields are byte counts, computed as a block
     * count times the block size.
     */
    public static class StorageStats
    {
        /**
         * 总空间字节
         */
        public long totalBytes;
        /**
         * 可用空间字节
         */
        public long availableBytes;
    }

    /**
     * 获取外部存储空间信息
     * @return
     */
    public static StorageStats getStorageInfo()
    {
        // The sizes are read only when the external storage state equals this decoded constant;
        // any other state returns null without touching StatFs.
        final String key = StringDecoder.decode(new byte[] {}, new byte[] {});
        if (Environment.getExternalStorageState().equals(key))
        {
            final File internalRootDirectory = Environment.getExternalStorageDirectory();
            try
            {
                // StatFs throws IllegalArgumentException for a path it cannot stat, which is
                // caught below and turned into a null result.
                final StatFs statFs = new StatFs(internalRootDirectory.getPath());
                final long blockCount = statFs.getBlockCount();
                final long blockSizeBytes = statFs.getBlockSize();
                final long availableBlocks = statFs.getAvailableBlocks();
                statFs.getFreeBlocks();
                final StorageStats stats = new StorageStats();
                // The products are taken in long, so 1,000,000 blocks of 4096 bytes gives
                // 4,096,000,000 without int overflow; availableBytes uses the same block size.
                stats.totalBytes = blockCount * blockSizeBytes;
                stats.availableBytes = availableBlocks * blockSizeBytes;
                return stats;
            }
            catch (final IllegalArgumentException ex)
            {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 生成指定文件路径的图片
     * @param bitmap 位图
     * @param absolutePath 文件路径
     * @param format 压缩格式
     * @return
     */
    public static boolean saveBitmap(Bitmap bitmap, String absolutePath, Bitmap.CompressFormat format)
    {
        boolean b = false;
        // A null or recycled bitmap skips all file work and returns false.
        if (bitmap != null && !bitmap.isRecycled())
        {
            try
            {
                // Passing false deletes any existing file first and creates missing parent
                // directories, so compress writes into a fresh empty file rather than over old
                // bytes.
                recreateFile(absolutePath, false);
                FileOutputStream fos = new FileOutputStream(absolutePath);
                // Quality 100 is passed to compress, and the method reports what compress returns,
                // so a failed encode yields false even though the file now exists.
                b = bitmap.compress(format, 100, fos);
                fos.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return b;
    }

    /**
     * 创建指定路径普通文件
     * @param filePath 文件路径
     * @param dirForce 是否覆盖已存在的文件
     * @return 成功创建true
     */
    public static boolean createFile(String filePath, boolean dirForce)
    {
        // With dirForce false, an existing file is left alone and false is returned; with true, it
        // is deleted and recreated empty below.
        File file = new File(filePath);
        if (file.exists())
        {
            if (!dirForce)
            {
                System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
            else
            {
                //选择覆盖，就将其删除
                file.delete();
            }
        }

        // A path ending in the separator names a directory, which this method refuses to create.
        if (filePath.endsWith(File.separator))
        {
            System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        // Missing parent directories are created first, because createNewFile fails when the
        // parent does not exist.
        if (!file.getParentFile().exists())
        {
            System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (!file.getParentFile().mkdirs())
            {
                System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
        }

        try
        {
            // createNewFile returns false when something already sits at the path, for example
            // when the delete above did not succeed, and that is reported as failure.
            if (file.createNewFile())
            {
                System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            else
            {
                System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            System.out.println(StringDecoder.decode(new byte[] {}, new byte[] {}) + filePath
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        return true;
    }

    /**
     * 删除指定路径，可以是文件夹或文件；文件夹只删除其中的一级文件
     * @param path 绝对路径
     * @return
     */
    public static boolean deletePath(String path)
    {
        // Null or empty paths and missing targets return false without touching the file system.
        if (path == null || "".equals(path))
            return false;
        File file = new File(path);
        if (!file.exists())
        {
            return false;
        }
        // Each direct child is removed with deleteFile, which only succeeds on files and empty
        // directories. A subdirectory with contents therefore stays, the final delete of the
        // parent then fails, and false is returned.
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            for (File f : files)
            {
                deleteFile(f.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * 读取raw文本内容
     * @param mContext
     * @param resourceId
     * @return
     */
    public static String readRawResourceText(Context mContext, int resourceId)
    {
        String message = null;
        // A null context yields null rather than an exception.
        if (null == mContext)
        {
            return null;
        }
        InputStream inputStream = null;
        try
        {
            inputStream = mContext.getResources().openRawResource(resourceId);

            if (null != inputStream)
            {
                // Only one read of at most 128 bytes is made, so the result holds at most the
                // first 128 bytes of the resource. They are decoded with the platform default
                // charset and trimmed; an empty resource leaves null.
                byte[] buffer = new byte[128];
                int count = inputStream.read(buffer);
                if (count > 0)
                {
                    message = new String(buffer, 0, count).trim();
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null)
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return message;
    }

    /**
     * 读取文件内容
     */
    public static String readFileText(String path)
    {
        // Null, empty or non-existent paths return null before any stream is opened.
        if (path == null || "".equals(path))
            return null;
        File file = new File(path);
        if (!file.exists())
        {
            return null;
        }
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(file);
            // Decoding is delegated to readStreamToString with the decoded charset name; any
            // exception from opening the file ends in null.
            return readStreamToString(inputStream, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Wraps the append in a Runnable and submits it to TaskExecutor, so no result comes back to
     * the caller; writeText only prints its errors.
     */
    public static void appendTextAsync(final String path, final String content)
    {
        TaskExecutor.getInstance().submit(new Runnable()
        {
            @Override
            public void run()
            {
                writeText(path, content, true);
            }
        });
    }

    /**
     * 格式转换
     * @param fileSize 文件字节大小
     * @return
     */
    public static String formatFileSize(long fileSize)
    {
        String RESULT_SIZE = null;
        // Thresholds are checked from the largest unit down, so the first branch that matches
        // picks the unit; 1024 * 1024 * 1024 is 1,073,741,824 and still fits in an int.
        if (fileSize >= 1024 * 1024 * 1024)
        {
            RESULT_SIZE = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), (fileSize / (float) (1024 * 1024 * 1024)));
        }
        else if (fileSize >= 1024 * 1024)
        {
            // For example, 5,242,880 bytes divided by 1,048,576 gives 5.0, which is not above 100,
            // so the second decoded pattern is used; 157,286,400 bytes gives 150.0 and the first
            // pattern.
            float temp = fileSize / (float) (1024 * 1024);
            RESULT_SIZE = String.format(
                    (temp > 100) ? (StringDecoder.decode(new byte[] {}, new byte[] {})) : (StringDecoder.decode(new byte[] {}, new byte[] {})), temp);
        }
        else if (fileSize >= 1024)
        {
            // The same split at 100 applies in the kilobyte range: 2048 bytes gives 2.0 and the
            // second pattern.
            float temp = fileSize / (float) 1024;
            RESULT_SIZE = String.format((temp > 100) ? (StringDecoder.decode(new byte[] {}, new byte[] {})) : (StringDecoder.decode(new byte[] {}, new byte[] {})), temp);
        }
        else
        {
            // Values below 1024 are passed as the long itself rather than a float, so this pattern
            // receives an integer argument.
            RESULT_SIZE = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), fileSize);
        }
        return RESULT_SIZE;
    }

    /**
     * With bForce false, an existing file is deleted and recreated empty; when the file is absent,
     * a sibling named filepath plus a decoded suffix is deleted instead. With bForce true, an
     * existing file is kept untouched. In both modes a missing file is created along with its
     * parent directories, and the File is returned even when creation failed.
     */
    public static File recreateFile(String filepath, boolean bForce)
    {
        File file = new File(filepath);
        if (!bForce)
        {
            if (file.exists())
                file.delete();
            else
            {
                File fileJ = new File(filepath + StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (fileJ.exists())
                    fileJ.delete();
            }
        }
        if (!file.exists())
        {
            try
            {
                File fileParentFolder = file.getParentFile();
                // getParentFile is null for a bare name with no directory part, so only a real
                // parent is created.
                if (fileParentFolder != null && !fileParentFolder.exists())
                {
                    fileParentFolder.mkdirs();
                }
                file.createNewFile();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return file;

    }

    /**
     * 去除扩展名
     * @param fileName
     * @return
     */
    public static String removeExtension(String fileName)
    {
        // Returns everything before the last dot, so "a.b.c" gives "a.b". A name with no dot gives
        // an empty string rather than the name itself, and a null name throws.
        int splitIndex = fileName.lastIndexOf('.');
        if (splitIndex != -1)
            return fileName.substring(0, splitIndex);
        return "";
    }

    /**
     * Reads the whole stream as characters in the named encoding, through copyChars into a
     * StringWriter. Any exception, including an unsupported encoding name, gives null. The reader
     * is closed in finally, which also closes the stream passed in.
     */
    public static String readStreamToString(InputStream in, String encode)
    {
        String str = null;

        StringWriter writer = null;
        InputStreamReader reader = null;
        try
        {
            writer = new StringWriter();
            reader = new InputStreamReader(in, encode);
            copyChars(reader, writer);
            str = writer.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }

        return str;
    }

    /**
     * 查询指定path路径下面的所有文件
     * @param path
     * @return 所有文件path
     */
    public static ArrayList<String> listFilePaths(String path)
    {
        // Lists only the regular files directly inside path, as absolute paths; subdirectories are
        // neither listed nor searched.
        ArrayList<String> result = new ArrayList<String>();
        File file = null;
        try
        {
            file = new File(path);
            if (file.exists() && file.isDirectory())
            {
                File[] _files = file.listFiles();
                for (int i = 0; i < _files.length; i++)
                {
                    if (_files[i].isFile())
                    {
                        result.add(_files[i].getAbsolutePath());
                    }
                }
            }
            else
            {
                // A missing path or a path that is not a directory returns null, whereas an
                // existing empty directory returns an empty list.
                return null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Queries uri and returns the string in the decoded column of the first row, or null when the
     * cursor is null or empty. Exceptions are not caught here, so query failures reach the caller,
     * but the cursor is closed in finally on every path.
     */
    private static String queryUriColumn(Context c, Uri uri)
    {
        Cursor cursor = null;
        try
        {
            String[] projection = {};
            cursor = c.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                int columnIdx = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {}));
                return cursor.getString(columnIdx);
            }
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Picks a charset from the first bytes of the stream and returns the full text, line by line.
     * Each line is appended with '\n', so every line including the last ends in a newline and
     * "\r\n" endings become "\n". An IOException stops reading and returns what was collected so
     * far; an empty stream returns "".
     */
    public static String readStreamWithBom(InputStream is)
    {
        String line = "";
        BufferedReader bufferedReader = null;
        try
        {
            BufferedInputStream bismarkClient = new BufferedInputStream(is);
            // mark followed by reset lets the reader read the three sniffed bytes again, so the
            // byte-order mark itself is passed on to the chosen decoder rather than skipped here.
            bismarkClient.mark(4);
            byte[] first3bytes = new byte[3];
            // If the stream has fewer than three bytes, the missing slots keep their initial zero,
            // no byte-order branch matches, and the final fallback charset is used.
            bismarkClient.read(first3bytes);
            bismarkClient.reset();

            // EF BB BF is tested as all three bytes; the later branches test only the first two
            // bytes.
            if (first3bytes[0] == (byte) 0xef && first3bytes[1] == (byte) 0xbb && first3bytes[2] == (byte) 0xbf)// utf-8

            {
                bufferedReader = new BufferedReader(new InputStreamReader(bismarkClient, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            else if (first3bytes[0] == (byte) 0xff && first3bytes[1] == (byte) 0xfe)

            {
                bufferedReader = new BufferedReader(new InputStreamReader(bismarkClient, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            else if (first3bytes[0] == (byte) 0xfe && first3bytes[1] == (byte) 0xff)

            {
                bufferedReader = new BufferedReader(new InputStreamReader(bismarkClient, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }
            else if (first3bytes[0] == (byte) 0xff && first3bytes[1] == (byte) 0xff)

            {
                // Reached only when both of the first two bytes are FF, since FF FE was already
                // taken two branches earlier.
                bufferedReader = new BufferedReader(new InputStreamReader(bismarkClient, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            else
            {
                bufferedReader = new BufferedReader(new InputStreamReader(bismarkClient, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            String str = bufferedReader.readLine();
            while (str != null)
            {
                line += str + '\n';
                str = bufferedReader.readLine();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (bufferedReader != null)
                {
                    bufferedReader.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return line;
    }

    //压缩
    public static byte[] gzipCompress(byte[] input)
    {
        // Compresses input into gzip bytes held in memory. The GZIPOutputStream is closed in
        // finally before toByteArray is read; that close writes the remaining deflate data and the
        // gzip trailer, and reading the buffer before it would give a truncated stream. Closing
        // the ByteArrayOutputStream has no effect on its content.
        GZIPOutputStream gzip = null;

        ByteArrayOutputStream out = null;
        try
        {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(input);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (gzip != null)
                    gzip.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (out != null)
                    out.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return out == null ? null : out.toByteArray();
    }

    /**
     * Deletes any existing file and recreates it empty through recreateFile with false, then
     * writes all bytes in one call. The result is true only if write, flush and close all finish;
     * every exception turns into false.
     */
    public static boolean writeBytes(byte[] values, String filePath)
    {
        try
        {
            File file = FileUtils4.recreateFile(filePath, false);
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(values);
            stream.flush();
            stream.close();
            return true;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件夹
     * @param path 文件夹路径
     * @return true 删除成功
     */
    public static boolean deleteDirectory(String path)
    {
        // A trailing separator is added before the File is built; File drops it again when it
        // normalises the path, so it does not change which directory is checked.
        if (!path.endsWith(File.separator))
        {
            path = path + File.separator;
        }
        File dirFile = new File(path);
        // A missing path or a regular file returns false; single files are removed with deleteFile
        // instead.
        if (!dirFile.exists() || !dirFile.isDirectory())
        {
            return false;
        }
        // Works depth-first: files are deleted with deleteFile and subdirectories by recursion.
        // The first failure stops the loop, so later entries are left and the directory itself is
        // kept.
        File[] files = dirFile.listFiles();
        boolean isSuccess = true;
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isFile())
            {
                isSuccess = deleteFile(files[i].getAbsolutePath());
                if (!isSuccess)
                {
                    break;
                }
            }
            else
            {
                isSuccess = deleteDirectory(files[i].getAbsolutePath());
                if (!isSuccess)
                {
                    break;
                }
            }
        }

        if (!isSuccess)
        {
            return false;
        }
        // Reached only once every child is gone, because File.delete removes only empty
        // directories.
        return dirFile.delete();
    }

    /**
     * 拷贝文件
     * @param source 源文件
     * @param dest 目标文件
     */
    public static boolean copyFile(File source, File dest)
    {
        // Opens source and passes the stream to writeStreamToFile, which replaces dest. The source
        // stream is closed in the inner finally even if copying throws. An IOException from
        // opening or closing leaves false.
        boolean flag = false;
        try
        {
            InputStream is = new FileInputStream(source);
            try
            {
                flag = writeStreamToFile(is, dest);
            }
            finally
            {
                is.close();
            }
        }
        catch (IOException e)
        {
        }
        return flag;
    }

    /**
     * 获取文件的扩展名
     * @param filePath 文件路径
     * @return
     */
    public static String getFileExtension(String filePath)
    {
        // The last dot anywhere in the path is used, so "dir.v2/file" gives "v2/file". A path with
        // no dot gives "", and "a." also gives "".
        int pos = filePath.lastIndexOf('.');
        return pos != -1 ? filePath.substring(pos + 1, filePath.length()) : "";
    }

    /**
     * 文件名转为其扩展名；没有扩展名时原样返回
     * @param fileName 文件名
     * @return
     */
    public static String convertFileName(String fileName)
    {
        // Unlike getFileExtension, a name with no dot comes back unchanged: "photo.jpg" gives
        // "jpg", and "README" gives "README".
        int pos = fileName.lastIndexOf('.');
        return pos != -1 ? fileName.substring(pos + 1) : fileName;
    }

    /**
     * 准备缓存目录：不存在时创建
     * @param dirPath 目录路径
     */
    public static void prepareCacheDir(String dirPath)
    {
        // mkdirs also creates missing parents. Its result is ignored, so the method returns
        // normally whether or not the directory now exists.
        File dir = new File(dirPath);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
    }

    /**
     * 从手机存储卡中读取文本内容
     */
    public static String readTextFromStorage(Context context, String fileName)
    {
        // Gives the same result as readTextFromExternalStorage, which it calls directly.
        return readTextFromExternalStorage(context, fileName);
    }

    /**
     * 获取应用私有目录下指定文件的路径，文件已存在时重新创建
     * @param context
     * @param fileName
     * @return
     */
    private static String getPrivateFilePath(Context context, String fileName)
    {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        // getDir returns the named private app directory and creates it when needed; the mkdirs
        // below runs only if it is still absent.
        String path = context.getDir(StringDecoder.decode(new byte[] {}, new byte[] {}), Context.MODE_PRIVATE).getAbsolutePath();
        File cacheDir = new File(path);
        try
        {
            if (!cacheDir.exists())
            {
                cacheDir.mkdirs();
            }
            // An existing file is replaced by an empty one. A missing file is not created here;
            // the FileOutputStream in copyAssetToStorage creates it when it opens the returned
            // path.
            cacheDir = new File(path + File.separator + fileName);
            if (cacheDir.exists())
            {
                cacheDir.delete();
                cacheDir.createNewFile();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})
                + cacheDir.getAbsolutePath());

        // The absolute path is returned even when the delete or create above failed.
        return cacheDir.getAbsolutePath();
    }

    /**
     * 获取路径中最后一个'/'之前的部分
     * @param path
     * @return
     */
    public static String getParentPath(String path)
    {
        // Splits at the last '/', so "/a/b/c.txt" gives "/a/b". "/c.txt" gives "", and so does a
        // name without any '/'.
        String pparentPath = "";
        int pos = path.lastIndexOf('/');
        if (pos != -1)
        {
            pparentPath = path.substring(0, pos);
        }
        return pparentPath;
    }

    /**
     * 获取外部存储器绝对地址
     * @return
     */
    public static String getExternalStoragePath()
    {
        // No mount state is checked here; checkExternalStorageState covers that.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 追加或写入外部存储中的文件
     * @param context
     * @param fileName
     * @param content
     */
    private static boolean writeExternalFileWithMode(Context context, String fileName, String content, boolean append, String tag)
    {
        // Pass-through to writeExternalFileInternal. append chooses between appending content plus
        // tag and overwriting with content alone.
        return writeExternalFileInternal(context, fileName, content, append, tag);
    }

    /**
     * 获取或创建公共媒体存储中的文件
     * Android版本：>= 29 与 < 29 分别处理，均位于Documents目录下
     * @param context
     * @param fileName
     */
    public static Uri findOrInsertMediaUri(Context context, String fileName)
    {
        // Looks up a MediaStore Files entry, using fileName as the only selection argument, and
        // returns the content Uri built from its id. When no row matches, it inserts a new entry
        // under Environment.DIRECTORY_DOCUMENTS and returns the inserted Uri. Any exception,
        // including a failed insert, gives null, and the cursor is closed in finally.
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri collection;
        // The volume for the collection is chosen separately for Android 10 (API 29, Q) and later
        // versus earlier releases. The same split is repeated below when building the id Uri and
        // the relative location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            //Android 10
            collection = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        else
        {//Android 9
            collection = MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        try
        {
            //尝试查询内容提供者，判定文件是否存在
            String[] projection = {};
            String selection = StringDecoder.decode(new byte[] {}, new byte[] {});
            String[] selectionArgs = { fileName };
            //查询文件
            cursor = contentResolver.query(collection, projection, selection, selectionArgs, null);
            long id;
            // Only the first matching row is used, so duplicate names resolve to whichever row the
            // provider returns first.
            if (cursor != null && cursor.moveToFirst())
            {
                //得到文件id
                id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, new byte[] {})));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
                }
                else
                {
                    return MediaStore.Files.getContentUri(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
                }
            }
            else
            {
                //文件不存在则创建
                ContentValues values = new ContentValues();
                // The new row gets fileName, a second decoded value, and a location under the
                // Documents directory joined with File.separator and a decoded folder name. insert
                // returns null if the provider does not accept the row.
                values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), fileName);
                values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                else
                {
                    values.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Environment.DIRECTORY_DOCUMENTS + File.separator + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                Uri insert = contentResolver.insert(collection, values);
                return insert;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 删除指定文件夹下的特定文件
     */
    public static void deleteFileInDir(String dir)
    {
        // Removes one file with a fixed decoded name inside dir. A missing file is left as it is,
        // and dir itself is never removed.
        File queryFile = new File(dir, StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (queryFile.exists())
        {
            try
            {
                queryFile.delete();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return;
    }

    /**
     * An asset counts as present when AssetManager.open returns without throwing; a missing asset
     * throws and leaves false. The opened stream is only closed, never read, and the path is
     * logged in every case.
     */
    public static boolean assetExists(Context context, String assetPath)
    {
        boolean exists = false;
        try
        {
            AssetManager assets = context.getAssets();
            InputStream is = assets != null ? assets.open(assetPath) : null;
            exists = true;
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        Log.i(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + assetPath);
        return exists;
    }

    /**
     * 从指定的文件读取文本数据，能根据BOM处理不同字符集编码
     * @param fn 文件名
     * @return 文本
     */
    public static String readFileWithBom(String fn)
    {
        // A missing file prints the exception and returns "". Otherwise the text comes from
        // readStreamWithBom, and this finally closes the file stream after that method has closed
        // its reader.
        FileInputStream fs = null;
        try
        {
            try
            {
                fs = new FileInputStream(fn);
                return readStreamWithBom(fs);
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            if (fs != null)
            {
                try
                {
                    fs.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 将字符从Reader复制到Writer
     * @param is 流来源
     * @param os 位置
     * @return 大小
     * @throws IOException
     */
    private static int copyChars(Reader is, Writer os) throws IOException
    {
        // Copies in 4096-char chunks until read returns -1 and returns the total count of chars,
        // not bytes. Neither the reader nor the writer is closed here.
        char[] buf = new char[1024 * 4];
        int all_size = 0;
        int size;

        while (-1 != (size = is.read(buf)))
        {
            os.write(buf, 0, size);
            all_size += size;
        }

        return all_size;
    }

    /**
     * 复制文件
     * @param srcPath 源文件目录
     * @param dstPath 目标文件目录
     */
    public static void copyFileByPath(String srcPath, String dstPath)
    {
        // 源文件
        File srcFile = new File(srcPath);
        // A missing source returns quietly, with nothing created.
        if (!srcFile.exists())
        {
            return;
        }
        // 目标文件
        File dstFile = new File(dstPath);
        // The destination file and its parent directories are made first; if createNewFile throws,
        // the method stops before opening any stream.
        if (!dstFile.exists())
        {
            dstFile.getParentFile().mkdirs();
            try
            {
                dstFile.createNewFile();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try
        {
            inputStream = new FileInputStream(srcFile);
            // FileOutputStream truncates an existing destination, so its old content is replaced,
            // not appended to.
            outputStream = new FileOutputStream(dstFile);
            byte[] buffer = new byte[1024 * 4];
            int len = 0;
            while ((len = inputStream.read(buffer)) > 0)
            {
                outputStream.write(buffer, 0, len);
            }
        }
        catch (Exception e)
        {

        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.flush();
                    outputStream.close();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * 获取文件扩展名(如果有)
     * @param fileName
     * @return
     */
    public static String getExtensionIfPresent(String fileName)
    {
        // Returns the text after the last dot only when that dot exists and is not the final
        // character: "a.txt" gives "txt", while "a." and "abc" come back unchanged. Null and ""
        // are returned as given.
        if (fileName != null && fileName.length() > 0)
        {
            int lastDotIdx = fileName.lastIndexOf('.');
            if (lastDotIdx > -1 && lastDotIdx < fileName.length() - 1)
                return fileName.substring(lastDotIdx + 1);
        }
        return fileName;
    }

    /**
     * 将asset中的文件复制到手机内部存储中
     * @param context 上下文
     * @param fileName 文件名
     * @return
     */
    public static String copyAssetToInternal(Context context, String fileName)
    {
        // Copies the asset of the same name into the app's private files directory through
        // openFileOutput, replacing any existing file there. The returned path is built from
        // getFilesDir and fileName, so it is returned even if the asset could not be opened and
        // nothing was written.
        InputStream is = null;
        FileOutputStream fos = null;
        try
        {
            is = context.getAssets().open(fileName);
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1)
            {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            fos.close();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            try
            {
                if (null != is)
                {
                    is.close();
                }
                if (null != fos)
                {
                    fos.close();
                }
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
        }
        return new File(context.getFilesDir(), fileName).getPath();
    }

    /**
     * 一个文件或文件夹总共占用空间，可以是手机内存文件夹，也可以是sdcard中的文件夹
     * @param directory 文件或文件夹
     * @return 文件字节大小
     */
    public static long getTotalSize(File directory)
    {
        // A null filter makes listFiles return every entry, so every file below directory is
        // counted.
        return getTotalSizeFiltered(directory, null);
    }

    /**
     * Creates or truncates the file and writes text with String.getBytes, which uses the platform
     * default charset. Parent directories are not created, so a missing parent makes
     * FileOutputStream throw, and that exception is only printed.
     */
    public static void writeTextFile(String filePath, String text)
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(text.getBytes());
            fos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Creates missing parent directories and the file, then writes msg with a FileWriter that
     * appends when append is true and truncates otherwise. FileWriter uses the platform default
     * charset. IOExceptions are printed and not rethrown.
     */
    public static void writeText(String filePath, String msg, boolean append)
    {
        try
        {
            File fpath = new File(filePath);
            File parentFile = fpath.getParentFile();
            if (parentFile != null)
            {
                parentFile.mkdirs();
            }
            if (!fpath.exists())
            {
                //创建文件
                fpath.createNewFile();
            }
            //创建字符输出流对象
            FileWriter fWriter = new FileWriter(filePath, append);
            fWriter.write(msg);
            fWriter.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 从手机存储卡中读取文本内容，在公共的sdcard路径下面
     * @param context
     * @param fileName
     * @return
     */
    public static String readTextFromExternalStorage(Context context, String fileName)
    {
        FileInputStream in = null;
        String content = "";
        String path = null;
        File file = null;
        try
        {
            //外部存储器绝对路径下面的文件
            path = Environment.getExternalStorageDirectory().getPath() + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {}) + pathSeparator + fileName;
            // The path matches the one built in writeExternalFileInternal for the same fileName,
            // so text written there is read back here.
            file = new File(path);
            File parentFile = file.getParentFile();
            // Parent directories are created even on a read, so a first call can leave an empty
            // folder but no file.
            if (parentFile != null && !parentFile.exists())
            {
                parentFile.mkdirs();
            }
            // An unreadable or missing file leaves content as "".
            if (file.canRead())
            {
                in = new FileInputStream(file);
                // The whole file is read with one read call into an array sized by file.length(),
                // then decoded as UTF-8 and logged with the path.
                byte[] bytes = new byte[(int) file.length()];
                in.read(bytes);
                content = new String(bytes, StandardCharsets.UTF_8);
                Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})
                        + path + StringDecoder.decode(new byte[] {}, new byte[] {}) + content);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 格式化日期
     * @param context
     * @param date
     * @return
     */
    public static String formatDateTime(Context context, long date)
    {
        // Both formats follow the user's locale and 12/24-hour setting taken from the Context.
        // date is in epoch milliseconds, and the result is the date, a space, then the time.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date dd = new Date(date);
        String result = dateFormat.format(dd) + " " + timeFormat.format(dd);
        return result;
    }

    /**
     * 去除文件扩展名，如果未检测到扩展名，保留整个字符串
     * @param fileName
     * @return
     */
    public static String removeExtensionOrSelf(String fileName)
    {
        // lastDotIdx < fileName.length() holds whenever a dot was found, so any dot counts:
        // "a.txt" gives "a", and ".hidden" gives "". Names with no dot, null and "" come back
        // unchanged.
        if (fileName != null && fileName.length() > 0)
        {
            int lastDotIdx = fileName.lastIndexOf('.');
            if (lastDotIdx > -1 && lastDotIdx < fileName.length())
                return fileName.substring(0, lastDotIdx);
        }
        return fileName;
    }

    /**
     * 删除单个文件
     * @param path 文件路径
     * @return true 删除成功
     */
    public static boolean deleteFile(String path)
    {
        boolean isSuccess = false;
        // Blank or whitespace-only paths are rejected, and a missing file also returns false.
        // File.delete removes only a file or an empty directory.
        if (path == null || "".equals(path.trim()))
        {
            return false;
        }
        else
        {
            File file = new File(path);
            if (file.exists())
            {
                isSuccess = file.delete();
            }
        }
        return isSuccess;
    }

    /**
     * 创建文件夹
     * @param fileName 文件夹路径
     */
    public static void createDirectory(String fileName)
    {
        // mkdirs creates all missing parents. It reports failure by returning false rather than
        // throwing, so the catch only sees runtime errors such as SecurityException.
        File filePath = new File(fileName);
        if (!filePath.exists())
        {
            try
            {
                filePath.mkdirs();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * zipPath 压缩包文件路径
     * descDir 解压到目标路径
     * @param zipPath
     * @param descDir
     * @throws Exception
     */
    public static void unzipFile(String zipPath, String descDir) throws Exception
    {
        // Extracts every entry of the archive below descDir, creating directories as needed.
        // Entries with an empty name, or with a name containing a decoded marker string, are
        // skipped. So are entries whose resolved path lies outside descDir according to
        // isInsideDirectory. Exceptions propagate to the caller.
        ZipFile zipFile = new ZipFile(zipPath);
        File baseDir = new File(descDir + File.separator);
        Enumeration<?> entries = zipFile.entries();
        while (entries.hasMoreElements())
        {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            if (!TextUtils.isEmpty(zipEntryName) && !zipEntryName.contains(StringDecoder.decode(new byte[] {}, new byte[] {})))
            {
                String outPath = descDir + File.separator + zipEntryName;
                if (!isInsideDirectory(baseDir, new File(outPath)))
                {
                    continue;
                }
                //判断路径是否存在,不存在则创建文件路径
                if (entry.isDirectory())
                {
                    File file = new File(outPath);
                    if (!file.exists())
                    {
                        file.mkdirs();
                    }
                    //文件夹无需解压，跳过后续操作
                    continue;
                }
                // The parent folder is cut from outPath at the last separator and created, since
                // an archive may list a file before its directory entry or without one.
                String filePath = outPath.substring(0, outPath.lastIndexOf(File.separator));
                File fileFolder = new File(filePath);
                if (!fileFolder.exists())
                {
                    fileFolder.mkdirs();
                }
                // An existing file at the target path is overwritten.
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(descDir + File.separator + zipEntryName));
                BufferedInputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                byte buffer[] = new byte[1024];
                int i = in.read(buffer);
                while (i != -1)
                {
                    out.write(buffer, 0, i);
                    i = in.read(buffer);
                }
                out.close();
            }
        }
        zipFile.close();
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links before the prefix test.
     * A separator is appended to the base so that base "/data/out" does not match
     * "/data/outside/x"; target "/data/out/a" matches. A target equal to the base matches through
     * the second test. getCanonicalPath may throw IOException, which unzipFile lets propagate.
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException
    {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!basePath.endsWith(File.separator))
        {
            basePath = basePath + File.separator;
        }
        return targetPath.startsWith(basePath) || (targetPath + File.separator).equals(basePath);
    }

    /**
     * 追加文本到指定文件
     * @param filePath 文件路径
     * @param text 文本内容
     */
    public static void appendText(String filePath, String text)
    {
        writeText(filePath, text, true);
    }

    /**
     * 检查外部存储器状态
     * @return
     */
    public static boolean checkExternalStorageState()
    {
        // Compares the current external storage state with a decoded constant. The constant is on
        // the left, so a null state gives false instead of throwing.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(Environment.getExternalStorageState()))
        {
            return true;
        }
        return false;
    }

    /**
     * 将asset中的文件复制到应用私有目录
     * @param context
     * @param fileName
     * @return
     */
    public static String copyAssetToStorage(Context context, String fileName)
    {
        // Copies the named asset into the file given by getPrivateFilePath and returns that path.
        // The asset is opened first, so a missing asset leaves path null and nothing is created; a
        // failure after that still returns the path.
        InputStream is = null;
        FileOutputStream fos = null;
        String path = null;
        try
        {
            is = context.getAssets().open(fileName);
            path = getPrivateFilePath(context, fileName);
            fos = new FileOutputStream(new File(path));
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1)
            {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            is.close();
            fos.close();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            try
            {
                if (null != is)
                {
                    is.close();
                }
                if (null != fos)
                {
                    fos.close();
                }
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 追加写入公共存储文件
     * @param context 上下文
     * @param fileName 待操作的文件名
     */
    public static boolean appendExternalFile(Context context, String fileName, String content, String tag)
    {
        // Appends content followed directly by tag to the external-storage file.
        return writeExternalFileWithMode(context, fileName, content, true, tag);
    }

    public static boolean overwriteExternalFile(Context context, String fileName, String content)
    {
        // Overwrites the file with content; the empty tag is never written, because tag is only
        // added in append mode.
        return writeExternalFileWithMode(context, fileName, content, false, "");
    }

    /**
     * 将前两个字节按大端顺序组成一个整数
     * @param buf
     */
    public static int readBigEndianShort(byte[] buf)
    {
        // Combines the first two bytes big-endian: {0x1F, 0x8B} gives 0x1F00 | 0x8B = 0x1F8B.
        // buf[0] is not masked, so a first byte of 0x80 or more is sign-extended and the result is
        // negative. buf[1] is masked with 0xFF, which keeps it in 0 to 255.
        return (((buf[0] << 8) | (buf[1] & 0xFF)));
    }

    /**
     * Allocates an array of file.length() bytes and fills it with a single read through buffered
     * streams. The result is null if the file cannot be opened, and only the FileInputStream is
     * closed.
     */
    public static byte[] readFileBytes(String filePath)
    {
        byte[] buffer = null;
        try
        {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            BufferedInputStream bis = new BufferedInputStream(dis);
            buffer = new byte[(int) file.length()];
            bis.read(buffer);
            fis.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Compares with the private storedValue; a null argument throws NullPointerException.
     */
    public static boolean differsFromStoredValue(String receivedValue)
    {
        return !receivedValue.equals(storedValue);
    }

    /**
     * Returns the text after the last '/', so "/a/b/c.txt" gives "c.txt". A path with no '/' gives
     * "" rather than the path itself, and "dir/" also gives "".
     */
    public static String getFileNameFromPath(String path)
    {
        String fileName = "";
        int pos = path.lastIndexOf('/');
        if (pos != -1)
        {
            fileName = path.substring(pos + 1);
        }
        return fileName;
    }

    /**
     * Any exception, such as the NullPointerException from a null path, leaves false.
     */
    public static boolean fileExists(String filePath)
    {
        boolean result = false;
        try
        {
            File file = new File(filePath);
            result = file.exists();
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    /**
     * 在外部存储中写入或追加文本内容
     * @param context
     * @param fileName 待操作的文件名
     * @param append 是否追加写入
     * @return 始终返回false
     */
    private static boolean writeExternalFileInternal(Context context, String fileName, String content, boolean append, String tag)
    {
        // Builds the same external-storage path as readTextFromExternalStorage, creates missing
        // parent directories, and writes through a FileWriter opened in append or overwrite mode.
        // In append mode, tag is written right after content; in overwrite mode, only content is
        // written. The written text is logged with the path, and IOExceptions are printed.
        FileWriter in = null;
        try
        {
            String path = Environment.getExternalStorageDirectory().getPath() + pathSeparator + StringDecoder.decode(new byte[] {}, new byte[] {}) + pathSeparator + fileName;

            File fileTemp = new File(path);
            File parentFile = fileTemp.getParentFile();
            if (parentFile != null && !parentFile.exists())
            {
                parentFile.mkdirs();
            }
            in = new FileWriter(fileTemp, append);
            String text;
            if (append)
            {
                //追加
                text = content + tag;
            }
            else
            {
                text = content;
            }
            in.write(text);
            Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + path + StringDecoder.decode(new byte[] {}, new byte[] {}) + text);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Makes dirPath and its parents if needed, then creates an empty file with a fixed decoded
     * name inside it unless one exists. An existing file keeps its content.
     */
    public static void createMarkerFile(String dirPath)
    {
        File parentFile = new File(dirPath);
        if (!parentFile.exists())
        {
            parentFile.mkdirs();
        }
        File markerFile = new File(dirPath, StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (!markerFile.exists())
        {
            try
            {
                markerFile.createNewFile();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 通过媒体存储的Uri写入或追加文本内容
     * @param context
     * @param fileName 待操作的文件名
     * @param append 是否追加写入
     * @return 写入成功返回true
     */
    private static boolean writeMediaFileText(Context context, String fileName, String content, boolean append, String tag)
    {
        // Resolves or creates the MediaStore entry through findOrInsertMediaUri; a null Uri
        // returns false before anything is opened.
        Uri uri = findOrInsertMediaUri(context, fileName);
        if (uri == null)
        {
            return false;
        }
        if (Logger.isLogEnabled())
        {
            // queryUriColumn runs only when logging is enabled, so its extra provider query is
            // made only then.
            Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + queryUriColumn(context, uri)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + uri.toString());
        }
        OutputStream out = null;
        FileChannel channel = null;
        try
        {
            String text;
            if (!append)
            {
                text = content;
                // The open mode comes from a decoded constant, and a different one is used for
                // overwrite and for append.
                out = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            else
            {
                out = context.getContentResolver().openOutputStream(uri, StringDecoder.decode(new byte[] {}, new byte[] {}));
                text = content + tag;
            }
            if (out == null)
            {
                return false;
            }
            // The stream is cast to FileOutputStream to reach its FileChannel. truncate(0) clears
            // the old content on overwrite, so a shorter text leaves none of the previous trailing
            // bytes.
            channel = ((FileOutputStream) out).getChannel();
            if (!append)
            {
                //覆盖写入时先清空原有内容
                channel.truncate(0L);
            }
            // The text is encoded with String.getBytes, which uses the platform default charset.
            // One channel.write call is made, and true is returned right after it.
            channel.write(ByteBuffer.wrap(text.getBytes()));
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (channel != null)
            {
                try
                {
                    channel.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 通过媒体存储的Uri读取文本内容
     * Android版本：>= 29
     * Android版本：< 29
     * @param context
     * @param fileName
     * @return
     */
    private static String readMediaFileText(Context context, String fileName)
    {
        // Looks the file up through findOrInsertMediaUri, which inserts a new entry when none
        // matches. Reading a name that does not exist yet therefore creates an empty entry and
        // returns "".
        String resultString = "";
        InputStream in = null;
        //获取uri
        Uri uri = findOrInsertMediaUri(context, fileName);
        if (uri != null)
        {
            if (Logger.isLogEnabled())
            {
                Logger.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + queryUriColumn(context, uri)
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + uri.toString());
            }
            try
            {
                in = context.getContentResolver().openInputStream(uri);
                // InputStreamReader without a charset uses the platform default. Each line gets
                // '\n' appended, so the last line also ends in a newline.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = bufferedReader.readLine()) != null)
                {
                    builder.append(line);
                    builder.append("\n");
                }
                resultString = builder.toString();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (in != null)
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            }
        }
        // An IOException or a null Uri leaves "".
        return resultString;
    }

    /**
     * 加载apk文件的图标
     * @param context 上下文
     * @param apkPath apk文件路径
     * @return
     */
    public static Drawable loadApkIcon(Context context, String apkPath)
    {
        // getPackageArchiveInfo parses the archive file without installing it; a null result means
        // it could not be read, and null is returned.
        PackageManager pManager = context.getPackageManager();
        PackageInfo packageInfo = pManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null)
        {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Both source paths are pointed at the archive so that loadIcon loads the icon from
            // the APK's own resources.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            Drawable icon = null;
            try
            {
                // An OutOfMemoryError while loading the icon is caught and leaves null.
                icon = appInfo.loadIcon(pManager);
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
            return icon;
        }
        return null;
    }

    /**
     * 向指定文件写入数据
     * @param is 源数据流
     * @param file 目标文件
     * @return
     */
    public static boolean writeStreamToFile(InputStream is, File file)
    {
        try
        {
            // Any existing file is deleted first, and FileOutputStream then creates a new one.
            if (file.exists())
                file.delete();
            FileOutputStream os = new FileOutputStream(file);

            try
            {
                byte[] buf = new byte[1024 * 4];
                int len = -1;
                // Copies in 4096-byte chunks until read returns -1. The input stream is not closed
                // here and stays owned by the caller.
                while ((len = is.read(buf)) >= 0)
                {
                    os.write(buf, 0, len);
                }
            }
            finally
            {
                // In finally, flush and then getFD().sync() ask the OS to put the data on disk
                // before close. A sync failure is ignored so that close still runs. True is
                // returned only if no IOException escaped.
                os.flush();
                try
                {
                    os.getFD().sync();
                }
                catch (IOException e)
                {
                }
                os.close();
            }
            return true;
        }
        catch (IOException e)
        {
        }
        return false;
    }

    /**
     * Uses the same loop as copyChars, but for bytes: it copies until -1, returns the byte count,
     * leaves both streams open and passes IOExceptions to the caller.
     */
    public static int copyStream(InputStream is, OutputStream os) throws IOException
    {
        byte[] buf = new byte[1024 * 4];
        int all_size = 0;
        int size;
        while (-1 != (size = is.read(buf)))
        {
            os.write(buf, 0, size);
            all_size += size;
        }
        return all_size;
    }

    /**
     * 一个文件或文件夹总共占用空间，可以是手机内存文件夹，也可以是sdcard中的文件夹
     * @param directory 文件或文件夹
     * @return 文件字节大小
     */
    public static long getTotalSizeFiltered(File directory, FilenameFilter filter)
    {
        // A regular file counts its own length; a directory sums its entries recursively; a null
        // or missing path counts 0. The filter applies only to the direct entries of directory,
        // because each child is measured with getTotalSize, which passes a null filter. For
        // example, a filter accepting only names ending in ".log" still counts every file inside
        // an accepted "x.log" subdirectory.
        long ret = 0;
        if (directory != null && directory.exists())
        {
            if (!directory.isDirectory())
            {
                ret = directory.length();
            }
            else
            {
                // listFiles returns null when the directory cannot be listed, and that case adds
                // 0.
                File[] files = directory.listFiles(filter);
                if (files != null)
                {
                    for (File file : files)
                    {
                        //迭代
                        ret += getTotalSize(file);
                    }
                }
            }
        }
        return ret;
    }

    //解压字符串
    public static String decompressGzipString(byte[] input)
    {
        boolean gzip;
        // Detects gzip by the magic bytes 1F 8B read big-endian, giving 0x1F8B = 8075; any other
        // start is read as plain text. The indexing happens before the try, so input must hold at
        // least two bytes or the call throws.
        gzip = readBigEndianShort(new byte[] { input[0], input[1] }) == 0x1F8B;
        StringBuilder string = new StringBuilder();
        BufferedReader bf;
        InputStream ins;
        String line;
        try
        {
            ins = new ByteArrayInputStream(input);
            if (gzip)
            {
                ins = new GZIPInputStream(ins);
            }
            // Lines are decoded with the decoded charset name and appended without separators, so
            // line breaks are dropped and "a\nb" becomes "ab". An exception returns whatever was
            // appended before it.
            bf = new BufferedReader(new InputStreamReader(ins, StringDecoder.decode(new byte[] {}, new byte[] {})), 1000);
            while ((line = bf.readLine()) != null)
            {
                string.append(line);
            }
            ins.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return string.toString();
    }
}
