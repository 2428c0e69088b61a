/*
 * Converts strings to and from compressed bytes in two formats. deflate and inflate handle raw or
 * zlib-wrapped Deflate streams, and compressToZip and unzipToString handle single-entry zip
 * archives. Every method turns text into bytes, or bytes into text, with the shared charsetName,
 * so a round trip works only when both sides use that charset. The Deflate pair must also use the
 * same nowrap value on both sides. Each call builds its own streams and its own Deflater or
 * Inflater, so calls share no state. Caught failures print a stack trace and return null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CompressUtils {
    /**
     * Charset name used for every string and byte conversion in this class, decoded once when the
     * class loads.
     */
    public static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 将字符串解压缩
     *
     * @param input    压缩的字节数组
     * @param will     未使用，按2955字节一段解压到结束
     * @param nowrap   是否省略zlib头
     * @return         解压缩的字符串
     */
    public static String inflate(byte[] input, int will, boolean nowrap) {
        if(input == null) {
            return null;
        }

        try {
            // nowrap must match the setting the compressor used for the bytes to be read as
            // intended.
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(input);
            byte[] buffer = new byte[2955];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int length;
            // Inflater.inflate returns 0 once the stream ends or when it needs more input or a
            // dictionary. Because all input was set in one call, truncated data ends the loop and
            // yields only the text decoded so far.
            while ((length = decompresser.inflate(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            decompresser.end();
            byte[] result = output.toByteArray();
            String outputString = new String(result, charsetName);

            return outputString;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将字符串压缩成zip
     *
     * @param content String
     * @return        字节数组
     */
    public static byte[] compressToZip(String content) {
        // Null and empty strings both give null rather than an empty archive.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ZipOutputStream zipOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // One entry holds the whole string, under a name produced by the decoder.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));//压缩包内文件名称
            zipOutputStream.putNextEntry(entry);
            zipOutputStream.write(content.getBytes(charsetName));
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 关闭后才写完zip目录，所以在关闭之后取字节
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 直接压缩字符串成字节
     *
     * @param content      String
     * @param compression  格式化方式-压缩水平
     * @param nowrap       是否省略zlib头
     * @return             压缩后的字节数组
     */
    public static byte[] deflate(String content, int compression, boolean nowrap) {
        if(TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            int len = content.getBytes(charsetName).length;
            // The output buffer is the input length plus 10 plus a quarter of the length, rounded
            // up. For example, 100 input bytes give 100 + 10 + 25 = 135 bytes, and the single
            // deflate call below writes at most that many.
            byte[] buffer = new byte[len + 0xa + new Double(Math.ceil(len * .25f)).intValue()];
            Deflater compresser = new Deflater(compression, nowrap);
            compresser.setInput(content.getBytes(charsetName));
            // Calling finish() before deflate lets one call emit the complete stream, including
            // the final block and, when nowrap is false, the zlib trailer.
            compresser.finish();
            int resultLength = compresser.deflate(buffer);
            compresser.end();
            // Trims the buffer to the number of bytes deflate actually wrote.
            byte[] result = Arrays.copyOf(buffer, resultLength);

            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解压缩Zip
     *
     * @param input 字节数组
     * @return 字符串
     */
    public static String unzipToString(byte[] input) {
        if (input == null) {
            return null;
        }
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        String result = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayInputStream = new ByteArrayInputStream(input);
            zipInputStream = new ZipInputStream(byteArrayInputStream);
            // Only the first entry is read, and later entries are ignored. If the archive has no
            // entry, read returns -1 at once and the result is an empty string.
            zipInputStream.getNextEntry();
            int offset = -1;
            byte[] buffer = new byte[1024];
            while ((offset = zipInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, offset);
            }
            result = byteArrayOutputStream.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
