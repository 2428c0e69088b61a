/*
 * Encrypts and decrypts strings with a symmetric cipher whose algorithm and transformation names
 * come from StringDecoder. Before use, the key and the IV are each normalized toward 16 characters
 * by padKey. encrypt turns UTF-8 text into single-line Base64 ciphertext and decrypt reverses it,
 * so both sides must be given the same key and IV strings.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 *
 */

public class CipherUtils {
    public static String encrypt(String msg, String key, String ivv) throws Exception {
        // The IV goes through the same padKey rule as the key, and its bytes are then taken with
        // the platform default charset.
        String iv = padKey(ivv);
        byte[] data = padKey(key).getBytes();
        SecretKeySpec spec = new SecretKeySpec(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypt = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 output on one line, and trim drops any surrounding whitespace.
        String data2 = new String(android.util.Base64.encode(encrypt, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
        return data2;
    }

    public static String decrypt(String msg, String key, String ivv) throws Exception {
        String iv = padKey(ivv);
        byte[] data = padKey(key).getBytes();
        SecretKeySpec spec = new SecretKeySpec(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv.getBytes()));
        // Flag 0 is Base64.DEFAULT, which decodes the single-line output of encrypt and also
        // ignores line breaks in wrapped input.
        byte[] decrypt = cipher.doFinal(Base64.decode(msg, 0));
        String data2 = new String(decrypt, StandardCharsets.UTF_8);
        return data2;
    }

    //秘钥填充用的，因为需要用16个字节
    private static String padKey(String key) {
        StringBuilder builder = new StringBuilder();
        // Length is counted in chars, not bytes. A 20-char key gives detal -4 and keeps its first
        // 16 chars. Key "abc" gives detal 13, so 13 copies of the decoded filler are prepended
        // before "abc". A null key throws NullPointerException here.
        int detal = 16 - key.length();
        if (detal < 0) {
            return key.substring(0, 16);
        } else if (detal > 0) {
            for (int i = 0; i < detal; i++) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder.append(key).toString();
        }
        return key;
    }
}
