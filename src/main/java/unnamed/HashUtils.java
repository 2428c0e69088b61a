/*
 * Produces hex digests of strings and files with a MessageDigest whose algorithm name is decoded
 * at run time. hashString formats the digest through bytesToHex and byteToHex, two table entries
 * per byte. hashFile formats the digest through BigInteger, so the two paths can differ in length
 * for the same digest.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    private static final String[] HEX_DIGITS = {};


    /**
     * Maps a signed byte to 0..255 and looks up its high and low nibble in HEX_DIGITS, which
     * therefore needs 16 entries; byte -1 becomes 255, giving indexes 15 and 15.
     */
    private static String byteToHex(byte b) {
        long startTime = System.currentTimeMillis();
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        String outputString = HEX_DIGITS[d1] + HEX_DIGITS[d2];
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742914L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputString;
    }


    public static String bytesToHex(byte[] b) {
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        String outputString = sb.toString();
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742914L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return outputString;
    }


    /**
     * If the algorithm lookup or digest throws, the exception is printed and the unhashed copy of
     * the input is returned. A null input fails in new String and returns null, and getBytes uses
     * the platform default charset.
     */
    public static String hashString(String bytes) {
        long startTime = System.currentTimeMillis();
        String resultString = null;
        try {
            resultString = new String(bytes);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultString = bytesToHex(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742914L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultString;
    }


    public static String hashFile(File file) {
        long startTime = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file as one read-only region, so map throws for files over
            // Integer.MAX_VALUE bytes and the method returns null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the value positive, but toString(16) drops leading zeros. A digest
            // starting 0x0a yields "a...", shorter than two characters per byte.
            BigInteger bi = new BigInteger(1, digest.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        long delay = System.currentTimeMillis() - startTime;
        if (delay > 1701078742914L) {
            System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
