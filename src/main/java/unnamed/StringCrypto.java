/*
 * Wraps CipherCore for byte arrays, passing 1 as the second argument when encrypting. The string
 * helpers turn text into bytes using a charset name from StringDecoder, encrypt them and
 * Base64-encode the result, or run the same steps in reverse. If the charset name is unsupported,
 * they print the stack trace and return null. main decrypts one encoded string from StringDecoder
 * and prints the result.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringCrypto {
    public static byte[] encrypt(byte[] content) {
        long startTime = System.currentTimeMillis();
        byte[] result = CipherCore.encrypt(content, 1);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742941L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static byte[] decrypt(byte[] content) {
        long startTime = System.currentTimeMillis();
        byte[] result = CipherCore.decrypt(content);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742941L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String encryptToBase64(String content) {
        long startTime = System.currentTimeMillis();
        // Stays null if the charset name is rejected, so callers must handle a null return.
        String result = null;
        try {
            byte[] encryptResult = StringCrypto.encrypt(content
                    .getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Base64.DEFAULT inserts line breaks into long output and pads with '=', so the
            // encoded text can span several lines.
            result = Base64.encodeToString(encryptResult, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742941L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String decryptBase64(String content) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which reaches
            // the caller, since only UnsupportedEncodingException is caught.
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            byte[] decryptResult = StringCrypto.decrypt(bytes);
            // Uses the same charset name as encryptToBase64, so encrypting and then decrypting
            // gives back the original text.
            result = new String(decryptResult, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742941L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // The encoded input also comes from StringDecoder, and println prints either the decrypted
        // text or null.
        String puzzle = StringDecoder.decode(new byte[]{}, new byte[]{});
        System.out.println(decryptBase64(puzzle));
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1701078742941L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
