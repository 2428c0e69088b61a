/*
 * Encrypts and decrypts strings with a cipher transformation, key algorithm, key and IV all chosen
 * by the caller, through one shared instance. Encryption turns UTF-8 text into unwrapped Base64
 * ciphertext, and decryption reverses that path. Each method times itself and prints only when the
 * elapsed milliseconds exceed a fixed large bound; that check never changes the result. Empty
 * input gives an empty string in both directions. A failed decryption is reported to
 * AppInfoProvider and yields null.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AES 加密/解密工具类（单例模式）
 */
public class AesCipher {
    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static AesCipher instance;

    private AesCipher() {
    }

    public static AesCipher getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new AesCipher();
        }
        AesCipher result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742919L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    /**
     * AES加密
     */
    public String encrypt(String strEncryptedContent, String aesKey, String aesIv, String transformation, String algorithm) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either input returns "" without
        // building a cipher.
        if (TextUtils.isEmpty(strEncryptedContent)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742919L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(transformation);
        // The key and IV bytes come from the platform default charset. Their lengths must suit the
        // transformation: for AES, 16, 24 or 32 key bytes and a 16-byte IV in CBC mode. Otherwise
        // init throws, and encrypt passes that exception to the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(), algorithm),
                new IvParameterSpec(aesIv.getBytes()));
        byte[] encryptedTextBytes = cipher.doFinal(strEncryptedContent.getBytes(StandardCharsets.UTF_8.name()));

        // NO_WRAP keeps the Base64 output on one line, so long ciphertext gets no embedded
        // newlines.
        byte[] encodedBytes = Base64.encode(encryptedTextBytes, Base64.NO_WRAP);
        String result = new String(encodedBytes, StandardCharsets.UTF_8.name()).trim();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742919L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * AES解密
     */
    public String decrypt(String strDecryptedContent, String aesKey, String aesIv, String transformation, String algorithm) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(strDecryptedContent)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742919L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String originalString;
        try {
            // Here the key bytes use a named charset, while the IV still uses the platform
            // default, so non-ASCII keys may not match the bytes that encrypt used.
            byte[] raw = aesKey.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec secretKey = new SecretKeySpec(raw, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            //先用base64解码
            byte[] encryptedTextBytes = Base64.decode(strDecryptedContent, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encryptedTextBytes);
            originalString = new String(original, "UTF-8");
        } catch (Exception e) {
            // Any failure (bad Base64, wrong key, bad padding) sends the error message and the raw
            // input to AppInfoProvider, but only when one is registered. A JSON error while
            // building the report is dropped.
            AppInfoProvider infoService = ServiceLocator.get(AppInfoProvider.class);
            if (infoService != null) {
                try {
                    JSONObject params = new JSONObject();
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), strDecryptedContent);
                    infoService.updateParams(params);
                } catch (JSONException ignore) {
                }
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1701078742919L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Callers can tell the cases apart by the result: null means decryption failed, while
            // "" means the input was empty.
            return null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1701078742919L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return originalString;
    }
}
