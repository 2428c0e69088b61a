/*
 * Hashing helpers that turn message digests of strings or whole files into lowercase hexadecimal
 * text. The two string methods build their hex through toHexString and byteToHex, one digit pair
 * per byte. The file method formats the digest through BigInteger instead.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestUtil {
    /**
     * 转换字节数组为16进制字串
     *
     * @param bByte
     * @return
     */
    public static String toHexString(byte[] bByte) {
        StringBuffer sBuffer = new StringBuffer();
        // Two characters per byte, so a 16-byte digest gives 32 characters.
        for (int i = 0; i < bByte.length; i++) {
            sBuffer.append(byteToHex(bByte[i]));
        }
        return sBuffer.toString();
    }

    /**
     * 计算摘要并取32位十六进制结果中间的16位,失败时返回原内容
     *
     * @param content
     * @return
     */
    public static String shortDigest(String content) {
        String result = null;
        try {
            result = toHexString(MessageDigest.getInstance(StringCipher.decode(new byte[]{}, new byte[]{})).digest(
                    content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a 32-character result is cut down; if hashing fails or gives another length, the
        // input itself is returned unchanged.
        if (result != null && result.length() == 32) {
            //取中间的16位,即从8到24
            return result.substring(8, 24);
        }
        return content;
    }

    public static String digest(String content) {
        String result = null;
        try {
            // Assigned before hashing, so if the digest lookup fails the copy of content is
            // returned; a null content throws here and the method returns null.
            result = new String(content);
            result = toHexString(MessageDigest.getInstance(StringCipher.decode(new byte[]{}, new byte[]{})).digest(
                    result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 计算文件的校验值
     *
     * @param file 需要校验的文件
     * @return 校验值
     */
    public static String fileDigest(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the entire file read-only from offset 0 to its current length, so the file is
            // hashed without copying it into a heap array.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringCipher.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            byte[] digest = messageDigest.digest();
            // Signum 1 makes the digest a positive number; the width digest.length * 2 keeps
            // leading zeros, so a 16-byte digest uses "%032x".
            BigInteger bi = new BigInteger(1, digest);
            return String.format("%0" + digest.length * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, once the stream has been closed in finally.
        return null;
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Shifts a signed byte into 0..255: -1 becomes 255, giving indexes 15 and 15 for the high
        // and low digits.
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    private static final String hexDigits[] = {};
}
