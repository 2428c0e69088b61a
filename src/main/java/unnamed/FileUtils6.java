/*
 * Static helpers for file input and output: emptying and deleting directory trees, creating a file
 * along with its parent folders, reading text from a file, an asset or possibly gzip-compressed
 * bytes, and writing bytes, text or a bitmap. The writers call ensureFile first so the target path
 * exists before a stream opens it. clearDirectory and deleteFile call each other to remove nested
 * folders from the bottom up. Most methods catch and print exceptions and report failure through
 * null, partial text or false rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils6 {



    /**
     * 使用递归，清空某个文件夹下的所有文件及文件夹
     * @param filePath 文件夹路径
     */
    public static boolean clearDirectory(String filePath){
        File file = new File(filePath);
        // A missing path or a plain file yields false without touching anything.
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        boolean hasError = false;
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // The child path is joined with exactly one separator whether or not the given path
            // already ends with one.
            if (filePath.endsWith(File.separator)) {
                temp = new File(filePath + tempList[i]);
            } else {
                temp = new File(filePath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                clearDirectory(filePath+ StringDecoder.decode(new byte[0], new byte[0])+tempList[i]);// 先删除文件夹里面的文件
                deleteFile(filePath+ StringDecoder.decode(new byte[0], new byte[0])+tempList[i]);// 再删除空文件夹
                // The returned flag becomes true whenever any entry is a directory; whether files
                // or folders were actually deleted is not checked.
                hasError = true;
            }
        }
        return hasError;
    }

    /**
     * 创建文件，如果文件夹不存在，会被创建
     * @param path 文件绝对路径
     */
    public static File ensureFile(final String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        File file = null;
        try {
            file = new File(path);
            // A path with no parent folder, such as a bare file name, gives a null parent here;
            // the resulting exception is caught below and the method returns null.
            File dirFile = file.getParentFile();
            if(!dirFile.exists()){
                dirFile.mkdirs();
            }
            if(!file.exists()){
                // An existing file is left as it is, so its contents survive for appending
                // writers.
                file.createNewFile();
            }
        } catch (Exception e) {
            file = null;
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 读取文件
     */
    public static String readFileText( String path ){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader bufferedReader2 = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file));
            bufferedReader2 = new BufferedReader(isr);
            String tmp = null;
            while ( (tmp = bufferedReader2.readLine()) != null ){
                // Each line gets a newline, so the result ends with one even if the file did not,
                // and Windows line endings come back as plain newlines; an empty file yields an
                // empty string.
                sb.append(tmp).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(bufferedReader2);
        }
        return sb.toString();
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String decompressText(byte[] data){
        //解压缩
        byte[] byteSource2 = data.length > 1 ? new byte[]{data[0], data[1]} : new byte[2];
        // The second byte is masked to 0..255: for header bytes 0x1f and 0x8b, 0x1f << 8 is
        // 0x1f00, and OR with 0x8b gives 0x1f8b, so the data is gzip.
        int head = (byteSource2[0] << 8 | (byteSource2[1] & 0xff));
        boolean isGzip = (head == 0x1f8b);
        InputStream inputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = new ByteArrayInputStream(data);
            if (isGzip) {
                inputStream = new GZIPInputStream(inputStream);
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[0], new byte[0])), 1000);
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so all line breaks are dropped, unlike the
                // file and asset readers.
                sb.append(line);
            }

            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return sb.toString();
    }

    public static String readAssetText(final Context context, final String fileName){
        // A null context or an empty name gives null, while a missing asset is caught and gives an
        // empty string.
        if(context == null || TextUtils.isEmpty(fileName)){
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader in = null;
        BufferedReader reader = null;
        try {
            in = new InputStreamReader( context.getResources().getAssets().open(fileName) );
            reader = new BufferedReader( in );
            String line = null;
            while( (line = reader.readLine()) != null ){
                // Each line is followed by a newline, as in readFileText.
                sb.append(line).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly( in );
            closeQuietly( reader );
        }

        return sb.toString();
    }

    public static boolean writeBytes(final byte[] data, String path, boolean append){
        if(data == null || TextUtils.isEmpty(path)){
            return false;
        }
        boolean result = false;
        FileOutputStream stream = null;
        try {
            File file = ensureFile(path);
            // If ensureFile failed it returns null, opening the stream then throws, and the method
            // returns false.
            stream = new FileOutputStream(file, append);
            stream.write(data);
            stream.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly( stream );
        }
        return result;
    }

    public static boolean saveBitmap(final Bitmap bmp, String path, Bitmap.CompressFormat format){
        if(bmp == null || bmp.isRecycled() || TextUtils.isEmpty(path) || format == null){
            return false;
        }
        FileOutputStream out = null;
        try {
            ensureFile(path);
            out = new FileOutputStream(path);
            // Quality 100 is passed, which PNG ignores and lossy formats treat as the highest
            // quality; the result is whatever compress reports, and the stream is still closed in
            // finally.
            return bmp.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return false;
    }

    public static boolean writeText(String path,String text,boolean append){
        // Empty text is rejected, so this cannot create or truncate a file to zero length.
        if(TextUtils.isEmpty(path) || TextUtils.isEmpty(text)){
            return false;
        }
        boolean result = false;
        FileWriter stream = null;
        try {
            ensureFile(path);
            // The append flag chooses between adding to the end and replacing the contents; the
            // platform default charset is used.
            stream = new FileWriter(path, append);
            stream.write(text);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly( stream );
        }
        return result;
    }

    /**
     * 删除某个文件或者文件夹
     * @param filePath 文件或文件夹路径
     */
    public static void deleteFile(String filePath) {
        try {
            // For a plain file clearDirectory returns false at once, so the same method deletes
            // both files and whole folder trees.
            clearDirectory(filePath);
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
